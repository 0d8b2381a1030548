/*
 * A fixed set of refresh periods, each carrying its length in seconds; NoRefresh uses zero
 * seconds.
 */
package app.refresh

/**
 * The seconds value is the period length; for example, ThirtyMinutes is 30 times 60, or 1800.
 */
sealed class RefreshInterval(val seconds: Long) {
    object OneHour : RefreshInterval(3600L)
    object ThirtyMinutes : RefreshInterval(1800L)
    object FifteenMinutes : RefreshInterval(900L)
    object TenMinutes : RefreshInterval(600L)
    object FiveMinutes : RefreshInterval(300L)
    object OneMinute : RefreshInterval(60L)
    object ThirtySeconds : RefreshInterval(30L)
    object FifteenSeconds : RefreshInterval(15L)
    object FiveSeconds : RefreshInterval(5L)
    object NoRefresh : RefreshInterval(0L)
}
