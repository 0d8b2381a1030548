/*
 * The providers of the locally kept item types, one JSON folder each.
 */
package com.bosch.ptmt.cysano.data.persistence.provider

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.persistence.FileStore
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Opening
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Passage
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.project.ProjectModel

/**
 * One FileStore per item type, created when Providers is first used. The folder name fixes where
 * that type's JSON files live, and the lambda picks the uuid that names each file.
 */
object Providers {
    /**
     * The Persistence accessors return these same store objects, so an item saved through one is
     * what the matching provider reads back.
     */
    internal val noteStore = FileStore("Note", NoteModel::class.java) { it.uuid }
    internal val solneZaStore = FileStore("SolneZa", MMSolneZa::class.java) { it.uuid }
    internal val canvasStore = FileStore("Canvas", CanvasModel::class.java) { it.uuid }
    internal val projectStore = FileStore("Project", ProjectModel::class.java) { it.uuid }
    internal val sketchStore = FileStore("Sketch", MMSketch::class.java) { it.uuid }
    internal val wallModelStore = FileStore("Wall", WallModel::class.java) { it.uuid }
    internal val passageStore = FileStore("Passage", Passage::class.java) { it.uuid }
    internal val doorStore = FileStore("Door", Door::class.java) { it.uuid }
    internal val windowStore = FileStore("Window", Window::class.java) { it.uuid }
    internal val openingStore = FileStore("Opening", Opening::class.java) { it.uuid }
    /**
     * Measurements live in the MeasurementList folder rather than one named after their type.
     */
    internal val mtMeasurementStore = FileStore("MeasurementList", MTMeasurement::class.java) { it.uuid }

    /**
     * The getters return the stores typed only as Provider, so callers see just provide; saving
     * goes through the Persistence accessors.
     */
    @JvmStatic
    fun getNoteProvider(): Provider<NoteModel> = noteStore

    @JvmStatic
    fun getSolneZaProvider(): Provider<MMSolneZa> = solneZaStore

    @JvmStatic
    fun getCanvasProvider(): Provider<CanvasModel> = canvasStore

    @JvmStatic
    fun getProjectProvider(): Provider<ProjectModel> = projectStore

    @JvmStatic
    fun getSketchProvider(): Provider<MMSketch> = sketchStore

    @JvmStatic
    fun getWallModelProvider(): Provider<WallModel> = wallModelStore

    @JvmStatic
    fun getPassageProvider(): Provider<Passage> = passageStore

    @JvmStatic
    fun getDoorProvider(): Provider<Door> = doorStore

    @JvmStatic
    fun getWindowProvider(): Provider<Window> = windowStore

    @JvmStatic
    fun getOpeningProvider(): Provider<Opening> = openingStore

    @JvmStatic
    fun getMtMeasurementProvider(): Provider<MTMeasurement> = mtMeasurementStore
}
