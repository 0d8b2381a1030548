package app.consent

object ShowcaseTypeConverter {
    /**
     * Converts the name of a ShowcaseType constant to its numeric value.
     *
     * @param name of an enum value
     * @return the numeric value of the enum constant
     */
    fun toShowcaseTypeValue(name: String?): Int {
        // A null name throws instead of returning a fallback value.
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        // Matching is exact and case-sensitive. Any other name throws IllegalArgumentException.
        return when (name) {
            "CIRCLE" -> 1
            "RECTANGLE" -> 2
            "ROUND_RECTANGLE" -> 3
            else -> throw IllegalArgumentException("No enum constant com.erkutaras.showcaseview.ShowcaseType.$name")
        }
    }

    /**
     * Converts the numeric value of a ShowcaseType constant to its name.
     *
     * @param name numeric value of an enum constant
     * @return the name of the enum constant
     */
    fun toShowcaseTypeName(name: Int): String {
        // This reverses toShowcaseTypeValue. Values outside 1..3 throw NullPointerException.
        return when (name) {
            1 -> "CIRCLE"
            2 -> "RECTANGLE"
            3 -> "ROUND_RECTANGLE"
            else -> throw NullPointerException()
        }
    }
}
