/*
 * Lets callers ask a screen to carry out its continue step.
 */
package app.consent

interface Proceedable {
    fun proceed()
}
