package com.bosch.ptmt.cysano.model.measurementGroup

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.project.AuthorizedUsersBean
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupType
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * This class defines measurement group data model
 * @param [isDefault] defines whether group is the default group
 * @param [groupType] defines group type
 * @param [startDate] defines start date of group
 * @param [endDate] defines end date of group
 * @param [uuid] defines uuid of group
 * @param [createdDate] defines created date of group
 * @param [modifiedDate] defines modified date of group
 * @param [modelType] defines model type of group
 * @param [name] defines name of group
 * @param [authorizedUsers] defines users access info of group
 * @param [references] defines references info of group
 */
@JsonClass(generateAdapter = true)
data class MeasurementGroupModel(
    @SerializedName("isDefault")
    var isDefault: Boolean = false,
    @SerializedName("groupType")
    var groupType: MeasurementGroupType? = null,
    @SerializedName("startDate")
    var startDate: String = DateUtils.currentDateTime,
    @SerializedName("endDate")
    var endDate: String = DateUtils.currentDateTime,
    @SerializedName("uuid")
    var uuid: String = UUID.randomUUID().toString(),
    @SerializedName("createdDate")
    var createdDate: String = DateUtils.currentDateTime,
    @SerializedName("modifiedDate")
    var modifiedDate: String = DateUtils.currentDateTime,
    @SerializedName("modelType")
    var modelType: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("authorizedUsers")
    var authorizedUsers: AuthorizedUsersBean? = null,
    @SerializedName("references")
    var references: Map<String, List<String>> = mapOf()
)
