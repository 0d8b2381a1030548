/*
 * Applies color, stroke width, style and cap to a Paint only for the duration of a block, then
 * restores every Paint setting from a snapshot taken for that call. Resource IDs are resolved
 * through the application context.
 */
package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Paint.Cap
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.app.Measr

/**
 * Sets all [with] arguments to the [Paint] instance and calls the passed block.
 * Changes done within the [block] are valid for [Paint] instance, but change will
 * be reset after this scoped method was executed.
 *
 * If [color] is set, [colorResId] will be ignored. As same as [strokeWidth] wins by [strokeWidthResId].
 */
fun Paint.with(
    @ColorRes colorResId: Int? = null,
    @ColorInt color: Int? = colorResId?.let { resolveColor(it) },
    @DimenRes strokeWidthResId: Int? = null,
    strokeWidth: Number? = strokeWidthResId?.let { resolveDimens(it) },
    style: Paint.Style? = null,
    strokeCap: Cap? = null,
    block: Paint.() -> Unit) = scopedChanges(this) {
    // A null argument leaves the current value untouched; since color defaults from colorResId, an
    // explicit color wins.
    color?.let { this.color = it }
    strokeWidth?.let { this.strokeWidth = it.toFloat() }
    style?.let { this.style = it }
    strokeCap?.let { this.strokeCap = it }
    // Runs after the arguments are applied, so the block can still override them.
    block()
}

/**
 * Copies [paint], runs [block] on [paint] and restores the previous
 * state of [paint] afterwards. This makes scoped changes possible.
 */
private fun scopedChanges(paint: Paint, block: Paint.() -> Unit) {
    // Each call keeps its own snapshot, so nested and concurrent calls each restore their own state.
    val previous = Paint(paint)
    paint.block()
    paint.set(previous)
}

private val appContext: Context
    get() = Measr.context

private fun resolveColor(@ColorRes id: Int) = ContextCompat.getColor(appContext, id)

private fun resolveDimens(@DimenRes id: Int) = appContext.resources.getDimension(id)
