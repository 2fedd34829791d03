package crossword.ui

/** Where a level of the strip stands against the current one (CrosswordViewModel.loadBoard). */
enum class CellState {
    ANSWERED,
    CURRENT,
    UNANSWERED
}
