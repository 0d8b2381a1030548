/*
 * Stores and deletes the locally kept items of one type. The top-level accessors give the store
 * of each item type; they are the same objects that Providers reads from.
 */
@file:JvmName("PersistenceKt")

package com.bosch.ptmt.cysano.data.persistence

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.persistence.provider.Providers
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Opening
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Passage
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement

interface Persistence<T> {
    /**
     * Writes the item under its uuid, replacing an earlier copy; false when it cannot be written.
     */
    fun save(item: T): Boolean

    /**
     * Like save: a failure is logged, not thrown, and reported as false.
     */
    fun saveAndFailSilently(item: T): Boolean

    /**
     * True when nothing is stored under uuid afterwards.
     */
    fun delete(uuid: String): Boolean
}

val notePersistence: Persistence<NoteModel> get() = Providers.noteStore

val photoMarkupPersistence: Persistence<MMSolneZa> get() = Providers.solneZaStore

fun getSketchPersistence(): Persistence<MMSketch> = Providers.sketchStore

fun getWallModelPersistence(): Persistence<WallModel> = Providers.wallModelStore

fun getPassagePersistence(): Persistence<Passage> = Providers.passageStore

fun getDoorPersistence(): Persistence<Door> = Providers.doorStore

fun getWindowPersistence(): Persistence<Window> = Providers.windowStore

fun getOpeningPersistence(): Persistence<Opening> = Providers.openingStore

fun getMtMeasurementPersistence(): Persistence<MTMeasurement> = Providers.mtMeasurementStore
