/*
 * No-op callback for handlers where a tap should do nothing.
 */
package app.subscription.compose

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
