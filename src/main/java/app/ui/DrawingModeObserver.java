/*
 * Observer for a Boolean drawing flag. When the flag is true, it highlights the draw button and
 * puts the drawing view into drawing mode with the fragment's current sketch.
 */
package app.ui;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bosch.ptmt.measrOn.R;

import drawing.DisplayMode;

public final class DrawingModeObserver implements Observer {
    public final DrawingFragment owner;

    public DrawingModeObserver(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean drawing = (Boolean) obj;
        DrawingFragment owner = this.owner;
        // A false value does nothing here, and because the value is unboxed, a null value throws.
        if (drawing) {
            owner.binding.drawButton.setBackground(ContextCompat.getDrawable(owner.requireContext(), R.drawable.round_button_white));
            owner.binding.drawingView.setDisplayMode(DisplayMode.DRAWING);
            owner.binding.drawingView.setSketch(owner.sketch);
            // Forces a redraw so the new mode and sketch appear at once.
            owner.binding.drawingView.invalidate();
        }
    }
}
