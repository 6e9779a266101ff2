package popup

typealias DialogLauncher = app.norvafen.DialogHelper
