/*
 * Keeps the state that SubscriptionViewModel.loadWorldCards needs across its suspension points,
 * including product details and the cards built so far. invokeSuspend saves the result, sets the
 * sign bit of the label and calls loadWorldCards again. loadWorldCards then continues from the
 * point stored in the label, using these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package subscription

import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Holds the suspended state of SubscriptionViewModel.loadWorldCards.
@DebugMetadata(
    className = "com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionViewModel",
    sourceFile = "SubscriptionViewModel.kt",
    lineNumbers = [281, 287, 294, 300, 306],
    methodName = "prepareCloudWorldCards"
)
class PrepareCloudWorldCardsContinuation(val viewModel: SubscriptionViewModel, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var stateHolder: Any? = null

    var cardList: List<*>? = null

    var cloudInfo: Any? = null

    var product: ProductDetails? = null

    var tempItem: Any? = null

    var resultCards: List<*>? = null

    var result: Any? = null

    /**
     * Holds the point in loadWorldCards to continue from. The sign bit that invokeSuspend sets
     * marks the call as a resumption.
     */
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Integer.MIN_VALUE
        // All five value arguments are null, because loadWorldCards gets its values from this
        // continuation.
        return viewModel.loadWorldCards(null, null, null, null, null, this)
    }
}
