/*
 * Installs the measurement readout drawer on a screen: a Compose overlay at the bottom of the
 * content view that shows the view model's readout data, follows the keyboard and navigation bar
 * through InsetsCallback, shows and hides with the view model's visibility flow and speaks the
 * voice-only text. The bottom container and extra views of the DrawerHost are moved up by the
 * drawer's visible height plus the keyboard height.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Speech progress is not followed; the readout only speaks and pauses. */
internal val noOpUtteranceListener: UtteranceProgressListener = object : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) = Unit
    override fun onDone(utteranceId: String?) = Unit
    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) = Unit
}

/**
 * Navigation-bar height the content view does not already cover with its own bottom padding.
 */
internal fun remainingNavBarPx(contentView: View, insets: WindowInsetsCompat): Int =
    (insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom - contentView.paddingBottom)
        .coerceAtLeast(0)

/**
 * Moves the host's bottom container and extra views up by the drawer's visible height plus the
 * keyboard height, and records the drawer height on the view model.
 */
internal fun applyTranslations(
    currentSheetVisiblePx: Ref.IntRef,
    currentImeHeightPx: Ref.IntRef,
    drawerHost: DrawerHost,
    vm: BaseViewModel,
    cachedBottomContainer: Ref.ObjectRef<View?>
) {
    vm.measurementReadoutDrawerHeightPx = currentSheetVisiblePx.element
    val shift = -(currentSheetVisiblePx.element + currentImeHeightPx.element).toFloat()
    // The container is looked up once and then reused.
    val container = cachedBottomContainer.element
        ?: drawerHost.bottomContainerFinder().also { cachedBottomContainer.element = it }
    container?.translationY = shift
    drawerHost.additionalViewsProvider().forEach { it.translationY = shift }
}

fun ComponentActivity.setupMeasurementReadOutDrawer(
    viewModel: BaseViewModel,
    ttsBridge: TtsBridge,
    drawerHost: DrawerHost
) {
    val contentView = findViewById<ViewGroup>(android.R.id.content)
    val composeView = ComposeView(this).apply { visibility = View.GONE }
    contentView.addView(
        composeView,
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        )
    )
    val currentImeHeightPx = Ref.IntRef()
    val currentNavBarHeightPx = Ref.IntRef()
    val currentSheetVisiblePx = Ref.IntRef()
    val cachedBottomContainer = Ref.ObjectRef<View?>()
    val handler = Handler(Looper.getMainLooper())
    val drainAndHideOverlay = Runnable {
        composeView.visibility = View.GONE
        currentSheetVisiblePx.element = 0
        applyTranslations(currentSheetVisiblePx, currentImeHeightPx, drawerHost, viewModel, cachedBottomContainer)
    }
    ViewCompat.setWindowInsetsAnimationCallback(
        contentView,
        InsetsCallback(
            contentView, currentImeHeightPx, currentNavBarHeightPx, composeView,
            currentSheetVisiblePx, drawerHost, viewModel, cachedBottomContainer
        )
    )
    composeView.setContent {
        val data = viewModel.measurementReadoutDrawerData.collectAsState().value
        if (data != null) {
            MeasurementReadOutDrawer(
                data = data,
                onVisibleHeightChanged = { heightPx ->
                    currentSheetVisiblePx.element = heightPx
                    applyTranslations(currentSheetVisiblePx, currentImeHeightPx, drawerHost, viewModel, cachedBottomContainer)
                },
                onDismiss = { viewModel.onMeasurementReadoutDrawerDismissed() }
            )
        }
    }
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            ShowDrawerObserver(
                viewModel, handler, drainAndHideOverlay, composeView, contentView, currentImeHeightPx,
                currentNavBarHeightPx, currentSheetVisiblePx, drawerHost, cachedBottomContainer
            ).collectShowDrawer()
        }
    }
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            VoiceTextObserver(viewModel, ttsBridge).collectVoiceText()
        }
    }
}

/** The drawer: device name above the formatted reading; a tap closes it. */
@Composable
private fun MeasurementReadOutDrawer(
    data: MeasurementReadOutDrawerData,
    onVisibleHeightChanged: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onVisibleHeightChanged(it.height) }
            .background(Color.White)
            .clickable { onDismiss() }
            .padding(16.dp)
    ) {
        Text(text = data.deviceName, color = Color.Gray, fontSize = 14.sp)
        Text(text = data.formattedValue, color = Color.Black, fontSize = 28.sp)
    }
}
