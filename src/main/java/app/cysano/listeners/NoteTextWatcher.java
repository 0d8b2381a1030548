package app.cysano.listeners;

import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import app.util.SimpleTextWatcher;

import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

/**
 * Watches user input in the “notes” {@link android.widget.EditText}.
 *
 * <p>The <strong>before</strong> callback removes an {@link ImageSpan} when the
 * change starts at its edge.  The <strong>after</strong> callback records the
 * changed text in the {@link NoteModel} and updates the character counter.
 *
 * <p>The class extends {@link SimpleTextWatcher}, which already supplies
 * an implementation for <strong>on‑text‑changed</strong>; hence we
 * only override the two relevant methods.
 */
public final class NoteTextWatcher extends SimpleTextWatcher {

    /**
     * Reference to the owning activity – needed so we can access the
     * binding, the note model, view models etc.
     */
    public final NoteAttachableActivity activity;
    // -------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------

    /**
     * @param activity the hosting {@link NoteAttachableActivity} instance.
     */
    public NoteTextWatcher(NoteAttachableActivity activity) {
        this.activity = activity;
    }

    // -------------------------------------------------------------
    // Text‑change lifecycle hooks
    // -------------------------------------------------------------

    /**
     * Called <strong>after</strong> the text has been modified.
     *
     * <ul>
     *   <li>Creates a new {@link NoteModel} if it does not exist and records
     *       the current content for undo.</li>
     *   <li>Shows the limit warning or updates the character counter label.</li>
     * </ul>
     *
     * @param editable the editable content after modification.
     */
    @Override
    public void afterTextChanged(@NonNull Editable editable) {
        // 1️⃣ Ensure the note model exists.
        if (this.activity.noteModel == null) {
            // The model is created on the first change, so setNoteUndoText below never runs on
            // null.
            this.activity.noteModel = new NoteModel();
        }

        // Convert the editable into a plain string for later processing.
        String text = String.valueOf(editable);

        // Track changes to detect whether new words were typed.
        int draftWordCount = this.activity.draftText.split(" ").length;
        // split drops trailing empty strings. "a b" and "a b " both count 2 and "a b c" counts 3,
        // so the trailing space is caught only by endsWith. draftText must not be null.
        int wordCount = text.split(" ").length;

        // 2️⃣ Record the text when it is cleared, a word ends or the word count changes.
        if (TextUtils.isEmpty(editable)) {
            // Clearing the field always records an empty undo entry.
            this.activity.noteViewModel.setNoteTextWithUndo("", false, this.activity.noteModel, this.activity.undoManager);
        } else if (text.endsWith(" ") || text.endsWith("\n") || draftWordCount != wordCount) {
            // Typing inside a word without changing the word count records nothing.
            this.activity.noteViewModel.setNoteTextWithUndo(text, false, this.activity.noteModel, this.activity.undoManager);
        }

        // Update the in‑memory note model with the latest text.
        this.activity.noteModel.setNoteUndoText(TextUtils.isEmpty(editable) ? "" : text);
        int charCount = editable.length();
        // The warning appears only at exactly 1000 characters. Any other length, including 1001,
        // shows the counter instead.
        if (charCount == 1000) {
            // 3️⃣ Character limit reached – show warning.
            this.activity.showCharacterLimitWarning();
        } else {
            // 4️⃣ Update counter display UI.
            this.activity.binding.notificationText.setMode(BoschNotificationText.AlertMode.NEUTRAL);
            // Both numbers are passed as strings, for example "42" and "1000".
            String counterText = this.activity.getString(R.string.note_numberCharacters, String.valueOf(charCount), String.valueOf(1000));
            this.activity.binding.notificationText.getLabel().setText(counterText);
        }
    }

    /**
     * Called <strong>before</strong> the text buffer changes.
     *
     * <p>The implementation walks through all spans of type
     * {@code ImageSpan} in the current text. If the change starts at the
     * span's start (Samsung devices) or at its last character (other devices),
     * the span is removed from a scratch {@link android.text.SpannableStringBuilder},
     * the builder becomes the new content and the cursor is moved.
     *
     * @param charSequence the source text <strong>before</strong> modification
     * @param start the starting offset of the portion that will be replaced
     * @param count number of characters that will be replaced
     * @param after number of characters that will replace them
     */
    @Override
    public void beforeTextChanged(@NonNull CharSequence charSequence, int start, int count, int after) {
        this.activity.getClass();

        // Scratch builder used to host modifications of image spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.activity.binding.titleLabel.getText());

        // The spans are taken from the current text over its full length, so every ImageSpan is
        // checked on each change.
        for (ImageSpan imageSpan : this.activity.binding.titleLabel.getText().getSpans(0, this.activity.binding.titleLabel.getText().length(), ImageSpan.class)) {
            // Special handling for Samsung devices (compared against the span start).
            if (Build.MANUFACTURER.toLowerCase().contains("samsung")) {
                // The span end is read before setText. On Samsung, a span covering 5 to 8 matches
                // when start is 5, and the cursor moves to 8.
                int spanEnd = this.activity.binding.titleLabel.getText().getSpanEnd(imageSpan);
                if (start == this.activity.binding.titleLabel.getText().getSpanStart(imageSpan)) {
                    // Remove the span.
                    spannableStringBuilder.removeSpan(imageSpan);
                    // setText inside beforeTextChanged makes TextView notify its watchers again,
                    // so this watcher is reentered.
                    this.activity.binding.titleLabel.setText(spannableStringBuilder);
                    // Reposition cursor after span removal.
                    this.activity.binding.titleLabel.setSelection(spanEnd);
                }
            } else {
                int spanEnd2 = this.activity.binding.titleLabel.getText().getSpanEnd(imageSpan) - 1;
                // Elsewhere, the same span matches when start is 7, its last character, and the
                // cursor moves to 7.
                if (start == this.activity.binding.titleLabel.getText().getSpanEnd(imageSpan) - 1) {
                    // Remove the span for non‑Samsung devices.
                    spannableStringBuilder.removeSpan(imageSpan);
                    this.activity.binding.titleLabel.setText(spannableStringBuilder);
                    // Reposition cursor after span removal.
                    this.activity.binding.titleLabel.setSelection(spanEnd2);
                }
            }
        }
    }
}
