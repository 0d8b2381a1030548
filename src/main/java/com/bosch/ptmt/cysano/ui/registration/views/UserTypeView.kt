/*
 * A frame layout that inflates a user-type card and fills its type text, label and icon from the
 * userTypeText, userTypeLabel and userTypeIcon XML attributes. The child views are looked up once
 * during construction and are not kept, so this class offers no way to change their content
 * afterwards.
 */
package com.bosch.ptmt.cysano.ui.registration.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.google.android.material.card.MaterialCardView

class UserTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.content_user_type, this, false)
        addView(root)

        // Every child view of the layout is required; a missing one fails with its resource name
        val icon = ViewBindings.findChildViewById<ImageView>(root, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.icon))
        val label = ViewBindings.findChildViewById<BoschLabel>(root, R.id.label)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.label))
        val typeText = ViewBindings.findChildViewById<BoschLabel>(root, R.id.type)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.type))
        root as MaterialCardView

        // Passing 0 for both default style arguments means the defStyleAttr given to the
        // constructor is not used when reading these attributes.
        val attributeArray = context.obtainStyledAttributes(attrs, com.bosch.ptmt.measrOn.R.styleable.UserType, 0, 0)

        typeText.text = attributeArray.getString(R.styleable.UserType_userTypeText)
        label.text = attributeArray.getString(R.styleable.UserType_userTypeLabel)
        // A missing userTypeIcon attribute gives resource id 0, which is passed to
        // setImageResource as is.
        icon.setImageResource(attributeArray.getResourceId(R.styleable.UserType_userTypeIcon, 0))
        // Recycled after the last attribute read; the array must not be touched afterwards.
        attributeArray.recycle()
    }
}
