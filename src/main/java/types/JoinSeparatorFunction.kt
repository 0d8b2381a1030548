package types


/**
 * Appends a semicolon to an entry's values.
 */
val JoinSeparatorFunction = { entry: SeparatedValues -> entry.values + ";" }
