/*
 * Converts between day numbers and lunisolar dates counted in 60-year cycles, deriving month
 * starts from new moons, winter solstices and solar longitude. toEpochDay validates the fields
 * through isValid, then places the day via toDayNumber, which estimates the year start with
 * approximateMonthStart and findNewYearMonth and snaps it to a new moon. toDate runs the reverse
 * path by bracketing the day between two winter solstices and counting lunations, with
 * hasNoMajorTerm and hasLeapMonthBetween deciding leap months. Subclasses supply the zone used for
 * every astronomical lookup and build the resulting date.
 */
package app.calendar.chinese;

import astro.AstronomicalSeason;
import astro.JulianDay;
import astro.MoonPhase;
import astro.SolarCalculator;

import engine.CalendarDate;
import engine.CalendarSystem;
import engine.EpochDays;

import java.util.concurrent.TimeUnit;

import maths.MathUtils;

import net.time4j.a0_2;
import net.time4j.b0_2;
import net.time4j.c0_2;
import net.time4j.calendar.KoreanCalendar;
import net.time4j.x_2;

public abstract class ChineseCalendarBase<D extends LunisolarDate<?, D>>
        implements CalendarSystem {

    /**
     * <p>Minimum compatible gregorian date. </p>
     */
    public static final long MIN_DAY = a0_2.j0(1645, 1, 28, true).g();

    /**
     * <p>Maximum compatible gregorian date. </p>
     */
    public static final long MAX_DAY = a0_2.j0(3000, 1, 27, true).g();

    public static final long ORIGIN = a0_2.j0(-2636, 2, 15, true).g();

    @Override
    public long getMaximumDay() {
        return this.MAX_DAY;
    }

    @Override
    public long toEpochDay(Object date) {

        // Anything that is not a LunisolarDate fails here with ClassCastException; invalid field
        // combinations make toDayChecked throw IllegalArgumentException.
        LunisolarDate chinese = (LunisolarDate) date;

        return this.toDayChecked(
                chinese.cycle,
                chinese.getYear().getNumber(),
                chinese.month,
                chinese.dayOfMonth);

    }

    @Override
    public long getMinimumDay() {
        return this.MIN_DAY;
    }

    /**
     * Erster Tag des gegebenen Monats als Tageszahl.
     *
     * <p>Konzeptuell geht es um den ersten Tag des Monats bezogen auf die gegebene
     * Jahreszahl im Zyklus um 60 Jahre und dem ordinalen Monat im Jahr. </p>
     */
    public final long toDayNumber(
            int cycle,
            int yearOfCycle,
            LunarMonth purelyOrdinalMonth
    ) {

        // Variable Monatslänge beachten:
        // gegebener Monat kann auch Schaltmonat sein.
        long halfuncorrected = this.approximateMonthStart(cycle, yearOfCycle)
                + (29 * (purelyOrdinalMonth.getNumber() - 1));
        // erster Neumond ab dem ungefähren Start
        long referenceNewMoon = this.findPrevNewMoon(halfuncorrected);
        // The guess adds 29 days per earlier month, e.g. month 4 lands 87 days after the year
        // start; toDate reads back the snapped new moon to check whether the guess hit the
        // requested month.
        KoreanCalendar calendar = this.toDate(referenceNewMoon);

        if (purelyOrdinalMonth.equals(calendar.month)) {
            return referenceNewMoon;
        } else {
            // der passende Monat startet beim nächsten Neumond
            return this.findPrevNewMoon(referenceNewMoon + 1);
        }

    }

    /**
     * Prüft, ob zwischen beiden Monatsanfängen ein Monat ohne Hauptsonnenterm liegt.
     */
    public final boolean hasLeapMonthBetween(
            long relatedMonth,
            long startOfMonth
    ) {

        // Recursion stops only when startOfMonth falls below relatedMonth, so it relies on
        // findNextNewMoon eventually returning such a value; any month without a major term met on
        // the way gives true.
        if (startOfMonth < relatedMonth) {
            return false;
        } else {
            return (this.hasNoMajorTerm(startOfMonth) ||
                    this.hasLeapMonthBetween(
                            relatedMonth,
                            this.findNextNewMoon(startOfMonth)));
        }

    }

    /**
     * Prüft, ob der am gegebenen Tag beginnende Monat keinen Hauptsonnenterm enthält.
     */
    public final boolean hasNoMajorTerm(long startOfMonth) {

        // The solar longitude at this month start and at the start reached by
        // findPrevNewMoon(startOfMonth + 1) is cut into 30-degree sectors; equal sectors mean no
        // multiple of 30 degrees was crossed, e.g. 44.0 and 73.5 give sectors 1 and 2, so the
        // result is false.
        double val1 = JulianDay.ofEphemerisTime(this.toGregorianTime(startOfMonth)).getValue();
        SolarTerm term = SolarTerm.MINOR_01_LICHUN_315;
        SolarCalculator engine = SolarCalculator.TIME4J;
        val1 = engine.getFeature(val1, "solar-longitude");
        val1 = Math.floor(val1 / 30.0);
        double val2 = JulianDay.ofEphemerisTime(this.toGregorianTime(
                this.findPrevNewMoon(startOfMonth + 1))).getValue();
        val2 = engine.getFeature(val2, "solar-longitude");
        val2 = Math.floor(val2 / 30.0);
        return (((int) val1) + 2) % 12 == (((int) val2) + 2) % 12;

    }

    public final x_2 toGregorianTime(long startOfMonth) {
        return new c0_2(a0_2.l0(startOfMonth, EpochDays.UTC), b0_2.r)
                .S(this.timezoneAt(startOfMonth));
    }

    public final long findNextNewMoon(long startOfMonth) {

        MoonPhase event = MoonPhase.NEW_MOON;
        x_2 moment = this.toGregorianTime(startOfMonth);

        // Starts from the lunation MoonPhase reports for the moment and lowers k until the test
        // holds; the second loop only runs when the first made no step, and the result is read as
        // a day in the subclass zone.
        int lunation = event.getLunation(moment);
        x_2 test = event.atLunation(lunation);
        int k = lunation;

        while (!test.a0(moment)) {
            k--;
            test = event.atLunation(k);
        }

        if (k >= lunation) {
            while (((x_2) test.Q(29L, TimeUnit.DAYS)).a0(moment)) {
                k++;
                x_2 next = event.atLunation(k);
                if (!next.a0(moment)) {
                    break;
                }
                test = next;
            }
        }

        return test.h0(this.timezoneAt(startOfMonth)).a.g();

    }

    public final long findPrevNewMoon(long startOfMonth) {

        MoonPhase event = MoonPhase.NEW_MOON;
        x_2 moment = this.toGregorianTime(startOfMonth);

        int lunation = event.getLunation(moment);
        x_2 test = event.atLunation(lunation);
        int k = lunation;

        // Mirror of findNextNewMoon: k rises while the test holds, and only if it never rose does
        // the second loop step down, keeping the last lunation for which the test fails.
        while (test.a0(moment)) {
            k++;
            test = event.atLunation(k);
        }

        if (k <= lunation) {
            while (true) {
                k--;
                x_2 earlier = event.atLunation(k);
                if (earlier.a0(moment)) {
                    break;
                }
                test = earlier;
            }
        }

        return test.h0(this.timezoneAt(startOfMonth)).a.g();

    }

    /**
     * Called with cycle and year of cycle: e.g. cycle 78, year 40 gives (77 * 60 + 40 - 0.5) *
     * 365.242189, about 1701845 days after ORIGIN, which findNewYearMonth then snaps to a year
     * start.
     */
    public final long approximateMonthStart(
            int year,
            int month
    ) {

        // Schätzung anhand der mittleren Länge des tropischen Jahres
        long estimate =
                (long) Math.floor(
                        (((year - 1) * 60 + month) - 0.5)
                                * 365.242189 + ORIGIN);

        long newYear = this.findNewYearMonth(estimate);

        // Liegt die Schätzung vor dem gefundenen Neujahr, dann das vorige Jahr nehmen
        if (estimate < newYear) {
            estimate = this.findNewYearMonth(estimate - 180);
        } else {
            estimate = newYear;
        }

        return estimate;

    }

    public final long findNewYearMonth(long startOfMonth) {

        long solstice = this.findWinterSolstice(startOfMonth);
        long nextSolstice = this.findWinterSolstice(solstice + 370);

        // erste beiden Monate nach der Wintersonnenwende
        long firstMonth = this.findPrevNewMoon(solstice + 1);
        long secondMonth = this.findPrevNewMoon(firstMonth + 1);

        long lastMonth = this.findNextNewMoon(nextSolstice + 1);

        // Counts mean synodic months between the bounding month starts, e.g. 355 days /
        // 29.530588861 ≈ 12.02 rounds to 12 and enters the leap branch.
        long halfLeapMonths = Math.round((lastMonth - firstMonth) / 29.530588861);
        if (halfLeapMonths == (12 * 1)) { // Schaltjahr mit 13 Monaten
            // If either of the first two months lacks a major term, the result is one
            // findPrevNewMoon(x + 1) step past secondMonth, the same step toDayNumber uses.
            if (
                    (this.hasNoMajorTerm(firstMonth))
                            || (this.hasNoMajorTerm(secondMonth))
            ) {
                // einer der beiden Monate ist ein Schaltmonat
                return this.findPrevNewMoon(secondMonth + 1);
            }
        }

        return secondMonth;

    }

    public final long toDayChecked(
            int cycle,
            int yearOfCycle,
            LunarMonth month,
            int dayOfMonth
    ) {

        if (!(this.isValid(cycle, yearOfCycle, month, dayOfMonth))) {
            throw new IllegalArgumentException("Invalid date.");
        } else {
            // A month starting on day 100000 with dayOfMonth 15 gives 100014.
            long m = this.toDayNumber(cycle, yearOfCycle, month);
            return m + dayOfMonth - 1;
        }

    }

    public static int lookupIndex(
            int cycle,
            int yearOfCycle
    ) {

        // Example: cycle 78, year 40 gives (77 * 60) + 40 - 1 = 4659; the first probe jumps two
        // slots per three years past the first table value.
        int absYearNumber = ((cycle - 1) * 60) + yearOfCycle - 1; // zero-based absolute year number
        int origin = KoreanCalendar.l[0];
        int next;
        int idx = ((absYearNumber - origin) / 3) * 2;
        while (idx < 1000) {
            // Even slots are compared with the year and the odd slot after a match is returned;
            // each miss advances at least two slots, and overshooting the year or reaching index
            // 1000 returns 0.
            next = KoreanCalendar.l[idx];
            if (next < absYearNumber) {
                idx += Math.max(((absYearNumber - next) / 3) * 2, 2);
            } else if (next > absYearNumber) {
                return 0;
            } else {
                return KoreanCalendar.l[idx + 1];
            }
        }

        return 0;

    }

    public abstract net.time4j.tz.n timezoneAt(long startOfMonth);

    private boolean isValid(
            int cycle,
            int yearOfCycle,
            LunarMonth month,
            int dayOfMonth
    ) {

        // Only cycles 72 to 94 pass, from year 22 in cycle 72 up to year 56 in cycle 94; all these
        // range checks run before any astronomy.
        if (
                ((cycle < 72) || (cycle > 94))
                        || ((yearOfCycle < 1) || (yearOfCycle > 60))
                        || (
                        (cycle == 72) && (yearOfCycle < 22)
                )
                        || (
                        (cycle == 94) && (yearOfCycle > 56)
                )
        ) {
            return false;
        } else if (
                (dayOfMonth < 1) || (dayOfMonth > 30)
        ) {
            return false;
        } else if (month == null) {
            return false;
        } else if (
            // ein Schaltmonat muss zur Tabelle der Schaltmonate passen
                month.isLeap()
                        && (month.getNumber() != lookupIndex(cycle, yearOfCycle))
        ) {
            // A leap month passes only when its number equals lookupIndex for the year, which is 0
            // when no table entry matches.
            return false;
        } else if (dayOfMonth == 30) {
            // der Monat kann auch nur 29 Tage haben
            long absoluteDate = this.toDayNumber(cycle, yearOfCycle, month);
            // Day 30 counts only when the next month start lies exactly 30 days later.
            long startNextMonth = this.findPrevNewMoon(absoluteDate + 1);
            return (startNextMonth - absoluteDate) == 30;
        } else {
            return true;
        }

    }

    @Override
    public final KoreanCalendar toDate(long startOfMonth) {

        // The argument may be any day; dayOfMonth is later counted from monthStart, and the year
        // is bracketed by this solstice and another found 370 days on.
        long solstice = this.findWinterSolstice(startOfMonth);
        long nextSolstice = this.findWinterSolstice(370L + solstice);
        long firstMonth = this.findPrevNewMoon(solstice + 1L);
        long lastMonth = this.findNextNewMoon(nextSolstice + 1L);
        long monthStart = this.findNextNewMoon(startOfMonth + 1L);

        boolean leapYear = Math.round((lastMonth - firstMonth) / 29.530588861) == 12L;
        long months = Math.round((monthStart - firstMonth) / 29.530588861);
        // In a leap year, a leap month between firstMonth and monthStart lowers the ordinal by
        // one, e.g. 266 days is round(9.007) = 9 lunations, becoming 8.
        long ordinal = leapYear && this.hasLeapMonthBetween(firstMonth, monthStart) ? months - 1L : months;

        int monthNumber = 12;
        int monthMod = MathUtils.floorMod(12, ordinal);
        if (monthMod != 0) {
            monthNumber = monthMod;
        }

        // The correction runs from about 1.417 for month 1 down to 0.5 for month 12 before the
        // elapsed tropical years are floored; a cycle-year remainder of 0 becomes year 60.
        double correction = 1.5 - monthNumber / 12.0;
        long elapsedYears = (long) Math.floor((startOfMonth - ORIGIN) / 365.242189 + correction);
        int cycle = 1 + (int) MathUtils.floorDiv(60, elapsedYears - 1L);
        int yearMod = MathUtils.floorMod(60, elapsedYears);
        int yearOfCycle = yearMod != 0 ? yearMod : 60;
        int dayOfMonth = (int) (startOfMonth - monthStart + 1L);

        LunarMonth month = LunarMonth.of(monthNumber);
        // The leap flag is set only in a leap year, for a month without a major term, when
        // hasLeapMonthBetween finds none from firstMonth to the next findNextNewMoon step.
        return this.createDate(
                cycle,
                yearOfCycle,
                leapYear && this.hasNoMajorTerm(monthStart)
                        && !this.hasLeapMonthBetween(firstMonth, this.findNextNewMoon(monthStart))
                        ? month.withLeap()
                        : month,
                dayOfMonth,
                startOfMonth);

    }

    public abstract net.time4j.calendar.KoreanCalendar createDate(int cycle, int yearOfCycle, LunarMonth month, int dayOfMonth, long utcDays);

    public final long findWinterSolstice(long startOfMonth) {

        CalendarDate gregorian;
        net.time4j.tz.n tz = this.timezoneAt(startOfMonth);
        a0_2 date = a0_2.l0(startOfMonth, EpochDays.UTC);
        int year = date.a;

        if ((date.b <= 11) || (date.c <= 15)) {
            year--;
        }

        AstronomicalSeason event = AstronomicalSeason.WINTER_SOLSTICE;
        gregorian = event.inYear(year).h0(tz).a;

        // Falls back one year when the first candidate solstice, read in the subclass zone, lies
        // after the given day.
        if (gregorian.isAfter(date)) {
            gregorian = event.inYear(year - 1).h0(tz).a;
        }

        return gregorian.getDayNumber();

    }

}
