/*
 * Converts, compares and formats date-time strings for the cloud connection handler, built on
 * java.time with ICU and Android formatters for text shown to users. Most helpers wrap parsing in
 * runCatching, log any failure through Logger and return a fixed fallback (null, an empty string,
 * false, 0 or the current time), so callers cannot tell bad input from a real result. Strings with
 * a four-digit offset such as "+0100" pass through migrateDateFormatToISOStandard before zoned
 * parsing. Nothing is cached between calls except the shared UTC formatter, and many results
 * depend on the system default zone and locale.
 */
package com.bosch.ptmt.cloudconnectionhandler.utils

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.text.format.DateFormat
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.orhanobut.logger.Logger
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DateUtils {
    companion object {
        /**
         * A literal 'Z' plus withZone(UTC) lets this format an Instant directly, since an Instant
         * has no date fields until a zone is attached; any fraction of a second is dropped.
         */
        private val ISO_INSTANT_UTC_NO_FRACTION: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .withZone(ZoneOffset.UTC)

        /**
         * Returns the same fixed offset timestamp string on every read.
         */
        @JvmStatic
        val resetDate: String
            get() = "1900-01-01T00:00:00+02:00"

        /**
         * Truncating to milliseconds keeps the fraction at three digits at most. The result is an
         * ISO offset string in the system zone, which isTransitionFromNonCloudToCloudAvailable
         * passes to compareDates.
         */
        @JvmStatic
        val currentDateTime
            get() = ZonedDateTime.now()
                .truncatedTo(ChronoUnit.MILLIS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        // =========================================================================
        // LocalDate / DateTime conversions with OffsetDateTime
        // =========================================================================

        @JvmStatic
        fun toLocalDateString(date: java.time.LocalDate?): String? = date?.runCatching {
            // A null date short-circuits to null before formatting; a formatting failure is logged
            // and also yields null.
            format(DateTimeFormatter.ISO_LOCAL_DATE)
        }?.getOrElse { e ->
            Logger.e("Failed to format LocalDate: ${e.message}", e)
            null
        }

        /**
         * Expects a plain "yyyy-MM-dd" value; null, text with a time part or an offset, or an
         * invalid day all give null.
         */
        @JvmStatic
        fun toLocalDate(date: String?): LocalDate? = date?.runCatching {
            LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
        }?.onFailure { e ->
            Logger.e("Failed to parse LocalDate: ${e.message}", e)
        }?.getOrNull()

        /**
         * The date is taken in the string's own offset, not the system zone, so "23:30-05:00"
         * keeps its day even where that moment falls on the next day locally.
         */
        @JvmStatic
        fun toLocalDateWithOffset(timestamp: String?): LocalDate? = timestamp?.runCatching {
            OffsetDateTime.parse(timestamp, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toLocalDate()
        }?.onFailure { exception -> exception.message?.let { Logger.e(it) } }?.getOrNull()

        /**
         * Produces midnight of the day in the system zone with that zone's current offset; because
         * the seconds are zero, ISO_OFFSET_DATE_TIME prints the time as "00:00" followed by the
         * offset. Failures give an empty string.
         */
        @JvmStatic
        fun toLocalDateStringWithOffset(
            date: LocalDate,
        ): String = date.runCatching {
            atStartOfDay(ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault()))
        }.onFailure { e ->
            Logger.e("Failed to convert LocalDate to DateTime: ${e.message}", e)
        }.getOrDefault("")


        /**
         * TAG is passed as the first argument to Logger.e here. Null or unparseable input yields
         * null.
         */
        @JvmStatic
        fun toInstantFromOffsetDateTime(dateString: String?): Instant? = dateString?.runCatching {
            OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant()
        }?.onFailure { e ->
            Logger.e(TAG, "Failed to parse OffsetDateTime to Instant: ${e.message}", e)
        }?.getOrNull()

        /**
         * Chooses a unit by how long ago this instant lies before now. For example, 90 seconds
         * falls in the minute branch and toMinutes truncates it to 1, giving "1 minute ago" in
         * English. An instant after now has a negative duration, so it lands in the first branch
         * and reads as "now".
         */
        private fun Instant.toCloudLastSyncTimeAgoLabel(
            now: Instant = Instant.now(),
            locale: Locale = Locale.getDefault(),
        ): String {
            return runCatching {
                val duration = Duration.between(this, now)
                val formatter = RelativeDateTimeFormatter.getInstance(locale)

                when {
                    // Covers sub-second gaps and every negative duration.
                    duration < Duration.ofSeconds(1) -> {
                        formatter.format(
                            RelativeDateTimeFormatter.Direction.PLAIN,
                            RelativeDateTimeFormatter.AbsoluteUnit.NOW,
                        )
                    }

                    duration < Duration.ofMinutes(1) -> {
                        formatter.format(
                            duration.seconds.toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.SECONDS,
                        )
                    }

                    duration < Duration.ofHours(1) -> {
                        formatter.format(
                            duration.toMinutes().toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.MINUTES,
                        )
                    }

                    duration < Duration.ofDays(1) -> {
                        formatter.format(
                            duration.toHours().toDouble(),
                            RelativeDateTimeFormatter.Direction.LAST,
                            RelativeDateTimeFormatter.RelativeUnit.HOURS,
                        )
                    }

                    // From one to seven days back the label switches to weekday plus clock time in
                    // the system zone; substring(0, 5) cuts LocalTime's "HH:mm" or "HH:mm:ss" text
                    // down to "HH:mm".
                    duration < Duration.ofDays(7) -> {
                        val zoned = atZone(ZoneId.systemDefault())
                        zoned.dayOfWeek.getDisplayName(TextStyle.FULL, locale) +
                            " " + zoned.toLocalTime().toString().substring(0, 5)
                    }

                    else -> {
                        // Anything a week or older is shown as a long localized date only.
                        DateTimeFormatter
                            .ofLocalizedDate(FormatStyle.LONG)
                            .withLocale(locale)
                            .format(atZone(ZoneId.systemDefault()))
                    }
                }
            }.onFailure { e ->
                Logger.e("toCloudLastSyncTimeAgoLabel failed: ${e.message}", e)
            }.getOrDefault("")
        }

        /**
         * While a sync runs the start instant is labelled, otherwise the end instant. The chosen
         * instant is returned with its label, and a null instant pairs with an empty string.
         */
        fun getCloudLastSyncTimeAgoLabel(
            syncStart: Instant?,
            syncEnd: Instant?,
            isSyncRunning: Boolean,
            now: Instant = Instant.now(),
        ): Pair<Instant?, String> {
            val displayInstant = if (isSyncRunning) syncStart else syncEnd

            return displayInstant to (
                displayInstant?.toCloudLastSyncTimeAgoLabel(now) ?: ""
                )
        }

        /**
         * Re-expresses the same moment in the system zone's offset, for example "10:00Z" becomes
         * "12:00+02:00" in a zone two hours ahead. A null date makes the parse throw, so it ends
         * as an empty string like any other failure.
         */
        @JvmStatic
        fun toLocalDateStringFromUTC(date: String?): String = date.runCatching {
            val utcDate = OffsetDateTime.parse(date, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val localDate = utcDate.atZoneSameInstant(ZoneId.systemDefault())
            localDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }.onFailure { e ->
            Logger.e("Failed to convert UTC Cloud Date to Local DateTime: ${e.message}", e)
        }.getOrDefault("")

        /**
         * Both ends are inclusive; if startDate is after endDate no day can satisfy both tests, so
         * the result is false.
         */
        @JvmStatic
        fun isDateInRange(startDate: LocalDate, endDate: LocalDate, today: LocalDate): Boolean {
            return !today.isBefore(startDate) && !today.isAfter(endDate)
        }

        /**
         * Both a null timestamp and an unparseable one fall back to the current local date-time,
         * so callers never receive null.
         */
        @JvmStatic
        fun toLocalDateTime(timestamp: String?): LocalDateTime = timestamp?.runCatching {
            LocalDateTime.parse(timestamp, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }?.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }?.getOrElse {
            LocalDateTime.now()
        } ?: LocalDateTime.now()

        @JvmStatic
        fun toTimeStamp(timestamp: String): Long = timestamp.runCatching {
            // Parsing into OffsetDateTime keeps the offset, so "10:00+05:00" gives the epoch
            // milliseconds of that exact moment. Failure returns the current epoch milliseconds.
            OffsetDateTime.parse(timestamp, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant().toEpochMilli()
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrElse {
            LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }

        @JvmStatic
        fun toLocalDateTimeString(localDateTime: LocalDateTime?): String =
            localDateTime?.runCatching {
                // Null input and formatting failures both give an empty string.
                format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            }?.onFailure { exception ->
                exception.message?.let { Logger.e(it) }
            }?.getOrDefault("") ?: ""

        /**
         * Converts epoch milliseconds to LocalDateTime string.
         *
         * @param epochMilli Epoch milliseconds
         * @return LocalDateTime as ISO_LOCAL_DATE_TIME string
         */
        fun toLocalDateTimeStringFromEpoch(epochMilli: Long): String =
            epochMilli.runCatching {
                // The epoch value is shown as wall-clock time in the system zone; on failure the
                // current local time is formatted instead.
                java.time.Instant.ofEpochMilli(this)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
                    .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            }.onFailure { exception ->
                exception.message?.let { Logger.e(it) }
            }.getOrElse {
                LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            }

        /**
         * Zero and negative epochs give null. A positive value is formatted in UTC with whole
         * seconds only, so 1500 ms keeps its first second, loses the 500 ms fraction and ends in
         * 'Z'.
         */
        @JvmStatic
        fun toIsoInstantUtcFromEpoch(epochMillis: Long): String? =
            if (epochMillis <= 0L) {
                null
            } else {
                runCatching {
                    ISO_INSTANT_UTC_NO_FRACTION.format(Instant.ofEpochMilli(epochMillis))
                }.onFailure { e ->
                    Logger.e("toIsoInstantUtcFromEpoch failed: ${e.message}", e)
                }.getOrNull()
            }

        @JvmStatic
        fun toLocalTimeWithOffset(timestamp: String?): LocalTime? = timestamp?.runCatching {
            // Keeps the wall-clock time in the string's own offset, with seconds and nanoseconds
            // cleared so two times within the same minute compare equal.
            OffsetDateTime.parse(timestamp, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                .toLocalTime().withSecond(0).withNano(0)
        }?.onFailure { exception -> exception.message?.let { Logger.e(it) } }?.getOrNull()

        /**
         * True only when lastSync is strictly later than modifiedDate. Blank input and parse
         * failures also return false, so false does not prove the first moment is not later. Zoned
         * parsing compares real instants, so different offsets are handled.
         */
        @JvmStatic
        fun after(lastSync: String, modifiedDate: String): Boolean {
            // If either date is blank, return false
            return if (lastSync.isBlank() || modifiedDate.isBlank()) {
                false
            } else {
                runCatching {
                    val dateFormat = DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(Locale.getDefault())

                    ZonedDateTime.parse(
                        migrateDateFormatToISOStandard(lastSync),
                        dateFormat,
                    ).isAfter(
                        ZonedDateTime.parse(
                            migrateDateFormatToISOStandard(modifiedDate),
                            dateFormat,
                        ),
                    )
                }.onFailure { exception ->
                    exception.message?.let { Logger.e(it) }
                }.getOrDefault(false)
            }
        }

        /**
         * Mirror of after with isBefore: blank input, parse failures and equal moments all return
         * false.
         */
        @JvmStatic
        fun before(lastSync: String, modifiedDate: String): Boolean {
            // If either date is blank, return false
            return if (lastSync.isBlank() || modifiedDate.isBlank()) {
                false
            } else {
                runCatching {
                    val dateFormat =
                        DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(Locale.getDefault())

                    ZonedDateTime.parse(
                        migrateDateFormatToISOStandard(lastSync),
                        dateFormat,
                    ).isBefore(
                        ZonedDateTime.parse(
                            migrateDateFormatToISOStandard(modifiedDate),
                            dateFormat,
                        ),
                    )
                }.onFailure { exception ->
                    exception.message?.let { Logger.e(it) }
                }.getOrDefault(false)
            }
        }

        // =========================================================================
        // Cloud sync entity date comparison helpers
        // =========================================================================

        /**
         * Determines if a cloud entity is newer than the local entity.
         *
         * @param cloudDate ISO 8601 date string from the cloud entity
         * @param localDate ISO 8601 date string from the local entity
         * @return true if cloud entity is newer, false otherwise
         */
        @JvmStatic
        fun isCloudEntityNewer(cloudDate: String, localDate: String): Boolean {
            // Equal timestamps give false, so neither entity counts as newer.
            return after(cloudDate, localDate)
        }

        /**
         * Determines if a local entity is newer than the cloud entity.
         *
         * @param localDate ISO 8601 date string from the local entity
         * @param cloudDate ISO 8601 date string from the cloud entity
         * @return true if local entity is newer, false otherwise
         */
        @JvmStatic
        fun isLocalEntityNewer(localDate: String, cloudDate: String): Boolean {
            // Same rules as isCloudEntityNewer with the arguments swapped.
            return after(localDate, cloudDate)
        }

        /**
         * Compares instants, not text, so "12:00+02:00" and "10:00Z" are the same; blank input and
         * parse failures give false.
         */
        @JvmStatic
        fun isSame(lastSync: String, modifiedDate: String): Boolean = lastSync.runCatching {
            if (lastSync.isBlank() || modifiedDate.isBlank()) {
                false
            } else {
                val dateFormat = DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(Locale.getDefault())
                val date1 = ZonedDateTime.parse(migrateDateFormatToISOStandard(lastSync), dateFormat)
                val date2 = ZonedDateTime.parse(migrateDateFormatToISOStandard(modifiedDate), dateFormat)
                date1.toInstant() == date2.toInstant()
            }
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrDefault(false)

        // True if the modified date lies more than seven days before the current date time.
        fun isTransitionFromNonCloudToCloudAvailable(modifiedDate: String?): Boolean =
            modifiedDate != null && compareDates(currentDateTime, modifiedDate) > 7

        /**
         * Minutes are truncated, so 1 min 59 s counts as within two minutes and a creation time in
         * the future gives a negative difference, which also returns true. Parse errors come back
         * as Err rather than being logged.
         */
        fun wasCreatedInLastTwoMinutes(creationTimeString: String): Result<Boolean, Exception> =
            try {
                val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
                val creationTime = ZonedDateTime.parse(creationTimeString, formatter)
                val currentTime = ZonedDateTime.now()
                val minutesDifference = Duration.between(creationTime, currentTime).toMinutes()
                Ok(minutesDifference < 2)
            } catch (e: Exception) {
                Err(e)
            }

        @JvmStatic
        fun getConflictDialogDate(date: String?): String = date.runCatching {
            date?.let {
                val outputFormat = DateTimeFormatter.ofLocalizedDateTime(
                    FormatStyle.MEDIUM,
                    FormatStyle.SHORT
                ).withLocale(Locale.getDefault())
                OffsetDateTime.parse(it).format(outputFormat)
            } ?: ""
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrDefault("")

        /**
         * Gives end minus start, so it is negative when endDate is earlier; any parse failure
         * yields 0 through getDifferenceInMilliseconds.
         */
        @JvmStatic
        fun getMinutesDifference(startDate: String, endDate: String): Long {
            val millis = getDifferenceInMilliseconds(startDate, endDate)
            return TimeUnit.MILLISECONDS.toMinutes(millis)
        }

        /**
         * Whole days of end minus start, truncated toward zero, so 47 hours gives 1.
         */
        @JvmStatic
        fun getDaysDifference(startDate: String, endDate: String): Long {
            val millis = getDifferenceInMilliseconds(startDate, endDate)
            return TimeUnit.MILLISECONDS.toDays(millis)
        }

        /**
         * Both strings are normalized and parsed as zoned values, so offsets count: "10:00+01:00"
         * to "10:30Z" is 90 minutes. A null or unparseable value gives 0.
         */
        private fun getDifferenceInMilliseconds(startDate: String?, endDate: String?): Long =
            startDate.runCatching {
                val dateFormat = DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(Locale.getDefault())
                val date1 = ZonedDateTime.parse(migrateDateFormatToISOStandard(startDate), dateFormat)
                val date2 = ZonedDateTime.parse(migrateDateFormatToISOStandard(endDate), dateFormat)
                date2.toInstant().toEpochMilli() - date1.toInstant().toEpochMilli()
            }.onFailure { exception ->
                exception.message?.let { Logger.e(it) }
            }.getOrDefault(0)

        /**
         * Same conversion as toLocalDateStringFromUTC for a non-null string; a failure gives an
         * empty string.
         */
        fun convertUTCToLocalDate(utcDate: String): String =
            utcDate.runCatching {
                OffsetDateTime.parse(utcDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    .atZoneSameInstant(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            }.onFailure { exception ->
                exception.message?.let { Logger.e(it) }
            }.getOrDefault("")

        /**
         * Counts calendar days from today to the expiry date, so a past date gives a negative
         * number. Null or unparseable input gives 0.
         */
        @JvmStatic
        fun getNumberOfTrialDaysLeft(expiryDateString: String?): Long = runCatching {
            val currentDate = LocalDate.now()
            val endDate = expiryDateString?.let {
                LocalDate.parse(it.take(10), DateTimeFormatter.ISO_LOCAL_DATE)
            }
            endDate?.let { ChronoUnit.DAYS.between(currentDate, it) } ?: 0L
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrDefault(0L)

        /**
         * Parsing into LocalDateTime discards both offsets, so wall-clock values are compared:
         * "10:00+02:00" and "10:00Z" differ by 0. The result is date1 minus date2 in whole days,
         * truncated, so 7 days 23 hours gives 7, and failures give 0.
         */
        @JvmStatic
        fun compareDates(date1: String, date2: String): Long = date1.runCatching {
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault())
            val localDate1 = LocalDateTime.parse(date1, formatter)
            val localDate2 = LocalDateTime.parse(date2, formatter)
            Duration.between(localDate2, localDate1).toDays()
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrDefault(0)

        // Returns the difference between date1 and date2 in seconds.
        @JvmStatic
        fun compareDateTime(date1: String, date2: String): Long = date1.runCatching {
            val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault())
            val localDate1 = LocalDateTime.parse(date1, formatter)
            val localDate2 = LocalDateTime.parse(date2, formatter)
            Duration.between(localDate2, localDate1).seconds
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrDefault(0)

        /**
         * Chooses a label for a modification date: clock time if it is today, weekday name if it
         * shares the year and aligned week of year with today, otherwise a short date. Null, blank or
         * unparseable input shows today's medium date instead.
         */
        fun getRefinedDate(context: Context, modifiedDate: String?): String {
            return try {
                val modDate = migrateDateFormatToISOStandard(modifiedDate)

                if (modDate.isNullOrBlank()) {
                    DateFormat.getMediumDateFormat(context).format(Date())
                } else {
                    val dateFormat =
                        DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(Locale.getDefault())
                    // LocalDateTime.parse keeps the string's wall-clock time; atZone below then
                    // treats that time as system-zone time when building the Date to format.
                    val date1 = LocalDateTime.parse(modDate, dateFormat)
                    val date2 = LocalDateTime.now()
                    val modified: Date = Date.from(date1.atZone(ZoneId.systemDefault()).toInstant())
                    if (date1.toLocalDate() == date2.toLocalDate()) {
                        DateFormat.getTimeFormat(context).format(modified)
                    } else if (
                        date1.year == date2.year &&
                        date1[ChronoField.ALIGNED_WEEK_OF_YEAR] ==
                        date2[ChronoField.ALIGNED_WEEK_OF_YEAR]
                    ) {
                        date1.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
                    } else {
                        DateFormat.getDateFormat(context).format(modified)
                    }
                }
            } catch (ex: Throwable) {
                ex.message?.let { Logger.e(it) }
                DateFormat.getMediumDateFormat(context).format(Date())
            }
        }

        /**
         * Entities are kept 31 days for pro accounts and 8 otherwise, counted from the modified
         * date. For example, modified 3.5 days ago on a non-pro account leaves 4.5 days, truncated
         * to 4. An unparseable date throws out of this function.
         */
        suspend fun getRemainingRetentionDays(
            entityUUID: String,
            entityModifiedDate: String,
            isProAccount: Boolean,
        ): Long {
            val retentionPeriod = if (isProAccount) 31L else 8L
            val entityModDate = ZonedDateTime.parse(
                entityModifiedDate,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            )

            val expirationDate = entityModDate.plusDays(retentionPeriod)

            val daysLeft = Duration.between(
                ZonedDateTime.now().truncatedTo(ChronoUnit.MILLIS),
                expirationDate,
            ).toDays()

            // Anything under one full day, including an expired entity, is reported as -1.
            return if (daysLeft < 1) -1 else daysLeft
        }

        /**
         * Null gives 0 and a future date gives a negative count.
         */
        @JvmStatic
        fun daysSince(date: LocalDate?): Long {
            val currentDate = LocalDate.now()
            return date?.let { ChronoUnit.DAYS.between(it, currentDate) } ?: 0
        }

        @JvmStatic
        fun toOffsetDateTimeFromISO(dateToParse: String?): String? =
            dateToParse.runCatching {
                val date = migrateDateFormatToISOStandard(dateToParse)
                val dateFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault())
                val outputFormat = DateTimeFormatter.ofLocalizedDateTime(
                    FormatStyle.SHORT,
                    FormatStyle.SHORT,
                ).withLocale(Locale.getDefault())
                OffsetDateTime.parse(date, dateFormat).format(outputFormat)
            }.onFailure { exception ->
                exception.message?.let { Logger.e(it) }
            }.getOrNull()

        @JvmStatic
        fun getMeasurementDateInUTC(modifiedDate: String): String? = runCatching {
            migrateDateFormatToISOStandard(modifiedDate)
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrNull()

        /*
            Migrates the date format from "yyyy-MM-dd'T'HH:mm:ss.SSS+HHmm" to OffsetDateTime's
            "yyyy-MM-dd'T'HH:mm:ss.SSS+HH:mm".
         */
        private fun migrateDateFormatToISOStandard(modifiedDate: String?): String? {
            // A value ending in a sign and four digits gets a colon inserted, so
            // "T10:00:00.000+0530" becomes "T10:00:00.000+05:30". Values ending in "Z" or already
            // in "+05:30" form do not match and are returned unchanged.
            return if (modifiedDate == null) {
                null
            } else {
                // Check if the format matches the old format (e.g., "+0100")
                val regex = Regex(""".*[+-]\d{4}$""")
                if (regex.matches(modifiedDate)) {
                    modifiedDate.replaceFirst(
                        Regex("""(\d{2})(\d{2})$"""),
                        "$1:$2",
                    )
                } else {
                    modifiedDate // Return as-is if already in ISO 8601 format
                }
            }
        }

        @JvmStatic
        fun toUserFriendlyTextFromISO(dateToParse: String?): String? = runCatching {
            val date = migrateDateFormatToISOStandard(dateToParse)
            val dateFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault())
            val outputFormat = DateTimeFormatter.ofLocalizedDate(
                FormatStyle.LONG,
            ).withLocale(Locale.getDefault())
            OffsetDateTime.parse(date, dateFormat).format(outputFormat)
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrNull()

        @JvmStatic
        fun toUserFriendlyTextFromDateTime(isoDate: String?): String? = runCatching {
            val dateFormat = DateTimeFormatter.ISO_LOCAL_DATE_TIME
            val outputFormat = DateTimeFormatter.ofLocalizedDate(
                FormatStyle.LONG,
            ).withLocale(Locale.getDefault())
            LocalDateTime.parse(isoDate, dateFormat).format(outputFormat)
        }.onFailure { exception ->
            exception.message?.let { Logger.e(it) }
        }.getOrNull()

        @JvmStatic
        fun toLocalDateWithOffsetFullText(isoDate: String): String? = isoDate.runCatching {
            val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault())
            toLocalDateWithOffset(isoDate)?.format(formatter)
        }.onFailure { exception -> exception.message?.let { Logger.e(it) } }.getOrNull()

        @JvmStatic
        fun toOffsetDateTime(isoDate: String): OffsetDateTime? = isoDate.runCatching {
            OffsetDateTime.parse(isoDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }.onFailure { exception -> exception.message?.let { Logger.e(it) } }.getOrNull()

        @JvmStatic
        fun getRefinedOffsetDateTimeRange(dates: List<String>): String? {
            try {
                // OffsetDateTime.parse either returns a value or throws, so a single bad entry
                // leaves the whole call through the catch below.
                val offsetDateTimeList = dates.mapNotNull {
                    OffsetDateTime.parse(
                        it,
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.getDefault()),
                    )
                }.sortedByDescending { it }

                val date1 = offsetDateTimeList.lastOrNull()
                val date2 = offsetDateTimeList.firstOrNull()

                return if (date1 != null && date2 != null) {
                    if (date1.toLocalDate() == date2.toLocalDate()) {
                        // Clearing seconds and nanoseconds makes toString print "HH:mm", so
                        // 09:15:10 and 09:15:50 both become "09:15".
                        val time1 = date1.toLocalTime().withSecond(0).withNano(0).toString()
                        val time2 = date2.toLocalTime().withSecond(0).withNano(0).toString()
                        if (time1 == time2) {
                            time1
                        } else {
                            "$time1 - $time2"
                        }
                    } else if (date1.year == date2.year && date1[ChronoField.ALIGNED_WEEK_OF_YEAR] == date2[ChronoField.ALIGNED_WEEK_OF_YEAR]) {
                        date1.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
                    } else {
                        val dateFormat =
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.getDefault())
                        val dateLabel1 = date1.format(dateFormat)
                        val dateLabel2 = date2.format(dateFormat)
                        // Short dates can repeat across different instants, for example two times
                        // on one day in different offsets, so an identical pair collapses to a
                        // single label.
                        if (dateLabel1 == dateLabel2) {
                            dateLabel1
                        } else {
                            "${date1.format(dateFormat)} - ${date2.format(dateFormat)}"
                        }
                    }
                } else {
                    null
                }
            } catch (ex: Throwable) {
                ex.message?.let { Logger.e(it) }
                return null
            }
        }
    }
}

/**
 * Passed as the first argument to Logger.e in toInstantFromOffsetDateTime.
 */
const val TAG: String = "DateTimeUtils"
