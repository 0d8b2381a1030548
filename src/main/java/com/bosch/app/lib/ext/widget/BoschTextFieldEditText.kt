package com.bosch.app.lib.ext.widget

import android.widget.EditText
import com.bosch.app.lib.widget.BoschTextField

/** The field's input view, for code that imports it as an extension. */
val BoschTextField.editText: EditText
    get() = this.editText
