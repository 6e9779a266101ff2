package app.crypto

// Hidden-string facade: reaches app.text2.StringLookup.
typealias StringCipher = app.text2.StringLookup
