/*
 * Orders withdraw items ascending by sortKey; compareValues ranks null keys first.
 */
package app.reward2

class ValueComparator : Comparator<WithdrawItem> {
    override fun compare(o1: WithdrawItem, o2: WithdrawItem): Int = compareValues(o1.sortKey, o2.sortKey)
}
