package app.ui.dialogs

import com.bosch.ptmt.cysano.model.dataobject.BitmapDataModel
import java.io.Serializable
import java.util.AbstractMap
import java.util.function.BiConsumer

/**
 * Shared [BiConsumer]: kind 0 adds each pair to the given list as a map entry,
 * any other kind forwards the pair to the given [Function2].
 */
class BiConsumerAdapter constructor(private val target: Serializable, private val kind: Int) : BiConsumer<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?, u: Any?) {
        // target is cast per kind without checks, so a mismatched target or a non-String key for
        // kind 0 throws ClassCastException on accept.
        when (kind) {
            0 -> {
                (target as MutableList<Any?>).add(AbstractMap.SimpleEntry(t as String?, u as BitmapDataModel?))
            }
            else -> {
                (target as Function2<Any?, Any?, Any?>).invoke(t, u)
            }
        }
    }
}
