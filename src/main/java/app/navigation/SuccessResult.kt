/*
 * Carries one typed BaseResult as a ResultEvent.
 */
package app.navigation

class SuccessResult<R : BaseResult>(val result: R) : ResultEvent()
