/*
 * Resolves company logo image files by name inside the ExportSettings project folder, which is
 * looked up once when the singleton is built.
 */
package com.bosch.ptmt.cysano.data.repository.pdf

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.utils.FileUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PDFRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PDFRepository {
    private var folder: File? = FileUtil.getProjectFolderWithContext(context, "ExportSettings")

    /**
     * Yields null only when the folder is null; whether the file exists is not checked.
     */
    override fun getCompanyLogo(imageFileName: String) = this.folder?.let { File(it, imageFileName) }
}
