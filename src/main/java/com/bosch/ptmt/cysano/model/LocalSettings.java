/*
 * Exposes typed getters and setters over one SharedPreferences file, each mapped to its own key,
 * with a default returned while the key is missing. Nothing is cached here: each call fetches the
 * preferences through the application context from Measr, so that context must exist before the
 * first call. Writes use apply, which updates the in-memory values at once and saves to disk in
 * the background. The base unit is stored by enum name and the room detail type as an index into a
 * table of string resources.
 */
package com.bosch.ptmt.cysano.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.measurement.BaseUnit;

/**
 * The app's own settings, kept in the private "LocalSettings" preferences file of the application.
 * Every getter reads the file and every setter writes it at once (apply), so all holders of the
 * singleton see the same values.
 */
public class LocalSettings implements Settings {

    /**
     * Both the stored default and the fallback for a stored name that matches no unit.
     */
    public static final BaseUnit DEFAULT_BASE_UNIT = BaseUnit.m;

    /**
     * Created when the class loads; getInstance returns this same object.
     */
    public static final LocalSettings instance = new LocalSettings();

    /**
     * Renaming the file or any key below makes existing installs lose their stored values, since
     * every getter then returns its default.
     */
    private static final String PREFERENCES_NAME = "LocalSettings";
    private static final String KEY_BASE_UNIT = "baseUnit";
    private static final String KEY_DECIMAL_PLACES = "decimalPlaces";
    private static final String KEY_DENOMINATOR = "denominator";
    private static final String KEY_ANGLE_CHECKED = "angleChecked";
    private static final String KEY_INLINE_LENGTHS = "inlineLengthsEnabled";
    private static final String KEY_OBJECT_HEIGHT = "objectHeightEnabled";
    private static final String KEY_MEASUREMENT_CHECKMARKS = "measurementCheckmarksEnabled";
    private static final String KEY_ARBITRARY_MEASUREMENT = "arbitraryMeasurementEnabled";
    private static final String KEY_IN_BRACKET_CALCULATION = "inBracketCalculationEnabled";
    private static final String KEY_SCREENSHOT = "screenshotEnabled";
    private static final String KEY_SYNC_FAILURE_SIMULATION = "syncFailureSimulationEnabled";
    private static final String KEY_FORCE_PROMOTION_BANNER = "forcePromotionBanner";
    private static final String KEY_OFFICE_ON_PROMOTION_BANNER = "officeOnPromotionBanner";
    private static final String KEY_SHOW_DEBUG_WALL_OBJECT_PLACEMENT = "showDebugWallObjectPlacement";
    private static final String KEY_ROOF_SLOPES = "roofSlopesEnabled";
    private static final String KEY_ROOM_OBJECT = "roomObjectEnabled";
    private static final String KEY_PRO_NEW_FEATURE_SCREEN = "proNewFeatureScreenEnabled";
    private static final String KEY_PRO_ADVERTISEMENT_SESSIONS = "proAdvertisementSessions";
    private static final String KEY_PRO_ADVERTISEMENT_PRESENTED_WEEK = "proAdvertisementPresentedWeek";
    private static final String KEY_ROOM_DETAIL_TYPE = "roomDetailType";
    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_SELF_ADJUSTED = "selfAdjusted";

    /**
     * Room detail types 0 to 5: floor area, perimeter, wall net area, wall gross area, volume and
     * none.
     */
    private static final int[] ROOM_DETAIL_TEXTS = {
            R.string.floor_area, R.string.perimeter, R.string.wall_net_area,
            R.string.wall_gross_area, R.string.volume, R.string.none
    };

    public static LocalSettings getInstance() {
        return instance;
    }

    /**
     * Android caches SharedPreferences per name within the process, so calling this on each access
     * does not reopen the file.
     */
    private SharedPreferences preferences() {
        return Measr.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        // apply reports no failure; a getter called right after sees the new value because the
        // in-memory map changes at once.
        preferences().edit().putBoolean(key, value).apply();
    }

