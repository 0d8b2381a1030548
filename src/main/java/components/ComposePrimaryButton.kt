package components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

/**
 * The primary Bosch button under the name account screens call it by; textRes is the label's
 * string resource.
 */
@Composable
fun ComposePrimaryButton(onClick: () -> Unit, @StringRes textRes: Int) {
    ComposePrimaryBoschButton(textRes, onClick)
}
