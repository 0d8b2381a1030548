/*
 * Room row holding a list of screen names and a start date. Room assigns the id when it is 0.
 */
package app.tracking.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class InteractionSessionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "start_date") val startDate: Date,
    @ColumnInfo(name = "screenSession") val screenSession: List<String>
)
