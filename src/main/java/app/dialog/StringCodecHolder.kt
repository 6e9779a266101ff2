package app.dialog

// Hidden-string facade: reaches app.text2.StringLookup.
typealias StringCodecHolder = app.text2.StringLookup
