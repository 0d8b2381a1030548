/*
 * Builds the multi-license picker dialog. It fetches all multi-license products from the
 * repository and maps each one to a selectable option. It switches the title when the user already
 * holds a multi-license plan. The selection and the title both read stored preferences, the in-app
 * purchase SKU and the subscription type, so they reflect whatever was last persisted rather than
 * anything live.
 */
package com.bosch.ptmt.cysano.functionality.subscription.dialog

import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.ResultSuspendAction
import com.bosch.ptmt.cysano.ui.subscription.overview.MultiLicenceDialog
import com.bosch.ptmt.cysano.ui.subscription.overview.MultiLicenceOption
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.MultiLicenseProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import com.github.michaelbull.result.get

import javax.inject.Inject

class CreateMultiLicenseDialogAction @Inject constructor(
  private val multiLicenseProductRepository: MultiLicenseProductRepository,
  private val appSharedPreference: AppSharedPreference,
  private val encryptedSharedPreference: EncryptedSharedPreference
) : ResultSuspendAction<MultiLicenceDialog> {
    override suspend fun invoke(): MultiLicenceDialog {
        // A failed result yields null from get(), which prepareDialogOptions turns into an empty
        // option list instead of throwing.
        val result = multiLicenseProductRepository.getAllMultiLicenseProducts()
        val productsList = prepareDialogOptions(products = result.get())

        val dialogContent = MultiLicenceDialog(
          options = productsList
        )

        // Either condition is enough: a Pro Cloud multi-license SKU flag in the encrypted store,
        // or a stored subscription type that maps to a Pro multi-license type. Otherwise the
        // dialog keeps the title it was constructed with.
        if (encryptedSharedPreference.isProCloudMultiLicenseSku || (SubscriptionType.from(
            appSharedPreference.subscriptionType
          )).isProMultiLicense
        ) {
            dialogContent.titleRes = R.string.button_changeLicenseAmount
        }
        return dialogContent
    }

    /**
     * More than one option can be marked selected. A product matches when its productId equals the
     * stored in-app purchase SKU or its licenseAmount equals the multi-license amount of the
     * stored subscription type. SubscriptionType.from is evaluated again for every product.
     */
    private fun prepareDialogOptions(products: List<MultiLicenseProduct>?) =
      products?.map { product ->
          MultiLicenceOption(
            licenceAmount = product.licenseAmount,
            licencePrice = product.pricePerLicense,
            totalPrice = product.totalPrice,
            sku = product.productId,
            isCurrentSubscription = product.productId == encryptedSharedPreference.inAppPurchaseSku || product.licenseAmount == (SubscriptionType.from(
              appSharedPreference.subscriptionType
            )).multiLicenseAmount,
            token = product.token
          )
      } ?: emptyList()
}
