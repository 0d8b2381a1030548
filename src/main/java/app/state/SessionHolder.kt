/*
 * Global holder for the current BannerState; update and attach both replace it and clear label.
 */
package app.state

import app.banner.BannerState

object SessionHolder {
    @JvmField var session: BannerState? = null
    @JvmField var label: String = ""

    fun update(state: BannerState) {
        session = state
        label = ""
    }

    fun attach(state: BannerState) {
        update(state)
    }
}
