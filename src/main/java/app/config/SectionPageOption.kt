package app.config

import com.pdfjet.Page

/**
 * Selection of PDF page for section measurement rendering.
 */
data class SectionPageOption(
    var page: Page? = null,
    var isNewPage: Boolean = false,
    var topMargin: Int = 0
)
