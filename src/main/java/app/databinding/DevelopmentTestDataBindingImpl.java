/*
 * Keeps a screen of counters and switches in step with a DevelopmentTestDataViewModel, in both
 * directions. StateFlows on the view model reach onFieldChange, which sets one bit per flow in
 * mDirtyFlags. executeBindings later takes and clears those bits, re-reads only the flows whose
 * bits are set, and writes count text, switch states, button enablement, the navigation title and
 * the visibility of the project rows. In the other direction, 44 IndexClickListener objects each
 * carry a distinct id, and onIndexSelected switches on that id to apply a bounded step or a toggle
 * to the view model's mutable flows. All access to the dirty bits is guarded by
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.ViewBindingAdapters;
import app.ui.click.IndexClickListener;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschSwitch;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Implements IndexClickListener.IndexCallback so the binding itself is the target handed to every
 * listener it creates. In mDirtyFlags, bit n for n from 0 to 22 marks the flow registered under
 * local field id n as changed. Bit 23 (0x800000) marks a new view model and bit 24 (0x1000000) a
 * full rebind. Every per-flow mask in executeBindings also contains bits 23 and 24, so either of
 * them recomputes every value.
 */
public final class DevelopmentTestDataBindingImpl extends DevelopmentTestDataBinding  implements IndexClickListener.IndexCallback {

    /**
     * Views that have no binding expressions are found by resource id rather than by tag. This
     * table sends each of them to a slot of the bindings array from 69 to 93, above the slots 0 to
     * 68 that the constructor reads for tagged views. Of these id-mapped slots, only 69 is cast
     * and passed to the superclass constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Static, so the id-to-slot table is built once when the class loads and is shared by
        // every instance of the binding.
        sViewsWithIds = new SparseIntArray();
        // Slot 69 is the only id-mapped view handed to the superclass. Renumbering it here needs
        // the same change to the bindings[69] argument in the private constructor, or the cast
        // will pick up a different view.
        sViewsWithIds.put(R.id.generate_data, 69);
        sViewsWithIds.put(R.id.navigationView, 70);
        sViewsWithIds.put(R.id.tvWorkspace, 71);
        sViewsWithIds.put(R.id.lineWorkspace, 72);
        sViewsWithIds.put(R.id.tvNote, 73);
        sViewsWithIds.put(R.id.tvNoteLines, 74);
        sViewsWithIds.put(R.id.tvSolneZa, 75);
        sViewsWithIds.put(R.id.tvPhotoArrow, 76);
        sViewsWithIds.put(R.id.tvPhotoRectangle, 77);
        sViewsWithIds.put(R.id.tvPhotoAngles, 78);
        sViewsWithIds.put(R.id.tvPhotoTexts, 79);
        sViewsWithIds.put(R.id.tvRoom, 80);
        sViewsWithIds.put(R.id.tvDoor, 81);
        sViewsWithIds.put(R.id.tvWindow, 82);
        sViewsWithIds.put(R.id.tvAttachNote, 83);
        sViewsWithIds.put(R.id.tvAttachedNoteLines, 84);
        sViewsWithIds.put(R.id.tvAttachPhoto, 85);
        sViewsWithIds.put(R.id.tvAttachedPhotoArrow, 86);
        sViewsWithIds.put(R.id.tvAttachedPhotoRectangle, 87);
        sViewsWithIds.put(R.id.tvAttachedPhotoAngles, 88);
        sViewsWithIds.put(R.id.tvAttachedPhotoTexts, 89);
        sViewsWithIds.put(R.id.guideline_start, 90);
        sViewsWithIds.put(R.id.guideline_room_options_start, 91);
        sViewsWithIds.put(R.id.guideline_end, 92);
        sViewsWithIds.put(R.id.guideline_room_attached_element_options_start, 93);
    }
    // listeners
    @Nullable
    public final IndexClickListener mCallback21;
    /**
     * Like mCallback21 above, this and each following mCallbackN field holds the listener created
     * with id N in the constructor. All of them are final, are created once, and are attached to
     * views only in the full-rebind pass of executeBindings.
     */
    @Nullable
    public final IndexClickListener mCallback33;
    /**
     * Attached to btnNoteDecrease. Id 9 selects the case in onIndexSelected that lowers noteCount
     * by 1, but only while the result stays inside COUNT_RANGE.
     */
    @Nullable
    public final IndexClickListener mCallback9;
    /**
     * Attached to btnNoteIncrease, the partner of mCallback9. Id 10 raises noteCount by 1 within
     * COUNT_RANGE.
     */
    @Nullable
    public final IndexClickListener mCallback10;
    @Nullable
    public final IndexClickListener mCallback22;
    /**
     * Attached to tvUpperSwitchLabel. Id 3 toggles upperSwitchChecked, the same action as id 4 on
     * switchUpper, so tapping the label and tapping the switch have the same effect on the view
     * model.
     */
    @Nullable
    public final IndexClickListener mCallback3;
    @Nullable
    public final IndexClickListener mCallback43;
    @Nullable
    public final IndexClickListener mCallback19;
    @Nullable
    public final IndexClickListener mCallback31;
    /**
     * Attached to btnWorkspaceDecrease. Together with mCallback8 it steps workspaceCount, and a
     * workspace count above zero is what enables the note, photo and room buttons.
     */
    @Nullable
    public final IndexClickListener mCallback7;
    @Nullable
    public final IndexClickListener mCallback2;
    @Nullable
    public final IndexClickListener mCallback32;
    @Nullable
    public final IndexClickListener mCallback8;
    @Nullable
    public final IndexClickListener mCallback20;
    /**
     * Attached to btnProjectCountDecrease. Ids 1 and 2 step projectCount inside
     * PROJECT_COUNT_RANGE, the only counter checked against that range.
     */
    @Nullable
    public final IndexClickListener mCallback1;
    @Nullable
    public final IndexClickListener mCallback41;
    @Nullable
    public final IndexClickListener mCallback17;
    @Nullable
    public final IndexClickListener mCallback29;
    /**
     * Attached to tvLowerSwitchLabel. Id 5 toggles lowerSwitchChecked, like id 6 on switchLower.
     */
    @Nullable
    public final IndexClickListener mCallback5;
    @Nullable
    public final IndexClickListener mCallback30;
    @Nullable
    public final IndexClickListener mCallback42;
    @Nullable
    public final IndexClickListener mCallback6;
    @Nullable
    public final IndexClickListener mCallback18;
    @Nullable
    public final IndexClickListener mCallback39;
    @Nullable
    public final IndexClickListener mCallback15;
    @Nullable
    public final IndexClickListener mCallback27;
    @Nullable
    public final IndexClickListener mCallback14;
    @Nullable
    public final IndexClickListener mCallback28;
    @Nullable
    public final IndexClickListener mCallback40;
    @Nullable
    public final IndexClickListener mCallback4;
    @Nullable
    public final IndexClickListener mCallback16;
    @Nullable
    public final IndexClickListener mCallback37;
    @Nullable
    public final IndexClickListener mCallback24;
    @Nullable
    public final IndexClickListener mCallback36;
    @Nullable
    public final IndexClickListener mCallback26;
    @Nullable
    public final IndexClickListener mCallback38;
    @Nullable
    public final IndexClickListener mCallback25;
    @Nullable
    public final IndexClickListener mCallback34;
    @Nullable
    public final IndexClickListener mCallback35;
    @Nullable
    public final IndexClickListener mCallback13;
    /**
     * Attached to switchBottom. Ids 43 and 44 both toggle bottomSwitchChecked; this is the one
     * switch whose visibility executeBindings never sets.
     */
    @Nullable
    public final IndexClickListener mCallback44;
    /**
     * Attached to btnNoteLinesDecrease. Ids 11 and 12 move noteLineCount in steps of 5 instead of
     * 1.
     */
    @Nullable
    public final IndexClickListener mCallback11;
    @Nullable
    public final IndexClickListener mCallback23;
    @Nullable
    public final IndexClickListener mCallback12;

