package core

typealias TypeTokens = app.types.TypeInfoFactory
