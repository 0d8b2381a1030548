/*
 * Room row for one interaction type, holding its counter and a date. An id of 0 lets Room generate
 * the key on insert.
 */
package app.tracking.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class InteractionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "count") val count: Int,
    @ColumnInfo(name = "date") val date: Date?,
)
