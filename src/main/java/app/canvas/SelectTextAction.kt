/*
 * Selects the tapped row the same way for the caption button, then calls performClick.
 */
package app.canvas

 class SelectTextAction(
    private val adapter: ActionItemAdapter,
    private val position: Int
) : () -> Unit {
    override operator fun invoke() {
        adapter.selectedPosition = position
        adapter.performClick(position)
    }
}
