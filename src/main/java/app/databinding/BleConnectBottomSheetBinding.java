/*
 * Holds direct references to the views of the BLE connect bottom-sheet layout and builds them in
 * one pass in inflate. inflate inflates the layout detached, then looks each view up by id under
 * the root in a fixed order, and for the included navigation bar it looks up that bar's children
 * inside the bar itself. Every required view that is found is passed to the constructor, which
 * only stores it. The first required view that is missing stops the build with a
 * NullPointerException naming its resource id. Two views, buttonsLayout and
 * distanceTabletLandButton, are fetched without a check and may stay null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.google.android.material.button.MaterialButton;

public final class BleConnectBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomLineView;

    /**
     * Looked up in inflate with no null check, so it is null whenever the inflated layout has no
     * buttons_Layout view; callers must check before use.
     */
    @Nullable
    public final ConstraintLayout buttonsLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Built in inflate from the included bar's root view together with its close image and its
     * scroll handle.
     */
    @NonNull
    public final ImageOverlayBinding navigationBarBinding;

    @NonNull
    public final InfoBannerView infoBannerView;

    @NonNull
    public final ImageView deviceInfoIcon;

    @NonNull
    public final ImageView scannerIcon;

    @NonNull
    public final BoschButton shareButton;

    @NonNull
    public final BoschLabel deviceNameLabel;

    @NonNull
    public final MaterialButton distanceButton;

    /**
     * Like buttonsLayout, fetched without a check, so it is null when the layout has no
     * tv_measure_distance_tablet_land view.
     */
    @Nullable
    public final MaterialButton distanceTabletLandButton;

    @NonNull
    public final BoschButton moreOptionsButton;

    @NonNull
    public final BoschButton switchToolButton;

    public BleConnectBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomLineView, @Nullable ConstraintLayout buttonsLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageOverlayBinding navigationBarBinding,
            @NonNull InfoBannerView infoBannerView, @NonNull ImageView deviceInfoIcon,
            @NonNull ImageView scannerIcon, @NonNull BoschButton shareButton,
            @NonNull BoschLabel deviceNameLabel, @NonNull MaterialButton distanceButton,
            @Nullable MaterialButton distanceTabletLandButton,
            @NonNull BoschButton moreOptionsButton, @NonNull BoschButton switchToolButton) {
        this.rootView = rootView;
        this.bottomLineView = bottomLineView;
        this.buttonsLayout = buttonsLayout;
        this.contentLayout = contentLayout;
        this.navigationBarBinding = navigationBarBinding;
        this.infoBannerView = infoBannerView;
        this.deviceInfoIcon = deviceInfoIcon;
        this.scannerIcon = scannerIcon;
        this.shareButton = shareButton;
        this.deviceNameLabel = deviceNameLabel;
        this.distanceButton = distanceButton;
        this.distanceTabletLandButton = distanceTabletLandButton;
        this.moreOptionsButton = moreOptionsButton;
        this.switchToolButton = switchToolButton;
    }

    /**
     * Returns the same object as getRoot but keeps the ConstraintLayout type, so callers can use
     * constraint APIs without a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BleConnectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back detached,
        // and the root's layout_ attributes are not turned into LayoutParams because there is no
        // parent to build them; the caller must add the view to a container.
        View root = inflater.inflate(R.layout.dialog_ble_connect_bottom_sheet, null, false);
        // id always holds the id of the lookup in progress, so a break out of missingId leaves the
        // failing id for the message at the end; e.g. if the constraintLayout lookup returns null,
        // the throw names R.id.constraintLayout.
        int id = R.id.bottom_line_view;
        missingId:
        {
            View bottomLineView = ViewBindings.findChildViewById(root, id);
            if (bottomLineView == null) {
                break missingId;
            }
            // There is no null check here, so a missing buttons_Layout does not throw;
            // buttonsLayout just carries null.
            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(root,
                    R.id.buttons_Layout);
            // This cast assumes the layout's root element is a ConstraintLayout, otherwise it
            // throws ClassCastException.
            ConstraintLayout rootLyt = (ConstraintLayout) root;
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root,
                    id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.dialogNavigationBar;
            // This view is the root of the included navigation bar; the lookups below search
            // inside it, not in the sheet root.
            View dialogNavigationBar = ViewBindings.findChildViewById(root, id);
            if (dialogNavigationBar == null) {
                break missingId;
            }
            // Views inside the included navigation bar are reported against that layout
            int navigationBarId = R.id.imgBack;
            // A missing child of the bar breaks out of this block and reaches the throw just after
            // it, which names navigationBarId; a missing sheet view breaks the outer block instead
            // and skips that throw.
            noNavigationBar:
            {
                // The checks run one after another, so only the first missing bar child is
                // reported even if several are absent.
                BoschImageView imgBack = (BoschImageView) ViewBindings.findChildViewById(dialogNavigationBar,
                        navigationBarId);
                if (imgBack == null) {
                    break noNavigationBar;
                }
                navigationBarId = R.id.imgClose;
                BoschImageView imgClose = (BoschImageView) ViewBindings.findChildViewById(dialogNavigationBar,
                        navigationBarId);
                if (imgClose == null) {
                    break noNavigationBar;
                }
                navigationBarId = R.id.navigationBorder;
                View navigationBorder = ViewBindings.findChildViewById(dialogNavigationBar, navigationBarId);
                if (navigationBorder == null) {
                    break noNavigationBar;
                }
                navigationBarId = R.id.screenTitle;
                BoschLabel screenTitle = (BoschLabel) ViewBindings.findChildViewById(dialogNavigationBar,
                        navigationBarId);
                if (screenTitle == null) {
                    break noNavigationBar;
                }
                navigationBarId = R.id.scrollHandle;
                View scrollHandle = ViewBindings.findChildViewById(dialogNavigationBar, navigationBarId);
                if (scrollHandle == null) {
                    break noNavigationBar;
                }
                // The cast requires the bar's root to be a ConstraintLayout. Only the close image
                // and the scroll handle are handed to the nested binding.
                ImageOverlayBinding navigationBarBcontext = new ImageOverlayBinding(
                        (ConstraintLayout) dialogNavigationBar, imgClose, scrollHandle);
                // From here id is used again for lookups on the sheet root. A failure now breaks
                // missingId, so the message names a sheet id and not a bar id.
                id = R.id.info_banner_view;
                InfoBannerView infoBannerView = (InfoBannerView) ViewBindings.findChildViewById(root, id);
                if (infoBannerView == null) {
                    break missingId;
                }
                id = R.id.iv_device_info;
                ImageView deviceInfoIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                if (deviceInfoIcon == null) {
                    break missingId;
                }
                id = R.id.iv_scanner;
                ImageView scannerIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                if (scannerIcon == null) {
                    break missingId;
                }
                id = R.id.mb_share_measurement;
                BoschButton shareButton = (BoschButton) ViewBindings.findChildViewById(root, id);
                if (shareButton == null) {
                    break missingId;
                }
                id = R.id.tv_ble_device_name;
                BoschLabel deviceNameLabel = (BoschLabel) ViewBindings.findChildViewById(root, id);
                if (deviceNameLabel == null) {
                    break missingId;
                }
                id = R.id.tv_measure_distance;
                MaterialButton distanceButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                if (distanceButton == null) {
                    break missingId;
                }
                id = R.id.tv_measure_distance_tablet_land;
                // Like buttonsLayout, this view has no null check, so it may be absent without an
                // error.
                MaterialButton distanceTabletLandButton = (MaterialButton) ViewBindings.findChildViewById(root,
                        id);
                id = R.id.tv_more_options;
                BoschButton moreOptionsButton = (BoschButton) ViewBindings.findChildViewById(root, id);
                if (moreOptionsButton == null) {
                    break missingId;
                }
                id = R.id.tv_switch_tool;
                BoschButton switchToolButton = (BoschButton) ViewBindings.findChildViewById(root, id);
                if (switchToolButton == null) {
                    break missingId;
                }

                // This line is reached only when every checked view was found.
                return new BleConnectBottomSheetBinding(rootLyt, bottomLineView, buttonsLayout,
                        constraintLayout, navigationBarBcontext, infoBannerView, deviceInfoIcon, scannerIcon,
                        shareButton, deviceNameLabel, distanceButton, distanceTabletLandButton,
                        moreOptionsButton, switchToolButton);
            }
            // This line is reached only through break noNavigationBar. The name is resolved
            // through the bar's resources, and navigationBarId holds the bar child that was
            // missing.
            throw new NullPointerException("Missing required view with ID: "
                    + dialogNavigationBar.getResources().getResourceName(navigationBarId));
        }
        // This line is reached only through break missingId. getResourceName throws
        // Resources.NotFoundException if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
