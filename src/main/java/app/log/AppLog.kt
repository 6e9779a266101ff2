package app.log

typealias AppLog = Logger
