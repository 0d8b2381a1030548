/*
 * Serializable holder of a nullable name and an active flag that starts false.
 */
package app.model2

import java.io.Serializable

class ViewState: Serializable {
    var name: String? = null
    var active: Boolean = false
}
