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
        switch (this.kind) {
            case 0:
                // Kind 0 returns false only for ACTION_DOWN and true for every other action.
                if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            default:
                // Keep the parent from scrolling while the note field is touched, until the finger is lifted.
                if (view.getId() == R.id.textView_note) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking keeps the plain action code; ACTION_UP releases the parent again.
                    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
        }
    }
}
