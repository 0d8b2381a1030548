package app.drawing

/**
 * Marks a screen that hosts the plan view and handles its sketch events (wall taps, label edits,
 * object sheets); the plan view reaches the screen's handlers through the screen itself.
 */
interface SketchEventListener
