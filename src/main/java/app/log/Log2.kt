package app.log

typealias Log2 = Logger
