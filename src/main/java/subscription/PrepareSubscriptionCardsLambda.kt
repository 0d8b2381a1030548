/*
 * Runs in a CoroutineScope and picks one card loader by the configuration type. If productIds
 * contains configType, it awaits loadProCards. Otherwise it awaits loadExportCards. label records
 * which branch is pending, so a resumed call only checks the result and then finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package subscription

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

// Builds the cards for cloud or non-cloud configurations, depending on the configuration type.
@DebugMetadata(
    className = "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel\$prepareSubscriptionCards\$1",
    sourceFile = "SubscriptionViewModel.kt",
    lineNumbers = [192, 194],
    methodName = "invokeSuspend"
)
class PrepareSubscriptionCardsLambda(val productIds: Set<String>, val configuration: AppConfiguration?, val viewModel: SubscriptionViewModel, val productMap: Map<String, ProductDetails>, val cards: SubscriptionCard?, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each call gets a fresh copy with label 0, so reusing the lambda starts over from the
        // choice of branch.
        return PrepareSubscriptionCardsLambda(productIds, configuration, viewModel, productMap, cards, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PrepareSubscriptionCardsLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // A null configuration gives a null key. A set of non-null strings does not hold
                // that key, so the export branch runs. For example, with productIds {"a"},
                // configType "a" takes the pro branch and "b" takes the export branch.
                val containsConfigType = productIds.contains(configuration?.configType)
                if (containsConfigType) {
                    // label is set before the call, so that a resumption after suspension ends in
                    // the 1, 2 branch.
                    label = 1
                    if (SubscriptionViewModel.loadProCards(viewModel, productMap, cards, this) === suspended) return suspended
                } else {
                    label = 2
                    if (SubscriptionViewModel.loadExportCards(viewModel, productMap, cards, this) === suspended) return suspended
                }
            }
            // Resumed after either loader. A failure from the loader is rethrown here, otherwise
            // the work is done.
            1, 2 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

}
