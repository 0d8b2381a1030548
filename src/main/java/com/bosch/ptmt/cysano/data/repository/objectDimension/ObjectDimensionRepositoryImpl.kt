/*
 * Keeps one dimension model per object type as a JSON file, converted by a Moshi adapter. A save
 * names the file after the model's defaultObjectType, so a load with that same type reads it back.
 */
package com.bosch.ptmt.cysano.data.repository.objectDimension

import android.content.Context
import app.sketch.ensureFolder
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.File

class ObjectDimensionRepositoryImpl(private val context: Context, private val moshi: Moshi) :
    ObjectDimensionRepository {

    private val adapter: JsonAdapter<ObjectDimensionModel> by lazy {
        moshi.adapter(ObjectDimensionModel::class.java)
    }

    private var folder: File? = ensureFolder(context, "ObjectDimension")

    /**
     * Type "Wall" gives Wall.json inside folder; reads and writes build the same name.
     */
    private fun getFile(objectType: String): File = File(folder, "%s.json".format(objectType))

    override fun getDimensionModelFromLocalFile(objectType: String): ObjectDimensionModel {
        // A missing or unreadable file gives the type's default dimensions.
        return try {
            // A fromJson result of null, as for a file holding JSON null, also falls through to
            // the defaults.
            getFile(objectType).takeIf { it.exists() }?.let { adapter.fromJson(it.readText()) }
        } catch (e: Exception) {
            null
        } ?: ObjectDimensionModel(objectType)
    }

    override fun saveDimensionModelToLocalFile(objectDimensionModel: ObjectDimensionModel) {
        try {
            getFile(objectDimensionModel.defaultObjectType).writeText(adapter.toJson(objectDimensionModel))
        } catch (e: Exception) {
        }
    }
}
