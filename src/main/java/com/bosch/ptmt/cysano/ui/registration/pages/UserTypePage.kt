/*
 * Lets the user pick one of two user type views during signup and reports the pick as a UserType
 * value. Both views share this page as their click listener. onClick marks the clicked view
 * selected, clears the other one, and then passes the derived userType to callback. userType is
 * recomputed from the views' selected flags on each read, so the choice is stored nowhere else.
 */
package com.bosch.ptmt.cysano.ui.registration.pages

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.ext.widget.BoschNotificationText
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.registration.views.UserTypeView
import app.databinding.UserTypeBinding

class UserTypePage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr, 0), View.OnClickListener {

    private val binding: UserTypeBinding

    /**
     * firstUserType is checked first, so if both views were selected the result would be COMPANY;
     * with neither selected it is NONE.
     */
    val userType: UserType
        get() = when {
            binding.firstUserType.isSelected -> UserType.COMPANY
            binding.secondUserType.isSelected -> UserType.PRIVATE
            else -> UserType.NONE
        }

    interface UserTypeCallback {
        fun onUserTypeSelected(userType: UserType)
    }

    var callback: UserTypeCallback? = null

    /**
     * Keep stops the code shrinker from removing or renaming these constants.
     */
    @Keep
    enum class UserType {
        NONE,
        COMPANY,
        PRIVATE
    }

    /**
     * Each flag compares the clicked view with its own view, so a click selects that view and
     * deselects the other; a click from any other view clears both, which gives NONE.
     */
    override fun onClick(v: View?) {
        binding.firstUserType.isSelected = (v == binding.firstUserType)
        binding.secondUserType.isSelected = (v == binding.secondUserType)
        callback?.onUserTypeSelected(userType)
    }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.content_cloud_signup_page_3, this, false)
        addView(rootView)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val businessType = ViewBindings.findChildViewById<UserTypeView>(rootView, R.id.business_type)
            ?: throw missingView(R.id.business_type)
        val privateType = ViewBindings.findChildViewById<UserTypeView>(rootView, R.id.private_type)
            ?: throw missingView(R.id.private_type)
        // Checked only for presence; the found view is discarded.
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.text)
            ?: throw missingView(R.id.text)
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.title)
            ?: throw missingView(R.id.title)
        ViewBindings.findChildViewById<BoschNotificationText>(rootView, R.id.warning)
            ?: throw missingView(R.id.warning)

        // The cast throws if the layout root is not a ConstraintLayout.
        binding = UserTypeBinding(rootView as ConstraintLayout, businessType, privateType)

        privateType.setOnClickListener(this)
        businessType.setOnClickListener(this)
    }
}
