/*
 * The text content of a note as the cloud keeps it: a file name and the HTML of the text.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common

import com.google.gson.annotations.SerializedName

class TextNote {
    @SerializedName("contentFilename")
    var contentFilename: String? = null

    @SerializedName("contentHtml")
    var contentHtml: String? = null
}
