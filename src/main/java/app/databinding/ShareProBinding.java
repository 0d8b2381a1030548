/*
 * Binds a layout whose linear layout root holds one share image; bind finds that image under the
 * root and builds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

public final class ShareProBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView shareImage;

    public ShareProBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView shareImage) {
        this.root = root;
        this.shareImage = shareImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ShareProBinding bind(@NonNull View rootView) {
        int id = R.id.img_share_pro;
        AppCompatImageView src = ViewBindings.findChildViewById(rootView, id);
        if (src != null) {

            return new ShareProBinding((LinearLayout) rootView, src);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
