/*
 * Handles a click on the development test-data screen: index 0 goes back through the activity's
 * back press, and any other index runs a CanvasFragment2 built around a DemoProjectCreator for
 * Measr.instance and the view model's solneZaRepository. The work runs on the computation
 * scheduler and its result comes back on the main thread, where errors only print a stack trace.
 */
package app.development

import android.view.View
import app.util.CanvasFragment2
import app.util.DemoProjectCreator
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// index selects which of the fragment's actions this listener performs
class DevelopmentTestDataClickListener(private val developmentTestDataFragment: DevelopmentTestDataFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(index) {
            0 -> developmentTestDataFragment.requireActivity().onBackPressed()
            else -> developmentTestDataFragment.run {
                val demoProjectCreator = DemoProjectCreator(Measr.instance, testDataViewModel.solneZaRepository)
                // fromCallable waits for subscription before calling, so the creator's work starts
                // on the computation thread chosen by subscribeOn, not on the main thread that
                // handled the click.
                Single.fromCallable(CanvasFragment2(demoProjectCreator))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, { error ->
                        error.printStackTrace()
                    })

            }
        }
    }
}
