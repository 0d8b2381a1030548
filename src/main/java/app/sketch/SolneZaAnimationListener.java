/*
 * Animator listener that, when its animation ends, swaps the fragment's active markup view for a
 * new resizable image and fades it in. It rebuilds the fragment's thumbnail element and resizable
 * image, wires both to the fragment's popup and action listeners and current data item, binds the
 * markup to the thumbnail and selected sketch element, then starts the fade-in rotation.
 */
package app.sketch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.view.ResizableImageView;
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement;

import app.markup2.MarkupMode;

public final class SolneZaAnimationListener extends AnimatorListenerAdapter {
    public final SketchFragment canvasFragment;
    public final MMSolneZa markup;

    public SolneZaAnimationListener(SketchFragment context, MMSolneZa markup) {
        super();
        this.canvasFragment = context;
        this.markup = markup;
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        SketchFragment canvas = this.canvasFragment;
        var container = canvas.binding.canvasContainer;
        // Removal must happen before activeMarkupView is reassigned below, since afterwards the
        // field points at the new view.
        container.removeView(canvas.activeMarkupView);
        // The thumbnail element is built on the application context, the resizable image on the
        // activity.
        canvas.imageMarkupElement = new CircularThumbnailElement(canvas.requireActivity().getApplicationContext());
        canvas.noteResizableImage = new ResizableImageView(canvas.requireActivity());
        canvas.noteResizableImage.setColorBorder(canvas.requireActivity().getColor(R.color.note_border));
        canvas.noteResizableImage.setScrollView(canvas.binding.scrollView);
        canvas.noteResizableImage.setDataItem(canvas.currentDataItem);
        canvas.noteResizableImage.setAttachableItemType(MarkupMode.PHOTO);
        canvas.noteResizableImage.setBottomPopupListener(canvas.bottomPopupListener);
        canvas.noteResizableImage.setActionListener(canvas.actionListener);
        canvas.imageMarkupElement.setBottomPopupListener(canvas.bottomPopupListener);
        canvas.imageMarkupElement.setActionListener(canvas.actionListener);
        canvas.imageMarkupElement.setDataItem(canvas.currentDataItem);
        canvas.bindSolneZaElement(this.markup, canvas.imageMarkupElement, canvas.selectedSketchElement, true);
        canvas.activeMarkupView = canvas.noteResizableImage;
        container.invalidate();
        var imageView = canvas.activeMarkupView;
        var viewListener = canvas.activeMarkupView;
        imageView.setAlpha(0.0f);
        canvas.activeMarkupView.setRotation(canvas.viewModel.solneZaClockwiseRotationAngle);
        // The view starts invisible at the clockwise angle and rotates by the counter-clockwise
        // angle while fading in; with 15 and −15 it ends at 0.
        viewListener.animate().alpha(1.0f).rotationBy(canvas.viewModel.solneZaCounterClockwiseRotationAngle).start();
    }
}
