/*
 * Accepts only non-null files that are directories.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file != null && file.isDirectory();
    }
}