    private int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    private void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * A stored name that is no unit any more gives the default unit.
     */
    @Override
    public BaseUnit getBaseUnit() {
        // With nothing stored the default's own name is read, so the loop finds m; a stored name
        // from a constant that no longer exists matches nothing and falls through to the default.
        String name = preferences().getString(KEY_BASE_UNIT, DEFAULT_BASE_UNIT.name());
        for (BaseUnit unit : BaseUnit.values()) {
            if (unit.name().equals(name)) {
                return unit;
            }
        }
        return DEFAULT_BASE_UNIT;
    }

    public void setBaseUnit(BaseUnit baseUnit) {
        // baseUnit must not be null, as its name() is called.
        preferences().edit().putString(KEY_BASE_UNIT, baseUnit.name()).apply();
    }

    @Override
    public int getDecimalPlaces() {
        // Two decimal places until one is stored; the setter stores any int without a range check.
        return getInt(KEY_DECIMAL_PLACES, 2);
    }

    @Override
    public void setDecimalPlaces(int decimalPlaces) {
        putInt(KEY_DECIMAL_PLACES, decimalPlaces);
    }

    @Override
    public int getDenominator() {
        // Defaults to 16 while nothing is stored; the setter stores any int as given.
        return getInt(KEY_DENOMINATOR, 16);
    }

    @Override
    public void setDenominator(int denominator) {
        putInt(KEY_DENOMINATOR, denominator);
    }

    @Override
    public boolean isAngleChecked() {
        // Defaults to true, as do measurement checkmarks, roof slopes and room object; every other
        // flag here defaults to false.
        return getBoolean(KEY_ANGLE_CHECKED, true);
    }

    public void setAngleChecked(boolean angleChecked) {
        putBoolean(KEY_ANGLE_CHECKED, angleChecked);
    }

    @Override
    public boolean isInlineLengthsEnabled() {
        return getBoolean(KEY_INLINE_LENGTHS, false);
    }

    public void setInlineLengthsEnabled(boolean enabled) {
        putBoolean(KEY_INLINE_LENGTHS, enabled);
    }

    public boolean isObjectHeightEnabled() {
        return getBoolean(KEY_OBJECT_HEIGHT, false);
    }

    public void setObjectHeightEnabled(boolean enabled) {
        putBoolean(KEY_OBJECT_HEIGHT, enabled);
    }

    public boolean isMeasurementCheckmarksEnabled() {
        return getBoolean(KEY_MEASUREMENT_CHECKMARKS, true);
    }

    public void setMeasurementCheckmarksEnabled(boolean enabled) {
        putBoolean(KEY_MEASUREMENT_CHECKMARKS, enabled);
    }

    public boolean isArbitraryMeasurementEnabled() {
        return getBoolean(KEY_ARBITRARY_MEASUREMENT, false);
    }

    public void setArbitraryMeasurementEnabled(boolean enabled) {
        putBoolean(KEY_ARBITRARY_MEASUREMENT, enabled);
    }

    public boolean isInBracketCalculationEnabled() {
        return getBoolean(KEY_IN_BRACKET_CALCULATION, false);
    }

    public void setInBracketCalculationEnabled(boolean enabled) {
        putBoolean(KEY_IN_BRACKET_CALCULATION, enabled);
    }

    public boolean isScreenshotEnabled() {
        return getBoolean(KEY_SCREENSHOT, false);
    }

    public void setScreenshotEnabled(boolean enabled) {
        putBoolean(KEY_SCREENSHOT, enabled);
    }

    public boolean isSyncFailureSimulationEnabled() {
        return getBoolean(KEY_SYNC_FAILURE_SIMULATION, false);
    }

    public void setSyncFailureSimulationEnabled(boolean enabled) {
        putBoolean(KEY_SYNC_FAILURE_SIMULATION, enabled);
    }

