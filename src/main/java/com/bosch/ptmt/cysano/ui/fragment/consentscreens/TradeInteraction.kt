package com.bosch.ptmt.cysano.ui.fragment.consentscreens

/** Clicks from the trade selection layout (data binding). */
interface TradeInteraction {
    fun onSelectTrade()
}
