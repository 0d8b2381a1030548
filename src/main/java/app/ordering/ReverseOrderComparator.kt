/*
 * Orders comparables descending via b.compareTo(a); reversed returns the NaturalOrderComparator
 * singleton.
 */
package app.ordering

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
