package app.dataset

/**
 * The preset geometry of a sample room: its wall height and, per wall in drawing order, a length
 * (in the user's base unit) with a flag saying whether that length is applied. The four integer
 * options are kept with the set as given.
 */
data class DataSetSettings(
    val wallHeight: Double,
    val option1: Int,
    val option2: Int,
    val option3: Int,
    val option4: Int,
    val pairs: List<Pair<Float, Boolean>>
)
