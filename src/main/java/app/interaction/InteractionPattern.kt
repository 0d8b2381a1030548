/*
 * Holds a prompt type with its screen pattern; start date and days are optional.
 */
package app.interaction

import app.onboarding2.PromptType
import java.util.Date

    data class InteractionPattern(val type: PromptType, val startDate : Date? = null,val days : Int = 0, val screenPattern : List<String> )
