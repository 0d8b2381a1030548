package com.bosch.ptmt.cysano.model.canvas.dataelement;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.io.IOException;

import tk.d_2;
import tk.h_2;
import tk.h_2$a_2$a;
import tk.z_2;

/**
 * One Runnable that carries up to three arguments and picks its action by kind. The casts in run()
 * only hold if the creator passed objects of the types that kind expects.
 */
public final class DataElementTask implements Runnable {
    public final int kind;
    public final Object extra;
    public final Object payload;
    public final Object target;

    /**
     * Parameter order is target, payload, kind, extra, which differs from the field order.
     */
    public DataElementTask(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        // Every kind other than 0 takes the default branch. A mismatched argument fails with
        // ClassCastException when run() executes, not when the task is built.
        switch (this.kind) {
            case 0:
                SketchViewModel.updateWallOnDragEnd((SketchViewModel) this.target, (CGPoint) this.payload, (WallModel) this.extra);
                return;
            default:
                h_2$a_2$a asyncCall = (h_2$a_2$a) this.target;
                d_2 deviceTypes = (d_2) this.payload;
                z_2 apiResult = (z_2) this.extra;
                // The cancellation check and both callbacks use the enclosing call, not asyncCall
                // itself.
                h_2.a_2 realCall = asyncCall.this$0;
                // Report a failure instead of the result when the call was canceled meanwhile
                if (realCall.b.g()) {
                    deviceTypes.b(realCall, new IOException("Canceled"));
                    return;
                } else {
                    deviceTypes.a(realCall, apiResult);
                    return;
                }
        }
    }
}
