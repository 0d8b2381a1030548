package types

import kotlinx.coroutines.flow.FlowCollector

class SuspendCatch {
    companion object {
        /**
         * Runs [action]; a failure gets [cause] attached as suppressed before it is rethrown.
         */
        @JvmStatic
        suspend fun catchSuspend(receiver: FlowCollector<*>, action : suspend (FlowCollector<*>, Throwable?) -> Unit, cause: Throwable?) {

            try {
                action(receiver, cause)
            } catch (th: Throwable) {
                // addSuppressed rejects self-suppression, hence the identity check. A null cause
                // adds nothing.
                if (cause != null && cause !== th) th.addSuppressed(cause)
                // The original failure is rethrown with its own type.
                throw th
            }
        }
    }
}
