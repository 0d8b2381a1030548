package com.bosch.ptmt.cysano.enums

/**
 * Page sizes of exported PDF documents.
 */
enum class PdfPageSize {
    A4
}
