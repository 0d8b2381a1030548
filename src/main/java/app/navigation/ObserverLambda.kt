package app.navigation

import androidx.databinding.ViewDataBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

/**
 * Forwards the interaction model of successful result events to the activity.
 */
class ObserverLambda(
    val activity: BaseActivity<ViewDataBinding, BaseViewModel, BaseResult>
) : (ResultEvent) -> Unit {

    override fun invoke(event: ResultEvent) {
        // Non-success events are ignored. A success result that is not an InteractionModel makes
        // the cast throw.
        if (event is SuccessResult<*>) {
            activity.handleResult(event.result)
        }
    }
}
