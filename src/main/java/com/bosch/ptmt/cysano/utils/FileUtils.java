/*
 * Reads, writes and deletes files under the app's internal files directory, mostly JSON documents
 * and note HTML files kept in named subfolders. Folder helpers such as getProjectFolder resolve a
 * name against getAppDirectory and create the folder on demand, and the delete, check and path
 * methods build on them. JSON goes out through jsonToFile, which turns an object into a string and
 * hands it to storeJsonToFile; reading runs the other way through getStringFromFile,
 * getStringFromStream and jsonObjectFromFile. Failures are logged and reported as false, null or
 * zero rather than thrown, except in getStringFromStream. Every method that reaches the app
 * directory depends on Measr.getContext() returning a context.
 */
package com.bosch.ptmt.cysano.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bosch.ptmt.cysano.app.Measr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class provides Util Methods to work with file
 */
public class FileUtils {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private FileUtils() {
    }

    /**
     * getUpdatedFileName cuts longer names down to their first 100 characters.
     */
    private static final int MAX_ALLOWED_FILENAME_CHARACTERS = 100;
    private static final String TAG = "FileUtils";
    private static final String FOLDER_CREATION_SUCCESSFUL_MSG = "Folder creation successful";


    /**
     * Inserts a new JSONObject into a file based on the passed file name
     *
     * @param jsonObject object JSONObject to save
     * @param file       file file to save the object into
     * @return Success|failure status result of operation
     */
    public static boolean jsonToFile(final JSONObject jsonObject, final File file) {
        // A null object returns false without touching the file; otherwise the string overload
        // runs, so an existing file gets the same .bak backup.
        boolean result = false;
        if (jsonObject != null) {
            String jsonString = jsonObject.toString();
            result = jsonToFile(jsonString, file);
        }
        return result;
    }

    /**
     * Deletes the file/folder from file system
     *
     * @param folderOrFile file folder or File object to delete
     */
    public static void deleteFolder(final File folderOrFile) {
        boolean delSuccess;
        // Files are deleted and subfolders recursed into before the folder's own delete, because
        // File.delete fails on a non-empty directory. A plain file passed in is left alone, and
        // the results of the individual deletes are ignored.
        if (folderOrFile.isDirectory()) {
            // get all the files from a directory
            String[] fList = folderOrFile.list();
            for (String file : fList) {
                File currentFile = new File(folderOrFile, file);
                if (currentFile.isDirectory()) {
                    deleteFolder(currentFile);
                } else {
                    currentFile.delete();
                }
            }
            // This succeeds only if the loop above emptied the folder; only this result is logged.
            delSuccess = folderOrFile.delete();
            if (delSuccess) {
                Log.e(TAG, "Folder deletion successful");
            }
        }
    }


