package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel;
import com.bosch.ptmt.cysano.room.RoomWallTapListener;
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel;

/**
 * The state of {@link FreeHandDrawing} that its drawing helpers read as plain fields: the sketch
 * shown and the view model of the screen that shows it. The drawing activity sets viewModel and the
 * sketch fragment sets sketchViewModel; thumbnails and exports set neither. roomWallTapListener is
 * told about taps on walls and objects of the plan.
 */
public abstract class FreeHandDrawingBase extends View {

    public MMSketch sketch = new MMSketch();
    public DrawingViewModel viewModel;
    public SketchViewModel sketchViewModel;
    public RoomWallTapListener roomWallTapListener;

    public void setRoomWallTapListener(RoomWallTapListener roomWallTapListener) {
        this.roomWallTapListener = roomWallTapListener;
    }

    public FreeHandDrawingBase(Context context) {
        super(context);
    }

    public FreeHandDrawingBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreeHandDrawingBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
