package chat

// The message database's entity is the group chat's message row
typealias Message = app.chat.GroupMessage
