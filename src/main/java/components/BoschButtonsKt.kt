/*
 * Compose buttons for primary and secondary actions, each full width, 60 dp tall with 16 dp side
 * padding and a 1 dp border in the fab_button_colorNormal color. They differ only in fill: the
 * primary button fills with that color and shows white text, while the secondary fills white and
 * shows its label in that color. Callers pass a string resource id for the label and an onClick
 * lambda, which goes unchanged to the Material Button.
 */
package components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R

@Composable
fun ComposePrimaryBoschButton(buttonId: Int, onClick: () -> Unit) {
    // Padding comes before the border in the chain, so the border is drawn around the area inset
    // by 16 dp rather than around the full width.
    Button(
        onClick = onClick, modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 16.dp, end = 16.dp)
            .border(1.dp, Color(ContextCompat.getColor(LocalContext.current, R.color.fab_button_colorNormal))),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(
                ContextCompat.getColor(LocalContext.current, R.color.fab_button_colorNormal)
            )
        )
    ) {

        // The font family is rebuilt on each recomposition from the boschsans_regular font
        // resource.
        val font = FontFamily(
            Font(R.font.boschsans_regular)
        )
        Text(
            stringResource(id = buttonId),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = font
        )
    }
}

@Composable
fun ComposeSecondaryBoschButton(buttonId: Int, onClick: () -> Unit) {
    Button(
        onClick = onClick, modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .padding(start = 16.dp, end = 16.dp)
            .border(1.dp, Color(ContextCompat.getColor(LocalContext.current, R.color.fab_button_colorNormal))),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(
                ContextCompat.getColor(
                    LocalContext.current,
                    com.bosch.ciamsdk.R.color.white
                )
            )
        )
    ) {
        val font = FontFamily(
            Font(R.font.boschsans_regular)
        )
        // The label uses the same color as the border so that it reads against the white fill.
        Text(
            stringResource(id = buttonId),
            color = Color(
                ContextCompat.getColor(
                    LocalContext.current,
                    R.color.fab_button_colorNormal
                )
            ),
            fontSize = 16.sp,
            fontFamily = font
        )
    }
}
