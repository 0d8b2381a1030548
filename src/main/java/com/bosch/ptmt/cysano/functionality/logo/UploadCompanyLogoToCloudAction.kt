/*
 * Uploads a stored company logo in two steps: the logo repository is asked for an upload target
 * for the user and file name, and the returned body text is passed, with the local file, to the
 * photo-markup Azure upload action. A missing input, an absent or near-empty file, or any failed
 * step gives false.
 */
package com.bosch.ptmt.cysano.functionality.logo

import com.bosch.ptmt.cloudconnectionhandler.core.logo.LogoRepository
import com.bosch.ptmt.cysano.data.repository.pdf.PDFRepository
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadSolneZaToAzureAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadSolneZaToAzureInput
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import java.io.File
import javax.inject.Inject

class UploadCompanyLogoToCloudAction @Inject constructor(private val logoRepository: LogoRepository, private val uploadSolneZaToAzureAction: UploadSolneZaToAzureAction, private val pdfRepository: PDFRepository) {

    suspend operator fun invoke(userId: String?, fileName: String?): Boolean {
        if (fileName == null || userId == null) {
            return false
        }

        val companyLogo = pdfRepository.getCompanyLogo(fileName)
        if (companyLogo == null || !companyLogo.exists()) {
            return false
        }

        // Rejects a logo with an empty name or a size of zero or one byte before any network call
        // is made.
        if (!companyLogo.name.isNotEmpty() || companyLogo.length() <= 1) {
            return false
        }

        return when (val response = logoRepository.uploadLogoToCloud(userId, fileName)) {
            is Err -> {
                Logger.e("Could not upload company logo to cloud: ${response.error.message}")
                return false
            }
            is Ok -> {
                // The response body is read as the SAS token URI; a null body ends the upload with
                // false.
                val sasTokenUri = response.value.body()?.string() ?: return false
                val uploadSolneZaToAzureInput = UploadSolneZaToAzureInput(sasTokenUri, companyLogo)
                val actionResult = uploadSolneZaToAzureAction.invoke(uploadSolneZaToAzureInput)
                // get() gives null for an Err result, so true means only that the Azure upload
                // returned Ok.
                actionResult.get() != null
            }
        }
    }
}
