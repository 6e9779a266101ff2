/*
 * Holds one shortcut's button label, image, time limit, target, launch mode and optional extra
 * flags, and exposes each through a read-only getter.
 */
package app.config2

data class ShortcutItem(
    val button: String,
    val img: String,
    val timeLimit: Int,
    private val target: String,
    private val launchMode: String,
    private val extraFlags: Map<String, String>? = null
) {
    val buttonLabel: String get() = button
    val imageUrl: String get() = img
    val launchModeValue: String get() = launchMode
    val targetActivity: String get() = target
    val extraFlagsValue: Map<String, String>? get() = extraFlags
    val timeLimitValue: Int get() = timeLimit
}
