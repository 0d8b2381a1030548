/*
 * Subclass of l_2 that holds the string given to the constructor in d and reports its name as
 * "#text". Its clone methods return a TextNode copy. v reads the pretty-print flag and the
 * neighbouring nodes to decide three things: whether a blank node is dropped, whether m_2.p is
 * called first, and which whitespace flags go to j_2.b with D().
 */
package app.html;

import java.io.IOException;

import app.html.f_2;
import app.html.i_2;
import app.html.j_2;
import app.html.l_2;
import app.html.m_2;

public class TextNode extends l_2 {
    public TextNode(String data) {
        this.d = data;
    }

    public static boolean endsWithSpace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    /**
     * Calls super.i_3 rather than this.i_3, so the i_3 override, which delegates here, does not
     * recurse.
     */
    public TextNode cloneNode() {
        return (TextNode) super.i_3();
    }

    @Override
    public Object clone() {
        return cloneNode();
    }

    @Override
    public m_2 i_3() {
        return cloneNode();
    }

    @Override
    public String s() {
        return "#text";
    }

    @Override
    public final String toString() {
        return u();
    }

    @Override
    public void v(Appendable accum, int depth, f_2.a_2 out) throws IOException {
        boolean prettyPrint = out.j;
        boolean trimLeading = false;
        boolean trimTrailing = false;
        m_2 parent = this.a;
        i_2 element = parent instanceof i_2 ? (i_2) parent : null;
        // Whitespace normalisation is on only when out.j is set and i_2.G(parent) is false.
        boolean inline = prettyPrint && !i_2.G(parent);

        boolean normaliseWhite = inline;
        boolean blockElement = element != null && (element.d.c_4 || element.d.d);

        if (normaliseWhite) {
            // trimLeading holds when b is 0 under an element with d.c_4 or d.d set, or whenever
            // the parent is an f_2. trimTrailing needs that flag and r() returning null.
            trimLeading = (blockElement && this.b == 0) || this.a instanceof f_2;
            trimTrailing = blockElement && r() == null;

            m_2 next = r();
            // prev is entry b - 1 of the parent's l() list, and stays null when b is 0 or there is
            // no parent.
            m_2 prev = this.a != null && this.b > 0 ? (m_2) this.a.l().get(this.b - 1) : null;
            boolean isBlank = xj.a_2.c(D());

            // A node that xj.a_2.c finds blank is skipped here, before anything is written. This
            // happens when next is an i_2 with H(out) true, when next is a TextNode that xj.a_2.c
            // also finds blank, or when prev is an i_2 with d.c_4 set or with t() equal to "br".
            if ((next instanceof i_2 && ((i_2) next).H(out))
                    || (next instanceof TextNode && xj.a_2.c(((TextNode) next).D()))
                    || (prev instanceof i_2 && (((i_2) prev).d.c_4 || prev.t().equals("br")))) {
                if (isBlank) {
                    return;
                }
            }

            if ((this.b == 0 && element != null && element.d.d && !isBlank)
                    || (this.b > 0 && prev != null && prev.t().equals("br"))) {
                m_2.p(accum, depth, out);
            }
        }

        // With pretty printing off, all three flags passed here are false.
        j_2.b(accum, D(), out, false, normaliseWhite, trimLeading, trimTrailing);
    }

    @Override
    public void w(Appendable accum, int depth, f_2.a_2 out) throws IOException {
        // no-op
    }
}
