package app.pdf;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.pdfjet.Image;
import com.pdfjet.Page;

import java.io.IOException;
import java.util.EnumSet;



public final class PdfLayout {

    public final PdfBuilder builder;

    public PdfLayout(PdfBuilder builder) {
        this.builder = builder;
    }

    /**
     * Computes the x,y position of the upper-left corner of an item of a given size (width, height) when it gets
     * aligned to a given rectangle according to a given set of alignment properties.
     */
    public static PointF computePosition(double width, double height, Rect bounds, EnumSet<Alignment2> align) {
        // The result starts at the top-left corner. TOP, LEFT or an empty set leave it there. An
        // item larger than the bounds gets a negative offset and overflows up or left.
        float x = bounds.left, y = bounds.top;

        // BOTTOM takes precedence over CENTER_VERTICALLY when both are present.
        if (align.contains(Alignment2.BOTTOM)) {
            y += bounds.height() - height;
        } else if (align.contains(Alignment2.CENTER_VERTICALLY)) {
            y += (bounds.height() - height) / 2.0;
        }

        if (align.contains(Alignment2.RIGHT)) {
            x += bounds.width() - width;
        } else if (align.contains(Alignment2.CENTER_HORIZONTALLY)) {
            // For example, bounds 100 wide and an item 40 wide give x = left + 30.
            x += (bounds.width() - width) / 2.0;
        }

        return new PointF(x, y);
    }


    public static void fitImage(Image image, Rect rect, EnumSet<Alignment2> align) {
        // Images are only shrunk, never enlarged. For example, a 200-wide rect and a 400-wide
        // image give a scale of 0.5.
        double scale = Math.min(
                (double) (rect.width() / image.getWidth()),
                (double) (rect.height() / image.getHeight())
        );
        if (scale < 1.0) {
            image.scaleBy(scale);
        }

        // This must follow scaleBy so that alignment uses the scaled size.
        PointF position = computePosition(image.getWidth(), image.getHeight(), rect, align);
        image.setPosition(position.x, position.y);
    }

    /**
     * Places a wrapped text so that it's contained within a rectangle, and aligned according to
     * the given alignment properties.
     */
    public static void placeElement(TextSanitizer.SanitizedTextLine text, Rect rect, EnumSet<Alignment2> align) {
        PointF position = computePosition(text.getWidth(), text.getHeight(), rect, align);
        // Together with the next line, this moves y down by the text height less height/4.484375,
        // so setPosition receives a point below the aligned top edge.
        position.y -= text.getHeight() / 4.484375;
        position.y += text.getHeight();
        text.setPosition(position.x, position.y);
    }


    /** Draws a light gray horizontal line of the given width starting at x,y. */
    public static void drawSeparator(int x, int y, int width, Page sepPage) throws IOException {
        // Each channel of this colour is 0xCC, which gives about 0.8 per pen component.
        final int color = 0xFFCCCCCC;
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        sepPage.setPenColor(
                Math.max(0, Math.min(255, r)) / 255.0f,
                Math.max(0, Math.min(255, g)) / 255.0f,
                Math.max(0, Math.min(255, b)) / 255.0f
        );
        sepPage.setPenWidth(1.0f);
        sepPage.drawLine(x, y, x + width, y);
    }

    /** Creates a rect with the given x,y position, width & height. */
    public static Rect makeRect(int x, int y, int width, int height) {
        // Width and height become the right and bottom edges. For example, (431, 48, 100, 100)
        // gives right 531 and bottom 148.
        return new Rect(x, y, x + width, y + height);
    }
}
