package app.canvas

/**
 * Marks the canvas helpers that load observers hand loaded canvas items to (see
 * app.util.PhotoLoadObserver).
 */
interface CanvasEventListener
