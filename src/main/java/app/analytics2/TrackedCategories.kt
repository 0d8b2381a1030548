package app.analytics2

import constants.Categories
import identifiers.Request

object TrackedCategories {
    /**
     * Six categories, each passed through Request.of; the set drops duplicate requests.
     */
    val TRACKED_CATEGORIES: Set<Request> = listOf(
        Categories.primaryCategory,
        Categories.requiredCategory,
        Categories.optionalCategory,
        Categories.scopeCategory,
        Categories.lifetimeCategory,
        Categories.documentedCategory
    ).map { category -> Request.of(category) }.toSet()

    init {
        // Only evaluated for its side effects; the result is not kept.
        Request.of(Categories.groupCategory)
    }
}
