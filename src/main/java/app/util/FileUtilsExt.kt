package app.util

/**
 * Whether the file is present in the folder of that name under the app's files directory.
 */
fun fileExists(path: String, fileName: String?): Boolean = FileUtils.fileExists(path, fileName)
