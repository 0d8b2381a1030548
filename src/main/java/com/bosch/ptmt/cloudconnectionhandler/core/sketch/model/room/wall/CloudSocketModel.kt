/*
 * A socket on a wall as the cloud stores it: identity, where it sits and its size.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.base.CloudBaseModel

class CloudSocketModel(uuid: String, modelType: String, name: String) :
    CloudBaseModel<Any>(uuid, modelType, name) {
    var origin: FloatArray = FloatArray(0)
    var size: FloatArray = FloatArray(0)
}
