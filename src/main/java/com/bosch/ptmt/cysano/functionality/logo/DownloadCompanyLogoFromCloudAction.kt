/*
 * Fetches a company logo from the cloud and writes it into the matching local logo file, reporting
 * success as a Boolean instead of throwing. It first resolves the target file from the PDF
 * repository by picture id. It then requests the logo from the logo repository and reads the
 * response body as a string. Finally it hands that string and the file to the photo-markup
 * download action.
 */
package com.bosch.ptmt.cysano.functionality.logo

import com.bosch.ptmt.cloudconnectionhandler.core.logo.LogoRepository
import com.bosch.ptmt.cysano.data.repository.pdf.PDFRepository
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureInput
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import javax.inject.Inject

class DownloadCompanyLogoFromCloudAction @Inject constructor(
    private val logoRepository: LogoRepository,
    private val downloadSolneZaFromAzureAction: DownloadSolneZaFromAzureAction,
    private val pdfRepository: PDFRepository
) {

    suspend operator fun invoke(userId: String?, pictureId: String?): Boolean {
        if (pictureId == null) {
            return false
        }
        // The local file is resolved before any network call, so an unknown picture id returns
        // false without a request.
        val logoFile = pdfRepository.getCompanyLogo(pictureId) ?: return false
        val logoResponse =
            when (val logoResult = logoRepository.getLogoFromCloud(userId ?: return false, pictureId)) {
                is Ok -> logoResult.value
                is Err -> {
                    // Errors are logged and turned into false, so callers only see the Boolean.
                    Logger.e("Could not get logo from cloud with exception: ${logoResult.error.message}")
                    return false
                }
            }
        // A missing body also yields false; the whole body is read into one string.
        val logoAsBase64String = logoResponse.body()?.string() ?: return false
        val downloadSolneZaFromAzureInput =
            DownloadSolneZaFromAzureInput(
                logoAsBase64String,
                logoFile
            )
        val downloadSolneZaFromAzure =
            downloadSolneZaFromAzureAction(downloadSolneZaFromAzureInput)
        // Only the Ok or Err outcome of the download action is used.
        return when (downloadSolneZaFromAzure) {
            is Ok -> true
            is Err -> false
        }
    }
}
