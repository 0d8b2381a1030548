/*
 * Holds an interaction's type and count, plus an optional date.
 */
package app.interaction

import java.util.Date

    data class Interaction(
            val type : String,
            val count : Int,
            val date : Date?
    )
