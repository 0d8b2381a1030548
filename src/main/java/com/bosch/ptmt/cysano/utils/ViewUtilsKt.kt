/*
 * Converts dp padding to pixels for views, and shows the soft keyboard on a view once it is
 * attached to a window and laid out. The keyboard helper picks a path from the view's state: post
 * the request at once, wait for the next layout pass, or wait for attachment and then check layout
 * again. Each listener removes itself on its first callback, so one call to the helper shows the
 * keyboard only once. Every request is posted to the view's message queue, so it runs after the
 * current callback returns.
 */
@file:JvmName("ViewUtilsKt")

package com.bosch.ptmt.cysano.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Helper extension for Views to apply padding which is already calculated to device specific pixels.
 *
 * @param left   the left padding in dp
 * @param top    the top padding in dp
 * @param right  the right padding in dp
 * @param bottom the bottom padding in dp
 *
 * @see View.setPadding
 */
fun View.setPaddingDp(left: Int, top: Int, right: Int, bottom: Int) {
    // density is the dp-to-pixel scale, so 8 dp becomes 16 px at a density of 2.0.
    val density = context.resources.displayMetrics.density

    // Each product is truncated by toInt(), not rounded: 3 dp at density 1.5 gives 4.5, which
    // becomes 4 px.
    setPadding(
        (left * density).toInt(),
        (top * density).toInt(),
        (right * density).toInt(),
        (bottom * density).toInt()
    )
}

fun View.showKeyboardWhenViewIsLaidOut(activity: Activity) {
    // Requests focus first, then asks for the IME both through the window insets controller and
    // through InputMethodManager; the second request is skipped when the service lookup returns
    // null.
    fun showIme(view: View) {
        view.requestFocus()
        WindowCompat.getInsetsController(
            activity.window,
            view
        ).show(WindowInsetsCompat.Type.ime())
        val inputMethodManager = view.context.getSystemService(InputMethodManager::class.java)

        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    when {
        // The view is already attached and laid out, so the only wait is for the posted message to
        // run.
        isAttachedToWindow && isLaidOut && !isLayoutRequested ->
            post { showIme(this) }
        isAttachedToWindow -> {
            when {
                isLaidOut && !isLayoutRequested
                -> {
                    post { showIme(this) }
                }
                else -> {
                    // The view is attached but not yet laid out, so wait for the next layout pass;
                    // the listener unregisters itself so that later layout changes do not request
                    // the keyboard again.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            view.removeOnLayoutChangeListener(this)
                            // this@showKeyboardWhenViewIsLaidOut is the extended view; a bare this
                            // here would mean the listener.
                            post { showIme(this@showKeyboardWhenViewIsLaidOut) }
                        }
                    })
                }
            }
        }
        else -> {
            // The view has no window yet, so the decision is deferred until attachment, when the
            // layout state is checked again.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // Because the listener removes itself on the first attach, a later detach and
                    // re-attach does not show the keyboard again.
                    removeOnAttachStateChangeListener(this)
                    when {
                        isLaidOut && !isLayoutRequested -> {
                            post { showIme(this@showKeyboardWhenViewIsLaidOut) }
                        }
                        else -> {
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    view: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    view.removeOnLayoutChangeListener(this)
                                    post { showIme(this@showKeyboardWhenViewIsLaidOut) }
                                }
                            })
                        }
                    }
                }

                // A detach that happens before any attach leaves this listener registered, so the
                // keyboard is still requested on the next attach.
                override fun onViewDetachedFromWindow(v: View) {
                    // no-op
                }
            })
        }
    }
}

/**
 * Sets the left and right padding (in pixels) to [padding], keeping top and bottom.
 */
fun View.setPaddingHorizontal(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}
