package app.crossword

/** Where a level stands on the crossword's level strip. */
enum class CellState { UNANSWERED, CURRENT, ANSWERED }
