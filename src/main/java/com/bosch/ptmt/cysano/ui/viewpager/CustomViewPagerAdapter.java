/*
 * Supplies one WallViewFragment per WallModel in the list to a view pager and funnels every touch
 * event those fragments report into a single listener held by the adapter. getItem builds a
 * fragment for the model at the requested index and registers the adapter itself as that
 * fragment's callback. Each callback method then forwards its arguments unchanged to
 * wallDrawViewCallBackFromAdapter, if one has been set. The host therefore needs one listener for
 * all pages, and the WallDrawView argument tells it which page raised the event.
 */
package com.bosch.ptmt.cysano.ui.viewpager;

import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.GeometricEntity;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.fragment.WallViewFragment;
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView;

import java.util.List;

public class CustomViewPagerAdapter extends FragmentStatePagerAdapter implements WallViewFragment.WallDrawViewCallBack {
    /**
     * Stored as passed, not copied, so getItem and getCount read whatever the caller's list holds
     * at call time; an empty list gives a pager with no pages.
     */
    private final List<WallModel> wallModelList;

    /**
     * The forwarding methods read the field on each event, so setting or replacing the listener
     * later also affects fragments already created; passing null turns all forwarding off.
     */
    public void setWallDrawViewCallBackFromAdapter(WallDrawViewCallBackFromAdapter wallDrawViewCallBackFromAdapter) {
        this.wallDrawViewCallBackFromAdapter = wallDrawViewCallBackFromAdapter;
    }

    /**
     * Null until the setter runs, and every forwarding method checks it, so events raised before
     * then are dropped rather than failing.
     */
    private WallDrawViewCallBackFromAdapter wallDrawViewCallBackFromAdapter;

    /**
     * Implemented by the host to receive events from any page; the methods mirror the fragment's
     * callback one to one.
     */
    public interface WallDrawViewCallBackFromAdapter {
        void sendCallBackToWallViewAdapter(WallDrawView wallDrawView, double maxHeight, Pair<WallObject, MeasurementLabelTouchPosition> objectAndMeasurementLabelTouchedPair);

        void sendCallBackOnWallSelected(WallDrawView wallDrawView);

        void sendCallBackObjectSelected(WallObject object, WallDrawView wallDrawView);

        void sendCallBackOnViewSpaceTapRelease();

        void sendCallBackOnTappedOutside(CGPoint translatedPointOnScreen);

        void initializeWallDrawView(WallDrawView wallDrawView);

        void sendCallBackOnDragEnded();

        void sendCallBackOnSlopePointTapped(CGPoint translatedPointOnScreen);

        void onSlopePointHeightTapped(GeometricEntity object);

        void showHeightInput();
    }

    public CustomViewPagerAdapter(@NonNull FragmentManager fragmentManager, List<WallModel> wallModelList) {
        // This mode keeps only the page currently shown in the resumed lifecycle state;
        // neighbouring pages that are kept alive stay started but not resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.wallModelList = wallModelList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment gets a one-based number, so position 0 becomes 1; a position outside the
        // list throws from List.get.
        WallViewFragment wallViewFragment = WallViewFragment.newInstance(wallModelList.get(position), position + 1);
        // Done on every new instance, so each fragment built through the adapter reports back
        // here.
        wallViewFragment.setWallDrawViewCallBack(this);
        return wallViewFragment;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null hands the pager no state for this adapter, so fragment states the
        // superclass would save are not restored when the host is recreated.
        return null;
    }

    @Override
    public int getCount() {
        return wallModelList.size();
    }

    @Override
    public void sendCallBackToWallView(WallDrawView wallDrawView, double maxHeight, Pair<WallObject, MeasurementLabelTouchPosition> pair) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackToWallViewAdapter(wallDrawView, maxHeight, pair);
        }
    }

    @Override
    public void sendCallBackWallSelected(WallDrawView wallDrawView) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackOnWallSelected(wallDrawView);
        }
    }

    @Override
    public void sendCallBackObjectSelected(WallObject object, WallDrawView wallDrawView) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackObjectSelected(object, wallDrawView);
        }
    }

    @Override
    public void sendCallBackOnViewSpaceTapRelease() {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackOnViewSpaceTapRelease();
        }
    }

    @Override
    public void initializeWallDrawView(WallDrawView wallDrawView) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.initializeWallDrawView(wallDrawView);
        }
    }

    @Override
    public void sendCallBackOnDragEnded() {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackOnDragEnded();
        }
    }

    @Override
    public void sendCallBackOnTappedOutside(CGPoint translatedPointOnScreen) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackOnTappedOutside(translatedPointOnScreen);
        }
    }

    @Override
    public void sendCallBackOnSlopePointTapped(CGPoint translatedPoint) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.sendCallBackOnSlopePointTapped(translatedPoint);
        }
    }

    @Override
    public void onSlopePointHeightTapped(GeometricEntity object) {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.onSlopePointHeightTapped(object);
        }
    }

    @Override
    public void showHeightInput() {
        if (wallDrawViewCallBackFromAdapter != null) {
            wallDrawViewCallBackFromAdapter.showHeightInput();
        }
    }
}
