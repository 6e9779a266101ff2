package prizewheel

// A treasure box under the prize wheel: its status (AwardStatus) and the spins it needs
typealias TreasureBox = app.gridspacing.AwardItem
