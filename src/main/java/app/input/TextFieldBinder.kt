package app.input

import android.text.InputFilter
import com.bosch.app.lib.widget.BoschEditText
import com.bosch.app.lib.widget.BoschTextField

/**
 * Reaches the edit text inside a BoschTextField.
 */
object TextFieldBinder {

    @JvmStatic
    fun getEditText(field: BoschTextField): BoschEditText = field.editText

    /**
     * Gives the field's edit text the filter (in place of its filters) and returns that edit text.
     */
    @JvmStatic
    fun bind(field: BoschTextField, filter: InputFilter): BoschEditText {
        val editText = field.editText
        editText.filters = arrayOf(filter)
        return editText
    }
}
