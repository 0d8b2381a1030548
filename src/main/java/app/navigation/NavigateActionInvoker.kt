/*
 * Wraps one BaseActivity as a function, so calling it with a NavigationCommand runs that command's
 * execute on the stored activity.
 */
package app.navigation

import androidx.databinding.ViewDataBinding
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.base.BaseViewModel

/**
 * Runs a navigation command on the given activity.
 */
class NavigateActionInvoker(private val activity: BaseActivity<ViewDataBinding, BaseViewModel, BaseResult>) :
    (NavigationCommand) -> Unit {
    override fun invoke(command: NavigationCommand) {
        command.execute(activity)
    }
}
