/*
 * Maps an integer code to a banner name: codes 1 to 5 give fixed names, and any other value
 * returns the text "null" rather than a null reference.
 */
package app.banner;

public final class BannerType {
    public static String bannerName(int i) {
        if (i == 1) {
            return "BLUETOOTH_BANNER";
        }
        if (i == 2) {
            return "CLOUD_BANNER";
        }
        if (i == 3) {
            return "STORAGE_BANNER";
        }
        if (i == 4) {
            return "NONE";
        }
        return i == 5 ? "MEASUREMENT_FAILED_BANNER" : "null";
    }
}
