/*
 * A frame layout that inflates a bullet-point row, checks that its label and icon exist, and fills
 * the label from the bulletText XML attribute. The label is kept after construction, so the text
 * property can read and change it later.
 */
package com.bosch.ptmt.cysano.ui.registration.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschImageView
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import kotlin.reflect.KMutableProperty0

class BulletPointView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textBinding: BoschLabel

    init {
        // Inflating with attachToRoot set to false and then calling addView makes the inflated
        // root the single child of this frame.
        val root = LayoutInflater.from(context).inflate(R.layout.content_bullet_point, this, false)
        addView(root)
        // Every child view of the layout is required; a missing one fails with its resource name
        val content = ViewBindings.findChildViewById<BoschLabel>(root, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.content))
        // The icon is only checked for presence here; it is not kept or changed.
        ViewBindings.findChildViewById<BoschImageView>(root, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.icon))
        root as LinearLayout
        // Keeps a reference to the label, so text reads and writes the label's text directly.
        textBinding = content

        val attributeArray = context.obtainStyledAttributes(attrs, com.bosch.ptmt.measrOn.R.styleable.BulletPoint, 0, 0)
        // When bulletText is not set, getString returns null and that null is passed to the label.
        content.text = attributeArray.getString(R.styleable.BulletPoint_bulletText)
        // The typed array is recycled after its last read and must not be used afterwards.
        attributeArray.recycle()
    }

    var text: CharSequence
        get() = textBinding.text
        set(value) {
            textBinding.text = value
        }
}
