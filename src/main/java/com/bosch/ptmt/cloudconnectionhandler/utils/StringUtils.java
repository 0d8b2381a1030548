/*
 * String helpers of the cloud code.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The parts that are neither null nor empty, joined by the separator, e.g. ("/", "a", null,
     * "b") gives "a/b".
     */
    public static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * The file name without folders and without its last extension, e.g. "a/b/c.jpg" gives "c";
     * null for null.
     */
    public static String getFileNameWithoutExtension(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
