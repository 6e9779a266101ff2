package app.event

class LinkState
