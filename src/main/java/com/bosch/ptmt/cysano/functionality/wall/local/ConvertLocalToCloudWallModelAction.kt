/*
 * Builds a cloud wall model from a local wall by copying its own fields and handing every nested
 * collection to an injected converter. Doors, windows and universal wall objects are grouped into
 * one reference object. Each call returns a new model and keeps no state between calls.
 */
package com.bosch.ptmt.cysano.functionality.wall.local

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallModel
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallReference
import com.bosch.ptmt.cysano.data.factory.GeometricShapeFactory
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction
import com.bosch.ptmt.cysano.functionality.door.local.ConvertLocalToCloudDoorModelAction
import com.bosch.ptmt.cysano.functionality.wallObject.local.ConvertLocalToCloudWallObjectModelAction
import com.bosch.ptmt.cysano.functionality.window.local.ConvertLocalToCloudWindowModelAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import javax.inject.Inject

class ConvertLocalToCloudWallModelAction @Inject constructor(
	private val convertLocalToCloudDoorModelAction: ConvertLocalToCloudDoorModelAction,
	private val convertLocalToCloudWindowModelAction: ConvertLocalToCloudWindowModelAction,
	private val convertLocalToCloudWallObjectModelAction: ConvertLocalToCloudWallObjectModelAction,
	private val convertLocalToCloudAssociateMeasurementsAction: ConvertLocalToCloudAssociateMeasurementsAction,
) : SuspendAction<WallModel, CloudWallModel> {
	
	override suspend fun invoke(input: WallModel): CloudWallModel =
		CloudWallModel(input.uuid, MMModelType.WALL.value, input.name).apply {
			// Dates are copied unchanged, so the cloud copy keeps the local timestamps rather than
			// the time of conversion.
			createdDate = input.createdDate
			modifiedDate = input.modifiedDate
			
			startPoint = input.startPoint
			endPoint = input.endPoint
			name = input.name
			// The factory gets the same measurements converter that is used on the next line,
			// alongside the local roof slope.
			roofSlope = GeometricShapeFactory.convertFromLocal(input.roofSlope)
			associatedMeasurements = convertLocalToCloudAssociateMeasurementsAction(input.associatedMeasurements)
			// A new reference object is filled from the wall's full lists of doors, windows and
			// universal wall objects, one list per converter.
			references = CloudWallReference().apply {
				doors = convertLocalToCloudDoorModelAction(input.getAllDoors())
				windows = convertLocalToCloudWindowModelAction(input.getAllWindows())
				wallObjects = convertLocalToCloudWallObjectModelAction(input.allUniversalWallObjects)
			}
		}
	
}
