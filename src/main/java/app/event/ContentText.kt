/*
 * Holds one nullable string, dataString, fixed when the object is constructed.
 */
package app.event

class ContentText(
        val dataString: String?
) {
}
