/*
 * Decides whether a deal offer should be shown today and, when it should, stores today as its last
 * shown date. A true result therefore also uses up that day's showing. The last shown date is only
 * read and written for BLACK_WEEK. Other types always read as never shown, so on every day inside
 * their window they return true and nothing is saved.
 */
package com.bosch.ptmt.cysano.functionality.milestone

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.ui.milestone.DealOfferType
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import javax.inject.Inject

class ShouldShowDealOfferAction @Inject constructor(
    private val appSharedPreference: AppSharedPreference
) : SuspendAction<DealOfferInput, Result<Boolean, Exception>> {

    /**
     * This is the same ISO format that getLastShownDate parses with, so saved dates read back
     * unchanged.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    override suspend fun invoke(input: DealOfferInput): Result<Boolean, Exception> {
        return try {
            val today = LocalDate.now()
            val isInRange = DateUtils.isDateInRange(
                input.startDealDate,
                input.endDealDate,
                today
            )
            val lastShownDate = getLastShownDate(input.dealOfferType, appSharedPreference)
            var shouldShow = false
            // A showing on the same day is always blocked, so a displayInterval of 0 or 1 means at
            // most once a day. With a last showing on day 10 and an interval of 3, day 12 gives 2
            // < 3 and returns false, while day 13 returns true.
            if (!isInRange || lastShownDate == today) {
                shouldShow = false
            } else if (lastShownDate == null) {
                shouldShow = true
            } else if (ChronoUnit.DAYS.between(
                    getLastShownDate(input.dealOfferType, appSharedPreference)!!,
                    today
                ) >= input.displayInterval
            ) {
                shouldShow = true
            }
            if (shouldShow) {
                // Saving only after deciding means a second call on the same day returns false.
                saveLastShownDate(input.dealOfferType, appSharedPreference, today)
            }
            Ok(shouldShow)
        } catch (e: Throwable) {
            Err(e as Exception)
        }
    }

    private fun saveLastShownDate(
        dealOfferType: DealOfferType,
        appSharedPreference: AppSharedPreference,
        today: LocalDate
    ) {
        when (dealOfferType) {
            DealOfferType.BLACK_WEEK -> {
                appSharedPreference.setBlackDealLastShownDate(today.format(dateFormatter))
            }
            else -> Unit
        }
    }

    private fun getLastShownDate(
        dealOfferType: DealOfferType,
        appSharedPreference: AppSharedPreference
    ): LocalDate? {
        // A missing or empty stored string counts as never shown.
        val stringForm = when (dealOfferType) {
            DealOfferType.BLACK_WEEK -> appSharedPreference.getBlackDealLastShownDate()
            else -> null
        }.takeIf { !it.isNullOrEmpty() } ?: return null
        return LocalDate.parse(stringForm, DateTimeFormatter.ISO_LOCAL_DATE)
    }
}
