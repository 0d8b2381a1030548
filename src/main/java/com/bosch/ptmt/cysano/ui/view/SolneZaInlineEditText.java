/*
 * Single-line field for editing a text box in place over the drawing, positioned so that its
 * centre sits on the box centre after the current scale and offset are applied. The constructor
 * styles the field, limits it to 30 characters, copies the box text with the cursor at the end,
 * and stores the scale and offsets. onLayout repositions the field on every layout pass. Pressing
 * back while the keyboard is open commits the edit through the host.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

import app.util.AndroidUtils;

@SuppressLint("AppCompatCustomView")
public class SolneZaInlineEditText extends EditText {
    public interface InlineEditHost {
    }

    public final InlineEditHost host;
    @NonNull
    public CGPoint center = CGPoint.Zero.copy();
    public float scale = 1;
    public float offsetX, offsetY;

    public SolneZaInlineEditText(Context context, @NonNull MMTextBox textBox, float scale, float offsetX, float offsetY, InlineEditHost host) {
        super(context);
        this.host = host;

        setGravity(Gravity.CENTER_VERTICAL);

        setSingleLine(true);
        // Tablets keep the field upright, while phones turn it by the display rotation.
        if (AndroidUtils.isTablet(context)) {
            setRotation(0);
        } else {
            setRotation(AndroidUtils.getDisplayRotationNormalized(context));
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A StateListDrawable uses the first state that matches, so the focused border has to come
        // before the empty state set, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, context.getDrawable(R.drawable.textfield_bordered_active));
        stateListDrawable.addState(new int[]{}, context.getDrawable(R.drawable.textfield_bordered_default));
        setBackground(stateListDrawable);

        setLetterSpacing(0.05f);
        setTextColor(context.getColor(R.color.boschBlue40));
        setTextSize(AndroidUtils.isTablet(getContext()) ? 18 : 16);
        setTypeface(context.getResources().getFont(R.font.bosch_sans_regular));

        setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // The keyboard shows a Done action, which InlineEditorActionListener handles.
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        setOnEditorActionListener(new InlineEditorActionListener(this));
        setUpEditText(textBox);

        // These are set after setUpEditText and are read only by onLayout.
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    private void setUpEditText(@NonNull MMTextBox textBox) {
        setText(textBox.getText());
        // Places the cursor after the last character.
        setSelection(getText().length());
        // The centre is taken from the text box's model point and is in unscaled plan units.
        this.center = textBox.getCenterPointModel();
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back before the IME closes commits the edit and consumes the key. The host must be a
        // SolneZaActivity for this cast.
        if (keyCode == KeyEvent.KEYCODE_BACK && host != null) {
            ((SolneZaActivity) host).commitTextBoxEdit();
            return true;
        }
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // get text's centerMM position (relative to delegate view) so that we can move text to keep it centered w/ rescale text or translation
        float[] point = {center.x, center.y};

        Matrix transform = new Matrix();
        transform.setRotate(getRotation(), point[0], point[1]);
        transform.setScale(scale, scale);
        // setScale resets the matrix, so the mapped point is the centre times scale. For example,
        // centre (100, 50) at scale 2 with a 200x40 field maps to (200, 100), which places the
        // field at X = 100 + offsetX and Y = 80 + offsetY.
        transform.mapPoints(point);
        final float translateX = point[0] - getWidth() / 2f;
        final float translateY = point[1] - getHeight() / 2f;
        setX(translateX + offsetX);
        setY(translateY + offsetY);
    }
}
