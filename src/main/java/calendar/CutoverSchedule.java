package calendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Schedule of cutover styles. An instance is either a single style which is valid below its upper
 * day bound, or a list of such ranges sorted by their upper bounds.
 */
public final class CutoverSchedule {
    /** Upper bound without limit. */
    static final int INFINITE = Integer.MAX_VALUE;

    /** Default instance with {@link CutoverDate#BEGIN_OF_JANUARY}, no sub ranges and no upper bound. */
    public static final CutoverSchedule DEFAULT_RANGE =
        new CutoverSchedule(CutoverDate.BEGIN_OF_JANUARY, INFINITE);

    /** Immutable list of sub ranges. */
    public final List<CutoverSchedule> ranges;

    /** Style used if no sub range applies. */
    public final CutoverDate baseStyle;

    /** Exclusive upper day bound of this range. */
    public final int upperBound;

    /** Creates a single range with the given style and upper bound. */
    public CutoverSchedule(final CutoverDate base, final int until) {
        this.ranges = Collections.emptyList();
        this.baseStyle = base;
        this.upperBound = until;
    }

    /** Creates a schedule from the given ranges (sorted in place by upper bound). */
    public CutoverSchedule(final ArrayList<CutoverSchedule> l) {
        // The comparator orders by upper bound only. The caller's list is sorted and pruned in
        // place, then wrapped rather than copied, so the caller must not change it afterwards.
        final CutoverComparator c = ORDER_BY_CUTOVER;

        // Remove duplicate parts of overlapping ranges
        Collections.sort(l, c);
        final Iterator<CutoverSchedule> it = l.iterator();
        CutoverSchedule r = null;

        // After sorting, equal bounds sit next to each other, so comparing each entry with the
        // last kept one finds every duplicate bound.
        while (it.hasNext()) {
            final CutoverSchedule next = it.next();

            if ((r != null) && (next.upperBound == r.upperBound)) {
                // Two ranges with the same upper bound must share the same style
                if (next.baseStyle != r.baseStyle) {
                    // Equal bounds with different styles cannot be resolved, so construction
                    // fails.
                    throw new IllegalArgumentException("Multiple strategies " +
                        "with overlapping validity range: " + l);
                }

                // Removal goes through the iterator, because removing from the list directly
                // during iteration would throw ConcurrentModificationException.
                it.remove();
                continue; // Drop the duplicate
            }

            r = next;
        }

        // Lock the threshold list at initialisation (reduced to the least valid set)
        this.ranges = Collections.unmodifiableList(l);

        // A composite schedule falls back to January style with no bound, for days at or after the
        // last sub range bound.
        this.baseStyle = CutoverDate.BEGIN_OF_JANUARY;
        this.upperBound = INFINITE;
    }

    /**
      * Returns a schedule which combines the ranges of this schedule with those of the given one.
      */
    public final CutoverSchedule concat(final CutoverSchedule toAppend) {
        final ArrayList<CutoverSchedule> l = new ArrayList<>();

        l.addAll(this.ranges);

        // A single range adds itself
        if (l.isEmpty()) {
            // A single range has no sub ranges, so it contributes itself. A composite contributes
            // only its sub ranges and drops its own base style and bound.
            l.add(this);
        }

        final List<CutoverSchedule> newLatest = toAppend.ranges;

        if (newLatest.isEmpty()) {
            l.add(toAppend);
        }
        else {
            l.addAll(newLatest);
        }

        return new CutoverSchedule(l);
    }

    /** Returns the style valid for the given time unit in the given calendar system. */
    public final CutoverDate getStyleAt(final CalendarSystem c, final int timeUnit) {
        final int day = c.toDayNumber(timeUnit);

        // Each range covers from the previous bound up to its own, so with [A->100,B->200], day
        // 150 gives B and day 200 gives the base style.
        int propagating = Integer.MIN_VALUE;
        CutoverDate previous = null;
        int j = 0;

        // With no sub ranges the loop never runs and the base style is returned, whatever the day
        // and this range's own upper bound.
        for (int size = this.ranges.size(); j < size; j++) {
            final CutoverSchedule r = this.ranges.get(j);

            if ((day >= propagating) && (day < r.upperBound)) {
                return r.baseStyle;
            }

            propagating = r.upperBound;
            previous = r.baseStyle;
        }

        // Byzantine September style still applies on the last upper bound itself
        if ((day == propagating) && (c == CalendarSystem.BYZANTINE) && (previous == CutoverDate.BEGIN_OF_SEPTEMBER)) {
            return previous;
        }

        return this.baseStyle;
    }

    public final boolean equals(final Object a) {
        if (this == a) {
            return true;
        }

        if (!(a instanceof CutoverSchedule)) {
            return false;
        }

        final CutoverSchedule t = (CutoverSchedule) a;

        // Styles are compared by identity, and sub ranges through their own equals.
        if (this.ranges.equals(t.ranges)) {
            if (this.baseStyle != t.baseStyle) {
                return false;
            }

            if (this.upperBound == t.upperBound) {
                return true;
            }
        }

        return false;
    }

    public final int hashCode() {
        // Uses the same three fields as equals, so equal schedules hash alike.
        int r = this.ranges.hashCode() * 17;

        r += this.baseStyle.hashCode() * 37;
        r += this.upperBound;

        return r;
    }

    public final String toString() {
        final StringBuilder b = new StringBuilder();
        final List<CutoverSchedule> l = this.ranges;

        if (l.isEmpty()) {
            b.append('[');
            b.append(this.baseStyle);

            // Produces "[STYLE]" or "[STYLE->bound]" for a single range, or "[A->100,B->200]" for
            // a list.
            if (this.upperBound != INFINITE) {
                b.append("->");
                b.append(this.upperBound);
            }
        }
        else {
            boolean first = true;

            for (final CutoverSchedule r : this.ranges) {
                if (first) {
                    b.append('[');
                    first = false;
                }
                else {
                    b.append(',');
                }

                b.append(r.baseStyle);
                b.append("->");
                b.append(r.upperBound);
            }
        }

        b.append(']');

        return b.toString();
    }

    /** Orders ranges by their upper bound. */
    public static final class CutoverComparator implements Comparator {
        public final int compare(final Object o1, final Object o2) {
            final int d1 = ((CutoverSchedule) o1).upperBound;
            final int d2 = ((CutoverSchedule) o2).upperBound;

            // Compares instead of subtracting, since d1 - d2 overflows for INFINITE against
            // negative bounds.
            return d1 < d2 ? -1 : d1 > d2 ? 1 : 0;
        }
    }

    public static final CutoverComparator ORDER_BY_CUTOVER = new CutoverComparator();
}
