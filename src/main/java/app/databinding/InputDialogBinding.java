/*
 * Holds a dialog's root ConstraintLayout, its text input field and its positive and negative
 * buttons. The binding only stores views it is given, so the caller must look them up and pass
 * them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final EditText inputField;

    public InputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
            @NonNull Button negativeButton, @NonNull EditText inputField) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.inputField = inputField;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns the same root that was passed to the constructor, which is the view to add
        // to the dialog.
        return rootView;
    }

}
