/*
 * ColorSpan here is ui.widget.ColorClickableSpan under a shorter name.
 */
package span

typealias ColorSpan = ui.widget.ColorClickableSpan