    public boolean isForcePromotionBanner() {
        return getBoolean(KEY_FORCE_PROMOTION_BANNER, false);
    }

    public void setForcePromotionBanner(boolean force) {
        putBoolean(KEY_FORCE_PROMOTION_BANNER, force);
    }

    // Debug setting: home shows a random office-on offer instead of the full-screen promotion.
    public boolean isOfficeOnPromotionBanner() {
        return getBoolean(KEY_OFFICE_ON_PROMOTION_BANNER, false);
    }

    public void setOfficeOnPromotionBanner(boolean enabled) {
        putBoolean(KEY_OFFICE_ON_PROMOTION_BANNER, enabled);
    }

    public boolean isShowDebugWallObjectPlacement() {
        return getBoolean(KEY_SHOW_DEBUG_WALL_OBJECT_PLACEMENT, false);
    }

    public void setShowDebugWallObjectPlacement(boolean show) {
        putBoolean(KEY_SHOW_DEBUG_WALL_OBJECT_PLACEMENT, show);
    }

    public boolean isRoofSlopesEnabled() {
        return getBoolean(KEY_ROOF_SLOPES, true);
    }

    public void setRoofSlopesEnabled(boolean enabled) {
        putBoolean(KEY_ROOF_SLOPES, enabled);
    }

    public boolean isRoomObjectEnabled() {
        return getBoolean(KEY_ROOM_OBJECT, true);
    }

    public void setRoomObjectEnabled(boolean enabled) {
        putBoolean(KEY_ROOM_OBJECT, enabled);
    }

    public boolean isProNewFeatureScreenEnabled() {
        // Off until a setter turns it on.
        return getBoolean(KEY_PRO_NEW_FEATURE_SCREEN, false);
    }

    public void setProNewFeatureScreenEnabled(boolean enabled) {
        putBoolean(KEY_PRO_NEW_FEATURE_SCREEN, enabled);
    }

    public int getProAdvertisementSessions() {
        // Starts at 0; the setter stores whatever count the caller computes, so counting up is the
        // caller's job.
        return getInt(KEY_PRO_ADVERTISEMENT_SESSIONS, 0);
    }

    public void setProAdvertisementSessions(int sessions) {
        putInt(KEY_PRO_ADVERTISEMENT_SESSIONS, sessions);
    }

    /**
     * The week of the year the pro advertisement was last shown in; 0 when it never was.
     */
    public int getProAdvertisementPresentedWeek() {
        return getInt(KEY_PRO_ADVERTISEMENT_PRESENTED_WEEK, 0);
    }

    public void setProAdvertisementPresentedWeek(int week) {
        putInt(KEY_PRO_ADVERTISEMENT_PRESENTED_WEEK, week);
    }

    public int getRoomDetailType() {
        // An index into ROOM_DETAIL_TEXTS; the default 0 selects floor area.
        return getInt(KEY_ROOM_DETAIL_TYPE, 0);
    }

    public void setRoomDetailType(int roomDetailType) {
        putInt(KEY_ROOM_DETAIL_TYPE, roomDetailType);
    }

    /**
     * The name of the room detail type; an unknown type gives the first one's name.
     */
    public String getRoomDetailText(Context context) {
        int type = getRoomDetailType();
        // Type 4 gives the volume string; 6 or -1 fail the bounds test and give index 0, so a bad
        // stored value never throws an ArrayIndexOutOfBoundsException.
        return context.getString(ROOM_DETAIL_TEXTS[type >= 0 && type < ROOM_DETAIL_TEXTS.length ? type : 0]);
    }

    /**
     * Whether the measurement list uses its self-adjusting (L1) variant.
     */
    public boolean isSelfAdjusted() {
        // Defaults to false while the key is missing.
        return getBoolean(KEY_SELF_ADJUSTED, false);
    }

    public void clearSessionId() {
        // Removes the key rather than writing a value, so any later read of it falls back to its
        // default.
        preferences().edit().remove(KEY_SESSION_ID).apply();
    }
}
