/*
 * Downloads an Azure block blob, given as a URI string, into a local file on the injected
 * dispatcher. It returns a kotlin-result Ok or Err instead of throwing. After a storage or IO
 * failure it closes the stream and deletes the partial file, then rethrows so the outer catch
 * turns the failure into Err.
 */
package app.cloudupload

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.microsoft.azure.storage.StorageException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.microsoft.azure.storage.blob.CloudBlockBlob
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

class SolneZaDownloader2(
    private val dispatcher: CoroutineDispatcher,
    private val repositoryHolder: PictureRepositoryHolder,
    private val src: String,
    private val targetFile: File,
) {
    /**
     * Returns Ok(Unit) on success and an Err wrapping any exception, including an
     * invalid src URI, so callers never see a throw.
     */
    suspend operator fun invoke() =
        withContext(dispatcher) {
            // downloads the blob at src into targetFile, removing the partial file on failure
            try {
                // A malformed src makes URI throw URISyntaxException, which ends up as Err.
                val uri = URI(src)
                // The blob is built from the URI alone, with no separate credentials object.
                val blob = CloudBlockBlob(uri)

                targetFile.let {
                    val path = it.path
                    // Opening the stream creates or truncates targetFile before any data arrives,
                    // so a failure can leave an incomplete file that the handlers below remove.
                    val filesOutput = BufferedOutputStream(FileOutputStream(path))

                    try {
                        blob.download(filesOutput)
                        // Closing flushes the buffer; if it is skipped, the last buffered bytes
                        // may never reach the file.
                        filesOutput.close()
                    } catch (e: StorageException) {
                        // Errors during cleanup are swallowed so that the original exception is
                        // the one rethrown.
                        try {
                            filesOutput.close()
                            val file = File(path)
                            file.delete()
                        } catch (exception: Exception) {
                        }
                        throw e
                    } catch (e: IOException) {
                        try {
                            filesOutput.close()
                            val file = File(path)
                            file.delete()
                        } catch (exception: Exception) {
                        }
                        throw e
                    }
                }
                // Reached only when both the download and the close finish without throwing.
                Ok(Unit)
            } catch (e: Exception) {
                // Catches the rethrown StorageException or IOException and any other exception,
                // such as an invalid URI.
                Err(e)
            }
        }
}
