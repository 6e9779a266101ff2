package app.dialog

class NoviceState(val isNovice: Boolean)
