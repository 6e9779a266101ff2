package app.channel

// The tag object a toast call is made for (EventNames), under the name the wallet's settings prompt (AnswerListener) gives it
typealias LogChannel = app.time.EventNames

