/*
 * Defers one of two actions to a later run(), chosen by kind and fed by three untyped objects
 * whose meaning depends on that kind. Kind 0 casts target, payload and extra to a SketchViewModel,
 * CGPoint and WallModel and passes them to SketchViewModel.updateWallOnDragEnd. Every other kind
 * casts them to a Retrofit Call, Callback and Response and delivers the response to the callback.
 * A wrong type for the chosen kind fails with ClassCastException only when run() executes.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public final class DataElementTask implements Runnable {
    public final int kind;
    public final Object extra;
    public final Object payload;
    public final Object target;

    /**
     * Arguments arrive as target, payload, kind, extra, which is not the field order.
     */
    public DataElementTask(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SketchViewModel.updateWallOnDragEnd((SketchViewModel) this.target, (CGPoint) this.payload, (WallModel) this.extra);
                return;
            default:
                Call asyncCall = (Call) this.target;
                Callback deviceTypes = (Callback) this.payload;
                Response apiResult = (Response) this.extra;
                // The cancellation check and both callbacks use the call the callback was
                // enqueued on.
                Call realCall = asyncCall;
                // Report a failure instead of the result when the call was canceled meanwhile
                if (realCall.isCanceled()) {
                    deviceTypes.onFailure(realCall, new IOException("Canceled"));
                    return;
                } else {
                    deviceTypes.onResponse(realCall, apiResult);
                    return;
                }
        }
    }
}
