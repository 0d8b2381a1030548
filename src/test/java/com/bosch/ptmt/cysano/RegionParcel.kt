package com.bosch.ptmt.cysano

import android.graphics.Rect
import android.graphics.Region
import android.graphics.RegionIterator
import android.os.Parcel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowNativeRegion
import org.robolectric.shadows.ShadowRegion
import org.robolectric.util.ReflectionHelpers
import java.awt.geom.Area
import java.awt.geom.PathIterator

/**
 * The host's part of Region.writeToParcel, which Robolectric's Region shadows lack (they throw): as Android's native
 * code does, the region goes into the parcel as an int vector, its length and then left, top, right, bottom of each
 * of the non-overlapping rectangles that make it up. Registered for every test and the start command in
 * robolectric.properties, for the legacy graphics mode (the tests') and the native mode (the start command's).
 */
object RegionParcel {

    class Picker : GraphicsShadowPicker<Any>(LegacyRegion::class.java, NativeRegion::class.java)

    /** Legacy graphics mode: the region is an AWT area; its rectangles are the filled cells of its edge grid. */
    @Implements(value = Region::class, shadowPicker = Picker::class, isInAndroidSdk = false)
    class LegacyRegion : ShadowRegion() {
        @Implementation
        protected fun writeToParcel(parcel: Parcel, flags: Int) {
            val area = ReflectionHelpers.getField<Area>(this, "area")
            val xs = sortedSetOf<Double>()
            val ys = sortedSetOf<Double>()
            val coords = DoubleArray(6)
            val path = area.getPathIterator(null)
            while (!path.isDone) {
                if (path.currentSegment(coords) != PathIterator.SEG_CLOSE) {
                    xs.add(coords[0])
                    ys.add(coords[1])
                }
                path.next()
            }
            val rects = ArrayList<Int>()
            for ((top, bottom) in ys.zipWithNext()) {
                var left: Double? = null
                for ((x0, x1) in xs.zipWithNext()) {
                    val inside = area.contains((x0 + x1) / 2, (top + bottom) / 2)
                    if (inside && left == null) left = x0
                    if (!inside && left != null) {
                        rects += listOf(left.toInt(), top.toInt(), x0.toInt(), bottom.toInt())
                        left = null
                    }
                }
                if (left != null) rects += listOf(left.toInt(), top.toInt(), xs.last().toInt(), bottom.toInt())
            }
            write(parcel, rects)
        }
    }

    /** Native graphics mode: Robolectric's native region, whose rectangles its RegionIterator gives. */
    @Implements(value = Region::class, shadowPicker = Picker::class, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    class NativeRegion : ShadowNativeRegion() {
        @RealObject
        private lateinit var region: Region

        @Implementation
        protected fun writeToParcel(parcel: Parcel, flags: Int) {
            val rects = ArrayList<Int>()
            val rect = Rect()
            val cells = RegionIterator(region)
            while (cells.next(rect)) rects += listOf(rect.left, rect.top, rect.right, rect.bottom)
            write(parcel, rects)
        }
    }

    private fun write(parcel: Parcel, ints: List<Int>) {
        parcel.writeInt(ints.size)
        ints.forEach { parcel.writeInt(it) }
    }
}
