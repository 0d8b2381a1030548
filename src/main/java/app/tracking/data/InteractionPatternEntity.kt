/*
 * Room row holding a list of screen names for one PromptType. The type is the primary key, so each
 * type has at most one row.
 */
package app.tracking.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.onboarding2.PromptType
import java.util.Date

@Entity
data class InteractionPatternEntity(
    @PrimaryKey(autoGenerate = false)
    val type: PromptType,
    @ColumnInfo(name = "start_date") val startDate: Date,
    @ColumnInfo(name = "screenPattern") val screenPattern: List<String>
)
