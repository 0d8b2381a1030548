/*
 * Single-method callback that receives a SketchActivity through onSketch.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.SketchActivity;

public interface SketchCallback{
    void onSketch(SketchActivity activity);
}
