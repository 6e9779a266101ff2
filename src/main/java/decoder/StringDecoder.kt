package decoder

// Hidden-string facade: reaches app.text2.StringLookup.
typealias StringDecoder = app.text2.StringLookup
