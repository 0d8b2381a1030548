/*
 * Uploads a logo from the ExportSettings subfolder. It checks that the path stays inside that
 * folder and that the file holds at least two bytes. It then gets a path from the logo repository,
 * hands it with the file to SolneZaAzureUploadJob, and returns that job's shown flag.
 */
package logo

import app.cloudupload.PictureUploadContext
import app.cloudupload.SolneZaAzureUploadJob
import app.sketch.ensureFilesSubfolder
import cloud.pelnozo.LogoRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.io.File

class UploadCompanyLogoToCloudAction(
  val logoRepository: LogoRepository,
  val uploadSolneZaToAzure: PictureUploadContext
) {

  suspend fun uploadLogo(userId: String?, logoName: String?): Boolean {
    if (logoName == null || userId == null) {
      return false
    }
    val folder = "ExportSettings"

    val baseFolder = ensureFilesSubfolder(folder)
    val file = File(baseFolder, logoName)
    if (!isInsideFolder(File(baseFolder.toString()), file)) {
      return false
    }
    // length() > 1 rejects empty and one-byte files. A missing file fails exists() first.
    if (!(file.exists() && file.name.isNotEmpty() && file.length() > 1)) {
      return false
    }
    val metaData = logoRepository.uploadLogoToCloud(userId, logoName)
    return when (metaData) {
      is Err -> {
        // The failure is not reported.
        false
      }

      is Ok -> {
        // A null body yields false without starting the upload job.
        val gcsPath = metaData.value.body()?.string()
        val resultMessage = gcsPath?.let {
          SolneZaAzureUploadJob(uploadSolneZaToAzure, it, file)()
        } ?: return false
        resultMessage.shown
      }
    }
  }

  private fun isInsideFolder(folder: File, file: File): Boolean {
    val base = folder.canonicalFile.toPath()
    val target = file.canonicalFile.toPath()
    return target != base && target.startsWith(base)
  }

}
