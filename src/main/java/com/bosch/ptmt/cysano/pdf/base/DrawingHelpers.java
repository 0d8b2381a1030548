package com.bosch.ptmt.cysano.pdf.base;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.pdfjet.Image;
import com.pdfjet.Page;
import com.pdfjet.TextLine;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.EnumSet;

/**
 * Places images and text lines in rectangles of a page and draws the light gray dividers of the
 * export pages.
 */
public class DrawingHelpers {
    private static final String ELLIPSIS = "\u2026";

    private final ElementFactory factory;

    public DrawingHelpers(ElementFactory factory) {
        this.factory = factory;
    }

    /** A rect at x,y with the given width and height. */
    public static Rect rect(int x, int y, int width, int height) {
        return new Rect(x, y, x + width, y + height);
    }

    /** A square with its upper-left corner at x,y. */
    public static Rect squareAt(int x, int y, int size) {
        return rect(x, y, size, size);
    }

    /**
     * The upper-left corner of an item of the given size placed in bounds by gravity; an item
     * larger than the bounds overflows up or left.
     */
    public static PointF position(double width, double height, Rect bounds, EnumSet<Gravity> gravity) {
        float x = bounds.left;
        float y = bounds.top;
        if (gravity.contains(Gravity.BOTTOM)) {
            y += bounds.height() - height;
        } else if (gravity.contains(Gravity.CENTER_VERTICALLY)) {
            y += (bounds.height() - height) / 2.0;
        }
        if (gravity.contains(Gravity.RIGHT)) {
            x += bounds.width() - width;
        } else if (gravity.contains(Gravity.CENTER_HORIZONTALLY)) {
            x += (bounds.width() - width) / 2.0;
        }
        return new PointF(x, y);
    }

    public void align(Image image, Rect bounds, EnumSet<Gravity> gravity) {
        PointF position = position(image.getWidth(), image.getHeight(), bounds, gravity);
        image.setPosition(position.x, position.y);
    }

    public void align(Image image, Rect bounds, Gravity gravity) {
        align(image, bounds, EnumSet.of(gravity));
    }

    /**
     * Text lines are positioned by their baseline, which lies the font's descent above the bottom
     * of the line.
     */
    public void align(TextLine text, Rect bounds, EnumSet<Gravity> gravity) {
        PointF position = position(text.getWidth(), text.getHeight(), bounds, gravity);
        text.setLocation(position.x, position.y + text.getHeight() - text.getFont().getDescent());
    }

    public void align(TextLine text, Rect bounds, Gravity gravity) {
        align(text, bounds, EnumSet.of(gravity));
    }

    /** Shortens the text with a trailing ellipsis until it fits maxWidth. */
    public void ellipsize(TextLine text, int maxWidth) {
        String value = text.getText();
        if (value == null || text.getWidth() <= maxWidth) {
            return;
        }
        while (!value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            text.setText(value + ELLIPSIS);
            if (text.getWidth() <= maxWidth) {
                return;
            }
        }
    }

    public void drawHorizontalDivider(int x, int y, int width, Page page) {
        drawDivider(page, x, y, x + width, y);
    }

    public void drawVerticalDivider(int x, int y, int height, Page page) {
        drawDivider(page, x, y, x, y + height);
    }

    /** The divider under the header of the current page's two-column layout. */
    public void drawHorizontalDivider() {
        drawHorizontalDivider(56, 440, ExportStyles.CONTENT_WIDTH, factory.currentPage());
    }

    /** The divider between the two columns of the current page. */
    public void drawVerticalDivider() {
        drawVerticalDivider(297, 131, 640, factory.currentPage());
    }

    /** The divider under the photo measurements, topMargin from the top of the current page. */
    public void drawHorizontalDividerSolneZaMeasurements(int topMargin) {
        drawHorizontalDivider(56, topMargin, ExportStyles.CONTENT_WIDTH, factory.currentPage());
    }

    private static void drawDivider(Page page, int x1, int y1, int x2, int y2) {
        int color = 0xFFCCCCCC;
        try {
            page.setPenColor(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f);
            page.setPenWidth(1.0f);
            page.drawLine((float) x1, (float) y1, (float) x2, (float) y2);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
