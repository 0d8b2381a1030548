/*
 * Picks the PDF exporter that matches the runtime type of a stored model and builds it. Each
 * exporter gets the PDF document, Android context, interaction repository and log repository held
 * by this factory, plus the repositories passed to each call. Every failure path writes a LogData
 * entry under the PDF export environment and then rethrows, so callers still get the exception.
 * Because the whole body sits inside an outer catch, any failure produces two log entries: one
 * with a specific code and one marked as an unexpected factory error.
 */
package com.bosch.ptmt.cysano.pdf.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository;
import com.bosch.ptmt.cysano.data.repository.export.ExportRepository;
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.pdf.solneza.SolneZaExporter;
import com.bosch.ptmt.cysano.pdf.project.ProjectExporter;
import com.bosch.ptmt.cysano.pdf.sketch.SketchExporter;
import com.bosch.ptmt.cysano.pdf.workspace.WorkspaceExporter;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment;
import com.pdfjet.PDF;

public class PdfExporterFactory {
    /**
     * Every exporter built by this factory instance gets this same PDF document, so they all write
     * into one output.
     */
    private final PDF pdf;
    private final Context context;
    private final InteractionRepository interactionRepository;
    private final LogRepository logRepository;


    public PdfExporterFactory(
            @NonNull PDF pdf,
            @NonNull Context context,
            @NonNull InteractionRepository interactionRepository,
            @NonNull LogRepository logRepository) {
        this.pdf = pdf;
        this.context = context;
        this.interactionRepository = interactionRepository;
        this.logRepository = logRepository;
    }

    /**
     * Returns a new exporter for persistable, or throws; it never returns null. Only
     * ProjectExporter receives projectRepository and localCanvasRepository, while the other three
     * exporters ignore those arguments.
     */
    public PdfExporter create(@Nullable Persistable persistable,
                              @NonNull ProjectRepository projectRepository,
                              @NonNull SketchRepository sketchRepository,
                              @NonNull LocalCanvasRepository localCanvasRepository,
                              @NonNull NoteRepository noteRepository,
                              @NonNull SolneZaRepository solneZaRepository,
                              @NonNull ExportRepository exportRepository) {
        try {
            // A null model is logged with its own code before it is rejected. The outer catch then
            // logs it a second time, with the type written as "null".
            if (persistable == null) {
                String errorMessage = "Cannot create exporter: persistable is null";
                logRepository.saveLogData(new LogData(
                        DateUtils.Companion.getCurrentDateTime(),
                        Environment.PDF_EXPORT.getEnvironment(),
                        "PDF_FACTORY_NULL_PERSISTABLE",
                        errorMessage));
                throw new IllegalArgumentException(errorMessage);
            }


            // The checks run in order and the first match wins, so if one of these model classes
            // extends another, the earlier branch takes it.
            if (persistable instanceof MMSolneZa) {
                try {
                    return new SolneZaExporter(pdf, context, (MMSolneZa) persistable,
                            interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository,
                            logRepository);
                } catch (Exception e) {
                    // The detail string adds the model UUID to the exception message so the
                    // failing item can be traced in the log.
                    String errorMessage = "Failed to create SolneZaExporter: " + e.getMessage();
                    logRepository.saveLogData(new LogData(
                            DateUtils.Companion.getCurrentDateTime(),
                            Environment.PDF_EXPORT.getEnvironment(),
                            "PDF_PHOTO_MARKUP_EXPORTER_ERROR",
                            errorMessage + " | UUID: " + persistable.getUUID()));
                    // The original exception is rethrown unchanged, so callers see the
                    // constructor's own exception type. The outer catch still adds its generic log
                    // entry.
                    throw e;
                }
            } else if (persistable instanceof MMSketch) {
                try {
                    return new SketchExporter(pdf, context, (MMSketch) persistable,
                            interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository,
                            logRepository);
                } catch (Exception e) {
                    String errorMessage = "Failed to create SketchExporter: " + e.getMessage();
                    logRepository.saveLogData(new LogData(
                            DateUtils.Companion.getCurrentDateTime(),
                            Environment.PDF_EXPORT.getEnvironment(),
                            "PDF_SKETCH_EXPORTER_ERROR",
                            errorMessage + " | UUID: " + persistable.getUUID()));
                    throw e;
                }
            } else if (persistable instanceof CanvasModel) {
                try {
                    return new WorkspaceExporter(pdf, context, (CanvasModel) persistable,
                            interactionRepository, sketchRepository, noteRepository, solneZaRepository, exportRepository,
                            logRepository);
                } catch (Exception e) {
                    String errorMessage = "Failed to create WorkspaceExporter: " + e.getMessage();
                    logRepository.saveLogData(new LogData(
                            DateUtils.Companion.getCurrentDateTime(),
                            Environment.PDF_EXPORT.getEnvironment(),
                            "PDF_WORKSPACE_EXPORTER_ERROR",
                            errorMessage + " | UUID: " + persistable.getUUID()));
                    throw e;
                }
            } else if (persistable instanceof ProjectModel) {
                try {
                    // Unlike the other exporters, this one also takes the project and local canvas
                    // repositories, which is why create asks every caller for them.
                    return new ProjectExporter(pdf, context, (ProjectModel) persistable,
                            projectRepository, interactionRepository, sketchRepository, localCanvasRepository,
                            noteRepository, solneZaRepository, exportRepository, logRepository);
                } catch (Exception e) {
                    String errorMessage = "Failed to create ProjectExporter: " + e.getMessage();
                    logRepository.saveLogData(new LogData(
                            DateUtils.Companion.getCurrentDateTime(),
                            Environment.PDF_EXPORT.getEnvironment(),
                            "PDF_PROJECT_EXPORTER_ERROR",
                            errorMessage + " | UUID: " + persistable.getUUID()));
                    throw e;
                }
            }


            // This point is reached only when persistable is non-null and none of the four types
            // matched. The log detail adds the simple class name and UUID next to the model type.
            String errorMessage = "Unknown persistable type: " + persistable.getModelType();
            logRepository.saveLogData(new LogData(
                    DateUtils.Companion.getCurrentDateTime(),
                    Environment.PDF_EXPORT.getEnvironment(),
                    "PDF_FACTORY_UNKNOWN_TYPE",
                    errorMessage + " | Class: " + persistable.getClass().getSimpleName() + " | UUID: " + persistable.getUUID()));
            throw new IllegalArgumentException(errorMessage);
        } catch (Exception e) {
            // This catch sees every exception from the block above, including the
            // IllegalArgumentExceptions thrown on purpose and the constructor failures already
            // logged. As a result, each of those gets a second entry with the
            // PDF_FACTORY_UNEXPECTED_ERROR code.
            String errorMessage = "Unexpected error in factory create: " + e.getMessage();
            logRepository.saveLogData(new LogData(
                    DateUtils.Companion.getCurrentDateTime(),
                    Environment.PDF_EXPORT.getEnvironment(),
                    "PDF_FACTORY_UNEXPECTED_ERROR",
                    errorMessage + " | Type: " + (persistable != null ? persistable.getModelType() : "null")));
            throw e;
        }
    }
}
