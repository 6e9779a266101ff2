package app.ads.api

// Hidden-string facade of this package: reaches app.text2.StringLookup.
object L9rrrLr767r {
    object A9mAmmm367m_2 { fun A254xxxAxx1(text: String, key: String): String = app.text2.StringLookup.decode(text, key) }
}
