/*
 * Holds a frame layout root and the custom view pager inside it, both given by the caller; getRoot
 * returns the frame layout as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.viewpager.CustomViewPager;

public final class ViewPagerBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CustomViewPager viewPager;

    public ViewPagerBinding(@NonNull FrameLayout root, @NonNull CustomViewPager viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
