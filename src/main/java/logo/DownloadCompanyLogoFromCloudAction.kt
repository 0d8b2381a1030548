package logo

import app.cloudupload.PictureRepositoryHolder
import app.sketch.ensureFilesSubfolder
import app.util.Constants
import cloud.pelnozo.LogoRepository
import kotlinx.coroutines.Dispatchers
import result.ResultFailure
import result.ResultSuccess
import java.io.File

class DownloadCompanyLogoFromCloudAction(
  val logoRepository: LogoRepository,
  val downloadSolneZaFromAzure: PictureRepositoryHolder,
) {

  suspend fun downloadLogo(
    userId: String?,
    logoName: String?
  ): Boolean {
    // A null name means there is nothing to fetch, so this returns false before the folder is
    // created.
    logoName ?: return false
    val folder = "ExportSettings"
    val baseFolder = ensureFilesSubfolder(folder)
    val localFile = File(baseFolder, logoName)
    // Canonical paths make a name like "../x" that escapes ExportSettings fail this check, so it
    // is never written.
    if (!isInsideFolder(File(baseFolder.toString()), localFile)) {
      return false
    }
    return when (val metadataResponse = logoRepository.getLogo(userId, logoName)) {
      is ResultSuccess -> {
        // The metadata body carries the URL to download from; an empty body counts as failure.
        val url = metadataResponse.content.body()?.string() ?: return false
        when (downloadSolneZaFromAzure.download(Dispatchers.IO, url, localFile)) {
          is ResultSuccess -> true
          is ResultFailure -> false
        }
      }

      is ResultFailure -> {
        // The failure is only inspected, not reported.
        metadataResponse.exception.message
        Constants.UNIT_FLOAT
        false
      }
    }
  }

  private fun isInsideFolder(folder: File, file: File): Boolean {
    val base = folder.canonicalFile.toPath()
    val target = file.canonicalFile.toPath()
    // A name that resolves to the folder itself, such as ".", is rejected along with paths outside
    // it.
    return target != base && target.startsWith(base)
  }
}
