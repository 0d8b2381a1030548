package com.bosch.ptmt.cysano.data.repository

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudSketchModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.MMAttachableProperties
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch

/**
 * Stores sketches received from the cloud as the local sketch of the same uuid.
 */
class LocalSketchRepository {

    /**
     * Writes the cloud sketch as a local MMSketch: identity, dates, its wall, photo markup and
     * note references ("wall_" prefixes removed from wall ids) and its attachable properties
     * (new, empty ones when the cloud sends none). False when there is no sketch or it could not
     * be written.
     */
    fun saveToFile(cloudSketch: CloudSketchModel?): Boolean {
        if (cloudSketch == null) {
            return false
        }
        val sketch = MMSketch()
        sketch.uuid = cloudSketch.uuid
        sketch.name = cloudSketch.name
        sketch.modifiedDate = cloudSketch.modifiedDate
        sketch.createdDate = cloudSketch.createdDate
        cloudSketch.references?.let { references ->
            sketch.references = mutableMapOf<String, List<String>>(
                MMModelType.WALL.value to (references.wall?.map { it.replace("wall_", "") } ?: emptyList()),
                MMModelType.PHOTO_MARKUP.value to (references.solneZa ?: emptyList()),
                MMModelType.NOTE.value to (references.note ?: emptyList())
            )
        }
        sketch.attachableProperties = cloudSketch.attachableProperties?.let { MMAttachableProperties(it) }
            ?: MMAttachableProperties()
        return sketch.save()
    }
}
