package app.files;

import java.io.File;

/**
 * File removal helpers.
 */
public final class FileWriter2 {

    /**
     * Write mode of the app's file helpers: 0 = private to the app.
     */
    public static int mode = 0;

    private FileWriter2() {
    }

    /**
     * Deletes everything inside the directory (recursively), leaving the directory itself.
     */
    public static void deleteDirectoryContents(File directory) {
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDirectoryContents(child);
            }
            child.delete();
        }
    }
}
