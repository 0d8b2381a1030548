package app.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.app.Measr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * All paths resolve under the app files directory through getSubdirectory, which creates the
 * folder as a side effect.
 */
public final class FileUtils {

    public static boolean fileExists(String path, String fileName) {
        final File subdirectory = getSubdirectory(path);
        return new File(subdirectory, fileName).exists();
    }

    public static boolean deleteJson(String path, String identifier) {
        // Returns false both when "<identifier>.json" is absent and when deleting it fails.
        final File subdirectory = getSubdirectory(path);
        final File jsonFile = new File(subdirectory, String.format("%s%s", identifier, ".json"));
        if (jsonFile.exists()) {
            return jsonFile.delete();
        }

        return false;
    }

    public static void deleteRecursively(File folder) {
        // A path that is not a directory is left untouched. Results of deleting children are
        // ignored, and the final folder delete fails if any child remained.
        if (folder.isDirectory()) {
            for (String child : folder.list()) {
                File childFile = new File(folder, child);
                if (childFile.isDirectory()) {
                    deleteRecursively(childFile);
                } else {
                    childFile.delete();
                }
            }
            boolean deleted = folder.delete();
            if (deleted)
                Log.e("FileUtils", "Folder deletion successful");
        }
    }

    public static void deleteNote(String name) {
        // A missing note or a failed delete is ignored.
        File subdirectory = getSubdirectory("Note");
        final File htmlFile = new File(subdirectory, String.format("%s%s", name, ".html"));
        if (htmlFile.exists()) {
            htmlFile.delete();
        }
    }

    public static boolean deleteThumbnail(String fileName) {
        File subdirectory = getSubdirectory("ThumbImages");

        final File imageToDelete = new File(subdirectory, fileName);
        if (imageToDelete.exists()) {
            return imageToDelete.delete();
        }
        return false;
    }

    /**
     * Returns the html file name of a local document page for the given locale.
     * If no locale is given, an English file name is returned.
     *
     * @param url    local url
     * @param locale current locale
     * @return file name
     */
    public static String getHtmlFileName(String url, Locale locale) {
        // Worked example: Locale.GERMANY gives language "de", then "DE", then "Imprint_DE.html".
        // With a null locale the imprint page becomes "Imprint_EN.html". The last branch
        // upper-cases the abbreviation.
        String abbreviation = "EN";

        if (url.equals("eula")) {
            abbreviation = "en";
        }

        if (locale != null) {
            abbreviation = locale.getLanguage().toUpperCase(Locale.US);
            if (abbreviation.toLowerCase().contains("zh")) {
                abbreviation = abbreviation.replace("-", "_");
            }
        }

        if (url.equals("html/imprints_docs/")) {

            return String.format("Imprint_%s.html", abbreviation);

        } else if (url.equals("html/licenseAgreement/")) {

            return String.format("MeasureOnApp_GooglePlay_%s.html", abbreviation);

        } else {
            return String.format("MeasureOn_DPN_%s.html", abbreviation.toUpperCase());

        }
    }

    public static String getNotePath(String name) {
        // A missing note file is created empty, along with its parent folders.
        File subdirectory = getSubdirectory("Note");
        final File htmlFile = new File(subdirectory, String.format("%s%s", name, ".html"));
        if (!htmlFile.exists()) {
            File parentFile = htmlFile.getParentFile();
            Objects.requireNonNull(parentFile);
            parentFile.mkdirs();
            try {
                htmlFile.createNewFile();
            } catch (IOException e) {
                // the path is returned even if the file could not be created
            }
        }
        return htmlFile.getAbsolutePath();
    }

    public static File getSubdirectory(String relativePath) {
        // relativePath may hold separators, for example "a/b", which creates nested folders. The
        // returned File may not exist if creation failed.
        File streamsFolderPathForStorage = Measr.instance.getFilesDir();
        File absoluteFilePath = new File(streamsFolderPathForStorage.getAbsolutePath(), relativePath);

        if (!absoluteFilePath.exists()) {
            absoluteFilePath.mkdirs();
        }

        if (absoluteFilePath.mkdirs()) {
            Log.e("FileUtils", "Folder creation successful");
        }
        return absoluteFilePath;
    }

