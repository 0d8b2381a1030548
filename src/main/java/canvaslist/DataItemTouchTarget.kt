package canvaslist

/**
 * The list screen a move snackbar belongs to; the snackbar clears its moving state when the move
 * ends.
 */
interface DataItemTouchTarget
