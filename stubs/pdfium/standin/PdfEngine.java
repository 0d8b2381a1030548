/*
 * Stand-in for the platform's PDF engine behind android.graphics.pdf.PdfRenderer (PDFium on a device; Robolectric has
 * none): opens the PDF that a file descriptor holds, gives its page count and each page's size in points, and renders
 * a page into a Bitmap as PdfRenderer.Page.render does, through Apache PDFBox (org.apache.pdfbox:pdfbox) and a
 * java.awt image. The test runner and the start command hand PdfRenderer to it (src/test/.../PdfRendering.kt).
 */
package pdfium.standin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class PdfEngine implements Closeable {
    private final PDDocument document;
    private final PDFRenderer renderer;

    /** Reads the whole document from the descriptor's position; the descriptor stays open (its owner closes it). */
    public PdfEngine(FileDescriptor input) throws IOException {
        document = PDDocument.load(new FileInputStream(input).readAllBytes());
        renderer = new PDFRenderer(document);
    }

    public int getPageCount() {
        return document.getNumberOfPages();
    }

    /** The page's width in points, as shown (a page turned by 90 or 270 degrees swaps width and height). */
    public int getPageWidth(int index) {
        PDPage page = document.getPage(index);
        return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
    }

    public int getPageHeight(int index) {
        PDPage page = document.getPage(index);
        return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
    }

    /**
     * Draws the page over the bitmap's pixels within the clip (the whole bitmap if none). The transform maps the page's
     * points to the bitmap's pixels; without one the page is stretched over the clip.
     */
    public void render(int index, Bitmap bitmap, Rect clip, Matrix transform) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect area = clip != null ? clip : new Rect(0, 0, width, height);
        AffineTransform pageToBitmap;
        if (transform != null) {
            float[] v = new float[9];
            transform.getValues(v);
            pageToBitmap = new AffineTransform(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y],
                    v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]);
        } else {
            pageToBitmap = new AffineTransform((double) area.width() / getPageWidth(index), 0, 0,
                    (double) area.height() / getPageHeight(index), area.left, area.top);
        }

        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pageGraphics = page.createGraphics();
        pageGraphics.setBackground(new Color(0, 0, 0, 0));
        pageGraphics.clipRect(area.left, area.top, area.width(), area.height());
        pageGraphics.transform(pageToBitmap);
        renderer.renderPageToGraphics(index, pageGraphics);
        pageGraphics.dispose();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        target.setRGB(0, 0, width, height, pixels, 0, width);
        Graphics2D targetGraphics = target.createGraphics();
        targetGraphics.drawImage(page, 0, 0, null);
        targetGraphics.dispose();
        target.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Override
    public void close() throws IOException {
        document.close();
    }
}
