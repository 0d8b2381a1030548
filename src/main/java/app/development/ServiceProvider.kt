package app.development

import app.tracking.InteractionTracker
import app.viewmodel.DevelopmentMonthlyKPIViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Creates a [DevelopmentMonthlyKPIViewModel] with a new [CoordinateMapper].
 */
object ServiceProvider : () -> DevelopmentMonthlyKPIViewModel {

    /**
     * Creates a [DevelopmentMonthlyKPIViewModel] with a new [CoordinateMapper].
     */
    override operator fun invoke() = DevelopmentMonthlyKPIViewModel(InteractionTracker(), Dispatchers.IO)
}
