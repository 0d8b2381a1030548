package app.development

import app.geometry.CoordinateMapper
import app.viewmodel.DevelopmentMonthlyKPIViewModel
import ch.w0_2

/**
 * Creates a [DevelopmentMonthlyKPIViewModel] with a new [CoordinateMapper].
 */
object ServiceProvider : () -> DevelopmentMonthlyKPIViewModel {

    /**
     * Creates a [DevelopmentMonthlyKPIViewModel] with a new [CoordinateMapper].
     */
    override operator fun invoke() = DevelopmentMonthlyKPIViewModel(CoordinateMapper(), w0_2.b)
}
