package charappend

typealias CharAppender = app.text.CharAppender
