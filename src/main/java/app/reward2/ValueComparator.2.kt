/*
 * Orders withdraw items by sortOrder, smallest first, using compareValues.
 */
package app.reward2

class ValueComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int {
        return compareValues(o1.sortOrder, o2.sortOrder)
    }
}
