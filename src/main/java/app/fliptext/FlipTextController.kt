package app.fliptext

typealias FlipTextController = flipper.FlipTextController<String>
