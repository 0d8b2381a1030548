/*
 * Builds a Compose settings screen where the user enters a REST endpoint URI and a token.
 * ComposeEUDataActContent reads every label, hint and current value from an EUDataActUiItem and
 * passes the view model to the toolbar and to two instances of the private text field. Each field
 * keeps its own editing state and reports every keystroke to the model's onValueChange, tagged
 * with its supporting-text resource id. A line below the fields shows whichever credential-status
 * message resource the item names.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.user.account.compose.ComposeSettingItemsHeader

@Composable
fun ComposeEUDataActContent(item: EUDataActUiItem, model: EUDataActViewModel) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The same view model fills all three toolbar parameters.
        ComposeMeonToolbar(
            model,
            model,
            model)
        ComposeSettingItemsHeader(stringResource(id = item.restEndpointRes))
        Spacer(Modifier.padding(bottom = 8.dp))
        // The two fields share one callback and are told apart only by their supporting-text
        // resource id, so the URI and token items must carry different ids or the model cannot
        // tell which value changed.
        ComposeTextField(
            item.searchHintURI,
            item.uriTextValue,
            item.supportingTextURIRes,
            model::onValueChange
        )
        ComposeTextField(
            item.searchHintToken,
            item.tokenTextValue,
            item.supportingTextTokenRes,
            model::onValueChange
        )
        // The message resource is resolved on every recomposition, so the model switches the shown
        // status just by changing validCredentialsRes in the item.
        ComposeValidCredentialsText(item.validCredentialsRes)
    }
}

@Composable
private fun ComposeValidCredentialsText(validCredentialsRes: Int) {
    Text(
        stringResource(validCredentialsRes),
        Modifier.padding(16.dp),
        Color.Black,
        style = LocalBoschTypography.current.labelM
    )
}

@Composable
private fun ComposeTextField(
    searchHint: String,
    text: String,
    supportingTextRes: Int,
    onValueChange: (Int, String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered without keys, so the state is built once from the first text passed in; later
    // changes to the item's text do not overwrite what the user is typing. The cursor starts at
    // the end, so for "abc" the selection is TextRange(3).
    val textFieldValueState = remember {
        mutableStateOf(
            TextFieldValue(
                text = text,
                selection = TextRange(text.length)
            )
        )
    }
    val focusRequester = remember { FocusRequester() }
    val textFieldValue = textFieldValueState.value

    TextField(textFieldValue,
        { value ->
            textFieldValueState.value = value
            // Local state is updated first so the field redraws with the new text and cursor; the
            // model receives only the plain text, never the selection.
            onValueChange(supportingTextRes, value.text)
        },
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                (if (focusState.isFocused) {
                    // Focus changes drive the soft keyboard directly; when no controller is
                    // available, both show and hide are skipped.
                    keyboardController?.show()
                } else {
                    keyboardController?.hide()
                })
            },
        textStyle = LocalBoschTypography.current.labelM,
        label = {
            Text(
                stringResource(supportingTextRes),
                color = colorResource(R.color.black),
                style = LocalBoschTypography.current.labelS
            )
        },
        placeholder = {
            Text(
                searchHint,
                style = LocalBoschTypography.current.labelM.copy(color = Color.Gray)
            )
        },
        singleLine = true,
        shape = RectangleShape,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(R.color.black),
            unfocusedTextColor = colorResource(R.color.black),
            focusedContainerColor = colorResource(R.color.boschBlue90),
            unfocusedContainerColor = LocalBoschColorScheme.current.g_gray_90,
            cursorColor = colorResource(R.color.black),
            focusedIndicatorColor = colorResource(R.color.black),
            unfocusedIndicatorColor = colorResource(R.color.black),
        )
    )
}
