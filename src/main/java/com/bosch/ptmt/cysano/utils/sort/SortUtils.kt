/*
 * Sorts UI entities by the sort order saved in shared preferences. It also builds the matching set
 * of sort dialog entries, each one flagged as selected when it equals the saved order.
 */
package com.bosch.ptmt.cysano.utils.sort

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference.SortingType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.SortDialogItem
import com.bosch.ptmt.cysano.ui.base.UIEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T : UIEntity> sortEntities(
    entities: List<T>,
    appSharedPreference: AppSharedPreference
): List<T> = withContext(Dispatchers.Default) {
    when (appSharedPreference.sort) {
        SortingType.NAME_ASCENDING.value -> {
            entities.sortedBy { it.data.name }
        }

        SortingType.NAME_DESCENDING.value -> {
            entities.sortedByDescending { it.data.name }
        }

        SortingType.DATE_ASCENDING.value -> {
            entities.sortedBy { it.data.date }
        }

        SortingType.DATE_DESCENDING.value -> {
            entities.sortedByDescending { it.data.date }
        }

        else -> {
            entities.sortedByDescending { it.data.date }
        }
    }
}

@JvmName("sortEntitiesOfList")
suspend fun <T : UIEntity> List<T>.sortEntities(appSharedPreference: AppSharedPreference): List<T> =
    sortEntities(this, appSharedPreference)

/**
 * getSort is read once per item. At most one item is checked, and none when the stored value
 * matches no type, even though sortEntities still sorts by date descending in that case.
 */
fun initSortDialogItems(appSharedPreference: AppSharedPreference) = setOf(
    SortDialogItem(
        appSharedPreference.sort == SortingType.NAME_ASCENDING.value,
        R.string.name_ascending),
    SortDialogItem(
        appSharedPreference.sort == SortingType.NAME_DESCENDING.value,
        R.string.name_descending),
    SortDialogItem(
        appSharedPreference.sort == SortingType.DATE_ASCENDING.value,
        R.string.editing_date_ascending),
    SortDialogItem(
        appSharedPreference.sort == SortingType.DATE_DESCENDING.value,
        R.string.editing_date_descending)
)
