package app.development

import app.geometry.CoordinateMapper
import app.viewmodel.DevelopmentMonthlyKPIViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Creates a [DevelopmentMonthlyKPIViewModel] with a new [CoordinateMapper].
 */
object ServiceProvider : () -> DevelopmentMonthlyKPIViewModel {

    /**
     * Creates a [DevelopmentMonthlyKPIViewModel] with a new [CoordinateMapper].
     */
    override operator fun invoke() = DevelopmentMonthlyKPIViewModel(CoordinateMapper(), Dispatchers.IO)
}
