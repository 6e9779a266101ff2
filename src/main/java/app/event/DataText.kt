/*
 * Holds one nullable string, dataString, set once through the constructor.
 */
package app.event

class DataText(
        val dataString: String?
) {
}
