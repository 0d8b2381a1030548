package com.bosch.ptmt.cysano.data.repository.pdf

import java.io.File

interface PDFRepository {
    /**
     * The logo file in the export settings folder; whether it exists is not checked.
     */
    fun getCompanyLogo(imageFileName: String): File?
}
