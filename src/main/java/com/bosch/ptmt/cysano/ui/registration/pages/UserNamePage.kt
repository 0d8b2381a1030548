/*
 * Collects a first and last name for signup from two text inputs, exposes them trimmed and reports
 * whether both are non-empty. Each input has its own TextWatcher. After every edit, that watcher
 * hands the change to one shared InputValidityListener, which tells callback that validity may
 * have changed. The callback carries no value, so the host must read hasValidInput or the names
 * itself.
 */
package com.bosch.ptmt.cysano.ui.registration.pages

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.ptmt.measrOn.R
import app.databinding.EditTextPairBinding

class UserNamePage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr, 0) {

    private val binding: EditTextPairBinding

    /**
     * Null text gives an empty string, and surrounding whitespace is removed, so "  Ann " yields
     * "Ann".
     */
    val firstName: String
        get() = binding.firstEditText.text?.toString()?.trim() ?: ""

    val lastName: String
        get() = binding.secondEditText.text?.toString()?.trim() ?: ""

    /**
     * Whitespace-only input counts as empty: a first name of "   " trims to "" and makes this
     * false.
     */
    val hasValidInput: Boolean
        get() = firstName.isNotEmpty() && lastName.isNotEmpty()

    interface UserNameCallback {
        // Called after every edit of either field, not only when hasValidInput actually flips.
        fun onValidInputChanged()
    }

    var callback: UserNameCallback? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.content_cloud_signup_page_4, this, false)
        addView(rootView)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val firstNameInput = ViewBindings.findChildViewById<BoschEditText>(rootView, R.id.first_name_input)
            ?: throw missingView(R.id.first_name_input)
        val lastNameInput = ViewBindings.findChildViewById<BoschEditText>(rootView, R.id.last_name_input)
            ?: throw missingView(R.id.last_name_input)
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.text)
            ?: throw missingView(R.id.text)
        ViewBindings.findChildViewById<BoschLabel>(rootView, R.id.title)
            ?: throw missingView(R.id.title)

        binding = EditTextPairBinding(rootView as ConstraintLayout, firstNameInput, lastNameInput)

        // One listener instance serves both fields, so both report through the same path.
        val inputCheck = InputValidityListener(this)
        firstNameInput.addTextChangedListener(FirstNameWatcher(inputCheck))
        lastNameInput.addTextChangedListener(LastNameWatcher(inputCheck))
    }

    /**
     * The Editable argument is ignored; invoking this only notifies the page's callback, if one is
     * set.
     */
    internal class InputValidityListener(private val page: UserNamePage) : Function1<Editable?, Unit> {
        override fun invoke(p1: Editable?) {
            page.callback?.onValidInputChanged()
        }
    }

    internal class FirstNameWatcher(private val listener: InputValidityListener) : TextWatcher {
        /**
         * Only afterTextChanged acts, so the callback fires once the edit has been applied and the
         * name getters already see the new text.
         */
        override fun afterTextChanged(s: Editable?) {
            listener.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    internal class LastNameWatcher(private val listener: InputValidityListener) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
