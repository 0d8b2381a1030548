/*
 * Returns null as the key for any item it receives.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

object ComposeEntityListNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
