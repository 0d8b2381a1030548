/*
 * Hosts one page of wall drawing. newInstance puts a WallModel and a page position into the
 * arguments, and onCreate takes the WallViewModel shared across the activity. onViewCreated gives
 * that model to the WallDrawView from the inflated binding, starts drawing and registers
 * observers. Once the view is laid out, the fragment becomes the view's delegate and forwards each
 * delegate event to the WallDrawViewCallBack that the host sets. Events are dropped while no
 * callback is set, so the host must set it before onResume for initializeWallDrawView to reach it.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.databinding.FragmentWallPagerViewBinding;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.GeometricEntity;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView;
import com.bosch.ptmt.cysano.ui.wall.WallViewModel;
import com.bosch.ptmt.cysano.utils.ViewUtils;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Extends Hilt_WallViewFragment so that dependencies are injected. Implements the draw view's
 * delegate so that touch and selection events from the view arrive here.
 */
@AndroidEntryPoint
public class WallViewFragment extends Hilt_WallViewFragment implements WallDrawView.WallDrawViewDelegate {
    /**
     * These are the argument bundle keys used by newInstance.
     */
    private static final String CURRENT_VIEW_POSITION = "current_view_position_key";
    private static final String WALL_MODEL = "wallModel";
    protected WallDrawView wallDrawView;
    protected WallViewModel viewModel;
    protected FragmentWallPagerViewBinding binding;
    /**
     * The receiver of forwarded events, set by the host. It stays null until
     * setWallDrawViewCallBack is called, and every forwarding method checks it first.
     */
    private WallDrawViewCallBack wallDrawViewCallBack;

    public void setWallDrawViewCallBack(WallDrawViewCallBack wallDrawViewCallBack) {
        this.wallDrawViewCallBack = wallDrawViewCallBack;
    }

    /**
     * An empty public constructor is required so that Android can recreate the fragment. Data
     * travels through the arguments bundle, never through constructor parameters.
     */
    public WallViewFragment() {
    }

    /**
     * The WallModel is stored with putSerializable, so it must be Serializable. The arguments
     * survive the fragment being recreated.
     */
    public static WallViewFragment newInstance(WallModel wallModel, int position) {
        WallViewFragment fragment = new WallViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(WALL_MODEL, wallModel);
        args.putInt(CURRENT_VIEW_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to requireActivity(), so every WallViewFragment in the same activity gets the
        // same WallViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(WallViewModel.class);
        if (getArguments() != null) {
           WallModel wallModel = (WallModel) getArguments().getSerializable(WALL_MODEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWallPagerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is only non-null after onCreateView, so the draw view is fetched here rather
        // than in onCreate.
        wallDrawView = binding.wallDrawView;
        wallDrawView.setViewModel(viewModel);
        initializeWallDrawing();
        // Observers are registered after the view model has been attached to wallDrawView.
        WallViewFragmentExtKt.initObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host gets this page's draw view again each time the page
        // comes back to the foreground.
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.initializeWallDrawView(wallDrawView);
        }
    }

    /**
     * Applies the model state at once, and again after layout, when the view's size is known. The
     * delegate is only registered in the deferred block, so no events are forwarded before layout.
     */
    private void initializeWallDrawing() {
        wallDrawView.applyWallModelState();
        ViewUtils.executeWhenLaidOut(wallDrawView, () -> {
            // Draws onto a Canvas with no bitmap, so nothing reaches the screen. This runs the
            // view's drawing code once before the state is applied again.
            wallDrawView.draw(new Canvas());
            wallDrawView.applyWallModelState();
            wallDrawView.addWallDrawViewDelegate(this);
            wallDrawView.createStates();
            // Schedules the real on-screen draw with the final state.
            wallDrawView.invalidate();
        });
    }

    @Override
    public void showHeightInputView(double measuredHeight) {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.showHeightInput();
        }
    }

    @Override
    public void showWallObjectMeasurementInputView(Pair<WallObject, MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair) {
        // Input is suppressed while the roof slope bottom drawer is open. A null wallDrawView
        // still lets the event through, and the height sent is always 0.0.
        if (wallDrawView == null || !wallDrawView.isRoofSlopeTypeBottomDrawerOpen()) {
            if (wallDrawViewCallBack != null) {
                wallDrawViewCallBack.sendCallBackToWallView(wallDrawView, 0.0, objectMeasurementLabelTouchPositionPair);
            }
        }
    }

    @Override
    public void onDragging() {
        if (wallDrawView != null) {
            wallDrawView.invalidate();
        }
    }

    @Override
    public void onWallSelected(WallDrawView wallDrawView) {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.sendCallBackWallSelected(wallDrawView);
        }
    }

    @Override
    public void onSelectedObjectChanged(WallObject selectedObject, WallDrawView wallDrawView) {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.sendCallBackObjectSelected(selectedObject, wallDrawView);
        }
    }

    @Override
    public void onViewSpaceTapRelease() {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.sendCallBackOnViewSpaceTapRelease();
        }
    }

    @Override
    public void onDragEnded() {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.sendCallBackOnDragEnded();
        }
    }

    @Override
    public void onTappedOutside(CGPoint translatedStart) {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.sendCallBackOnTappedOutside(translatedStart);
        }
    }

    @Override
    public void onSlopePointTapped(CGPoint tappedSlopePoint) {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.sendCallBackOnSlopePointTapped(tappedSlopePoint);
        }
    }

    @Override
    public void onSlopePointHeightTapped(GeometricEntity tappedSlopePoint) {
        if (wallDrawViewCallBack != null) {
            wallDrawViewCallBack.onSlopePointHeightTapped(tappedSlopePoint);
        }
    }

    /**
     * Implemented by the host of the pages. Each method mirrors one delegate event, and
     * initializeWallDrawView is additionally sent on every resume.
     */
    public interface WallDrawViewCallBack {
        void initializeWallDrawView(WallDrawView wallDrawView);

        void sendCallBackOnViewSpaceTapRelease();

        void sendCallBackToWallView(WallDrawView wallDrawView,
                                    double measuredHeight, Pair<WallObject,
                MeasurementLabelTouchPosition> objectMeasurementLabelTouchPositionPair);

        void sendCallBackOnDragEnded();

        void sendCallBackOnTappedOutside(CGPoint tappedOutsidePoint);

        void sendCallBackWallSelected(WallDrawView wallDrawView);

        void sendCallBackObjectSelected(WallObject wallObjects, WallDrawView wallDrawView);

        void sendCallBackOnSlopePointTapped(CGPoint tappedSlopePoint);

        void onSlopePointHeightTapped(GeometricEntity tappedSlopePoint);

        void showHeightInput();
    }
}
