/*
 * Binds a view that holds two text views by looking them up under an already inflated root. bind
 * checks each view in turn and wraps them with the root ConstraintLayout. If either view is
 * absent, it throws a NullPointerException naming that view's id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    public TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstTextView,
            @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * Binds item_export_list: the count text, then the type text.
     */
    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break out of this block leaves the id of the view
        // that was not found.
        missingId: {
            id = R.id.tv_interaction_count;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.tv_interaction_type;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. The count text is stored as
            // firstTextView and the type text as secondTextView.
            return new TextPairBinding((ConstraintLayout) rootView, firstTextView, secondTextView);
        }
        // The name is resolved through the root's resources for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
