package app.event

class StringMessage
