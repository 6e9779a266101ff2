package novice

// The novice award screen's view model: the list of items its flipper shows
typealias NoviceAwardViewModel = app.logging.ItemsViewModel
