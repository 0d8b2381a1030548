package app.html;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

/**
 * Appends the text under a node to a builder, as Element.text() reads it: text nodes in document
 * order with their whitespace collapsed, and one space between block elements and at line breaks.
 */
public final class TextCollector implements NodeVisitor {
    private final StringBuilder accum;

    public TextCollector(StringBuilder accum) {
        this.accum = accum;
    }

    // An empty builder counts as not ending in a space.
    private boolean endsWithSpace() {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof TextNode) {
            accum.append(((TextNode) node).text());
        } else if (node instanceof Element) {
            Element element = (Element) node;
            if ((element.isBlock() || "br".equals(element.normalName())) && !endsWithSpace()
                    && accum.length() != 0) {
                accum.append(' ');
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        if (node instanceof Element && ((Element) node).isBlock()
                && node.nextSibling() instanceof TextNode && !endsWithSpace()) {
            accum.append(' ');
        }
    }
}
