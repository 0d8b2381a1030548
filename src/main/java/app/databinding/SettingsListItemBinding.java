/*
 * Inflates one settings list row and binds its check icon and language label. The row's root
 * ConstraintLayout is stored twice, as rootView and as itemLayout. A missing icon or label ends
 * the build with a NullPointerException that names the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

public final class SettingsListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView checkedIcon;

    @NonNull
    public final TextView languageLabel;

    public SettingsListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout, @NonNull ImageView checkedIcon,
            @NonNull TextView languageLabel) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.checkedIcon = checkedIcon;
        this.languageLabel = languageLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflating with the parent but attachToRoot false lets the parent build proper
        // LayoutParams for the row without adding it. This suits adapters, where the list attaches
        // rows itself, and parent may be null.
        View root = inflater.inflate(R.layout.item_settings_list, parent, false);
        int id;
        missingId:
        {
            // root1 is the same root view as in the constructor call below, so rootView and
            // itemLayout end up as one object.
            ConstraintLayout root1 = (ConstraintLayout) root;
            id = R.id.iv_checked_language;
            ImageView ivCheckedLanguage = ViewBindings.findChildViewById(root, id);
            if (ivCheckedLanguage == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(root, id);
            if (tvLanguage == null) {
                break missingId;
            }

            // The order of the arguments puts the root first as rootView, then the same root as
            // itemLayout, then the icon and then the label.
            return new SettingsListItemBinding((ConstraintLayout) root, root1, ivCheckedLanguage,
                    tvLanguage);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
