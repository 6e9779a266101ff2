package app.text

// Hidden-string facades: all reach app.text2.StringLookup.
typealias Lookup = app.text2.StringLookup
typealias StringDecoder = app.text2.StringLookup
typealias StringLookup = app.text2.StringLookup
