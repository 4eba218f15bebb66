/*
 * Helpers for ordering values: compareValues sorts null before any non-null value, and
 * naturalOrder hands out one shared comparator cast to the requested type.
 */
package comparison

object Comparisons {

    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int =
        when {
            a === b -> 0
            // Two nulls return 0 through the identity check, and compareValues(null, 5) returns
            // -1.
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any>).compareTo(b)
        }

    fun <T : Comparable<T>> naturalOrder(): Comparator<T> {
        return NaturalOrderComparator as Comparator<T>
    }
}

private object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
}
