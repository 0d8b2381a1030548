package app.geometry

import android.content.Context

/**
 * Holds the app-wide canvas converter (Measr.uiHelper). It starts as a plain canvas scaler for the
 * given context; Measr replaces it with the sized scaler at start.
 */
class CoordinateMapper(context: Context) {
    var converter: CoordinateConverter = CanvasScaler(context)
}
