/*
 * Shows a promotion banner inside Compose by hosting an Android FrameLayout through AndroidView
 * and letting the PromotionManager fill it. When the view is created, the factory sets the
 * platform id and the force-show flag on the manager before it calls presentIfNeededInternal, so
 * the request runs with those settings. Callback events pass the target id or the error to the
 * HomeViewModel tracking methods. A PromotionException thrown by the call itself is logged and
 * tracked too.
 */
package com.bosch.ptmt.cysano.ui.home.compose.banner

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.ui.home.HomeViewModel
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.promotionkit.main.InternalPromotionCallback
import com.bosch.ptmt.promotionkit.main.PromotionManager
import com.bosch.ptmt.promotionkit.model.PromotionException
import com.bosch.ptmt.promotionkit.model.PromotionTarget

@Composable
fun ComposePromotionManager(promotionManager: PromotionManager, vm: HomeViewModel) {
    // The factory lambda is remembered with promotionManager and vm as keys, so it is rebuilt only
    // when one of them changes.
    AndroidView(factory = remember(promotionManager, vm) {
        { context: Context ->
            FrameLayout(context).also { fl ->
                promotionManager.setPlatformId("measureon_mobile")
                // The force flag is read from LocalSettings once, when the view is created; later
                // changes to that setting do not reach a banner already shown.
                promotionManager.forceShowPromotion(LocalSettings.getInstance().isForcePromotionBanner)
                try {
                    // The user's selected country is turned into a country code here, and the
                    // FrameLayout is passed as the container the manager draws into.
                    promotionManager.presentIfNeededInternal(
                        CountryCodes.getCountryCode(vm.appSharedPreference.userSelectedCountry),
                        "banner",
                        fl,
                        object : InternalPromotionCallback {
                            override fun onShow(target: PromotionTarget) {
                                vm.trackPromotionDisplay(target.id)
                            }

                            override fun onSelected(target: PromotionTarget) {
                                vm.trackPromotionSelection(target.id)
                            }

                            override fun onDismissed(target: PromotionTarget) {
                                vm.trackPromotionDismissal(target.id)
                            }

                            // Errors reported through this callback are tracked the same way as a
                            // PromotionException caught below, but they are not logged.
                            override fun onError(throwable: Throwable) {
                                vm.trackException(throwable)
                            }
                        }
                    )
                } catch (pe: PromotionException) {
                    Logger.e("onResume: Error getting Promotion from PromotionKit!${pe.message}", pe)
                    vm.trackException(pe)
                }
            }
        }
    })
}
