/*
 * Enumerates three new-year styles; declaration order fixes each constant's ordinal.
 */
package calendar;

public enum NewYearStyle {
    DUAL_DATING,
    AFTER_NEW_YEAR,
    BEFORE_NEW_YEAR;
}
