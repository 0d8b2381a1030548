package app.model

/**
 * The touch handlers of a drawing view, in priority order: the tap handlers and the drag handlers.
 * A view asks them one after the other until one takes the event. `handlers` is the tap list under
 * the name the tap dispatchers use.
 */
class InteractionHandlerGroup(
    @JvmField val tapHandlers: List<Any>,
    @JvmField val dragHandlers: List<TouchHandler>
) {
    @JvmField
    val handlers: List<Any> = tapHandlers
}
