/*
 * Holds a session's required start date and its screen pattern strings.
 */
package app.interaction

import java.util.Date

    data class InteractionSession(val startDate : Date,val screenPattern : List<String>  )
