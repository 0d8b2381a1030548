/*
 * A note label that styles itself in the constructor with a background, padding, a regular-weight
 * font, auto-sized text between 6sp and 18sp, and a line cap that shrinks as the font scale grows.
 * setupNote then shows a bold black heading with the body on the following line, putting default
 * text in place of an empty body.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import app.util.TypefaceSpanCompat;

import com.bosch.ptmt.measrOn.R;

public class AutoSizeNoteTextView extends AppCompatTextView {
    public String heading, body;
    public Typeface boldTypeface;
    public int textColor;

    public AutoSizeNoteTextView(Context context) {
        this(context, null);
    }

    public AutoSizeNoteTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeNoteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives each note its own generated id.
        this.setId(View.generateViewId());
        setBackgroundColor(ContextCompat.getColor(context, R.color.note_background_color));
        Resources resources = getResources();
        int padding = resources.getDimensionPixelSize(R.dimen.pad_5dp);
        setPadding(padding, padding, padding, padding);
        setTextColor(ContextCompat.getColor(context, R.color.note_text_description_color));
        // Weight 400 is the regular face for normal text, and weight 700 is kept for the heading
        // span.
        setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.bosch_sans_font_family), 400, false));
        boldTypeface = Typeface.create(ResourcesCompat.getFont(context, R.font.bosch_sans_font_family), 700, false);
        textColor = ContextCompat.getColor(context, R.color.black);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The sp bounds are turned into pixels here, so the auto-size call below is given
        // COMPLEX_UNIT_PX and the values are not converted twice; the size moves in steps of 1 px.
        int minSizePxScaled = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, displayMetrics);
        int maxSizePxScaled = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, displayMetrics);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minSizePxScaled, maxSizePxScaled, 1, TypedValue.COMPLEX_UNIT_PX);
        final float charactersPerLine = 12;
        // The line cap is 12 divided by the font scale, rounded: scale 1.0 gives 12 lines, 1.3
        // gives round(9.23) = 9, and 2.0 gives 6. Text past the cap ends in an ellipsis.
        this.setMaxLines(Math.round(charactersPerLine/resources.getConfiguration().fontScale));
        this.setEllipsize(TextUtils.TruncateAt.END);

    }

    public void setupNote(String inputHeading, String inputBody) {
        heading = inputHeading;
        body = inputBody;

        // An empty or null body is replaced by the default note text.
        if (TextUtils.isEmpty(body)) {
            body = getResources().getString(R.string.note_defaultText_Edit_this_note_to_add_text);
        }

        // The body is never empty by this point, so this only tests the heading; with no heading
        // the text already shown is left unchanged.
        if (!TextUtils.isEmpty(heading) && !TextUtils.isEmpty(body)) {
            String finalText = heading + System.lineSeparator() + body;
            SpannableStringBuilder textBuilder = new SpannableStringBuilder(finalText);
            // Both spans cover the heading characters [0, len). SPAN_INCLUSIVE_EXCLUSIVE extends
            // the style to text inserted at the start but not to text inserted at the end.
            int len = heading.length();
            textBuilder.setSpan(
                    new ForegroundColorSpan(textColor), 0, len,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            textBuilder.setSpan(
                    new TypefaceSpanCompat(boldTypeface), 0, len,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            setText(textBuilder);
        }
    }
}