    /**
     * Public entry point used with an inflated root view. ViewDataBinding.mapBindings walks the
     * view tree under root into an array of 94 slots, placing tagged views at their tag index and
     * the views listed in sViewsWithIds at their listed slots. The private constructor then
     * unpacks that array.
     */
    public DevelopmentTestDataBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 94, null, sViewsWithIds));
    }
    /**
     * Receives the filled array. Each index read below must match the slot that the layout tags or
     * sViewsWithIds assign; otherwise the cast lands on the wrong view or fails with a
     * ClassCastException.
     */
    private DevelopmentTestDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order, which defines
        // fields such as btnPhotoAnglesDecrease used throughout this class. The slot numbers are
        // not in order. The root LinearLayout in slot 0 is not passed here at all and is handled
        // only by the setTag call below.
        super(bindingComponent, root
            , (Button) bindings[32]
            , (Button) bindings[33]
            , (Button) bindings[26]
            , (Button) bindings[27]
            , (Button) bindings[47]
            , (Button) bindings[48]
            , (Button) bindings[53]
            , (Button) bindings[54]
            , (Button) bindings[62]
            , (Button) bindings[63]
            , (Button) bindings[56]
            , (Button) bindings[57]
            , (Button) bindings[50]
            , (Button) bindings[51]
            , (Button) bindings[59]
            , (Button) bindings[60]
            , (Button) bindings[65]
            , (Button) bindings[66]
            , (Button) bindings[41]
            , (Button) bindings[42]
            , (Button) bindings[17]
            , (Button) bindings[18]
            , (Button) bindings[20]
            , (Button) bindings[21]
            , (Button) bindings[23]
            , (Button) bindings[24]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[29]
            , (Button) bindings[30]
            , (Button) bindings[38]
            , (Button) bindings[39]
            , (Button) bindings[35]
            , (Button) bindings[36]
            , (Button) bindings[44]
            , (Button) bindings[45]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (BoschButton) bindings[69]
            , (View) bindings[6]
            , (View) bindings[9]
            , (View) bindings[12]
            , (MeonNavigationBar) bindings[1]
            , (BoschSwitch) bindings[8]
            , (BoschSwitch) bindings[68]
            , (BoschSwitch) bindings[11]
            , (TextView) bindings[31]
            , (TextView) bindings[25]
            , (TextView) bindings[46]
            , (TextView) bindings[52]
            , (TextView) bindings[61]
            , (TextView) bindings[55]
            , (TextView) bindings[49]
            , (TextView) bindings[58]
            , (TextView) bindings[64]
            , (TextView) bindings[40]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[28]
            , (TextView) bindings[37]
            , (TextView) bindings[67]
            , (TextView) bindings[34]
            , (TextView) bindings[43]
            , (TextView) bindings[13]
            );
        // Each tagged view's tag is cleared once mapBindings has located it, so the layout's tag
        // values do not stay on the views. The root LinearLayout has no field and is cleared
        // through a direct cast of slot 0.
        this.btnPhotoAnglesDecrease.setTag(null);
        this.btnPhotoAnglesIncrease.setTag(null);
        this.btnPhotoArrowDecrease.setTag(null);
        this.btnPhotoArrowIncrease.setTag(null);
        this.btnAttachedNoteDecrease.setTag(null);
        this.btnAttachedNoteIncrease.setTag(null);
        this.btnAttachedPhotoDecrease.setTag(null);
        this.btnAttachedPhotoIncrease.setTag(null);
        this.btnAttachedPhotoAnglesDecrease.setTag(null);
        this.btnAttachedPhotoAnglesIncrease.setTag(null);
        this.btnAttachedPhotoArrowDecrease.setTag(null);
        this.btnAttachedPhotoArrowIncrease.setTag(null);
        this.btnAttachedNoteLinesDecrease.setTag(null);
        this.btnAttachedNoteLinesIncrease.setTag(null);
        this.btnAttachedPhotoRectangleDecrease.setTag(null);
        this.btnAttachedPhotoRectangleIncrease.setTag(null);
        this.btnAttachedPhotoTextsDecrease.setTag(null);
        this.btnAttachedPhotoTextsIncrease.setTag(null);
        this.btnDoorDecrease.setTag(null);
        this.btnDoorIncrease.setTag(null);
        this.btnNoteDecrease.setTag(null);
        this.btnNoteIncrease.setTag(null);
        this.btnNoteLinesDecrease.setTag(null);
        this.btnNoteLinesIncrease.setTag(null);
        this.btnPhotoDecrease.setTag(null);
        this.btnPhotoIncrease.setTag(null);
        this.btnProjectCountDecrease.setTag(null);
        this.btnProjectCountIncrease.setTag(null);
        this.btnPhotoRectangleDecrease.setTag(null);
        this.btnPhotoRectangleIncrease.setTag(null);
        this.btnRoomDecrease.setTag(null);
        this.btnRoomIncrease.setTag(null);
        this.btnPhotoTextsDecrease.setTag(null);
        this.btnPhotoTextsIncrease.setTag(null);
        this.btnWindowDecrease.setTag(null);
        this.btnWindowIncrease.setTag(null);
        this.btnWorkspaceDecrease.setTag(null);
        this.btnWorkspaceIncrease.setTag(null);
        this.projectCountDivider.setTag(null);
        this.upperSwitchDivider.setTag(null);
        this.lowerSwitchDivider.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.navigationBar.setTag(null);
        this.switchUpper.setTag(null);
        this.switchBottom.setTag(null);
        this.switchLower.setTag(null);
        this.tvPhotoAnglesCount.setTag(null);
        this.tvPhotoArrowCount.setTag(null);
        this.tvAttachedNoteCount.setTag(null);
        this.tvAttachedPhotoCount.setTag(null);
        this.tvAttachedPhotoAnglesCount.setTag(null);
        this.tvAttachedPhotoArrowCount.setTag(null);
        this.tvAttachedNoteLinesCount.setTag(null);
        this.tvAttachedPhotoRectangleCount.setTag(null);
        this.tvAttachedPhotoTextsCount.setTag(null);
        this.tvDoorCount.setTag(null);
        this.tvNoteCount.setTag(null);
        this.tvNoteLinesCount.setTag(null);
        this.tvPhotoCount.setTag(null);
        this.tvProjectCountLabel.setTag(null);
        this.tvUpperSwitchLabel.setTag(null);
        this.tvProjectCount.setTag(null);
        this.tvLowerSwitchLabel.setTag(null);
        this.tvPhotoRectangleCount.setTag(null);
        this.tvRoomCount.setTag(null);
        this.tvBottomSwitchLabel.setTag(null);
        this.tvPhotoTextsCount.setTag(null);
        this.tvWindowCount.setTag(null);
        this.tvWorkspaceCount.setTag(null);
        // Records this binding on the root view, so the binding can later be fetched from that
        // view.
        setRootTag(root);
        // listeners
        mCallback21 = new IndexClickListener(this, 21);
        // The ids given here are exactly the case labels of onIndexSelected, from 1 to 44. The
        // listeners are created before invalidateAll, so the first binding pass, which runs with
        // the full-rebind bit set, can attach every one of them.
        mCallback33 = new IndexClickListener(this, 33);
        mCallback9 = new IndexClickListener(this, 9);
        mCallback10 = new IndexClickListener(this, 10);
        mCallback22 = new IndexClickListener(this, 22);
        mCallback3 = new IndexClickListener(this, 3);
        mCallback43 = new IndexClickListener(this, 43);
        mCallback19 = new IndexClickListener(this, 19);
        mCallback31 = new IndexClickListener(this, 31);
        mCallback7 = new IndexClickListener(this, 7);
        mCallback2 = new IndexClickListener(this, 2);
        mCallback32 = new IndexClickListener(this, 32);
        mCallback8 = new IndexClickListener(this, 8);
        mCallback20 = new IndexClickListener(this, 20);
        mCallback1 = new IndexClickListener(this, 1);
        mCallback41 = new IndexClickListener(this, 41);
        mCallback17 = new IndexClickListener(this, 17);
        mCallback29 = new IndexClickListener(this, 29);
        mCallback5 = new IndexClickListener(this, 5);
        mCallback30 = new IndexClickListener(this, 30);
        mCallback42 = new IndexClickListener(this, 42);
        mCallback6 = new IndexClickListener(this, 6);
        mCallback18 = new IndexClickListener(this, 18);
        mCallback39 = new IndexClickListener(this, 39);
        mCallback15 = new IndexClickListener(this, 15);
        mCallback27 = new IndexClickListener(this, 27);
        mCallback14 = new IndexClickListener(this, 14);
        mCallback28 = new IndexClickListener(this, 28);
        mCallback40 = new IndexClickListener(this, 40);
        mCallback4 = new IndexClickListener(this, 4);
        mCallback16 = new IndexClickListener(this, 16);
        mCallback37 = new IndexClickListener(this, 37);
        mCallback24 = new IndexClickListener(this, 24);
        mCallback36 = new IndexClickListener(this, 36);
        mCallback26 = new IndexClickListener(this, 26);
        mCallback38 = new IndexClickListener(this, 38);
        mCallback25 = new IndexClickListener(this, 25);
        mCallback34 = new IndexClickListener(this, 34);
        mCallback35 = new IndexClickListener(this, 35);
        mCallback13 = new IndexClickListener(this, 13);
        mCallback44 = new IndexClickListener(this, 44);
        mCallback11 = new IndexClickListener(this, 11);
        mCallback23 = new IndexClickListener(this, 23);
        mCallback12 = new IndexClickListener(this, 12);
        // The field initializer of mDirtyFlags runs right after super(...) returns. This call
        // therefore replaces its all-ones starting value with just the full-rebind bit, and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * Assigns 0x1000000 rather than ORing it in, which drops any pending per-flow bits. Nothing is
     * lost, because bit 24 is part of every mask in executeBindings: the next pass recomputes each
     * flow, rewrites every view and reattaches every click listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // requestRebind is called outside the lock, after the bit has been stored, so the pass it
        // schedules sees that bit.
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock that the writers use. Any nonzero value counts as
     * pending, whether it is a single flow bit, the view-model bit or the full-rebind bit. The
     * result turns false only after executeBindings has swapped the field to 0.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that know only a variable id. Id 5 is cast to the view model type
     * and forwarded to setViewModel. Any other id is ignored and reported with false. A non-null
     * object of another type under id 5 fails at the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((DevelopmentTestDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and marks bit 23 (0x800000). Every per-flow mask includes that bit,
     * so the next pass reads and re-registers all 23 flows from the new instance. With a null view
     * model, null is passed to every registration slot.
     */
    @Override
    public final void setViewModel(@Nullable DevelopmentTestDataViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock; the field itself is written before the lock
        // is taken.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any flow bits that are already pending, unlike the plain assignment in
            // invalidateAll.
            mDirtyFlags |= 0x800000L;
        }
        // Tells property observers of this binding that variable id 5, the id that setVariable
        // accepts, has changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called with the local field id under which a flow was registered in executeBindings. These
     * are 0 to 22, the same numbers passed as the second argument to each
     * updateStateFlowRegistration call, and the call is routed to the matching handler. For
     * example, case 9 is roomCount because executeBindings registers viewModel.roomCount with id
     * 9. Returning true reports that the binding has become dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhotoRectangleCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelAttachedPhotoRectangleCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2 :
                return onChangeViewModelWindowCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3 :
                return onChangeViewModelNoteLineCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 4 :
                return onChangeViewModelUpperSwitchChecked((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5 :
                return onChangeViewModelAttachedPhotoCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 6 :
                return onChangeViewModelAttachedPhotoArrowCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 7 :
                return onChangeViewModelDoorCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 8 :
                return onChangeViewModelAttachedNoteCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 9 :
                return onChangeViewModelRoomCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 10 :
                return onChangeViewModelAttachedNoteLineCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 11 :
                return onChangeViewModelProjectCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 12 :
                return onChangeViewModelPhotoAngleCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 13 :
                return onChangeViewModelBottomSwitchChecked((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 14 :
                return onChangeViewModelPhotoCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 15 :
                return onChangeViewModelAttachedPhotoAngleCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 16 :
                return onChangeViewModelTitleRes((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 17 :
                return onChangeViewModelAttachedPhotoTextCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 18 :
                return onChangeViewModelWorkspaceCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 19 :
                return onChangeViewModelNoteCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 20 :
                return onChangeViewModelPhotoArrowCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 21 :
                return onChangeViewModelPhotoTextCount((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 22 :
                return onChangeViewModelLowerSwitchChecked((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        // Local ids outside 0 to 22 fall through to false and mark nothing.
        return false;
    }
    /**
     * Every handler below follows one pattern: only fieldId 0 sets the handler's bit and returns
     * true, while any other fieldId returns false and leaves the flags alone. Here that bit is bit
     * 0 (0x1) for photoRectangleCount, which executeBindings tests with mask 0x1800001.
     */
    private boolean onChangeViewModelPhotoRectangleCount(kotlinx.coroutines.flow.StateFlow viewModelPhotoRectangleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The bit is ORed in under the lock, so a bit set by a concurrent change just
                    // before is not lost.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) for attachedPhotoRectangleCount, tested with mask 0x1800002. It only updates
     * tvAttachedPhotoRectangleCount.
     */
    private boolean onChangeViewModelAttachedPhotoRectangleCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedPhotoRectangleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4) for windowCount. It updates only tvWindowCount; window buttons are gated by
     * roomCount instead.
     */
    private boolean onChangeViewModelWindowCount(kotlinx.coroutines.flow.StateFlow viewModelWindowCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) for noteLineCount, tested with mask 0x1800008 before tvNoteLinesCount is
     * written.
     */
    private boolean onChangeViewModelNoteLineCount(kotlinx.coroutines.flow.StateFlow viewModelNoteLineCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10) drives only the checked state of switchUpper. Its visibility comes from the
     * title bit.
     */
    private boolean onChangeViewModelUpperSwitchChecked(kotlinx.coroutines.flow.StateFlow viewModelUpperSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) for attachedPhotoCount. Besides the text, it decides whether the four attached
     * photo detail counters are enabled.
     */
    private boolean onChangeViewModelAttachedPhotoCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedPhotoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachedPhotoArrowCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedPhotoArrowCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoorCount(kotlinx.coroutines.flow.StateFlow viewModelDoorCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100) for attachedNoteCount. It decides whether the attached note line buttons are
     * enabled.
     */
    private boolean onChangeViewModelAttachedNoteCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedNoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) for roomCount. Besides tvRoomCount, it decides whether the door, window,
     * attached note and attached photo buttons are enabled.
     */
    private boolean onChangeViewModelRoomCount(kotlinx.coroutines.flow.StateFlow viewModelRoomCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachedNoteLineCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedNoteLineCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) for projectCount. It affects only the text of tvProjectCount, not that view's
     * visibility.
     */
    private boolean onChangeViewModelProjectCount(kotlinx.coroutines.flow.StateFlow viewModelProjectCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoAngleCount(kotlinx.coroutines.flow.StateFlow viewModelPhotoAngleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSwitchChecked(kotlinx.coroutines.flow.StateFlow viewModelBottomSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000) for photoCount. It gates the photo angle, arrow, rectangle and text buttons.
     */
    private boolean onChangeViewModelPhotoCount(kotlinx.coroutines.flow.StateFlow viewModelPhotoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachedPhotoAngleCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedPhotoAngleCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) for the title resource. It alone drives the navigation title and the
     * visibility of the project-only rows.
     */
    private boolean onChangeViewModelTitleRes(kotlinx.coroutines.flow.StateFlow viewModelTitleRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAttachedPhotoTextCount(kotlinx.coroutines.flow.StateFlow viewModelAttachedPhotoTextCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000) for workspaceCount. It gates the note, photo and room buttons.
     */
    private boolean onChangeViewModelWorkspaceCount(kotlinx.coroutines.flow.StateFlow viewModelWorkspaceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000) for noteCount. It gates the note line buttons.
     */
    private boolean onChangeViewModelNoteCount(kotlinx.coroutines.flow.StateFlow viewModelNoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoArrowCount(kotlinx.coroutines.flow.StateFlow viewModelPhotoArrowCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoTextCount(kotlinx.coroutines.flow.StateFlow viewModelPhotoTextCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 (0x400000) is the last per-flow bit. Bit 23 is set only by setViewModel and bit 24
     * only by invalidateAll.
     */
    private boolean onChangeViewModelLowerSwitchChecked(kotlinx.coroutines.flow.StateFlow viewModelLowerSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It first takes a snapshot of the pending bits. For each flow whose
     * own bit, or bit 23 or 24, is set, it re-registers the flow, reads the current value and
     * derives text, a positive flag or a switch state. It then writes to views under the same
     * masks, so views whose inputs did not change are left as they are. For example, a change to
     * roomCount alone leaves 0x200: only tvRoomCount and the enablement of eight buttons are
     * rewritten.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and resetting happen in one locked step. A flow that changes while this pass
            // runs sets a fresh bit, and that bit survives for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the view model once, so the whole pass works from one instance even if
        // setViewModel runs in the meantime.
        DevelopmentTestDataViewModel viewModel = mViewModel;
        boolean attachedPhotoPositive;
        boolean attachedNotePositive;
        boolean workspacePositive;
        String photoTextCountText;
        String attachedPhotoRectangleCountText;
        String noteLineCountText;
        boolean upperSwitchChecked;
        String attachedPhotoArrowCountText;
        String doorCountText;
        boolean notePositive;
        String roomCountText;
        boolean roomPositive;
        String attachedNoteLineCountText;
        String projectCountText;
        String photoAngleCountText;
        boolean bottomSwitchChecked;
        String photoCountText;
        String attachedPhotoAngleCountText;
        String photoRectangleCountText;
        String title;
        String windowCountText;
        String attachedPhotoTextCountText;
        String noteCountText;
        String photoArrowCountText;
        String workspaceCountText;
        String attachedPhotoCountText;
        String attachedNoteCountText;
        boolean lowerSwitchChecked;
        boolean photoPositive;
        int projectVisibility;

        // 0x1ffffff covers bits 0 to 24, every bit that onFieldChange, setViewModel or
        // invalidateAll can store. When none is set, the else branch gives every derived value its
        // empty default.
        if ((dirtyFlags & 0x1ffffffL) != 0) {
            // Mask 0x1800001 combines bit 0 (photoRectangleCount) with bit 23 (new view model) and
            // bit 24 (full rebind). After setViewModel, dirtyFlags is 0x800000, and 0x800000 &
            // 0x1800001 is nonzero, so this block runs, as does every block below.
            if ((dirtyFlags & 0x1800001L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.photoRectangleCount : null;
                // Registering under local id 0 makes later emissions of this flow arrive in
                // onFieldChange as case 0. Calling it again with a different or null flow replaces
                // the previous registration for that id.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow);
                // A null view model, flow or value gives null text; an Integer 7 gives the text
                // "7".
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                photoRectangleCountText = value != null ? value.toString() : null;
            } else {
                // When this flow has not changed, the text stays null. The matching setText
                // further down is skipped by the same mask, so the view keeps what it already
                // shows.
                photoRectangleCountText = null;
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedPhotoRectangleCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                attachedPhotoRectangleCountText = value != null ? value.toString() : null;
            } else {
                attachedPhotoRectangleCountText = null;
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.windowCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                windowCountText = value != null ? value.toString() : null;
            } else {
                windowCountText = null;
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.noteLineCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                noteLineCountText = value != null ? value.toString() : null;
            } else {
                noteLineCountText = null;
            }
            // The three Boolean flows follow the same registration steps but produce a checked
            // state instead of text.
            if ((dirtyFlags & 0x1800010L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.upperSwitchChecked : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow);
                // safeUnbox turns a null Boolean into false, so a missing flow or value gives an
                // unchecked switch.
                upperSwitchChecked = ViewDataBinding.safeUnbox(flow != null ? (Boolean) flow.getValue() : null);
            } else {
                upperSwitchChecked = false;
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedPhotoCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                attachedPhotoCountText = value != null ? value.toString() : null;
                // safeUnbox maps null to 0, so a missing count is not positive. A value of 1 or
                // more makes attachedPhotoPositive true; 0 or a negative value leaves it false.
                attachedPhotoPositive = ViewDataBinding.safeUnbox(value) > 0;
            } else {
                attachedPhotoPositive = false;
                attachedPhotoCountText = null;
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedPhotoArrowCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                attachedPhotoArrowCountText = value != null ? value.toString() : null;
            } else {
                attachedPhotoArrowCountText = null;
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.doorCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                doorCountText = value != null ? value.toString() : null;
            } else {
                doorCountText = null;
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedNoteCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                // The unboxed count feeds only the positive flag. The text still comes from value,
                // so a null value shows no text rather than "0".
                int count = ViewDataBinding.safeUnbox(value);
                attachedNoteCountText = value != null ? value.toString() : null;
                attachedNotePositive = count > 0;
            } else {
                attachedNoteCountText = null;
                attachedNotePositive = false;
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.roomCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                // Same pattern for rooms: roomPositive becomes true for a room count of 1 or more
                // and gates the buttons of items placed in rooms.
                int count = ViewDataBinding.safeUnbox(value);
                roomCountText = value != null ? value.toString() : null;
                roomPositive = count > 0;
            } else {
                roomCountText = null;
                roomPositive = false;
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedNoteLineCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                attachedNoteLineCountText = value != null ? value.toString() : null;
            } else {
                attachedNoteLineCountText = null;
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.projectCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                projectCountText = value != null ? value.toString() : null;
            } else {
                projectCountText = null;
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.photoAngleCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                photoAngleCountText = value != null ? value.toString() : null;
            } else {
                photoAngleCountText = null;
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.bottomSwitchChecked : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, flow);
                bottomSwitchChecked = ViewDataBinding.safeUnbox(flow != null ? (Boolean) flow.getValue() : null);
            } else {
                bottomSwitchChecked = false;
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.photoCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 14, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                photoCountText = value != null ? value.toString() : null;
                photoPositive = ViewDataBinding.safeUnbox(value) > 0;
            } else {
                photoPositive = false;
                photoCountText = null;
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedPhotoAngleCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 15, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                attachedPhotoAngleCountText = value != null ? value.toString() : null;
            } else {
                attachedPhotoAngleCountText = null;
            }
            // The masked flags are held in titleFlags because this one branch decides both the
            // navigation title and the visibility of the project rows.
            long titleFlags = dirtyFlags & 0x1810000L;
            if (titleFlags != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.titleRes : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 16, flow);
                // A null flow or value becomes resource id 0 through safeUnbox.
                int titleRes = ViewDataBinding.safeUnbox(flow != null ? (Integer) flow.getValue() : null);
                // Only a title resource equal to R.string.project counts as the project screen.
                boolean isProject = titleRes == R.string.project;
                // The title text is resolved from the root view's context, so it follows that
                // context's resources and locale.
                title = getRoot().getContext().getString(titleRes);
                if (titleFlags != 0) {
                    dirtyFlags |= isProject ? 0x4000000L : 0x2000000L;
                }
                // project-only rows are visible only while the project title is shown
                projectVisibility = isProject ? View.VISIBLE : View.GONE;
            } else {
                title = null;
                // projectVisibility is consumed only under mask 0x1810000, which is not set in
                // this branch, so this 0 is never applied to a view.
                projectVisibility = 0;
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.attachedPhotoTextCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 17, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                attachedPhotoTextCountText = value != null ? value.toString() : null;
            } else {
                attachedPhotoTextCountText = null;
            }
            if ((dirtyFlags & 0x1840000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.workspaceCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 18, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                workspaceCountText = value != null ? value.toString() : null;
                // workspacePositive becomes true once workspaceCount is 1 or more, for example 0
                // gives false and 2 gives true.
                workspacePositive = ViewDataBinding.safeUnbox(value) > 0;
            } else {
                workspacePositive = false;
                workspaceCountText = null;
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.noteCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 19, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                int count = ViewDataBinding.safeUnbox(value);
                noteCountText = value != null ? value.toString() : null;
                notePositive = count > 0;
            } else {
                noteCountText = null;
                notePositive = false;
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.photoArrowCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 20, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                photoArrowCountText = value != null ? value.toString() : null;
            } else {
                photoArrowCountText = null;
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.photoTextCount : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 21, flow);
                Integer value = flow != null ? (Integer) flow.getValue() : null;
                photoTextCountText = value != null ? value.toString() : null;
            } else {
                photoTextCountText = null;
            }
            if ((dirtyFlags & 0x1c00000L) != 0) {
                kotlinx.coroutines.flow.StateFlow flow = viewModel != null ? viewModel.lowerSwitchChecked : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 22, flow);
                lowerSwitchChecked = ViewDataBinding.safeUnbox(flow != null ? (Boolean) flow.getValue() : null);
            } else {
                lowerSwitchChecked = false;
            }
        } else {
            // Nothing is dirty. Every value gets its default, and because each view write below
            // sits behind a mask that now tests zero, no view is touched.
            photoPositive = false;
            roomPositive = false;
            notePositive = false;
            workspacePositive = false;
            projectVisibility = 0;
            workspaceCountText = null;
            attachedPhotoPositive = false;
            attachedNoteCountText = null;
            photoCountText = null;
            noteCountText = null;
            roomCountText = null;
            attachedPhotoCountText = null;
            attachedNotePositive = false;
            lowerSwitchChecked = false;
            bottomSwitchChecked = false;
            upperSwitchChecked = false;
            title = null;
            photoAngleCountText = null;
            photoArrowCountText = null;
            attachedPhotoAngleCountText = null;
            attachedPhotoArrowCountText = null;
            attachedNoteLineCountText = null;
            attachedPhotoRectangleCountText = null;
            attachedPhotoTextCountText = null;
            doorCountText = null;
            noteLineCountText = null;
            projectCountText = null;
            photoRectangleCountText = null;
            photoTextCountText = null;
            windowCountText = null;
        }
        // Photo block: photoPositive gates the four photo detail counters (angles, arrow,
        // rectangle and texts). For example, photoCount 0 passes false to
        // ViewBindingAdapters.setButtonEnabled for all eight of their buttons, and tvPhotoCount
        // shows "0".
        if ((dirtyFlags & 0x1804000L) != 0) {
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoAnglesDecrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoAnglesIncrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoArrowDecrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoArrowIncrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoRectangleDecrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoRectangleIncrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoTextsDecrease, photoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoTextsIncrease, photoPositive);
            TextViewBindingAdapter.setText(this.tvPhotoCount, photoCountText);
        }
        // Listeners are attached only on a full rebind (bit 24). A later setViewModel does not
        // reattach them; it does not need to, because onIndexSelected reads mViewModel at click
        // time. Each decrease and increase pair gets consecutive ids, with the lower id for
        // decrease. Each switch and its label get two ids that run the same toggle.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.btnPhotoAnglesDecrease.setOnClickListener(mCallback19);
            this.btnPhotoAnglesIncrease.setOnClickListener(mCallback20);
            this.btnPhotoArrowDecrease.setOnClickListener(mCallback15);
            this.btnPhotoArrowIncrease.setOnClickListener(mCallback16);
            this.btnAttachedNoteDecrease.setOnClickListener(mCallback29);
            this.btnAttachedNoteIncrease.setOnClickListener(mCallback30);
            this.btnAttachedPhotoDecrease.setOnClickListener(mCallback33);
            this.btnAttachedPhotoIncrease.setOnClickListener(mCallback34);
            this.btnAttachedPhotoAnglesDecrease.setOnClickListener(mCallback39);
            this.btnAttachedPhotoAnglesIncrease.setOnClickListener(mCallback40);
            this.btnAttachedPhotoArrowDecrease.setOnClickListener(mCallback35);
            this.btnAttachedPhotoArrowIncrease.setOnClickListener(mCallback36);
            this.btnAttachedNoteLinesDecrease.setOnClickListener(mCallback31);
            this.btnAttachedNoteLinesIncrease.setOnClickListener(mCallback32);
            this.btnAttachedPhotoRectangleDecrease.setOnClickListener(mCallback37);
            this.btnAttachedPhotoRectangleIncrease.setOnClickListener(mCallback38);
            this.btnAttachedPhotoTextsDecrease.setOnClickListener(mCallback41);
            this.btnAttachedPhotoTextsIncrease.setOnClickListener(mCallback42);
            this.btnDoorDecrease.setOnClickListener(mCallback25);
            this.btnDoorIncrease.setOnClickListener(mCallback26);
            this.btnNoteDecrease.setOnClickListener(mCallback9);
            this.btnNoteIncrease.setOnClickListener(mCallback10);
            this.btnNoteLinesDecrease.setOnClickListener(mCallback11);
            this.btnNoteLinesIncrease.setOnClickListener(mCallback12);
            this.btnPhotoDecrease.setOnClickListener(mCallback13);
            this.btnPhotoIncrease.setOnClickListener(mCallback14);
            this.btnProjectCountDecrease.setOnClickListener(mCallback1);
            this.btnProjectCountIncrease.setOnClickListener(mCallback2);
            this.btnPhotoRectangleDecrease.setOnClickListener(mCallback17);
            this.btnPhotoRectangleIncrease.setOnClickListener(mCallback18);
            this.btnRoomDecrease.setOnClickListener(mCallback23);
            this.btnRoomIncrease.setOnClickListener(mCallback24);
            this.btnPhotoTextsDecrease.setOnClickListener(mCallback21);
            this.btnPhotoTextsIncrease.setOnClickListener(mCallback22);
            this.btnWindowDecrease.setOnClickListener(mCallback27);
            this.btnWindowIncrease.setOnClickListener(mCallback28);
            this.btnWorkspaceDecrease.setOnClickListener(mCallback7);
            this.btnWorkspaceIncrease.setOnClickListener(mCallback8);
            this.switchUpper.setOnClickListener(mCallback4);
            this.switchBottom.setOnClickListener(mCallback44);
            this.switchLower.setOnClickListener(mCallback6);
            this.tvUpperSwitchLabel.setOnClickListener(mCallback3);
            this.tvLowerSwitchLabel.setOnClickListener(mCallback5);
            this.tvBottomSwitchLabel.setOnClickListener(mCallback43);
        }
        // Room block: roomPositive gates the buttons for items placed in rooms, namely attached
        // notes, attached photos, doors and windows.
        if ((dirtyFlags & 0x1800200L) != 0) {
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedNoteDecrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedNoteIncrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoDecrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoIncrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnDoorDecrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnDoorIncrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnWindowDecrease, roomPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnWindowIncrease, roomPositive);
            TextViewBindingAdapter.setText(this.tvRoomCount, roomCountText);
        }
        // attachedPhotoPositive gates the attached photo detail counters, in the same way that
        // photoPositive gates the plain ones.
        if ((dirtyFlags & 0x1800020L) != 0) {
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoAnglesDecrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoAnglesIncrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoArrowDecrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoArrowIncrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoRectangleDecrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoRectangleIncrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoTextsDecrease, attachedPhotoPositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedPhotoTextsIncrease, attachedPhotoPositive);
            TextViewBindingAdapter.setText(this.tvAttachedPhotoCount, attachedPhotoCountText);
        }
        // attachedNotePositive gates only the two attached note line buttons, alongside the
        // attached note text.
        if ((dirtyFlags & 0x1800100L) != 0) {
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedNoteLinesDecrease, attachedNotePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnAttachedNoteLinesIncrease, attachedNotePositive);
            TextViewBindingAdapter.setText(this.tvAttachedNoteCount, attachedNoteCountText);
        }
        // workspacePositive gates notes, photos and rooms. With workspaceCount 0, all six of their
        // buttons receive false.
        if ((dirtyFlags & 0x1840000L) != 0) {
            ViewBindingAdapters.setButtonEnabled(this.btnNoteDecrease, workspacePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnNoteIncrease, workspacePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoDecrease, workspacePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnPhotoIncrease, workspacePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnRoomDecrease, workspacePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnRoomIncrease, workspacePositive);
            TextViewBindingAdapter.setText(this.tvWorkspaceCount, workspaceCountText);
        }
        // notePositive gates the note line buttons; the note count text is written in the same
        // block.
        if ((dirtyFlags & 0x1880000L) != 0) {
            ViewBindingAdapters.setButtonEnabled(this.btnNoteLinesDecrease, notePositive);
            ViewBindingAdapters.setButtonEnabled(this.btnNoteLinesIncrease, notePositive);
            TextViewBindingAdapter.setText(this.tvNoteCount, noteCountText);
        }
        // Title block: one projectVisibility value is applied to the project count row, the upper
        // and lower switches with their labels, and the three dividers. A title other than
        // R.string.project gives View.GONE for all of them, while switchBottom and its label keep
        // their visibility.
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.btnProjectCountDecrease.setVisibility(projectVisibility);
            this.btnProjectCountIncrease.setVisibility(projectVisibility);
            this.projectCountDivider.setVisibility(projectVisibility);
            this.upperSwitchDivider.setVisibility(projectVisibility);
            this.lowerSwitchDivider.setVisibility(projectVisibility);
            // The title string goes to the navigation bar in the same block, because it is derived
            // from the same flow as the visibility.
            this.navigationBar.setTitleText(title);
            this.switchUpper.setVisibility(projectVisibility);
            this.switchLower.setVisibility(projectVisibility);
            this.tvProjectCountLabel.setVisibility(projectVisibility);
            this.tvUpperSwitchLabel.setVisibility(projectVisibility);
            this.tvProjectCount.setVisibility(projectVisibility);
            this.tvLowerSwitchLabel.setVisibility(projectVisibility);
        }
        // Switch states are written through CompoundButtonBindingAdapter.setChecked, which calls
        // setChecked only when the current state differs.
        if ((dirtyFlags & 0x1800010L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchUpper, upperSwitchChecked);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchBottom, bottomSwitchChecked);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchLower, lowerSwitchChecked);
        }
        // The remaining counts have no derived flag, so each one only updates its own text view
        // under its own mask.
        if ((dirtyFlags & 0x1801000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPhotoAnglesCount, photoAngleCountText);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPhotoArrowCount, photoArrowCountText);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedPhotoAnglesCount, attachedPhotoAngleCountText);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedPhotoArrowCount, attachedPhotoArrowCountText);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedNoteLinesCount, attachedNoteLineCountText);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedPhotoRectangleCount, attachedPhotoRectangleCountText);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedPhotoTextsCount, attachedPhotoTextCountText);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            TextViewBindingAdapter.setText(this.tvDoorCount, doorCountText);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            TextViewBindingAdapter.setText(this.tvNoteLinesCount, noteLineCountText);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            TextViewBindingAdapter.setText(this.tvProjectCount, projectCountText);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            TextViewBindingAdapter.setText(this.tvPhotoRectangleCount, photoRectangleCountText);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPhotoTextsCount, photoTextCountText);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            TextViewBindingAdapter.setText(this.tvWindowCount, windowCountText);
        }
    }

    /**
     * Receives the id of the listener that fired and maps it to an update of the view model.
     * Counter ids read the current value, add or subtract a step, and write the result to the
     * matching mutable flow only when it lies in the allowed range; otherwise the click changes
     * nothing. Switch ids write the negation of the current value. A null view model makes every
     * case do nothing, and ids without a case reach the default.
     */
    @Override
    public final void onIndexSelected(int sourceId) {
        switch(sourceId) {
            case 1: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.projectCount;
                    if (flow != null) {
                        // For example, projectCount 1 gives 0, and 0 is written only if it lies
                        // within PROJECT_COUNT_RANGE.
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.PROJECT_COUNT_RANGE;
                        int first = range.getFirst();
                        // Both ends are inclusive: the new value is written only when first <=
                        // value <= last.
                        if (value <= range.getLast() && first <= value) {
                            // The read comes from projectCount while the write targets
                            // projectCountMutable, the only writer used here.
                            viewModel.projectCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 2: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.projectCount;
                    if (flow != null) {
                        // Increment counterpart of case 1, limited by the same range, so repeated
                        // taps stop at its last value.
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.PROJECT_COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.projectCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 3: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // A tap on the label (id 3) and a tap on the switch (id 4) both negate the
                    // current value, so either one flips upperSwitchChecked.
                    Boolean checked = !(Boolean) viewModel.upperSwitchChecked.getValue();
                    viewModel.upperSwitchCheckedMutable.setValue(checked);
                }
                break;
            }
            case 4: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    Boolean checked = !(Boolean) viewModel.upperSwitchChecked.getValue();
                    viewModel.upperSwitchCheckedMutable.setValue(checked);
                }
                break;
            }
            case 5: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Ids 5 and 6 do the same for lowerSwitchChecked, from the label and from the
                    // switch.
                    Boolean checked = !(Boolean) viewModel.lowerSwitchChecked.getValue();
                    viewModel.lowerSwitchCheckedMutable.setValue(checked);
                }
                break;
            }
            case 6: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    Boolean checked = !(Boolean) viewModel.lowerSwitchChecked.getValue();
                    viewModel.lowerSwitchCheckedMutable.setValue(checked);
                }
                break;
            }
            case 7: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.workspaceCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        // Workspace, note, note line, photo, room, attached note, attached note
                        // line and attached photo counts all share COUNT_RANGE.
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.workspaceCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 8: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.workspaceCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.workspaceCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 9: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.noteCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.noteCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 10: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.noteCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.noteCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 11: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.noteLineCount;
                    if (flow != null) {
                        // Note lines move by 5. For example, 10 becomes 5, and 3 becomes -2, which
                        // is written only if COUNT_RANGE reaches that low.
                        int value = ((Integer) flow.getValue()).intValue() - 5;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.noteLineCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 12: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.noteLineCount;
                    if (flow != null) {
                        // Increase by 5 is rejected as a whole when it would pass the range's last
                        // value; the value is not clamped to the limit.
                        int value = ((Integer) flow.getValue()).intValue() + 5;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.noteLineCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 13: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.photoCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 14: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.photoCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 15: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoArrowCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        // Photo detail counts use a fixed window of 0 to 5 instead of a named
                        // range. 5 + 1 = 6 is rejected and 0 - 1 = -1 is rejected, so the count
                        // stays within 0 to 5.
                        if (value >= 0 && value < 6) {
                            viewModel.photoArrowCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 16: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoArrowCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoArrowCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 17: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoRectangleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoRectangleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 18: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoRectangleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoRectangleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 19: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoAngleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoAngleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 20: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoAngleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoAngleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 21: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoTextCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoTextCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 22: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.photoTextCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.photoTextCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 23: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.roomCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.roomCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 24: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.roomCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.roomCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 25: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.doorCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        // Doors and windows are bounded by OPENING_COUNT_RANGE rather than
                        // COUNT_RANGE.
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.OPENING_COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.doorCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 26: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.doorCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.OPENING_COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.doorCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 27: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.windowCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.OPENING_COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.windowCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 28: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.windowCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.OPENING_COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.windowCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 29: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedNoteCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.attachedNoteCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 30: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedNoteCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.attachedNoteCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 31: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedNoteLineCount;
                    if (flow != null) {
                        // Attached note lines also move in steps of 5 within COUNT_RANGE, matching
                        // cases 11 and 12.
                        int value = ((Integer) flow.getValue()).intValue() - 5;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.attachedNoteLineCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 32: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedNoteLineCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 5;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.attachedNoteLineCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 33: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.attachedPhotoCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 34: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        kotlin.ranges.IntRange range = DevelopmentTestDataViewModel.COUNT_RANGE;
                        int first = range.getFirst();
                        if (value <= range.getLast() && first <= value) {
                            viewModel.attachedPhotoCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 35: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoArrowCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        // Attached photo detail counts use the same 0 to 5 window as the plain
                        // photo detail counts.
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoArrowCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 36: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoArrowCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoArrowCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 37: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoRectangleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoRectangleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 38: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoRectangleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoRectangleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 39: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoAngleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoAngleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 40: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoAngleCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoAngleCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 41: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoTextCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() - 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoTextCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 42: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    kotlinx.coroutines.flow.StateFlow flow = viewModel.attachedPhotoTextCount;
                    if (flow != null) {
                        int value = ((Integer) flow.getValue()).intValue() + 1;
                        if (value >= 0 && value < 6) {
                            viewModel.attachedPhotoTextCountMutable.setValue(value);
                        }
                    }
                }
                break;
            }
            case 43: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Ids 43 (label) and 44 (switch) both flip bottomSwitchChecked.
                    Boolean checked = !(Boolean) viewModel.bottomSwitchChecked.getValue();
                    viewModel.bottomSwitchCheckedMutable.setValue(checked);
                }
                break;
            }
            case 44: {
                DevelopmentTestDataViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    Boolean checked = !(Boolean) viewModel.bottomSwitchChecked.getValue();
                    viewModel.bottomSwitchCheckedMutable.setValue(checked);
                }
                break;
            }
            // Ids outside 1 to 44 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
