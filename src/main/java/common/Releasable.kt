package common

/**
 * A click target that holds something to let go of when its shared click listener fires with an
 * action id no other branch handles.
 */
interface Releasable {
    fun release()
}
