package app.event

class SaveState
