/*
 * Holds a shared deck of UserInfo entries and a set of text constants, all resolved through
 * StringLookup when the object is first used. splitAmount divides a total into a given number of
 * random parts that sum back to the total, independent of the deck. pickRandomEntry and
 * pickRandomEntries draw from the deck without modifying it.
 */
package app.pool

import app.text2.StringLookup
import kotlin.random.Random

object RandomDeck {

    // Splits the amount into the given number of random positive parts, returned in shuffled order.
    fun splitAmount(_remainderCents: Int, totalCents: Long): ArrayList<Long> {
        var remainderCents = _remainderCents
        var total = totalCents
        // Returns an empty list when fewer than one part is asked for, or when the total cannot
        // give each part at least one unit.
        if (total < remainderCents || remainderCents < 1) {
            return ArrayList()
        }

        val res = LongArray(remainderCents)

        // Only count minus one parts are drawn; the last slot takes whatever is left, so the parts
        // always sum exactly to totalCents.
        for (i in 0 until remainderCents - 1) {
            // Twice the current average, using integer division first: 100 split into 4 gives
            // 100/4*2 = 50, so the draw is 1..49; if 30 is drawn, 70 remains over 3 parts and the
            // next slice is 70/3*2 = 46.
            val slice = total / remainderCents * 2
            val amt = Random.nextLong(slice - 1).plus(1)
            total -= amt
            res[i] = amt
            remainderCents--
        }

        res[res.size - 1] = total

        // Shuffled because earlier parts were drawn from larger remaining totals, so position
        // would otherwise hint at size.
        return ArrayList(res.asList()).apply {
            shuffle()
        }

    }

    fun pickRandomEntry(): UserInfo {
        // The index is drawn from 0 until the deck's current size, so every entry is equally
        // likely.
        return deck.let { deck ->
            deck.get(index = Random.nextInt(0, deck.size))
        }
    }

    fun pickRandomEntries(count: Int): ArrayList<UserInfo> {
        return ArrayList<UserInfo>().apply {
            // shuffled() returns a new list, so the deck keeps its order, and take(count) yields
            // the whole deck when count exceeds its size.
            addAll(deck.shuffled().take(count))
        }
    }

    /**
     * 60 * 1 * 1000 = 60000 milliseconds, one minute.
     */
    const val TIMEOUT_MS = 60 * 1 * 1000L

    /**
     * A mutable list of 31 entries, exposed to Java as a static field; the random pickers read
     * whatever it holds at call time.
     */
    @JvmField
    val deck = arrayListOf(
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
        UserInfo(StringLookup.lookup("", ""), StringLookup.lookup("", "")),
    )

    /**
     * TEXT_A through TEXT_I are each looked up once, when the object is initialised, and exposed
     * to Java as static fields.
     */
    @JvmField
    val TEXT_A =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_B =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_C =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_D =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_E =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_F =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_G =
        StringLookup.lookup("", "")

    @JvmField
    val TEXT_H = StringLookup.lookup("", "")

    @JvmField
    val TEXT_I = StringLookup.lookup("", "")
}
