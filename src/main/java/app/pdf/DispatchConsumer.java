/*
 * Consumer whose behaviour is picked by kind: kind 0 pushes a project down a tree of reports, and
 * every other kind loads a note into a sketch canvas. The meaning of first, second and the
 * accepted value changes with kind, so each case casts them to its own types.
 */
package app.pdf;

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.model.project.ProjectModel;

import java.util.function.Consumer;

import app.util.SketchCanvasHelper;

public final class DispatchConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchConsumer(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object t) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0 -> {
                final var report = (MeasurementPdfReport) first;
                final var project = (ProjectModel) second;
                final var parent = (MeasurementPdfReport) t;
                // The project is set only when the accepted report is the stored one; otherwise
                // its registeredReports are walked with a new consumer rooted at that report.
                if (parent == report) {
                    report.project = project;
                } else {
                    parent.registeredReports.forEach(new DispatchConsumer(0, parent, project));
                }
            }
            default -> {
                final var message = (String) t;
                final SketchCanvasHelper inkHelper = (SketchCanvasHelper) first;
                final var noteRepository = (NoteRepository) second;
                SketchCanvasHelper.loadNoteIntoCanvas(message, null, true, inkHelper.context, inkHelper, noteRepository);
            }
        }
    }
}
