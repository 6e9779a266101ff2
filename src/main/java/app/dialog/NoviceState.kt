/*
 * Wraps one flag; novice returns the same value as isNovice.
 */
package app.dialog

class NoviceState(val isNovice: Boolean) {
    val novice get() = isNovice
}
