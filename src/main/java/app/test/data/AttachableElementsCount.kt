/*
 * Holds note, solneZa and room counts, each defaulting to zero, and prints them as
 * TestAttachableElementsCountData.
 */
package app.test.data

data class AttachableElementsCount(val noteCount: Int = 0, val solneZaCount: Int = 0, val roomCount: Int = 0) {

    override fun toString(): String {
        return "TestAttachableElementsCountData(noteCount=$noteCount, solneZaCount=$solneZaCount, roomCount=$roomCount)"
    }
}
