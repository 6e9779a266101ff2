package ui.widget

// Other names of the coloured clickable span
typealias ColorSpan = ColorClickableSpan
typealias ColoredClickableSpan = ColorClickableSpan
typealias LinkSpan = ColorClickableSpan
