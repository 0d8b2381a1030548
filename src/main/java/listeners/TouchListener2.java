package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.bosch.ptmt.measrOn.R;

public final class TouchListener2 implements View.OnTouchListener {

    public final int kind;

    public TouchListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        switch (this.kind) {
            case 0:
                // Kind 0 returns false only for ACTION_DOWN (0) and true for every other action.
                if (motionEvent.getActionMasked() != 0) {
                    return z;
                }
                return false;
            default:
                // Keep the parent from scrolling while the note field is touched, until the finger is lifted.
                if (view.getId() == R.id.textView_note) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with 255 keeps the plain action code, and 1 is ACTION_UP, which
                    // releases the parent again.
                    if ((motionEvent.getAction() & 255) == 1) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
        }
    }
}
