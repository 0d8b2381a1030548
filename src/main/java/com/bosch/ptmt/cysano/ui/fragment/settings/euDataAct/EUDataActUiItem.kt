/*
 * Holds the state of the EU Data Act screen: string resource IDs for the labels, placeholder
 * hints, and the URI and token values, which the view model fills from encrypted preferences.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

class EUDataActUiItem : BaseUiItem() {
    var meonToolbarData = MeonToolbarData()

    val restEndpointRes = R.string.rest_endpoint
    val validCredentialsRes = R.string.description_onceValidCredentials

    // Support text in URI textfield
    val supportingTextURIRes = R.string.uri

    val searchHintURI: String = "https://..."
    /**
     * Starts empty and is replaced with the stored value on each resume.
     */
    var uriTextValue: String = ""

    // Support text in Token textfield
    val supportingTextTokenRes = R.string.token

    val searchHintToken: String = "gcfLrwetEV..."
    var tokenTextValue: String = ""
}
