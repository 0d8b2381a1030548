package app.navigation

/**
 * Sealed result class containing all possible successful results for different operations.
 */
sealed class ResultEvent
