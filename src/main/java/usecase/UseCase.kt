package usecase

/**
 * Base of a use case: execute runs it once and returns its outcome.
 */
abstract class UseCase {
    abstract suspend fun execute(): Any?
}
