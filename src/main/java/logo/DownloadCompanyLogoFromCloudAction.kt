/*
 * Downloads a caller-named logo into the ExportSettings subfolder. It rejects names that resolve
 * outside that folder, asks the logo repository for a URL, and runs SolneZaDownloader2 on the IO
 * dispatcher with that URL and the local file, returning success as a Boolean.
 */
package logo

import app.cloudupload.PictureRepositoryHolder
import app.cloudupload.SolneZaDownloader2
import app.sketch.ensureFilesSubfolder
import cloud.pelnozo.LogoRepository
import kotlinx.coroutines.Dispatchers
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.io.File

class DownloadCompanyLogoFromCloudAction(
  val logoRepository: LogoRepository,
  val downloadSolneZaFromAzure: PictureRepositoryHolder,
) {

  suspend fun downloadLogo(
    userId: String?,
    logoName: String?
  ): Boolean {
    logoName ?: return false
    val folder = "ExportSettings"
    val baseFolder = ensureFilesSubfolder(folder)
    val localFile = File(baseFolder, logoName)
    if (!isInsideFolder(File(baseFolder.toString()), localFile)) {
      return false
    }
    // A null userId returns false here, which is only after the path check has run.
    return when (val metadataResponse = logoRepository.getLogoFromCloud(userId ?: return false, logoName)) {
      is Ok -> {
        val url = metadataResponse.value.body()?.string() ?: return false
        when (SolneZaDownloader2(Dispatchers.IO, downloadSolneZaFromAzure, url, localFile)()) {
          is Ok -> true
          is Err -> false
        }
      }

      is Err -> {
        // The failure is not reported.
        false
      }
    }
  }

  /**
   * Canonical paths make "../x.png" resolve outside the folder, so it is rejected. A name that
   * resolves to the folder itself, such as ".", is also rejected.
   */
  private fun isInsideFolder(folder: File, file: File): Boolean {
    val base = folder.canonicalFile.toPath()
    val target = file.canonicalFile.toPath()
    return target != base && target.startsWith(base)
  }
}
