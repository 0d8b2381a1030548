/*
 * Turns a list of measurement ids into UI entities for a group view. Each id is loaded from the
 * repository and mapped into display data, together with its sub-measurements. invoke drives the
 * loop, createEntityData builds the top-level entity, and getSubMeasurements builds one child
 * entity per entry in the sub-measurement map, marked as a sub-measurement and linked to the
 * parent's uuid. Only the child entities get the more-button flag, which is worked out from the
 * feature manager and the user's selected country.
 */
package com.bosch.ptmt.cysano.functionality.measurementGroups

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.ui.base.UIEntityData
import com.bosch.ptmt.cysano.ui.base.UIMeasurementEntity
import com.bosch.ptmt.cysano.ui.home.helpers.BottomSheetItemProvider
import com.bosch.ptmt.cysano.utils.TextResolver
import com.github.michaelbull.result.get
import javax.inject.Inject

class LoadLocalGroupMeasurementEntitiesAction @Inject constructor(private val measurementRepository: MeasurementRepository, private val textResolver: TextResolver, private val featureManager: FeatureManager, private var appSharedPreference: AppSharedPreference) : SuspendAction<List<String>, List<UIMeasurementEntity>> {

    /**
     * Output order follows the input ids. Ids whose lookup fails are dropped, so the result can be
     * shorter than the input. Duplicate ids give duplicate entities, and an empty input gives an
     * empty list.
     */
    override suspend fun invoke(input: List<String>): List<UIMeasurementEntity> {
        val measurementEntityList = mutableListOf<UIMeasurementEntity>()
        for (item in input) {
            // get() turns an Err lookup into null, so the let is skipped and nothing is added for
            // that id.
            val item = measurementRepository.getMeasurement(item).get()?.let { createEntityData(it) }
            if (item != null) {
                measurementEntityList.add(item)
            }
        }
        return measurementEntityList
    }

    private suspend fun createEntityData(measurement: MTMeasurement): UIMeasurementEntity {
        val measurementNameResId = MeasurementUtils.getMeasurementNameResId(measurement.measurementMode)
        val measurementImageResId = MeasurementUtils.getMeasurementImageResId(measurement.measurementMode)
        val measurementValueText = MeasurementUtils.getMeasurementValueText(measurement, textResolver)
        // createdOn holds the text of the creation date after conversion to local time with
        // offset, while entityLocalTime below keeps the raw createdDate.
        val createdOn = DateUtils.toLocalTimeWithOffset(measurement.createdDate).toString()
        // Only one level is mapped: getSubMeasurements does not visit the sub-measurements of a
        // sub-measurement.
        val subMeasurements = getSubMeasurements(measurement)

        val uiEntityData = UIEntityData(
            uuid = measurement.uuid,
            name = measurement.name.orEmpty(),
            date = measurement.createdDate,
            iconRes = measurementImageResId
        )
        return UIMeasurementEntity(
            data = uiEntityData,
            value = measurementValueText,
            defaultNameResId = measurementNameResId,
            time = createdOn,
            subMeasurements = subMeasurements
        )
    }

    private suspend fun getSubMeasurements(mtMeasurement: MTMeasurement): List<UIMeasurementEntity> {
        val subMeasurementList: MutableList<UIMeasurementEntity> = mutableListOf()
        // A null or empty map gives an empty list, never null.
        if (!mtMeasurement.subMeasurements.isNullOrEmpty()) {
            // Only the map values are used; the keys are ignored, and the child order follows the
            // map's iteration order.
            for (subMeasurement in mtMeasurement.subMeasurements.entries) {
                val measurementNameResId = MeasurementUtils.getMeasurementNameResId(subMeasurement.value.measurementMode)
                val measurementImageResId = MeasurementUtils.getMeasurementImageResId(subMeasurement.value.measurementMode)
                val measurementValueText = MeasurementUtils.getMeasurementValueText(subMeasurement.value, textResolver)
                val uiEntityData = UIEntityData(
                    uuid = subMeasurement.value.uuid,
                    name = subMeasurement.value.name.orEmpty(),
                    date = subMeasurement.value.createdDate,
                    iconRes = measurementImageResId
                )

                // Child entities leave createdOn and subMeasurementsList at their defaults and
                // carry the parent's uuid as parentUUID.
                val uiMeasurementEntity = UIMeasurementEntity(
                    data = uiEntityData,
                    value = measurementValueText,
                    defaultNameResId = measurementNameResId,
                    isSubMeasurement = true,
                    parentMeasurementUUID = mtMeasurement.uuid
                )

                // The flag is set after construction because it is computed from the finished
                // entity. The selected country is read from shared preferences once for every
                // child.
                uiMeasurementEntity.shouldHaveMoreButton = BottomSheetItemProvider.isThereItemsForObnoLia(featureManager, appSharedPreference.userSelectedCountry, uiMeasurementEntity)
                subMeasurementList.add(uiMeasurementEntity)
            }
        }
        return subMeasurementList
    }
}