    /**
     * Return contents of any text file
     *
     * @param file: pass file instance
     * @return file text data
     */
    public static String readFile(File file) {
        // Returns null when the file is missing or reading fails, and "" for an empty file. Line
        // breaks are dropped, so "a\nb" is read as "ab". Decoding uses the platform default
        // charset.
        String responseString = null;

        if (file.exists()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
                responseString = stringBuilder.toString();
            } catch (FileNotFoundException e) {
                Log.e("FileUtils", FileNotFoundException.class.getSimpleName(), e);
            } catch (IOException e) {
                Log.e("FileUtils", IOException.class.getSimpleName(), e);
            }
        }
        return responseString;
    }

    public static String sanitizeFileName(String query) {
        // Each of \ / : * ? " < > | becomes "_", then the result is cut to 100 chars. For example,
        // "a/b:c" becomes "a_b_c".
        final String INVALID_CHAR_REGEX = "[\\\\/:*?\"<>|]";
        final String SANITIZED_CHAR = "_";
        String sanitizedQuery = query.replaceAll(INVALID_CHAR_REGEX, SANITIZED_CHAR);

        final int MAX_FILENAME_LENGTH = 100;
        if (sanitizedQuery.length() > MAX_FILENAME_LENGTH) {
            sanitizedQuery = sanitizedQuery.substring(0, MAX_FILENAME_LENGTH);
        }

        return sanitizedQuery;
    }

    /**
     * @param directory directory to list; if it cannot be listed, an empty list is returned.
     * @return List of file names
     */
    @NonNull
    public static Collection<String> listFiles(@NonNull File directory) {
        // listFiles returns null for a non-directory or an I/O error; that case yields an empty
        // list.
        final File[] files = directory.listFiles();
        return Arrays.stream(files != null ? files : new File[0])
                .map(File::getName)
                .collect(Collectors.toList());
    }

    public static void saveBitmap(@NonNull Bitmap bitmap, @NonNull File storage) {
        // Always JPEG at quality 80, whatever the file name says. An existing file is overwritten.
        try (FileOutputStream fileOutputStream = new FileOutputStream(storage)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            // the bitmap is not saved
        }
    }

    /**
     * Writes the given data to the file, keeping the previous content as a backup file.
     * This function is executed synchronously.
     * If this function is accessed from UI Thread then developer should wrap this function it inside {@link WriteFileTask}
     *
     * @param file of type {@link File} The actual file to which the data should be written
     * @param data of type {@link String}
     * @return {true} is returned on success. {false} otherwise.
     */
    public static boolean writeFileSafely(File file, String data) {
        // Order: delete the old ".bak", rename the current file to it, then write. If the write
        // fails, the previous content survives in, for example, "notes.json.bak". A null file
        // returns false. A new file gets no backup. Text uses the default charset.
        boolean written = false;
        if (null != file && file.exists()) {
            File bak = new File(file.getAbsolutePath() + ".bak");
            boolean fileDeleted = false;
            if (bak.exists()) {
                fileDeleted = bak.delete();
            }
            if (file.renameTo(bak) || fileDeleted) {
                Log.e("FileUtils", "File operation successful");
            }
        }
        if (null != file) {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                 Writer out = new OutputStreamWriter(fileOutputStream)) {
                out.write(data);
                written = true;
            } catch (IOException e) {
                // the write failed; the result reports whether the data was written
            }
        }
        return written;
    }

    /**
     * The arguments passed to execute() are ignored; the file and data come from the constructor.
     */
    public static final class WriteFileTask extends AsyncTask<String, Void, Boolean> {

        public final File file;
        public final String data;

        public WriteFileTask(final File file, final String data) {
            this.data = data;
            this.file = file;
        }


        /**
         * Writes the data to the file on a background thread.
         */
        @Override
        public final Boolean doInBackground(String... objects) {
            Log.d("FileUtils", "doInBackground: ");
            return FileUtils.writeFileSafely(this.file, this.data);
        }
    }

}
