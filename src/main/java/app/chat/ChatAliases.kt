package app.chat

// Other names the chat screens give their adapters and messages
typealias ChatListAdapter = ChatPreviewAdapter
typealias MessageAdapter = GroupMessageAdapter
typealias ChatMessage = GroupMessage
