/*
 * Renders a localized cloud-info string, styles the first occurrence of a fixed domain text as an
 * underlined link, and reports taps on that link through the interaction. The annotated string
 * marks the link range with a "URL" annotation. BasicText stores its layout in remembered state.
 * The tap handler uses that layout to turn a tap position into a character offset, then looks up
 * the annotation at that offset.
 */
package com.bosch.ptmt.cysano.ui.manual_sync.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncInteraction

@Composable
fun ComposeCloudInfoSection(
    cloudInfoTextResId: Int,
    interaction: ManualSyncInteraction,
) {
    val cloudInfoText = stringResource(cloudInfoTextResId)
    val urlVisual = "app.vendor.example"
    val annotatedText = buildAnnotatedString {
        append(cloudInfoText)
        // indexOf finds only the earliest match, so only that occurrence is styled. If the string
        // lacks the domain text, it renders plain and taps do nothing.
        val startIndex = cloudInfoText.indexOf(urlVisual)
        if (startIndex >= 0) {
            val span = SpanStyle(
                color = LocalBoschColorScheme.current.txt_link_default,
                textDecoration = TextDecoration.Underline
            )
            // The end index is exclusive. For example, a match at 10 with an 18-character domain
            // covers offsets 10 to 27.
            addStyle(span, startIndex, startIndex + urlVisual.length)
            addStringAnnotation(
                tag = "URL",
                annotation = "https://app.vendor.example",
                start = startIndex,
                end = startIndex + urlVisual.length
            )
        }
    }

    // Latest layout of the text, used to map tap positions to character offsets.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    // The handler is remembered with annotatedText and interaction as keys, so the tap lookup
    // reads the current text and calls the current interaction.
    val handler = remember(annotatedText, interaction) {
        PointerInputEventHandler {
            // Taps before the first layout are ignored, because textLayoutResult is still null.
            detectTapGestures(onTap = { pos ->
                textLayoutResult?.let { layout ->
                    val offset = layout.getOffsetForPosition(pos)
                    // A zero-width range at the offset returns the annotations covering that
                    // character. The first one's stored address is passed to onTextLinkClick.
                    annotatedText.getStringAnnotations("URL", offset, offset)
                        .firstOrNull()?.let { interaction.onTextLinkClick(it.item) }
                }
            })
        }
    }

    Box(
        modifier = Modifier
            .padding(16.dp, 0.dp)
            .pointerInput(Unit, handler),
        contentAlignment = Alignment.TopStart
    ) {
        // The onTextLayout callback refreshes the stored layout on each relayout, which keeps
        // tap-to-offset mapping in step with what is drawn.
        BasicText(
            text = annotatedText,
            style = LocalBoschTypography.current.labelM,
            onTextLayout = { textLayoutResult = it },
        )
    }
}
