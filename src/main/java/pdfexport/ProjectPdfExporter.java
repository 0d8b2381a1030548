package pdfexport;

import android.content.Context;
import android.graphics.Rect;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.data.persistence.provider.Providers;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.ui.view.WindowOrCanvasFunction;
import com.pdfjet.Font;
import com.pdfjet.PDF;
import com.pdfjet.Page;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.pdf.Alignment2;
import app.pdf.DispatchConsumer;
import app.pdf.FontProvider;
import app.pdf.MeasurementPdfReport;
import app.pdf.PdfConstants;
import app.pdf.PdfLayout;

import canvas.ScreenConstants;

import app.pdf.TextSanitizer.SanitizedTextLine;

/**
 * Class to handle to create the pdf of all the canvas in a project
 */
public final class ProjectPdfExporter extends MeasurementPdfReport {

    public static final int CONTENT_WIDTH =  PdfConstants.CONTENT_WIDTH;

    public final ScreenConstants tocWriter;
    public final ArrayList<Page> pages = new ArrayList<>();

    /**
     * Constructor, registers the ToC writer and hands the project to all registered reports
     * @param pdf  {@link PDF}
     * @param ctx {@link Context}
     * @param project Content of the pdf
     */
    public ProjectPdfExporter(PDF pdf, Context ctx, ProjectModel project) {
        super(pdf, ctx);
        tocWriter = new ScreenConstants(ctx, pageManager, fonts, layoutHelper, resources);
        registeredReports.add(tocWriter);

        // Runs after the ToC writer is registered, so the writer also receives the project.
        this.registeredReports.forEach(new DispatchConsumer(0, this, project));

    }


    @Override
    public String getTitle() {
        return "Project";
    }

    @Override
    public void generate() throws Exception {
        List<CanvasModel> canvasModels = (List<CanvasModel>) this.project.canvasReferences().stream()  // the project's canvas references
                .map(new WindowOrCanvasFunction(Providers.getCanvasProvider(), 2)) // get all canvas
                .filter(new NonNullFilter(0)) // filter non-null values
                .collect(Collectors.toList()); // store into a list

        // Six canvases fit on one page; a project without canvases gets a page only where the
        // document has none yet (no cover), as a document without pages is never completed
        for (int i = (canvasModels.size() + 5) / 6; i > 0 || pageManager.pages.isEmpty(); i--) {
            pages.add(pageManager.addPage());
        }

        // The ToC must be laid out before drawing, because the loop below reads
        // tocWriter.tocPages.
        for(CanvasModel canvasModel: canvasModels) {   // layout for ToC
            tocWriter.setCanvas(canvasModel);
            tocWriter.layout();
        }

        Page currentPage = null;
        // Two columns separated by a 16 point gap.
        int columnWidth = (CONTENT_WIDTH - 16) / 2;
        for (int i = 0; i < canvasModels.size(); i++) {
            if (i % 6 == 0) {
                // Every sixth canvas takes the next pre-added page, matching the page count above.
                currentPage = pages.remove(0);
                int start = hasThumbnail() ? 132 : 0;
                // When a thumbnail is shown, the info box is narrowed by 132 so that the 100 wide
                // thumbnail fits at the right edge.
                Rect infoRect = PdfLayout.makeRect(56, 50, CONTENT_WIDTH - start, 100);
                drawProjectInfo(infoRect, 0, currentPage);
                if (hasThumbnail()) {
                    Rect thumbRect = PdfLayout.makeRect(CONTENT_WIDTH + 56 - 100, 50, 100, 100);
                    drawThumbnail(thumbRect, currentPage, true);
                }
            }
            // A 2x3 grid per page: canvas 7 lands on page 2, row 0, column 1, at x = 56 +
            // columnWidth + 16, y = 165.
            int row = (i / 2) % 3;
            int col = i % 2;

            int x = 56 + (columnWidth + 16) * col;
            int y = 165 + row * 199;
            CanvasModel canvasModel = canvasModels.get(i);

            HashMap tocPages = tocWriter.tocPages;
            if (tocPages.isEmpty()) {
                throw new IllegalStateException("ToC is empty!");
            }
            Page canvasPage = (Page) tocPages.get(canvasModel.getUUID());
            // Shows the 1-based index of the canvas's ToC page, zero-padded to two digits. A
            // canvas missing from the ToC gets index -1, shown as "00".
            String heading = resources.getString(R.string.page_number, String.format("%02d", pageManager.pages.indexOf(canvasPage) + 1));
            Font hFont = fonts.getDefaultFont();
            SanitizedTextLine text = new SanitizedTextLine(hFont, heading);
            Rect textRect = PdfLayout.makeRect(x, y, columnWidth, 24);
            layoutHelper.placeElement(text, textRect, EnumSet.of(Alignment2.RIGHT, Alignment2.CENTER_VERTICALLY));
            text.drawOn(currentPage);

            String canvasName = canvasModel.getName();

            // The bold font is created on first use
            FontProvider.FontSet family = fonts.fontSet;
            if (family.boldFont == null) {
                family.boldFont = family.loadBoldFont();
            }
            Font canvasFont = family.boldFont.setSize(14.0F);
            text = new SanitizedTextLine(canvasFont, canvasName);

            // Shorten the name and end it with "..." until it fits
            if (text.getWidth() > columnWidth - 72) {
                String sub = text.getText();
                StringBuilder sb = new StringBuilder(sub);
                sb.append("...");
                while (text.getWidth() > columnWidth - 72) {
                    // Removes the character just before the "..." suffix on each pass, so the
                    // suffix stays in place.
                    sb.deleteCharAt(sb.length() - 1 - 3);
                    text.setText(sb.toString());
                }
            }

            Rect nameRect = PdfLayout.makeRect(x, y, columnWidth - 72, 24);
            layoutHelper.placeElement(text, nameRect, EnumSet.of(Alignment2.LEFT, Alignment2.CENTER_VERTICALLY));
            text.drawOn(currentPage);

            Rect canvasRect = PdfLayout.makeRect(x, y + 24 + 9, 153, 149 + 4);
            tocWriter.setCanvas(canvasModel);
            tocWriter.drawCanvas(canvasRect, currentPage);


            PdfLayout.drawSeparator(x, y, columnWidth, currentPage);
        }

    }

}
