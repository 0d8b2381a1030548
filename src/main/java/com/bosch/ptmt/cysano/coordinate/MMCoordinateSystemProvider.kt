package com.bosch.ptmt.cysano.coordinate

import android.content.Context

/**
 * Holds the coordinate system a screen draws with (Measr.getMmCordinateSystemprovider() holds the
 * app-wide one). It starts with an absolute system for the given context.
 */
class MMCoordinateSystemProvider(var coordinateSystem: ICoordinateSystem) {

    constructor(context: Context) : this(MMAbsoluteCoordinateSystem(context))
}