    /**
     * Check if external storage is mounted or accessible
     *
     * @return storage accessible status
     */
    public static boolean isExternalStorageAccessible() {
        // Only MEDIA_MOUNTED counts as accessible, so a read-only mount leaves the result false.
        boolean externalStorageAccessible = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Read/Write access
            externalStorageAccessible = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Read only access
        }
        return externalStorageAccessible;
    }

    /**
     * Returns a FileFilter to return only Directories
     *
     * @return a FileFilter to return only Directories
     */
    public static FileFilter getDirFilter() {
        // Rejects null entries and plain files, for use with File.listFiles(FileFilter).
        return file -> (file != null && file.isDirectory());
    }


    /**
     * Creates the missing parent folders and an empty file when the file is absent, and leaves an
     * existing file untouched. A file with no parent makes requireNonNull throw
     * NullPointerException, and an IOException from createNewFile is only logged.
     */
    private static void checkFileExists(File file) {
        boolean success = false;
        if (!file.exists()) {
            success = Objects.requireNonNull(file.getParentFile()).mkdirs();
            try {
                success = file.createNewFile();
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
            if (success) {
                Logger.e(FOLDER_CREATION_SUCCESSFUL_MSG);
            }
        }
    }


    /**
     * Store jsonObject to file.
     * This is a sync method, call it in a background thread.
     *
     * @param jsonString json string to save
     * @param file       file to save the object into
     * @return Success|failure status result of operation
     */
    private static boolean storeJsonToFile(final String jsonString, final File file) {
        boolean success = false;

        // A null file returns false and nothing is written.
        if (file != null) {
            // The current file is renamed to "<path>.bak" before the rewrite, so data.json keeps
            // its previous contents as data.json.bak; any older backup is deleted first so the
            // rename has a free target.
            if (file.exists()) {

                //rename
                File backup = new File(file.getAbsolutePath() + ".bak");
                boolean backupDeleted = false;
                if (backup.exists()) {
                    backupDeleted = backup.delete();
                }
                boolean renameFile = file.renameTo(backup);
                if (renameFile || backupDeleted) {
                    Log.e(TAG, "File operation successful");
                }
            }


            // FileOutputStream creates or truncates the file, and the writer uses the platform
            // default charset. Success is set only after write returns without an IOException, and
            // try-with-resources closes the writer and then the stream.
            try (FileOutputStream fOut = new FileOutputStream(file); Writer writer = new OutputStreamWriter(fOut)) {
                writer.write(jsonString);
                success = true;
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
        }
        return success;
    }


    /**
     * Get the directory for the passed file name
     *
     * @param fileName String file name
     * @return Directory for the file
     */
    private static File getDirectory(final String fileName) {
        // The name is resolved under the app files directory, and a name with separators gives
        // nested folders. The result of mkdirs is not checked.
        File directory = new File(getAppDirectory().getAbsolutePath(), fileName);

        if (!directory.exists()) {
            // Make it, if it doesn't exits
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * Creates a unique identifier
     *
     * @return a unique identifier
     */
    public static String createIdentifier() {
        // Random UUID in its standard 36-character text form.
        return UUID.randomUUID().toString();
    }

    /**
     * Returns a JSONObject from the passed file
     *
     * @param file Which read from
     * @return JSONObject jsonObject that is stored in the file
     */
    public static JSONObject jsonObjectFromFile(final File file) {
        try {
            // A missing or empty file returns null without reaching the JSONObject constructor,
            // and malformed JSON is logged and also returns null, so callers must handle null.
            String fileContents = getStringFromFile(file);
            if (fileContents != null && fileContents.length() > 0) {
                return new JSONObject(fileContents);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException", e);
        }
        return null;
    }

    /**
     * Returns the String contents of the file in passed fileName
     *
     * @param file file to read the data from
     * @return String text/json data that is stored inside the file
     */
    public static String getStringFromFile(final File file) {

        String content = null;
        // A missing file gives null, not an empty string; read errors are logged and also give
        // null.
        if (file.exists()) {
            try (FileInputStream fin = new FileInputStream(file)) {
                content = getStringFromStream(fin);
            } catch (FileNotFoundException e) {
                Log.e(TAG, "FileNotFoundException", e);
            } catch (IOException e) {
                android.util.Log.e(TAG, "IOException", e);
            }
        }
        return content;
    }

    /**
     * Returns the String contents of the input stream
     *
     * @param is Stream to read
     * @return String text/json data that is stored inside the file
     * @throws IOException IOException
     */
    public static String getStringFromStream(final InputStream is) throws IOException {
        // readLine strips line terminators and the lines are appended with nothing between them,
        // so "a\nb" comes back as "ab"; that is harmless for JSON but drops line breaks from other
        // text. Closing the reader also closes the given stream, and the default charset is used.
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder value = new StringBuilder();

        while ((line = rd.readLine()) != null) {
            value.append(line);
        }
        rd.close();
        return value.toString();
    }

    /**
     * Returns the app's internal files directory
     *
     * @return the app's internal files directory
     */
    public static File getAppDirectory() {
        return Measr.getContext().getFilesDir();
    }

    /**
     * Returns the app's cache directory
     *
     * @return the app's cache directory
     */
    public static File getCacheDirectory() {
        return Measr.getContext().getCacheDir();
    }

    /**
     * Returns the project folder
     *
     * @param projectName name of project folder to return
     * @return Folder with name for the params passed
     */
    public static File getProjectFolder(final String projectName) {

        // getDirectory has already created a missing folder, so this mkdirs normally finds it
        // present and returns false; its result only decides the log line.
        File folder = getDirectory(projectName);
        boolean success = folder.mkdirs();
        if (success) {
            Log.e(TAG, FOLDER_CREATION_SUCCESSFUL_MSG);
        }
        return folder;
    }

    /**
     * This function deletes an HTML file from the note folder.
     *
     * @param fileName Name of the file that is to be deleted from the folder
     * @return true if the file deletion is successfull
     */
    public static boolean deleteHTMLFile(String fileName) {
        // fileName is given without extension; ".html" is appended inside the "Note" folder, and a
        // missing file returns false.
        File file = getProjectFolder("Note");
        File toDelete = new File(file, fileName + ".html");
        boolean success = false;
        if (toDelete.exists()) {
            success = toDelete.delete();
        }

        return success;
    }

    /**
     * Delete the file
     *
     * @param folderName folder name
     * @param fileName   name of the file
     * @return result of file/folder deletion
     */
    public static boolean deleteFile(String folderName, String fileName) {
        File file = getProjectFolder(folderName);
        boolean success = false;
        // ".json" is appended, so deleteFile("Projects", "abc") removes Projects/abc.json.
        // getProjectFolder creates the folder as a side effect, even when there is nothing to
        // delete.
        File toDelete = new File(file, String.format("%s%s", fileName, ".json"));
        if (toDelete.exists()) {
            success = toDelete.delete();
        }
        return success;
    }

    /**
     * Deletes the given file
     *
     * @param file File to use
     * @return result of file deletions
     */
    public static boolean deleteFile(File file) {
        // A missing file returns false rather than throwing.
        boolean success = false;
        if (file.exists()) {
            success = file.delete();
        }
        return success;
    }


    /**
     * Delete image from the folder passed in parameter
     *
     * @param folderName Folder name
     * @param fileName   Filename
     * @return result of image deletion
     */
    public static boolean deleteImageFromFolder(String folderName, String fileName) {
        File file = getProjectFolder(folderName);
        boolean success = false;
        // Unlike the JSON variant, fileName is used as given and must include its extension.
        File toDelete = new File(file, fileName);
        if (toDelete.exists()) {
            success = toDelete.delete();
        }
        return success;
    }

    /**
     * Inserts a new JSONObject into a file based on the passed file name
     *
     * @param jsonString config Configuration JSON container
     * @param file       file to save the object into
     * @return result of operation
     */
    public static boolean jsonToFile(final String jsonString, final File file) {
        new BackgroundFileOperation(jsonString, file);
        // The write runs on the caller's thread, so the background-thread rule in
        // storeJsonToFile's comment applies to every caller of this method.
        return storeJsonToFile(jsonString, file);
    }

    /**
     * Get the HTML file path from the note uuid
     *
     * @param noteUUID note uuid
     * @return File Path
     */
    public static String getNoteFilePath(String noteUUID) {
        // An empty HTML file is created if none exists, so the returned path names a file that can
        // be opened or loaded.
        File file = FileUtils.getProjectFolder("Note");
        File htmlFile = new File(file, noteUUID + ".html");
        FileUtils.checkFileExists(htmlFile);
        return htmlFile.getAbsolutePath();
    }

    /**
     * Returns the HTML file locale from the selected locale
     *
     * @param userLocale User preferred locale
     * @param type       type of file to load
     * @return String to use as HTML filename
     */
    public static String getFilename(final Locale userLocale, String type) {
        // The fallback is "EN", or "en" for type "eula". A non-null locale replaces both with its
        // upper-cased language code; Locale.US keeps the upper-casing free of locale-specific
        // rules such as the Turkish dotless i.
        String updatedLocal = "EN";
        if (type.equals("eula")) {
            updatedLocal = "en";
        }
        if (userLocale != null) {
            updatedLocal = userLocale.getLanguage().toUpperCase(Locale.US);
            if (updatedLocal.toLowerCase().contains("zh")) {
                updatedLocal = updatedLocal.replace("-", "_");
            }
        }
        // Example: a German locale with "html/imprints_docs/" gives "Imprint_DE.html". Any other
        // type, "eula" included, falls to the default, where a null locale and "eula" give
        // "MeasureOn_DPN_EN.html" because the default branch upper-cases again.
        switch (type) {
            case "html/imprints_docs/":
                return String.format("Imprint_%s.html", updatedLocal);
            case "html/licenseAgreement/":
                return String.format("MeasureOnApp_GooglePlay_%s.html", updatedLocal);
            default:
                return String.format("MeasureOn_DPN_%s.html", updatedLocal.toUpperCase());
        }
    }


    /**
     * Get the file path
     *
     * @param srcFile File to get the path
     * @param context application context
     * @return path of the file
     */
    public static Uri getFileURI(File srcFile, Context context) {
        // The authority string must match a FileProvider declared in the manifest; FileProvider
        // throws IllegalArgumentException for a file outside its configured paths.
        return FileProvider.getUriForFile(context, "com.bosch.ptmt.cysaNo.provider", srcFile);
    }


    /**
     * Save image to the destination file
     *
     * @param image            Input file from camera
     * @param destinationImage file where the image needs to be saved
     */
    public static void saveImage(Bitmap image, File destinationImage) {
        // JPEG quality on the 0–100 scale. An IOException from opening or flushing the stream is
        // logged, not thrown.
        int quality = 80;
        try (FileOutputStream fileOutputStream = new FileOutputStream(destinationImage)) {
            image.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Remove the not supported characters from the file name
     *
     * @param fileName file Name
     * @return file Name without the characters which are not supported
     */
    public static String getUpdatedFileName(String fileName) {
        // Each of \ / : * < > ? " | becomes an underscore, so "a/b:c" becomes "a_b_c", and the
        // result is then cut to 100 characters.
        String updatedFileName = fileName.replaceAll("[\\\\/:*<>?\"|]", "_");
        if (updatedFileName.length() > MAX_ALLOWED_FILENAME_CHARACTERS) {
            return updatedFileName.substring(0, MAX_ALLOWED_FILENAME_CHARACTERS);
        }
        return updatedFileName;
    }

    /**
     * Remove file extension from the file name
     *
     * @param selectedFileName selected file name
     * @return file name without extension
     */
    public static String getFileNamePart(String selectedFileName) {
        // Only the last extension is removed: "plan.v2.json" becomes "plan.v2".
        return FilenameUtils.removeExtension(selectedFileName);
    }

    /**
     * Return file size in bytes
     *
     * @param file File to check
     * @return file size in bytes
     */
    public static long getFileSize(File file) {
        // A null or missing file returns 0, the same as an empty file.
        if (file != null && file.exists()) {
            return file.length();
        }
        return 0;
    }

    /**
     * Check if a file is present in the given project folder
     *
     * @param dir            directory name
     * @param selectedRegion name of the file to look for
     * @return success/failure result
     */
    public static boolean checkFileExists(String dir, String selectedRegion) {
        boolean result = false;
        // getProjectFolder creates the folder if it is missing, even though the call only checks
        // for a file.
        File rootFile = getProjectFolder(dir);
        File file = new File(rootFile, selectedRegion);
        if (file.exists()) {
            result = true;
        }
        return result;
    }

    /**
     * Returns the List of files in the given folder path
     *
     * @param folderFilePath folder file path
     * @return List of files in the given folder path
     */
    public static Collection<String> listFilenames(File folderFilePath) {
        // listFiles returns null for a non-directory or on an I/O error, which becomes an empty
        // list. Names lose their extension, so "a.json" and "a.html" both give "a" and both are
        // kept; subfolder names are included.
        File[] files = Objects.requireNonNullElse(folderFilePath.listFiles(), new File[0]);
        return Arrays.stream(files).map(File::getName).map(FilenameUtils::removeExtension).collect(Collectors.toList());
    }

    /**
     * Delete all the files in the given folder
     *
     * @param folder Folder where all the files are located to be deleted
     */
    public static void deleteAllFiles(File folder) {
        // Not recursive: deleteFile on a non-empty subfolder fails, leaves it in place and reports
        // nothing.
        if (folder.isDirectory()) {
            String[] fileNames = folder.list();
            if (fileNames != null && fileNames.length > 0) {
                for (String name : fileNames) {
                    File f = new File(folder, name);
                    FileUtils.deleteFile(f);
                }
            }
        }
    }

    /**
     * Convert the bytes to Megabytes
     *
     * @param bytes in long value
     * @return MB value
     */
    public static double convertFromByteToMB(long bytes) {
        // Binary megabytes: 1048576 bytes gives 1.0 and 1572864 gives 1.5.
        double M_BYTE = 1024.0 * 1024;
        return (bytes / M_BYTE);
    }

    /**
     * AsyncTask whose doInBackground writes through storeJsonToFile. Its fileName field holds the
     * JSON text that jsonToFile passes, not a file name, and the varargs of doInBackground are
     * ignored.
     */
    private static class BackgroundFileOperation extends AsyncTask<String, Void, Boolean> {
        private final String fileName;
        private final File file;

        BackgroundFileOperation(String fileName, File file) {
            this.fileName = fileName;
            this.file = file;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            Log.d("FileUtils", "doInBackground: ");
            return FileUtils.storeJsonToFile(fileName, file);
        }
    }

}
