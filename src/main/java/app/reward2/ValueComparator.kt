/*
 * Orders withdraw items by weight, smallest first, using compareValues.
 */
package app.reward2

class ValueComparator : Comparator<WithdrawItem> {
    override fun compare(a: WithdrawItem, b: WithdrawItem): Int {
        return compareValues(a.weight, b.weight)
    }

}
