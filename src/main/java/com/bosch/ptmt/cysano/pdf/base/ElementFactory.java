/*
 * Builds pdfjet pages, images and two-column tables, all tied to the one PDF passed in. Glide
 * decodes each image at the requested box enlarged by ExportStyles.SCALE_FACTOR. The bitmap is
 * recompressed in memory to JPEG or PNG, wrapped as a pdfjet Image and scaled back by the inverse
 * factor, so it fills the requested size while carrying more pixels. Pages are kept in creation
 * order, and the last one counts as the current page. Both table builders turn label/value pairs
 * into rows, then fit the column widths through autoAdjustColumnWidths.
 */
package com.bosch.ptmt.cysano.pdf.base;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.text.BidiFormatter;

import com.bosch.ptmt.cysano.pdf.base.i18n.I18nCell;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.pdfjet.Align;
import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.ImageType;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ElementFactory {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Quality passed to every Bitmap.compress call here; JPEG uses it, while Android's lossless
     * PNG encoder ignores it.
     */
    public static final int DEFAULT_COMPRESSION_QUALITY = 90;
    /**
     * createTable applies it on all sides of both cells; createUnitTable sets only a top padding
     * of 4 + 2 = 6 on the label cell.
     */
    private static final float CELL_PADDING = 4.0F;
    /*
     * Cell border flags as passed to com.pdfjet.Cell.setBorder()
     * */
    public static final int TOP_CELL_BORDER_ID = 65536;
    public static final int RIGHT_CELL_BORDER_ID = 524288;
    public static final int BOTTOM_CELL_BORDER_ID = 131072;
    public static final int LEFT_CELL_BORDER_ID = 262144;
    public final PDF pdf;
    private final Context context;
    /**
     * Only addNewPage adds to this list, in creation order; getPages returns this same mutable
     * list.
     */
    private final List<Page> pages = new ArrayList<>();

    public ElementFactory(PDF pdf, Context context) {
        this.pdf = Objects.requireNonNull(pdf);
        this.context = Objects.requireNonNull(context);
    }

    public Image createImage(File file, int maxWidth, int maxHeight) throws Exception {
        // Center-crop fills the whole box and cuts off what overflows, keeping the aspect ratio.
        return createImage(file, maxWidth, maxHeight, RequestOptions.centerCropTransform());
    }

    public Image createImage(File f, int maxWidth, int maxHeight, BaseRequestOptions<?> transformation) throws Exception {

        // Decode at more pixels than the layout box: with a factor of 2, a 100 x 50 box requests
        // 200 x 100 pixels. The int cast drops any fraction.
        int height = (int) (maxHeight * ExportStyles.SCALE_FACTOR);
        int width = (int) (maxWidth * ExportStyles.SCALE_FACTOR);

        // Both caches are off, so each call rereads the file. get() blocks until decoding ends, so
        // callers must be off the main thread, and decode failures come out as the thrown
        // exception.
        final FutureTarget<Bitmap> target = Glide.with(context)
                .asBitmap()
                .load(f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .apply(transformation)
                .submit(width, height);

        try {
            return createImageFromScaledBitmap(target.get());
        } finally {
            Glide.with(context).clear(target);
        }
    }

    public Image createImage(int resourceId, int maxWidth, int maxHeight) throws Exception {
        return createImage(resourceId, maxWidth, maxHeight, DEFAULT_COMPRESS_FORMAT);
    }

    public Image createImage(int resourceId, int maxWidth, int maxHeight, Bitmap.CompressFormat compressionFormat) throws Exception {
        int height = (int) (maxHeight * ExportStyles.SCALE_FACTOR);
        int width = (int) (maxWidth * ExportStyles.SCALE_FACTOR);

        // centerInside keeps the whole drawable inside the box without cropping; Glide's default
        // caching stays on here.
        final FutureTarget<Bitmap> target = Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .centerInside()
                .submit(width, height);

        try {
            return createImageFromScaledBitmap(target.get(), compressionFormat);
        } finally {
            Glide.with(context).clear(target);
        }
    }

    private Image createImageFromScaledBitmap(Bitmap bmp) throws Exception {
        return createImageFromScaledBitmap(bmp, DEFAULT_COMPRESS_FORMAT);
    }

    private Image createImageFromScaledBitmap(Bitmap bmp, Bitmap.CompressFormat compressionFormat) throws Exception {
        // Shrinking by the inverse factor restores the layout size: a 200-pixel-wide bitmap with
        // factor 2 is drawn 100 wide.
        Image img = createImage(bmp, compressionFormat);
        img.scaleBy(1 / ExportStyles.SCALE_FACTOR);
        return img;
    }

    public Image createImage(Bitmap bitmap) throws Exception {
        return createImage(bitmap, DEFAULT_COMPRESS_FORMAT);
    }

    public Image createImage(Bitmap bmp, Bitmap.CompressFormat compressionFormat) throws Exception {
        // A recycled bitmap has no pixels to compress, so fail early. The bitmap is never recycled
        // here; the caller keeps it.
        if (bmp.isRecycled()) {
            throw new IllegalStateException("Bitmap has already been recycled!");
        }
        // Starts at 4096 bytes and grows as needed; the encoded bytes are then copied out once for
        // pdfjet.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(2048 * 2);
        bmp.compress(compressionFormat, ElementFactory.DEFAULT_COMPRESSION_QUALITY, stream);
        InputStream bmpIn = new ByteArrayInputStream(stream.toByteArray());
        return new Image(pdf, bmpIn, imageTypeOf(compressionFormat));
    }

    /**
     * Only JPEG and PNG map to a pdfjet type; any other format throws, after the bitmap has
     * already been compressed.
     */
    private static int imageTypeOf(Bitmap.CompressFormat compressionFormat) {
        switch (compressionFormat) {
            case JPEG:
                return ImageType.JPG;
            case PNG:
                return ImageType.PNG;
            default:
                throw new IllegalArgumentException(
                        "Unsupported format: " + compressionFormat);
        }
    }

    public Page addNewPage() throws Exception {
        float[] mediaBox = {ExportStyles.PDF_SIZE_INFO.getWidth(), ExportStyles.PDF_SIZE_INFO.getHeight()};
        Page page = new Page(pdf, mediaBox, false);
        pages.add(page);
        return page;
    }

    public List<Page> getPages() {
        return pages;
    }

    public int getPageCount() {
        return pages.size();
    }

    /**
     * Null until addNewPage has run once.
     */
    public Page currentPage() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    public int indexOf(Page p) {
        return pages.indexOf(p);
    }

    /**
     * Each TableCell becomes a left-aligned label cell and a right-aligned value cell with the
     * config background and uniform padding. The background is read now, so call
     * setBackgroundColor first. An empty list fails in autoAdjustColumnWidths on the missing first
     * row.
     */
    public Table createTable(TableConfig config, List<TableCell> tableCells) throws Exception {
        Table table = new Table();
        List<List<Cell>> tableData = new ArrayList<>();
        // Read once from the default BidiFormatter, which follows the default locale, and applied
        // to every row.
        boolean isRTL = BidiFormatter.getInstance().isRtlContext();
        for (TableCell singleCell : tableCells) {
            Cell rowLabelCell = new I18nCell(config.labelFont,
                    singleCell.label.concat(""));
            rowLabelCell.setTextAlignment(Align.LEFT);
            rowLabelCell.setBgColor(config.backgroundColor);
            rowLabelCell.setPadding(CELL_PADDING);
            Cell rowValueCell = new I18nCell(config.valueFont, singleCell
                    .value);
            rowValueCell.setTextAlignment(Align.RIGHT);
            rowValueCell.setBgColor(config.backgroundColor);
            rowValueCell.setPadding(CELL_PADDING);

            // Arrays.asList is fixed-size but supports set, which is all Collections.reverse
            // needs.
            List<Cell> row = Arrays.asList(rowLabelCell, rowValueCell);
            if (isRTL) {
                // reverse order of cells if RTL
                Collections.reverse(row);
            }
            tableData.add(row);
        }
        table.setData(tableData);
        table.setNoCellBorders();
        autoAdjustColumnWidths(tableData, config.width);
        return table;
    }

    /**
     * Like createTable, but rows are never reversed for right-to-left, and each cell gets only a
     * 1-wide bottom rule in the border color set below.
     */
    public Table createUnitTable(TableConfig config, List<TableCell> tableCells) throws Exception {
        Table table = new Table();
        List<List<Cell>> tableData = new ArrayList<>();
        for (TableCell singleCell : tableCells) {
            Cell rowLabelCell = new I18nCell(config.labelFont, singleCell.label.concat(""));
            rowLabelCell.setTextAlignment(Align.LEFT);
            rowLabelCell.setBgColor(config.backgroundColor);
            rowLabelCell.setBorder(BOTTOM_CELL_BORDER_ID, true);
            rowLabelCell.setBorder(TOP_CELL_BORDER_ID, false);
            rowLabelCell.setBorder(RIGHT_CELL_BORDER_ID, false);
            rowLabelCell.setBorder(LEFT_CELL_BORDER_ID, false);
            rowLabelCell.setTopPadding(CELL_PADDING + 2F);
            rowLabelCell.setLineWidth(1);
            Cell rowValueCell = new I18nCell(config.valueFont, singleCell.value);
            rowValueCell.setTextAlignment(Align.RIGHT);
            rowValueCell.setBgColor(config.backgroundColor);
            rowValueCell.setBorder(BOTTOM_CELL_BORDER_ID, true);
            rowValueCell.setBorder(TOP_CELL_BORDER_ID, false);
            rowValueCell.setBorder(RIGHT_CELL_BORDER_ID, false);
            rowValueCell.setBorder(LEFT_CELL_BORDER_ID, false);
            rowValueCell.setLineWidth(1);
            tableData.add(Arrays.asList(rowLabelCell, rowValueCell));
        }
        table.setData(tableData);
        table.setCellBordersColor(0xD3D3D3);
        autoAdjustColumnWidths(tableData, config.width);
        return table;
    }

    /**
     * Measures each cell's text with its own font and keeps the widest per column. It then scales
     * all columns by one factor so they sum to targetWidth, and writes the widths back to every
     * cell. Example: widest cells 60 and 40 with target 200 give scale 2, so 120 and 80. The
     * column count comes from the first row, so rows must exist and none may be longer.
     */
    public static void autoAdjustColumnWidths(List<List<Cell>> tableData, double targetWidth) {
        int cols = tableData.get(0).size();
        float[] columnWidths = new float[cols];
        // determine required width for a column in each row
        for (int i = 0; i < tableData.size(); i++) {
            List<Cell> row = tableData.get(i);
            for (int c = 0; c < row.size(); c++) {
                Cell cell = row.get(c);
                // set untransformed cell width
                cell.setWidth(cell.getFont().stringWidth(cell.getText()));
                // Widths are never negative, so this keeps the column maximum.
                if (columnWidths[c] == 0 || cell.getWidth() > columnWidths[c]) {
                    columnWidths[c] = cell.getWidth();
                }
            }
        }
        double totalWidth = 0;
        for (int c = 0; c < cols; c++) {
            totalWidth += columnWidths[c];
        }
        // If all text measures zero wide, cells keep their measured widths instead of dividing by
        // zero.
        if (totalWidth > 0) {
            double transformationScale = targetWidth / totalWidth;
            // transform column widths
            for (int c = 0; c < cols; c++) {
                columnWidths[c] *= transformationScale;
            }
            // set newly transformed widths
            for (int i = 0; i < tableData.size(); i++) {
                List<Cell> row = tableData.get(i);
                for (int c = 0; c < row.size(); c++) {
                    Cell cell = row.get(c);
                    cell.setWidth(columnWidths[c]);
                }
            }
        }
    }

    /**
     * Immutable label/value pair shown as one table row; neither field is checked for null.
     */
    public static class TableCell {
        public final String label;
        public final String value;

        public TableCell(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public static TableCell of(String label, String value) {
            return new TableCell(label, value);
        }
    }

    /**
     * Fonts and total width for a table; autoAdjustColumnWidths shares the width among the
     * columns.
     */
    public static class TableConfig {
        public final Font labelFont;
        public final Font valueFont;
        public final int width;
        public final int height;
        private int backgroundColor = ExportStyles.LIGHT_GRAY;

        public TableConfig(Font labelFont, Font valueFont, int width, int height) {
            this.labelFont = labelFont;
            this.valueFont = valueFont;
            this.width = width;
            this.height = height;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }
}
