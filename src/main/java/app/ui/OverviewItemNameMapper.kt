/*
 * Maps each overview item to its name, for joining labels.
 */
package app.ui

import com.bosch.ptmt.cysano.ui.overview.OverviewItem

object OverviewItemNameMapper : (OverviewItem) -> String {

    override fun invoke(item: OverviewItem) = item.name

}
