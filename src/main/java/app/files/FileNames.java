package app.files;

/**
 * File name helpers.
 */
public final class FileNames {

    private FileNames() {
    }

    /**
     * The name without its last extension, e.g. "a.b.json" gives "a.b"; a name starting with its
     * only dot (".metadata") is returned unchanged.
     */
    public static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
