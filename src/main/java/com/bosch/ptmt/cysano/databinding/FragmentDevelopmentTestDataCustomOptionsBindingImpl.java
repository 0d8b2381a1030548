/*
 * Binds a screen of counters and switches to a DevelopmentTestDataViewModel whose values are
 * StateFlows, showing each count as label text and each boolean as a switch state. When a
 * registered flow emits, onFieldChange sets that property's bit in mDirtyFlags. The base class
 * then schedules executeBindings, which reads and clears the bits under a lock, re-reads only the
 * flagged flows and writes text, enabled state, visibility and the bar title. Clicks flow back the
 * other way: every button or switch carries a listener with a source id, and
 * _internalCallbackOnClick turns that id into a view model setter or action.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel;
import com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Keeps the views handed to the parent, its own root LinearLayout, 44 click listeners and a 64-bit
 * dirty mask. Implementing the Listener interface lets every listener route back into this one
 * object's _internalCallbackOnClick, so all click handling lives in one switch.
 */
public class FragmentDevelopmentTestDataCustomOptionsBindingImpl extends FragmentDevelopmentTestDataCustomOptionsBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has no
     * nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that carry no binding
     * expression. Views with expressions take slots 0 to 68; the entries here fill slots 69 to 93.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 69 is read back in the constructor as bindings[69] and cast to the button type the
        // parent expects. Each slot here must match the cast at that index there, or the
        // constructor throws ClassCastException.
        sViewsWithIds.put(R.id.generate_data, 69);
        // navigationView at 70 becomes the plain LinearLayout argument. The bound navigation bar
        // sits at slot 1 instead, because its title text is set from the type flow.
        sViewsWithIds.put(R.id.navigationView, 70);
        // From here to slot 89 come the static caption labels and lineWorkspace. Unlike the
        // tv...Count labels, their text is never bound, so they get no setTag(null) call and never
        // appear in executeBindings.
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
        // The four guidelines take the last slots, 90 to 93. The constructor passes them in the
        // order 92, 93, 91, 90, so renumbering these entries means changing those casts as well.
        sViewsWithIds.put(R.id.guideline_start, 90);
        sViewsWithIds.put(R.id.guideline_room_options_start, 91);
        sViewsWithIds.put(R.id.guideline_end, 92);
        sViewsWithIds.put(R.id.guideline_room_attached_element_options_start, 93);
    }
    // views
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * mCallback27 carries source id 21 and is set on btnTextsDecrease, where a click lowers
     * photoTextsCount by one. Like every listener field, it is created once in the constructor and
     * never replaced.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    /**
     * mCallback39 carries id 33 and is set on btnAttachPhotoDecrease, lowering attachedPhotoCount
     * by one. That button is enabled only while roomCount is above zero.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback39;
    /**
     * mCallback15 carries id 9 and is set on btnNoteDecrease, lowering noteCount by one. The
     * button is enabled only while workspaceCount is above zero.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    /**
     * mCallback16 carries id 10 and is set on btnNoteIncrease, raising noteCount by one under the
     * same workspaceCount gate.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    /**
     * mCallback28 carries id 22 and is set on btnTextsIncrease, raising photoTextsCount by one.
     * The button is enabled only while solneZaCount is above zero.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    /**
     * mCallback9 carries id 3 and is set on the label tvProjectClientInfo. It calls the same
     * addClientInfo action as the switch next to it.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    /**
     * mCallback49 carries id 43 and is set on the label tvRoomHeight. It calls
     * setMeasureRoomHeight, the same action as switchHeight.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback49;
    /**
     * mCallback25 carries id 19 and is set on btnAnglesDecrease, lowering photoAnglesCount by one
     * while solneZaCount is positive.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback25;
    /**
     * mCallback37 carries id 31 and is set on btnAttachedNoteLinesDecrease. It lowers
     * attachedNoteLinesCount by five, not one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback37;
    /**
     * mCallback13 carries id 7 and is set on btnWorkspaceDecrease, lowering workspaceCount. No
     * count gates this button's enabled state.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback13;
    /**
     * mCallback8 carries id 2 and is set on btnProjectIncrease. That button is visible only when
     * the type flow holds R.string.project.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * mCallback38 carries id 32 and is set on btnAttachedNoteLinesIncrease, raising
     * attachedNoteLinesCount by five while attachedNoteCount is positive.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback38;
    /**
     * mCallback14 carries id 8 and is set on btnWorkspaceIncrease, raising workspaceCount by one;
     * it is always enabled.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    /**
     * mCallback26 carries id 20 and is set on btnAnglesIncrease, raising photoAnglesCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback26;
    /**
     * mCallback7 carries id 1 and is set on btnProjectDecrease, lowering projectCount. It is
     * hidden together with the other project rows when the type is not R.string.project.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    /**
     * mCallback47 carries id 41 and is set on btnAttachedTextsDecrease, lowering
     * attachedPhotoTextsCount while attachedPhotoCount is positive.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback47;
    /**
     * mCallback23 carries id 17 and is set on btnRectanglesDecrease, lowering photoRectanglesCount
     * by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    /**
     * mCallback35 carries id 29 and is set on btnAttachNoteDecrease, lowering attachedNoteCount.
     * The button is enabled only while roomCount is above zero.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback35;
    /**
     * mCallback11 carries id 5 and is set on the label tvProjectImage, calling addProjectImage
     * like the switch beside it.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback11;
    /**
     * mCallback36 carries id 30 and is set on btnAttachNoteIncrease, raising attachedNoteCount by
     * one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback36;
    /**
     * mCallback48 carries id 42 and is set on btnAttachedTextsIncrease, raising
     * attachedPhotoTextsCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback48;
    /**
     * mCallback12 carries id 6 and is set on switchProjectImage, calling addProjectImage.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback12;
    /**
     * mCallback24 carries id 18 and is set on btnRectanglesIncrease, raising photoRectanglesCount
     * by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback24;
    /**
     * mCallback45 carries id 39 and is set on btnAttachedAnglesDecrease, lowering
     * attachedPhotoAnglesCount. It is enabled only while attachedPhotoCount is above zero.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    /**
     * mCallback21 carries id 15 and is set on btnArrowsDecrease, lowering photoArrowsCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback33 carries id 27 and is set on btnWindowDecrease, lowering windowCount. It is
     * enabled only while roomCount is above zero.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback33;
    /**
     * mCallback20 carries id 14 and is set on btnSolneZaIncrease, raising solneZaCount,
     * which in turn gates the four photo markup counters.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    /**
     * mCallback34 carries id 28 and is set on btnWindowIncrease, raising windowCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback34;
    /**
     * mCallback46 carries id 40 and is set on btnAttachedAnglesIncrease, raising
     * attachedPhotoAnglesCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback46;
    /**
     * mCallback10 carries id 4 and is set on switchClientInfo, calling addClientInfo.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    /**
     * mCallback22 carries id 16 and is set on btnArrowsIncrease, raising photoArrowsCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    /**
     * mCallback43 carries id 37 and is set on btnAttachedRectanglesDecrease, lowering
     * attachedPhotoRectanglesCount.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback43;
    /**
     * mCallback30 carries id 24 and is set on btnRoomIncrease, raising roomCount. That count gates
     * the door, window and attachment counters, and its button is enabled only while
     * workspaceCount is positive.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback30;
    /**
     * mCallback42 carries id 36 and is set on btnAttachedArrowsIncrease, raising
     * attachedPhotoArrowsCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback42;
    /**
     * mCallback32 carries id 26 and is set on btnDoorIncrease, raising doorCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback32;
    /**
     * mCallback44 carries id 38 and is set on btnAttachedRectanglesIncrease, raising
     * attachedPhotoRectanglesCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback44;
    /**
     * mCallback31 carries id 25 and is set on btnDoorDecrease, lowering doorCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback31;
    /**
     * mCallback40 carries id 34 and is set on btnAttachPhotoIncrease, raising attachedPhotoCount,
     * which gates the four attached photo counters.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback40;
    /**
     * mCallback41 carries id 35 and is set on btnAttachedArrowsDecrease, lowering
     * attachedPhotoArrowsCount.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback41;
    /**
     * mCallback19 carries id 13 and is set on btnSolneZaDecrease, lowering solneZaCount.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    /**
     * mCallback50 carries id 44 and is set on switchHeight, calling setMeasureRoomHeight.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback50;
    /**
     * mCallback17 carries id 11 and is set on btnNoteLinesDecrease. It lowers noteLines by five
     * and is enabled only while noteCount is positive.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    /**
     * mCallback29 carries id 23 and is set on btnRoomDecrease, lowering roomCount by one.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback29;
    /**
     * mCallback18 carries id 12 and is set on btnNoteLinesIncrease, raising noteLines by five.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    /**
     * Collects 94 views from the inflated hierarchy into an Object array, using slots 0 to 93,
     * through the layout's view tags and sViewsWithIds. It then hands the array to the private
     * constructor. The count 94 must stay one more than the highest slot that is read.
     */
    public FragmentDevelopmentTestDataCustomOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    /**
     * Forwards each slot, cast to its declared type, to the parent in the parent's parameter
     * order. The 23 is the number of observable slots; it matches the local field ids 0 to 22 used
     * by onFieldChange and updateStateFlowRegistration, and a new observed flow would need a
     * larger count.
     */
    private FragmentDevelopmentTestDataCustomOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 23
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[63]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[59]
            , (android.widget.Button) bindings[60]
            , (android.widget.Button) bindings[65]
            , (android.widget.Button) bindings[66]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (com.bosch.app.lib.widget.BoschButton) bindings[69]
            , (androidx.constraintlayout.widget.Guideline) bindings[92]
            , (androidx.constraintlayout.widget.Guideline) bindings[93]
            , (androidx.constraintlayout.widget.Guideline) bindings[91]
            , (androidx.constraintlayout.widget.Guideline) bindings[90]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[72]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
            , (android.widget.LinearLayout) bindings[70]
            , (com.bosch.app.lib.widget.BoschSwitch) bindings[8]
            , (com.bosch.app.lib.widget.BoschSwitch) bindings[68]
            , (com.bosch.app.lib.widget.BoschSwitch) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag the layout placed on every view that has an expression. mapBindings used
        // those tags to find the views, and leaving them set would leave stale markers on views
        // that later code may tag for itself.
        this.btnAnglesDecrease.setTag(null);
        this.btnAnglesIncrease.setTag(null);
        this.btnArrowsDecrease.setTag(null);
        this.btnArrowsIncrease.setTag(null);
        this.btnAttachNoteDecrease.setTag(null);
        this.btnAttachNoteIncrease.setTag(null);
        this.btnAttachPhotoDecrease.setTag(null);
        this.btnAttachPhotoIncrease.setTag(null);
        this.btnAttachedAnglesDecrease.setTag(null);
        this.btnAttachedAnglesIncrease.setTag(null);
        this.btnAttachedArrowsDecrease.setTag(null);
        this.btnAttachedArrowsIncrease.setTag(null);
        this.btnAttachedNoteLinesDecrease.setTag(null);
        this.btnAttachedNoteLinesIncrease.setTag(null);
        this.btnAttachedRectanglesDecrease.setTag(null);
        this.btnAttachedRectanglesIncrease.setTag(null);
        this.btnAttachedTextsDecrease.setTag(null);
        this.btnAttachedTextsIncrease.setTag(null);
        this.btnDoorDecrease.setTag(null);
        this.btnDoorIncrease.setTag(null);
        this.btnNoteDecrease.setTag(null);
        this.btnNoteIncrease.setTag(null);
        this.btnNoteLinesDecrease.setTag(null);
        this.btnNoteLinesIncrease.setTag(null);
        this.btnSolneZaDecrease.setTag(null);
        this.btnSolneZaIncrease.setTag(null);
        this.btnProjectDecrease.setTag(null);
        this.btnProjectIncrease.setTag(null);
        this.btnRectanglesDecrease.setTag(null);
        this.btnRectanglesIncrease.setTag(null);
        this.btnRoomDecrease.setTag(null);
        this.btnRoomIncrease.setTag(null);
        this.btnTextsDecrease.setTag(null);
        this.btnTextsIncrease.setTag(null);
        this.btnWindowDecrease.setTag(null);
        this.btnWindowIncrease.setTag(null);
        this.btnWorkspaceDecrease.setTag(null);
        this.btnWorkspaceIncrease.setTag(null);
        // The three line views are tagged here because their visibility, like the rest of the
        // project rows, follows the type flow.
        this.lineProject.setTag(null);
        this.lineProjectDetails.setTag(null);
        this.lineProjectImage.setTag(null);
        // The root LinearLayout at slot 0 is not one of the parent's fields, so this class keeps
        // its own reference before clearing its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The navigation bar is bound only for its title, which executeBindings sets from the type
        // string.
        this.meonNavigationBar.setTag(null);
        // Each switch has both a bound checked state and a click listener, so it appears in two
        // write groups of executeBindings.
        this.switchClientInfo.setTag(null);
        this.switchHeight.setTag(null);
        this.switchProjectImage.setTag(null);
        this.tvAnglesCount.setTag(null);
        this.tvArrowsCount.setTag(null);
        this.tvAttachNoteCount.setTag(null);
        this.tvAttachPhotoCount.setTag(null);
        this.tvAttachedAnglesCount.setTag(null);
        this.tvAttachedArrowsCount.setTag(null);
        this.tvAttachedNoteLinesCount.setTag(null);
        this.tvAttachedRectanglesCount.setTag(null);
        this.tvAttachedTextsCount.setTag(null);
        this.tvDoorCount.setTag(null);
        this.tvNoteCount.setTag(null);
        this.tvNoteLinesCount.setTag(null);
        this.tvSolneZaCount.setTag(null);
        this.tvProject.setTag(null);
        this.tvProjectClientInfo.setTag(null);
        this.tvProjectCount.setTag(null);
        this.tvProjectImage.setTag(null);
        this.tvRectanglesCount.setTag(null);
        this.tvRoomCount.setTag(null);
        this.tvRoomHeight.setTag(null);
        this.tvTextsCount.setTag(null);
        this.tvWindowCount.setTag(null);
        this.tvWorkspaceCount.setTag(null);
        // Links this binding to the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 21);
        mCallback39 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 33);
        mCallback15 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 9);
        mCallback16 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 10);
        mCallback28 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 22);
        mCallback9 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 3);
        mCallback49 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 43);
        mCallback25 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 19);
        mCallback37 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 31);
        mCallback13 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 32);
        mCallback14 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 8);
        mCallback26 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 20);
        mCallback7 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        mCallback47 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 41);
        mCallback23 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 17);
        mCallback35 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 29);
        mCallback11 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 5);
        mCallback36 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 30);
        mCallback48 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 42);
        mCallback12 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 6);
        mCallback24 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 18);
        mCallback45 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 39);
        mCallback21 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 15);
        mCallback33 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 27);
        mCallback20 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 14);
        mCallback34 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 28);
        mCallback46 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 40);
        mCallback10 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 16);
        mCallback43 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 37);
        mCallback30 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 24);
        mCallback42 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 36);
        mCallback32 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 26);
        mCallback44 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 38);
        mCallback31 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 25);
        mCallback40 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 34);
        mCallback41 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 35);
        mCallback19 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 13);
        mCallback50 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 44);
        mCallback17 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 11);
        mCallback29 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 23);
        mCallback18 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 12);
        // Runs last, after every listener field is assigned. The first rebind attaches the
        // listeners because flag 24 is set, and it must not find a null field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is written by flow callbacks and by the setter, and read and cleared by
        // executeBindings, so every access goes through this monitor.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // Only schedules executeBindings; the views change when the scheduled pass runs, not on
        // return from this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set just before this call is seen;
        // any set bit, including flag 24 alone, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5, the same id the view model setter notifies with, and returns
     * false for any other id so the caller knows this layout lacks that variable. The object is
     * cast without a check, so a value of the wrong type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setDevelopmentTestDataViewModel((com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first and then sets flag 23, so every block whose mask contains 0x800000
     * re-reads its flow from the new model and moves that slot's registration to it. A null model
     * makes every count label empty and every switch unchecked on the next pass.
     */
    public void setDevelopmentTestDataViewModel(@Nullable com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel DevelopmentTestDataViewModel) {
        this.mDevelopmentTestDataViewModel = DevelopmentTestDataViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // Tells observers of this binding that variable 5 changed, before the rebind is scheduled.
        notifyPropertyChanged(5);
        // Only schedules the pass; several setter calls before it runs collapse into one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts hold because executeBindings registers each slot only with the flow
                // of the matching property.
                return onChangeDevelopmentTestDataViewModelPhotoRectanglesCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDevelopmentTestDataViewModelAttachedPhotoRectanglesCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDevelopmentTestDataViewModelWindowCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeDevelopmentTestDataViewModelNoteLines((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeDevelopmentTestDataViewModelAddClientInfo((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDevelopmentTestDataViewModelAttachedPhotoCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeDevelopmentTestDataViewModelAttachedPhotoArrowsCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeDevelopmentTestDataViewModelDoorCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeDevelopmentTestDataViewModelAttachedNoteCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeDevelopmentTestDataViewModelRoomCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeDevelopmentTestDataViewModelAttachedNoteLinesCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeDevelopmentTestDataViewModelProjectCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeDevelopmentTestDataViewModelPhotoAnglesCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeDevelopmentTestDataViewModelShouldMeasureRoomHeight((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeDevelopmentTestDataViewModelSolneZaCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeDevelopmentTestDataViewModelAttachedPhotoAnglesCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeDevelopmentTestDataViewModelType((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeDevelopmentTestDataViewModelAttachedPhotoTextsCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeDevelopmentTestDataViewModelWorkspaceCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeDevelopmentTestDataViewModelNoteCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeDevelopmentTestDataViewModelPhotoArrowsCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 21 :
                return onChangeDevelopmentTestDataViewModelPhotoTextsCount((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeDevelopmentTestDataViewModelAddProjectImage((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        // Unknown slots fall through to false, so the base class does not schedule a pass for
        // them.
        return false;
    }
    /**
     * Sets bit 0 only for fieldId 0, the whole-value change, and returns true so the base class
     * schedules a rebind. After that, tvRectanglesCount is the only view rewritten. Any other
     * field id returns false.
     */
    private boolean onChangeDevelopmentTestDataViewModelPhotoRectanglesCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelPhotoRectanglesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 leads only to a new text in tvAttachedRectanglesCount; no button depends on this
     * count.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedPhotoRectanglesCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedPhotoRectanglesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 refreshes tvWindowCount alone.
     */
    private boolean onChangeDevelopmentTestDataViewModelWindowCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelWindowCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 refreshes tvNoteLinesCount; the flag mapping names the property noteLines, without the
     * Count suffix the others carry.
     */
    private boolean onChangeDevelopmentTestDataViewModelNoteLines(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelNoteLines, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 leads to setChecked on switchClientInfo and touches nothing else.
     */
    private boolean onChangeDevelopmentTestDataViewModelAddClientInfo(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> DevelopmentTestDataViewModelAddClientInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 refreshes tvAttachPhotoCount and re-evaluates the enabled state of the eight attached
     * arrows, rectangles, angles and texts buttons.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedPhotoCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedPhotoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 refreshes tvAttachedArrowsCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedPhotoArrowsCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedPhotoArrowsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 refreshes tvDoorCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelDoorCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelDoorCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 refreshes tvAttachNoteCount and the enabled state of the two attached note lines
     * buttons.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedNoteCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedNoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 refreshes tvRoomCount and the enabled state of eight buttons: door, window, attach
     * note and attach photo, decrease and increase each.
     */
    private boolean onChangeDevelopmentTestDataViewModelRoomCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelRoomCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 refreshes tvAttachedNoteLinesCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedNoteLinesCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedNoteLinesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 refreshes tvProjectCount, which stays hidden unless the type is R.string.project.
     */
    private boolean onChangeDevelopmentTestDataViewModelProjectCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelProjectCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 refreshes tvAnglesCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelPhotoAnglesCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelPhotoAnglesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 leads to setChecked on switchHeight.
     */
    private boolean onChangeDevelopmentTestDataViewModelShouldMeasureRoomHeight(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> DevelopmentTestDataViewModelShouldMeasureRoomHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 refreshes tvSolneZaCount and the enabled state of the eight arrows, rectangles,
     * angles and texts buttons.
     */
    private boolean onChangeDevelopmentTestDataViewModelSolneZaCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelSolneZaCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 refreshes tvAttachedAnglesCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedPhotoAnglesCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedPhotoAnglesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 re-reads the type and resets the bar title and the visibility of the twelve project
     * views at once.
     */
    private boolean onChangeDevelopmentTestDataViewModelType(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 refreshes tvAttachedTextsCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelAttachedPhotoTextsCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelAttachedPhotoTextsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 refreshes tvWorkspaceCount and the enabled state of the note, photo markup and room
     * buttons.
     */
    private boolean onChangeDevelopmentTestDataViewModelWorkspaceCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelWorkspaceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 refreshes tvNoteCount and the enabled state of the two note lines buttons.
     */
    private boolean onChangeDevelopmentTestDataViewModelNoteCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelNoteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 refreshes tvArrowsCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelPhotoArrowsCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelPhotoArrowsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 refreshes tvTextsCount only.
     */
    private boolean onChangeDevelopmentTestDataViewModelPhotoTextsCount(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> DevelopmentTestDataViewModelPhotoTextsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 leads to setChecked on switchProjectImage.
     */
    private boolean onChangeDevelopmentTestDataViewModelAddProjectImage(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> DevelopmentTestDataViewModelAddProjectImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a bit set by an emission after this point
        // survives for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once, so every block in this pass uses the same instance even if
        // the setter runs meanwhile.
        DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
        String photoRectanglesCountText = null;
        String attachedPhotoRectanglesCountText = null;
        String windowCountText = null;
        String noteLinesText = null;
        boolean addClientInfoChecked = false;
        String attachedPhotoCountText = null;
        boolean attachedPhotoCountPositive = false;
        String attachedPhotoArrowsCountText = null;
        String doorCountText = null;
        String attachedNoteCountText = null;
        boolean attachedNoteCountPositive = false;
        String roomCountText = null;
        boolean roomCountPositive = false;
        String attachedNoteLinesCountText = null;
        String projectCountText = null;
        String photoAnglesCountText = null;
        boolean shouldMeasureRoomHeightChecked = false;
        String solneZaCountText = null;
        boolean solneZaCountPositive = false;
        String attachedPhotoAnglesCountText = null;
        String typeTitle = null;
        int typeProjectVisibility = 0;
        String attachedPhotoTextsCountText = null;
        String workspaceCountText = null;
        boolean workspaceCountPositive = false;
        String noteCountText = null;
        boolean noteCountPositive = false;
        String photoArrowsCountText = null;
        String photoTextsCountText = null;
        boolean addProjectImageChecked = false;

        // 0x1ffffff covers flags 0 to 24. When none is set, no flow is read and every write group
        // below is skipped as well, because each write mask lies inside this range.
        if ((dirtyFlags & 0x1ffffffL) != 0) {
            // Each mask is the property's own bit plus flags 23 and 24; for example, 0x1800001 =
            // 0x1 + 0x800000 + 0x1000000. The count is therefore re-read when it emitted, when the
            // model was replaced, or after invalidateAll.
            if ((dirtyFlags & 0x1800001L) != 0) {
                StateFlow<Integer> photoRectanglesCount = null;
                Integer photoRectanglesCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.photoRectanglesCount
                    photoRectanglesCount = developmentTestDataViewModel.getPhotoRectanglesCount();
                }
                // Makes this binding observe the flow under slot 0 and replaces whatever flow held
                // that slot before. Passing null, which happens with no model, drops the
                // observation. This call is what keeps a new model's flows watched after
                // setDevelopmentTestDataViewModel.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, photoRectanglesCount);
                if (photoRectanglesCount != null) {
                    // The text stays null when there is no flow or no value, and setText then
                    // clears the label. A value of 3 becomes "3".
                    photoRectanglesCountValue = photoRectanglesCount.getValue();
                }
                if (photoRectanglesCountValue != null) {
                    photoRectanglesCountText = photoRectanglesCountValue.toString();
                }
            }
            // Same steps for slot 1, the attached rectangles count, written later to
            // tvAttachedRectanglesCount.
            if ((dirtyFlags & 0x1800002L) != 0) {
                StateFlow<Integer> attachedPhotoRectanglesCount = null;
                Integer attachedPhotoRectanglesCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedPhotoRectanglesCount
                    attachedPhotoRectanglesCount = developmentTestDataViewModel.getAttachedPhotoRectanglesCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, attachedPhotoRectanglesCount);
                if (attachedPhotoRectanglesCount != null) {
                    attachedPhotoRectanglesCountValue = attachedPhotoRectanglesCount.getValue();
                }
                if (attachedPhotoRectanglesCountValue != null) {
                    attachedPhotoRectanglesCountText = attachedPhotoRectanglesCountValue.toString();
                }
            }
            // Slot 2 holds windowCount; only its text is derived.
            if ((dirtyFlags & 0x1800004L) != 0) {
                StateFlow<Integer> windowCount = null;
                Integer windowCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.windowCount
                    windowCount = developmentTestDataViewModel.getWindowCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, windowCount);
                if (windowCount != null) {
                    windowCountValue = windowCount.getValue();
                }
                if (windowCountValue != null) {
                    windowCountText = windowCountValue.toString();
                }
            }
            // Slot 3 holds noteLines; the buttons change it in steps of five, so the label shows
            // values like 0, 5 and 10 when starting from zero.
            if ((dirtyFlags & 0x1800008L) != 0) {
                StateFlow<Integer> noteLines = null;
                Integer noteLinesValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.noteLines
                    noteLines = developmentTestDataViewModel.getNoteLines();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, noteLines);
                if (noteLines != null) {
                    noteLinesValue = noteLines.getValue();
                }
                if (noteLinesValue != null) {
                    noteLinesText = noteLinesValue.toString();
                }
            }
            // Slot 4 is a boolean flow, so no text is produced, only a checked state.
            if ((dirtyFlags & 0x1800010L) != 0) {
                StateFlow<Boolean> addClientInfo = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.addClientInfo
                    addClientInfo = developmentTestDataViewModel.getAddClientInfo();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, addClientInfo);
                // safeUnbox turns a missing flow or a null value into false, so the switch shows
                // unchecked when there is no model.
                addClientInfoChecked = ViewDataBinding.safeUnbox(addClientInfo != null ? addClientInfo.getValue() : null);
            }
            // Slot 5, attachedPhotoCount, yields both a label text and a positive test that gates
            // four attached photo counters.
            if ((dirtyFlags & 0x1800020L) != 0) {
                StateFlow<Integer> attachedPhotoCount = null;
                Integer attachedPhotoCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedPhotoCount
                    attachedPhotoCount = developmentTestDataViewModel.getAttachedPhotoCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, attachedPhotoCount);
                if (attachedPhotoCount != null) {
                    attachedPhotoCountValue = attachedPhotoCount.getValue();
                }
                // Text and positive test come from the same snapshot value. The test unboxes null
                // as 0, so a missing count gives false and disables the dependent buttons; 0 gives
                // false and 1 gives true.
                if (attachedPhotoCountValue != null) {
                    attachedPhotoCountText = attachedPhotoCountValue.toString();
                }
                // read (developmentTestDataViewModel.attachedPhotoCount.getValue()) > (0)
                attachedPhotoCountPositive = ViewDataBinding.safeUnbox(attachedPhotoCountValue) > 0;
            }
            // Slot 6 holds attachedPhotoArrowsCount; only its text is derived.
            if ((dirtyFlags & 0x1800040L) != 0) {
                StateFlow<Integer> attachedPhotoArrowsCount = null;
                Integer attachedPhotoArrowsCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedPhotoArrowsCount
                    attachedPhotoArrowsCount = developmentTestDataViewModel.getAttachedPhotoArrowsCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, attachedPhotoArrowsCount);
                if (attachedPhotoArrowsCount != null) {
                    attachedPhotoArrowsCountValue = attachedPhotoArrowsCount.getValue();
                }
                if (attachedPhotoArrowsCountValue != null) {
                    attachedPhotoArrowsCountText = attachedPhotoArrowsCountValue.toString();
                }
            }
            // Slot 7 holds doorCount; only its text is derived.
            if ((dirtyFlags & 0x1800080L) != 0) {
                StateFlow<Integer> doorCount = null;
                Integer doorCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.doorCount
                    doorCount = developmentTestDataViewModel.getDoorCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, doorCount);
                if (doorCount != null) {
                    doorCountValue = doorCount.getValue();
                }
                if (doorCountValue != null) {
                    doorCountText = doorCountValue.toString();
                }
            }
            // Slot 8, attachedNoteCount, yields text and the positive test for the attached note
            // lines buttons.
            if ((dirtyFlags & 0x1800100L) != 0) {
                StateFlow<Integer> attachedNoteCount = null;
                Integer attachedNoteCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedNoteCount
                    attachedNoteCount = developmentTestDataViewModel.getAttachedNoteCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, attachedNoteCount);
                if (attachedNoteCount != null) {
                    attachedNoteCountValue = attachedNoteCount.getValue();
                }
                // A null count gives an empty label and, through safeUnbox, a false test.
                if (attachedNoteCountValue != null) {
                    attachedNoteCountText = attachedNoteCountValue.toString();
                }
                // read (developmentTestDataViewModel.attachedNoteCount.getValue()) > (0)
                attachedNoteCountPositive = ViewDataBinding.safeUnbox(attachedNoteCountValue) > 0;
            }
            // Slot 9, roomCount, yields the positive test that gates door, window and both
            // attachment counters, plus its own text.
            if ((dirtyFlags & 0x1800200L) != 0) {
                StateFlow<Integer> roomCount = null;
                Integer roomCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.roomCount
                    roomCount = developmentTestDataViewModel.getRoomCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, roomCount);
                if (roomCount != null) {
                    roomCountValue = roomCount.getValue();
                }
                // read (developmentTestDataViewModel.roomCount.getValue()) > (0)
                roomCountPositive = ViewDataBinding.safeUnbox(roomCountValue) > 0;
                // The test is computed before the null check on the text, but both use the same
                // value. A room count of 2 gives "2" and enables the eight dependent buttons.
                if (roomCountValue != null) {
                    roomCountText = roomCountValue.toString();
                }
            }
            // Slot 10 holds attachedNoteLinesCount, changed by the buttons in steps of five.
            if ((dirtyFlags & 0x1800400L) != 0) {
                StateFlow<Integer> attachedNoteLinesCount = null;
                Integer attachedNoteLinesCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedNoteLinesCount
                    attachedNoteLinesCount = developmentTestDataViewModel.getAttachedNoteLinesCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, attachedNoteLinesCount);
                if (attachedNoteLinesCount != null) {
                    attachedNoteLinesCountValue = attachedNoteLinesCount.getValue();
                }
                if (attachedNoteLinesCountValue != null) {
                    attachedNoteLinesCountText = attachedNoteLinesCountValue.toString();
                }
            }
            // Slot 11 holds projectCount; its text is written even when the project rows are
            // hidden.
            if ((dirtyFlags & 0x1800800L) != 0) {
                StateFlow<Integer> projectCount = null;
                Integer projectCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.projectCount
                    projectCount = developmentTestDataViewModel.getProjectCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, projectCount);
                if (projectCount != null) {
                    projectCountValue = projectCount.getValue();
                }
                if (projectCountValue != null) {
                    projectCountText = projectCountValue.toString();
                }
            }
            // Slot 12 holds photoAnglesCount; only its text is derived.
            if ((dirtyFlags & 0x1801000L) != 0) {
                StateFlow<Integer> photoAnglesCount = null;
                Integer photoAnglesCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.photoAnglesCount
                    photoAnglesCount = developmentTestDataViewModel.getPhotoAnglesCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, photoAnglesCount);
                if (photoAnglesCount != null) {
                    photoAnglesCountValue = photoAnglesCount.getValue();
                }
                if (photoAnglesCountValue != null) {
                    photoAnglesCountText = photoAnglesCountValue.toString();
                }
            }
            // Slot 13 is the boolean shouldMeasureRoomHeight and becomes the checked state of
            // switchHeight; null reads as false.
            if ((dirtyFlags & 0x1802000L) != 0) {
                StateFlow<Boolean> shouldMeasureRoomHeight = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.shouldMeasureRoomHeight
                    shouldMeasureRoomHeight = developmentTestDataViewModel.getShouldMeasureRoomHeight();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, shouldMeasureRoomHeight);
                shouldMeasureRoomHeightChecked = ViewDataBinding.safeUnbox(shouldMeasureRoomHeight != null ? shouldMeasureRoomHeight.getValue() : null);
            }
            // Slot 14, solneZaCount, yields text and the positive test for the arrows,
            // rectangles, angles and texts buttons.
            if ((dirtyFlags & 0x1804000L) != 0) {
                StateFlow<Integer> solneZaCount = null;
                Integer solneZaCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.solneZaCount
                    solneZaCount = developmentTestDataViewModel.getSolneZaCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 14, solneZaCount);
                if (solneZaCount != null) {
                    solneZaCountValue = solneZaCount.getValue();
                }
                // For example, a count of 0 leaves all eight markup buttons disabled, and 1
                // enables them.
                if (solneZaCountValue != null) {
                    solneZaCountText = solneZaCountValue.toString();
                }
                // read (developmentTestDataViewModel.solneZaCount.getValue()) > (0)
                solneZaCountPositive = ViewDataBinding.safeUnbox(solneZaCountValue) > 0;
            }
            // Slot 15 holds attachedPhotoAnglesCount; only its text is derived.
            if ((dirtyFlags & 0x1808000L) != 0) {
                StateFlow<Integer> attachedPhotoAnglesCount = null;
                Integer attachedPhotoAnglesCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedPhotoAnglesCount
                    attachedPhotoAnglesCount = developmentTestDataViewModel.getAttachedPhotoAnglesCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 15, attachedPhotoAnglesCount);
                if (attachedPhotoAnglesCount != null) {
                    attachedPhotoAnglesCountValue = attachedPhotoAnglesCount.getValue();
                }
                if (attachedPhotoAnglesCountValue != null) {
                    attachedPhotoAnglesCountText = attachedPhotoAnglesCountValue.toString();
                }
            }
            // Slot 16, type, holds a string resource id. It supplies both the bar title, looked up
            // through the root view's context, and the visibility of the project rows.
            if ((dirtyFlags & 0x1810000L) != 0) {
                StateFlow<Integer> type = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.type
                    type = developmentTestDataViewModel.getType();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 16, type);
                int typeValue = ViewDataBinding.safeUnbox(type != null ? type.getValue() : null);
                // The comparison is against the resource id R.string.project itself, not against
                // the text it names. Only that exact id makes the project views VISIBLE; every
                // other id gives GONE.
                boolean typeIsProject = typeValue == R.string.project;
                // read context.getString(developmentTestDataViewModel.type.getValue())
                typeTitle = getRoot().getContext().getString(typeValue);
                if (typeIsProject) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // project-only rows are hidden for any other type
                typeProjectVisibility = typeIsProject ? View.VISIBLE : View.GONE;
            }
            // Slot 17 holds attachedPhotoTextsCount; only its text is derived.
            if ((dirtyFlags & 0x1820000L) != 0) {
                StateFlow<Integer> attachedPhotoTextsCount = null;
                Integer attachedPhotoTextsCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.attachedPhotoTextsCount
                    attachedPhotoTextsCount = developmentTestDataViewModel.getAttachedPhotoTextsCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 17, attachedPhotoTextsCount);
                if (attachedPhotoTextsCount != null) {
                    attachedPhotoTextsCountValue = attachedPhotoTextsCount.getValue();
                }
                if (attachedPhotoTextsCountValue != null) {
                    attachedPhotoTextsCountText = attachedPhotoTextsCountValue.toString();
                }
            }
            // Slot 18, workspaceCount, yields text and the positive test that gates the note,
            // photo markup and room buttons.
            if ((dirtyFlags & 0x1840000L) != 0) {
                StateFlow<Integer> workspaceCount = null;
                Integer workspaceCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.workspaceCount
                    workspaceCount = developmentTestDataViewModel.getWorkspaceCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 18, workspaceCount);
                if (workspaceCount != null) {
                    workspaceCountValue = workspaceCount.getValue();
                }
                // A workspace count of 0 or a missing value disables those six buttons; 1 or more
                // enables them.
                if (workspaceCountValue != null) {
                    workspaceCountText = workspaceCountValue.toString();
                }
                // read (developmentTestDataViewModel.workspaceCount.getValue()) > (0)
                workspaceCountPositive = ViewDataBinding.safeUnbox(workspaceCountValue) > 0;
            }
            // Slot 19, noteCount, yields text and the positive test for the note lines buttons.
            if ((dirtyFlags & 0x1880000L) != 0) {
                StateFlow<Integer> noteCount = null;
                Integer noteCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.noteCount
                    noteCount = developmentTestDataViewModel.getNoteCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 19, noteCount);
                if (noteCount != null) {
                    noteCountValue = noteCount.getValue();
                }
                // read (developmentTestDataViewModel.noteCount.getValue()) > (0)
                noteCountPositive = ViewDataBinding.safeUnbox(noteCountValue) > 0;
                // Text is only built from a non-null value; the test reads null as 0 and so yields
                // false.
                if (noteCountValue != null) {
                    noteCountText = noteCountValue.toString();
                }
            }
            // Slot 20 holds photoArrowsCount; only its text is derived.
            if ((dirtyFlags & 0x1900000L) != 0) {
                StateFlow<Integer> photoArrowsCount = null;
                Integer photoArrowsCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.photoArrowsCount
                    photoArrowsCount = developmentTestDataViewModel.getPhotoArrowsCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 20, photoArrowsCount);
                if (photoArrowsCount != null) {
                    photoArrowsCountValue = photoArrowsCount.getValue();
                }
                if (photoArrowsCountValue != null) {
                    photoArrowsCountText = photoArrowsCountValue.toString();
                }
            }
            // Slot 21 holds photoTextsCount; only its text is derived.
            if ((dirtyFlags & 0x1a00000L) != 0) {
                StateFlow<Integer> photoTextsCount = null;
                Integer photoTextsCountValue = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.photoTextsCount
                    photoTextsCount = developmentTestDataViewModel.getPhotoTextsCount();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 21, photoTextsCount);
                if (photoTextsCount != null) {
                    photoTextsCountValue = photoTextsCount.getValue();
                }
                if (photoTextsCountValue != null) {
                    photoTextsCountText = photoTextsCountValue.toString();
                }
            }
            // Slot 22 is the boolean addProjectImage, which becomes the checked state of
            // switchProjectImage; null reads as false.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                StateFlow<Boolean> addProjectImage = null;
                if (developmentTestDataViewModel != null) {
                    // read developmentTestDataViewModel.addProjectImage
                    addProjectImage = developmentTestDataViewModel.getAddProjectImage();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 22, addProjectImage);
                addProjectImageChecked = ViewDataBinding.safeUnbox(addProjectImage != null ? addProjectImage.getValue() : null);
            }
        }
        // Enables the arrows, rectangles, angles and texts buttons only while solneZaCount is
        // above zero; for example, 0 disables all eight and 2 enables them. setEnabledStatus comes
        // from the project's CommonBindingAdapterKt, so that adapter decides how an enabled or
        // disabled button looks.
        if ((dirtyFlags & 0x1804000L) != 0) {
            CommonBindingAdapterKt.setEnabledStatus(this.btnAnglesDecrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAnglesIncrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnArrowsDecrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnArrowsIncrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnRectanglesDecrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnRectanglesIncrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnTextsDecrease, solneZaCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnTextsIncrease, solneZaCountPositive);
            TextViewBindingAdapter.setText(this.tvSolneZaCount, solneZaCountText);
        }
        // Only flag 24 attaches listeners, so they are set on the first pass and after each
        // invalidateAll, but not when the model changes. That suffices because each click reads
        // mDevelopmentTestDataViewModel at the moment it happens.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.btnAnglesDecrease.setOnClickListener(mCallback25);
            this.btnAnglesIncrease.setOnClickListener(mCallback26);
            this.btnArrowsDecrease.setOnClickListener(mCallback21);
            this.btnArrowsIncrease.setOnClickListener(mCallback22);
            this.btnAttachNoteDecrease.setOnClickListener(mCallback35);
            this.btnAttachNoteIncrease.setOnClickListener(mCallback36);
            this.btnAttachPhotoDecrease.setOnClickListener(mCallback39);
            this.btnAttachPhotoIncrease.setOnClickListener(mCallback40);
            this.btnAttachedAnglesDecrease.setOnClickListener(mCallback45);
            this.btnAttachedAnglesIncrease.setOnClickListener(mCallback46);
            this.btnAttachedArrowsDecrease.setOnClickListener(mCallback41);
            this.btnAttachedArrowsIncrease.setOnClickListener(mCallback42);
            this.btnAttachedNoteLinesDecrease.setOnClickListener(mCallback37);
            this.btnAttachedNoteLinesIncrease.setOnClickListener(mCallback38);
            this.btnAttachedRectanglesDecrease.setOnClickListener(mCallback43);
            this.btnAttachedRectanglesIncrease.setOnClickListener(mCallback44);
            this.btnAttachedTextsDecrease.setOnClickListener(mCallback47);
            this.btnAttachedTextsIncrease.setOnClickListener(mCallback48);
            this.btnDoorDecrease.setOnClickListener(mCallback31);
            this.btnDoorIncrease.setOnClickListener(mCallback32);
            this.btnNoteDecrease.setOnClickListener(mCallback15);
            this.btnNoteIncrease.setOnClickListener(mCallback16);
            this.btnNoteLinesDecrease.setOnClickListener(mCallback17);
            this.btnNoteLinesIncrease.setOnClickListener(mCallback18);
            this.btnSolneZaDecrease.setOnClickListener(mCallback19);
            this.btnSolneZaIncrease.setOnClickListener(mCallback20);
            this.btnProjectDecrease.setOnClickListener(mCallback7);
            this.btnProjectIncrease.setOnClickListener(mCallback8);
            this.btnRectanglesDecrease.setOnClickListener(mCallback23);
            this.btnRectanglesIncrease.setOnClickListener(mCallback24);
            this.btnRoomDecrease.setOnClickListener(mCallback29);
            this.btnRoomIncrease.setOnClickListener(mCallback30);
            this.btnTextsDecrease.setOnClickListener(mCallback27);
            this.btnTextsIncrease.setOnClickListener(mCallback28);
            this.btnWindowDecrease.setOnClickListener(mCallback33);
            this.btnWindowIncrease.setOnClickListener(mCallback34);
            this.btnWorkspaceDecrease.setOnClickListener(mCallback13);
            this.btnWorkspaceIncrease.setOnClickListener(mCallback14);
            // Each switch and the label beside it share an action: ids 4 and 3 both call
            // addClientInfo, 6 and 5 both call addProjectImage, and 44 and 43 both call
            // setMeasureRoomHeight.
            this.switchClientInfo.setOnClickListener(mCallback10);
            this.switchHeight.setOnClickListener(mCallback50);
            this.switchProjectImage.setOnClickListener(mCallback12);
            this.tvProjectClientInfo.setOnClickListener(mCallback9);
            this.tvProjectImage.setOnClickListener(mCallback11);
            this.tvRoomHeight.setOnClickListener(mCallback49);
        }
        // Door, window, attach note and attach photo buttons follow roomCount > 0. tvRoomCount is
        // written in the same group because both come from the same slot 9 read.
        if ((dirtyFlags & 0x1800200L) != 0) {
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachNoteDecrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachNoteIncrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachPhotoDecrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachPhotoIncrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnDoorDecrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnDoorIncrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnWindowDecrease, roomCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnWindowIncrease, roomCountPositive);
            TextViewBindingAdapter.setText(this.tvRoomCount, roomCountText);
        }
        // The four attached photo counters follow attachedPhotoCount > 0. The group also writes
        // tvAttachPhotoCount, whose own buttons depend on roomCount instead.
        if ((dirtyFlags & 0x1800020L) != 0) {
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedAnglesDecrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedAnglesIncrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedArrowsDecrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedArrowsIncrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedRectanglesDecrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedRectanglesIncrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedTextsDecrease, attachedPhotoCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedTextsIncrease, attachedPhotoCountPositive);
            TextViewBindingAdapter.setText(this.tvAttachPhotoCount, attachedPhotoCountText);
        }
        // The attached note lines buttons follow attachedNoteCount > 0, alongside the
        // tvAttachNoteCount label.
        if ((dirtyFlags & 0x1800100L) != 0) {
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedNoteLinesDecrease, attachedNoteCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnAttachedNoteLinesIncrease, attachedNoteCountPositive);
            TextViewBindingAdapter.setText(this.tvAttachNoteCount, attachedNoteCountText);
        }
        // The note, photo markup and room buttons follow workspaceCount > 0, so an empty workspace
        // count disables every level below it.
        if ((dirtyFlags & 0x1840000L) != 0) {
            CommonBindingAdapterKt.setEnabledStatus(this.btnNoteDecrease, workspaceCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnNoteIncrease, workspaceCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnSolneZaDecrease, workspaceCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnSolneZaIncrease, workspaceCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnRoomDecrease, workspaceCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnRoomIncrease, workspaceCountPositive);
            TextViewBindingAdapter.setText(this.tvWorkspaceCount, workspaceCountText);
        }
        // The note lines buttons follow noteCount > 0; for example, with 0 notes neither the -5
        // nor the +5 button is enabled.
        if ((dirtyFlags & 0x1880000L) != 0) {
            CommonBindingAdapterKt.setEnabledStatus(this.btnNoteLinesDecrease, noteCountPositive);
            CommonBindingAdapterKt.setEnabledStatus(this.btnNoteLinesIncrease, noteCountPositive);
            TextViewBindingAdapter.setText(this.tvNoteCount, noteCountText);
        }
        // All twelve project views take the same VISIBLE or GONE value, and the bar title is set
        // to the string of the current type id in the same step.
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.btnProjectDecrease.setVisibility(typeProjectVisibility);
            this.btnProjectIncrease.setVisibility(typeProjectVisibility);
            this.lineProject.setVisibility(typeProjectVisibility);
            this.lineProjectDetails.setVisibility(typeProjectVisibility);
            this.lineProjectImage.setVisibility(typeProjectVisibility);
            this.meonNavigationBar.setTitleText(typeTitle);
            this.switchClientInfo.setVisibility(typeProjectVisibility);
            this.switchProjectImage.setVisibility(typeProjectVisibility);
            this.tvProject.setVisibility(typeProjectVisibility);
            this.tvProjectClientInfo.setVisibility(typeProjectVisibility);
            this.tvProjectCount.setVisibility(typeProjectVisibility);
            this.tvProjectImage.setVisibility(typeProjectVisibility);
        }
        // The switch's checked state follows the flow. After a click calls addClientInfo, the
        // switch shows whatever value the flow then emits, through flag 4.
        if ((dirtyFlags & 0x1800010L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchClientInfo, addClientInfoChecked);
        }
        // switchHeight shows shouldMeasureRoomHeight and changes only when that flow or the model
        // changes.
        if ((dirtyFlags & 0x1802000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchHeight, shouldMeasureRoomHeightChecked);
        }
        // switchProjectImage shows addProjectImage in the same way.
        if ((dirtyFlags & 0x1c00000L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchProjectImage, addProjectImageChecked);
        }
        // The remaining counts gate no buttons, so each group only sets its label text.
        if ((dirtyFlags & 0x1801000L) != 0) {
            TextViewBindingAdapter.setText(this.tvAnglesCount, photoAnglesCountText);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            TextViewBindingAdapter.setText(this.tvArrowsCount, photoArrowsCountText);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedAnglesCount, attachedPhotoAnglesCountText);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedArrowsCount, attachedPhotoArrowsCountText);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedNoteLinesCount, attachedNoteLinesCountText);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedRectanglesCount, attachedPhotoRectanglesCountText);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            TextViewBindingAdapter.setText(this.tvAttachedTextsCount, attachedPhotoTextsCountText);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            TextViewBindingAdapter.setText(this.tvDoorCount, doorCountText);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            TextViewBindingAdapter.setText(this.tvNoteLinesCount, noteLinesText);
        }
        // tvProjectCount gets its text even while the type keeps it hidden, so it is current once
        // it becomes visible.
        if ((dirtyFlags & 0x1800800L) != 0) {
            TextViewBindingAdapter.setText(this.tvProjectCount, projectCountText);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            TextViewBindingAdapter.setText(this.tvRectanglesCount, photoRectanglesCountText);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            TextViewBindingAdapter.setText(this.tvTextsCount, photoTextsCountText);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            TextViewBindingAdapter.setText(this.tvWindowCount, windowCountText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Handles a click by its source id. Each case reads the model field once and does nothing
        // when no model is set; otherwise it calls one setter or action. Counter cases read the
        // flow's current value, add or subtract a step, and pass the result to the setter. The
        // label changes only after the flow emits and executeBindings runs.
        switch(sourceId) {
            // Id 1, btnProjectDecrease: a projectCount of 4 is passed to setProjectCount as 3.
            case 1: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelProjectCount = developmentTestDataViewModel.getProjectCount();
                    if (developmentTestDataViewModelProjectCount != null) {
                        // getValue() is unboxed for the arithmetic, so the flow must hold a value;
                        // the null check above covers only the flow reference.
                        int developmentTestDataViewModelProjectCountGetValueInt1 = developmentTestDataViewModelProjectCount.getValue() - 1;
                        developmentTestDataViewModel.setProjectCount(developmentTestDataViewModelProjectCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 2, btnProjectIncrease: 4 becomes 5.
            case 2: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelProjectCount = developmentTestDataViewModel.getProjectCount();
                    if (developmentTestDataViewModelProjectCount != null) {
                        int developmentTestDataViewModelProjectCountGetValueInt1 = developmentTestDataViewModelProjectCount.getValue() + 1;
                        developmentTestDataViewModel.setProjectCount(developmentTestDataViewModelProjectCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 3, the tvProjectClientInfo label, calls addClientInfo with no argument. The shown
            // state changes only through a new addClientInfo value.
            case 3: {
                // localize variables for thread safety
                // developmentTestDataViewModel != null
                boolean developmentTestDataViewModel_1 = false;
                // developmentTestDataViewModel
                com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;

                developmentTestDataViewModel_1 = (developmentTestDataViewModel) != (null);
                if (developmentTestDataViewModel_1) {
                    developmentTestDataViewModel.addClientInfo();
                }
                break;
            }
            // Id 4, switchClientInfo, calls the same addClientInfo action as the label.
            case 4: {
                // localize variables for thread safety
                // developmentTestDataViewModel != null
                boolean developmentTestDataViewModel_1 = false;
                // developmentTestDataViewModel
                com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;

                developmentTestDataViewModel_1 = (developmentTestDataViewModel) != (null);
                if (developmentTestDataViewModel_1) {
                    developmentTestDataViewModel.addClientInfo();
                }
                break;
            }
            // Id 5, the tvProjectImage label, calls addProjectImage.
            case 5: {
                // localize variables for thread safety
                // developmentTestDataViewModel != null
                boolean developmentTestDataViewModel_1 = false;
                // developmentTestDataViewModel
                com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;

                developmentTestDataViewModel_1 = (developmentTestDataViewModel) != (null);
                if (developmentTestDataViewModel_1) {
                    developmentTestDataViewModel.addProjectImage();
                }
                break;
            }
            // Id 6, switchProjectImage, calls addProjectImage as well.
            case 6: {
                // localize variables for thread safety
                // developmentTestDataViewModel != null
                boolean developmentTestDataViewModel_1 = false;
                // developmentTestDataViewModel
                com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;

                developmentTestDataViewModel_1 = (developmentTestDataViewModel) != (null);
                if (developmentTestDataViewModel_1) {
                    developmentTestDataViewModel.addProjectImage();
                }
                break;
            }
            // Id 7, btnWorkspaceDecrease: a workspaceCount of 2 becomes 1. Reaching 0 later
            // disables the note, photo markup and room buttons.
            case 7: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelWorkspaceCount = developmentTestDataViewModel.getWorkspaceCount();
                    if (developmentTestDataViewModelWorkspaceCount != null) {
                        int developmentTestDataViewModelWorkspaceCountGetValueInt1 = developmentTestDataViewModelWorkspaceCount.getValue() - 1;
                        developmentTestDataViewModel.setWorkspaceCount(developmentTestDataViewModelWorkspaceCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 8, btnWorkspaceIncrease: 0 becomes 1, which enables those six dependent buttons
            // on the next pass.
            case 8: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelWorkspaceCount = developmentTestDataViewModel.getWorkspaceCount();
                    if (developmentTestDataViewModelWorkspaceCount != null) {
                        int developmentTestDataViewModelWorkspaceCountGetValueInt1 = developmentTestDataViewModelWorkspaceCount.getValue() + 1;
                        developmentTestDataViewModel.setWorkspaceCount(developmentTestDataViewModelWorkspaceCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 9, btnNoteDecrease: noteCount goes down by one; for example, 1 becomes 0, which
            // disables the note lines buttons.
            case 9: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelNoteCount = developmentTestDataViewModel.getNoteCount();
                    if (developmentTestDataViewModelNoteCount != null) {
                        int developmentTestDataViewModelNoteCountGetValueInt1 = developmentTestDataViewModelNoteCount.getValue() - 1;
                        developmentTestDataViewModel.setNoteCount(developmentTestDataViewModelNoteCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 10, btnNoteIncrease: noteCount goes up by one.
            case 10: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelNoteCount = developmentTestDataViewModel.getNoteCount();
                    if (developmentTestDataViewModelNoteCount != null) {
                        int developmentTestDataViewModelNoteCountGetValueInt1 = developmentTestDataViewModelNoteCount.getValue() + 1;
                        developmentTestDataViewModel.setNoteCount(developmentTestDataViewModelNoteCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 11, btnNoteLinesDecrease, steps by five: noteLines of 10 becomes 5.
            case 11: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelNoteLines = developmentTestDataViewModel.getNoteLines();
                    if (developmentTestDataViewModelNoteLines != null) {
                        int developmentTestDataViewModelNoteLinesGetValueInt5 = developmentTestDataViewModelNoteLines.getValue() - 5;
                        developmentTestDataViewModel.setNoteLines(developmentTestDataViewModelNoteLinesGetValueInt5);
                    }
                }
                break;
            }
            // Id 12, btnNoteLinesIncrease: noteLines of 10 becomes 15.
            case 12: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelNoteLines = developmentTestDataViewModel.getNoteLines();
                    if (developmentTestDataViewModelNoteLines != null) {
                        int developmentTestDataViewModelNoteLinesGetValueInt5 = developmentTestDataViewModelNoteLines.getValue() + 5;
                        developmentTestDataViewModel.setNoteLines(developmentTestDataViewModelNoteLinesGetValueInt5);
                    }
                }
                break;
            }
            // Id 13, btnSolneZaDecrease: solneZaCount goes down by one. Dropping to 0
            // disables the four markup counters.
            case 13: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelSolneZaCount = developmentTestDataViewModel.getSolneZaCount();
                    if (developmentTestDataViewModelSolneZaCount != null) {
                        int developmentTestDataViewModelSolneZaCountGetValueInt1 = developmentTestDataViewModelSolneZaCount.getValue() - 1;
                        developmentTestDataViewModel.setSolneZaCount(developmentTestDataViewModelSolneZaCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 14, btnSolneZaIncrease: solneZaCount goes up by one.
            case 14: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelSolneZaCount = developmentTestDataViewModel.getSolneZaCount();
                    if (developmentTestDataViewModelSolneZaCount != null) {
                        int developmentTestDataViewModelSolneZaCountGetValueInt1 = developmentTestDataViewModelSolneZaCount.getValue() + 1;
                        developmentTestDataViewModel.setSolneZaCount(developmentTestDataViewModelSolneZaCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 15, btnArrowsDecrease: photoArrowsCount goes down by one.
            case 15: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoArrowsCount = developmentTestDataViewModel.getPhotoArrowsCount();
                    if (developmentTestDataViewModelPhotoArrowsCount != null) {
                        int developmentTestDataViewModelPhotoArrowsCountGetValueInt1 = developmentTestDataViewModelPhotoArrowsCount.getValue() - 1;
                        developmentTestDataViewModel.setPhotoArrowsCount(developmentTestDataViewModelPhotoArrowsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 16, btnArrowsIncrease: photoArrowsCount goes up by one.
            case 16: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoArrowsCount = developmentTestDataViewModel.getPhotoArrowsCount();
                    if (developmentTestDataViewModelPhotoArrowsCount != null) {
                        int developmentTestDataViewModelPhotoArrowsCountGetValueInt1 = developmentTestDataViewModelPhotoArrowsCount.getValue() + 1;
                        developmentTestDataViewModel.setPhotoArrowsCount(developmentTestDataViewModelPhotoArrowsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 17, btnRectanglesDecrease: photoRectanglesCount goes down by one.
            case 17: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoRectanglesCount = developmentTestDataViewModel.getPhotoRectanglesCount();
                    if (developmentTestDataViewModelPhotoRectanglesCount != null) {
                        int developmentTestDataViewModelPhotoRectanglesCountGetValueInt1 = developmentTestDataViewModelPhotoRectanglesCount.getValue() - 1;
                        developmentTestDataViewModel.setPhotoRectanglesCount(developmentTestDataViewModelPhotoRectanglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 18, btnRectanglesIncrease: photoRectanglesCount goes up by one.
            case 18: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoRectanglesCount = developmentTestDataViewModel.getPhotoRectanglesCount();
                    if (developmentTestDataViewModelPhotoRectanglesCount != null) {
                        int developmentTestDataViewModelPhotoRectanglesCountGetValueInt1 = developmentTestDataViewModelPhotoRectanglesCount.getValue() + 1;
                        developmentTestDataViewModel.setPhotoRectanglesCount(developmentTestDataViewModelPhotoRectanglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 19, btnAnglesDecrease: photoAnglesCount goes down by one.
            case 19: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoAnglesCount = developmentTestDataViewModel.getPhotoAnglesCount();
                    if (developmentTestDataViewModelPhotoAnglesCount != null) {
                        int developmentTestDataViewModelPhotoAnglesCountGetValueInt1 = developmentTestDataViewModelPhotoAnglesCount.getValue() - 1;
                        developmentTestDataViewModel.setPhotoAnglesCount(developmentTestDataViewModelPhotoAnglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 20, btnAnglesIncrease: photoAnglesCount goes up by one.
            case 20: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoAnglesCount = developmentTestDataViewModel.getPhotoAnglesCount();
                    if (developmentTestDataViewModelPhotoAnglesCount != null) {
                        int developmentTestDataViewModelPhotoAnglesCountGetValueInt1 = developmentTestDataViewModelPhotoAnglesCount.getValue() + 1;
                        developmentTestDataViewModel.setPhotoAnglesCount(developmentTestDataViewModelPhotoAnglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 21, btnTextsDecrease: photoTextsCount goes down by one.
            case 21: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoTextsCount = developmentTestDataViewModel.getPhotoTextsCount();
                    if (developmentTestDataViewModelPhotoTextsCount != null) {
                        int developmentTestDataViewModelPhotoTextsCountGetValueInt1 = developmentTestDataViewModelPhotoTextsCount.getValue() - 1;
                        developmentTestDataViewModel.setPhotoTextsCount(developmentTestDataViewModelPhotoTextsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 22, btnTextsIncrease: photoTextsCount goes up by one.
            case 22: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelPhotoTextsCount = developmentTestDataViewModel.getPhotoTextsCount();
                    if (developmentTestDataViewModelPhotoTextsCount != null) {
                        int developmentTestDataViewModelPhotoTextsCountGetValueInt1 = developmentTestDataViewModelPhotoTextsCount.getValue() + 1;
                        developmentTestDataViewModel.setPhotoTextsCount(developmentTestDataViewModelPhotoTextsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 23, btnRoomDecrease: roomCount goes down by one. At 0, the door, window and
            // attachment buttons become disabled.
            case 23: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelRoomCount = developmentTestDataViewModel.getRoomCount();
                    if (developmentTestDataViewModelRoomCount != null) {
                        int developmentTestDataViewModelRoomCountGetValueInt1 = developmentTestDataViewModelRoomCount.getValue() - 1;
                        developmentTestDataViewModel.setRoomCount(developmentTestDataViewModelRoomCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 24, btnRoomIncrease: roomCount goes up by one.
            case 24: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelRoomCount = developmentTestDataViewModel.getRoomCount();
                    if (developmentTestDataViewModelRoomCount != null) {
                        int developmentTestDataViewModelRoomCountGetValueInt1 = developmentTestDataViewModelRoomCount.getValue() + 1;
                        developmentTestDataViewModel.setRoomCount(developmentTestDataViewModelRoomCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 25, btnDoorDecrease: doorCount goes down by one.
            case 25: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelDoorCount = developmentTestDataViewModel.getDoorCount();
                    if (developmentTestDataViewModelDoorCount != null) {
                        int developmentTestDataViewModelDoorCountGetValueInt1 = developmentTestDataViewModelDoorCount.getValue() - 1;
                        developmentTestDataViewModel.setDoorCount(developmentTestDataViewModelDoorCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 26, btnDoorIncrease: doorCount goes up by one.
            case 26: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelDoorCount = developmentTestDataViewModel.getDoorCount();
                    if (developmentTestDataViewModelDoorCount != null) {
                        int developmentTestDataViewModelDoorCountGetValueInt1 = developmentTestDataViewModelDoorCount.getValue() + 1;
                        developmentTestDataViewModel.setDoorCount(developmentTestDataViewModelDoorCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 27, btnWindowDecrease: windowCount goes down by one.
            case 27: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelWindowCount = developmentTestDataViewModel.getWindowCount();
                    if (developmentTestDataViewModelWindowCount != null) {
                        int developmentTestDataViewModelWindowCountGetValueInt1 = developmentTestDataViewModelWindowCount.getValue() - 1;
                        developmentTestDataViewModel.setWindowCount(developmentTestDataViewModelWindowCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 28, btnWindowIncrease: windowCount goes up by one.
            case 28: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelWindowCount = developmentTestDataViewModel.getWindowCount();
                    if (developmentTestDataViewModelWindowCount != null) {
                        int developmentTestDataViewModelWindowCountGetValueInt1 = developmentTestDataViewModelWindowCount.getValue() + 1;
                        developmentTestDataViewModel.setWindowCount(developmentTestDataViewModelWindowCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 29, btnAttachNoteDecrease: attachedNoteCount goes down by one. At 0, the attached
            // note lines buttons become disabled.
            case 29: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedNoteCount = developmentTestDataViewModel.getAttachedNoteCount();
                    if (developmentTestDataViewModelAttachedNoteCount != null) {
                        int developmentTestDataViewModelAttachedNoteCountGetValueInt1 = developmentTestDataViewModelAttachedNoteCount.getValue() - 1;
                        developmentTestDataViewModel.setAttachedNoteCount(developmentTestDataViewModelAttachedNoteCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 30, btnAttachNoteIncrease: attachedNoteCount goes up by one.
            case 30: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedNoteCount = developmentTestDataViewModel.getAttachedNoteCount();
                    if (developmentTestDataViewModelAttachedNoteCount != null) {
                        int developmentTestDataViewModelAttachedNoteCountGetValueInt1 = developmentTestDataViewModelAttachedNoteCount.getValue() + 1;
                        developmentTestDataViewModel.setAttachedNoteCount(developmentTestDataViewModelAttachedNoteCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 31, btnAttachedNoteLinesDecrease, steps by five: 20 becomes 15.
            case 31: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedNoteLinesCount = developmentTestDataViewModel.getAttachedNoteLinesCount();
                    if (developmentTestDataViewModelAttachedNoteLinesCount != null) {
                        int developmentTestDataViewModelAttachedNoteLinesCountGetValueInt5 = developmentTestDataViewModelAttachedNoteLinesCount.getValue() - 5;
                        developmentTestDataViewModel.setAttachedNoteLinesCount(developmentTestDataViewModelAttachedNoteLinesCountGetValueInt5);
                    }
                }
                break;
            }
            // Id 32, btnAttachedNoteLinesIncrease: 20 becomes 25.
            case 32: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedNoteLinesCount = developmentTestDataViewModel.getAttachedNoteLinesCount();
                    if (developmentTestDataViewModelAttachedNoteLinesCount != null) {
                        int developmentTestDataViewModelAttachedNoteLinesCountGetValueInt5 = developmentTestDataViewModelAttachedNoteLinesCount.getValue() + 5;
                        developmentTestDataViewModel.setAttachedNoteLinesCount(developmentTestDataViewModelAttachedNoteLinesCountGetValueInt5);
                    }
                }
                break;
            }
            // Id 33, btnAttachPhotoDecrease: attachedPhotoCount goes down by one. At 0, the four
            // attached photo counters become disabled.
            case 33: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoCount = developmentTestDataViewModel.getAttachedPhotoCount();
                    if (developmentTestDataViewModelAttachedPhotoCount != null) {
                        int developmentTestDataViewModelAttachedPhotoCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoCount.getValue() - 1;
                        developmentTestDataViewModel.setAttachedPhotoCount(developmentTestDataViewModelAttachedPhotoCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 34, btnAttachPhotoIncrease: attachedPhotoCount goes up by one.
            case 34: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoCount = developmentTestDataViewModel.getAttachedPhotoCount();
                    if (developmentTestDataViewModelAttachedPhotoCount != null) {
                        int developmentTestDataViewModelAttachedPhotoCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoCount.getValue() + 1;
                        developmentTestDataViewModel.setAttachedPhotoCount(developmentTestDataViewModelAttachedPhotoCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 35, btnAttachedArrowsDecrease: attachedPhotoArrowsCount goes down by one.
            case 35: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoArrowsCount = developmentTestDataViewModel.getAttachedPhotoArrowsCount();
                    if (developmentTestDataViewModelAttachedPhotoArrowsCount != null) {
                        int developmentTestDataViewModelAttachedPhotoArrowsCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoArrowsCount.getValue() - 1;
                        developmentTestDataViewModel.setAttachedPhotoArrowsCount(developmentTestDataViewModelAttachedPhotoArrowsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 36, btnAttachedArrowsIncrease: attachedPhotoArrowsCount goes up by one.
            case 36: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoArrowsCount = developmentTestDataViewModel.getAttachedPhotoArrowsCount();
                    if (developmentTestDataViewModelAttachedPhotoArrowsCount != null) {
                        int developmentTestDataViewModelAttachedPhotoArrowsCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoArrowsCount.getValue() + 1;
                        developmentTestDataViewModel.setAttachedPhotoArrowsCount(developmentTestDataViewModelAttachedPhotoArrowsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 37, btnAttachedRectanglesDecrease: attachedPhotoRectanglesCount goes down by one.
            case 37: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoRectanglesCount = developmentTestDataViewModel.getAttachedPhotoRectanglesCount();
                    if (developmentTestDataViewModelAttachedPhotoRectanglesCount != null) {
                        int developmentTestDataViewModelAttachedPhotoRectanglesCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoRectanglesCount.getValue() - 1;
                        developmentTestDataViewModel.setAttachedPhotoRectanglesCount(developmentTestDataViewModelAttachedPhotoRectanglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 38, btnAttachedRectanglesIncrease: attachedPhotoRectanglesCount goes up by one.
            case 38: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoRectanglesCount = developmentTestDataViewModel.getAttachedPhotoRectanglesCount();
                    if (developmentTestDataViewModelAttachedPhotoRectanglesCount != null) {
                        int developmentTestDataViewModelAttachedPhotoRectanglesCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoRectanglesCount.getValue() + 1;
                        developmentTestDataViewModel.setAttachedPhotoRectanglesCount(developmentTestDataViewModelAttachedPhotoRectanglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 39, btnAttachedAnglesDecrease: attachedPhotoAnglesCount goes down by one.
            case 39: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoAnglesCount = developmentTestDataViewModel.getAttachedPhotoAnglesCount();
                    if (developmentTestDataViewModelAttachedPhotoAnglesCount != null) {
                        int developmentTestDataViewModelAttachedPhotoAnglesCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoAnglesCount.getValue() - 1;
                        developmentTestDataViewModel.setAttachedPhotoAnglesCount(developmentTestDataViewModelAttachedPhotoAnglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 40, btnAttachedAnglesIncrease: attachedPhotoAnglesCount goes up by one.
            case 40: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoAnglesCount = developmentTestDataViewModel.getAttachedPhotoAnglesCount();
                    if (developmentTestDataViewModelAttachedPhotoAnglesCount != null) {
                        int developmentTestDataViewModelAttachedPhotoAnglesCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoAnglesCount.getValue() + 1;
                        developmentTestDataViewModel.setAttachedPhotoAnglesCount(developmentTestDataViewModelAttachedPhotoAnglesCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 41, btnAttachedTextsDecrease: attachedPhotoTextsCount goes down by one.
            case 41: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoTextsCount = developmentTestDataViewModel.getAttachedPhotoTextsCount();
                    if (developmentTestDataViewModelAttachedPhotoTextsCount != null) {
                        int developmentTestDataViewModelAttachedPhotoTextsCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoTextsCount.getValue() - 1;
                        developmentTestDataViewModel.setAttachedPhotoTextsCount(developmentTestDataViewModelAttachedPhotoTextsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 42, btnAttachedTextsIncrease: attachedPhotoTextsCount goes up by one.
            case 42: {
                // localize variables for thread safety
                DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                if (developmentTestDataViewModel != null) {
                    StateFlow<Integer> developmentTestDataViewModelAttachedPhotoTextsCount = developmentTestDataViewModel.getAttachedPhotoTextsCount();
                    if (developmentTestDataViewModelAttachedPhotoTextsCount != null) {
                        int developmentTestDataViewModelAttachedPhotoTextsCountGetValueInt1 = developmentTestDataViewModelAttachedPhotoTextsCount.getValue() + 1;
                        developmentTestDataViewModel.setAttachedPhotoTextsCount(developmentTestDataViewModelAttachedPhotoTextsCountGetValueInt1);
                    }
                }
                break;
            }
            // Id 43, the tvRoomHeight label, calls setMeasureRoomHeight. switchHeight changes on
            // screen only when shouldMeasureRoomHeight emits.
            case 43: {
                // localize variables for thread safety
                // developmentTestDataViewModel
                com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;
                // developmentTestDataViewModel != null
                boolean developmentTestDataViewModel_1 = false;

                developmentTestDataViewModel_1 = (developmentTestDataViewModel) != (null);
                if (developmentTestDataViewModel_1) {
                    developmentTestDataViewModel.setMeasureRoomHeight();
                }
                break;
            }
            // Id 44, switchHeight itself, calls the same setMeasureRoomHeight action. An id with
            // no case here is ignored.
            case 44: {
                // localize variables for thread safety
                // developmentTestDataViewModel != null
                boolean developmentTestDataViewModel_1 = false;
                // developmentTestDataViewModel
                com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel developmentTestDataViewModel = mDevelopmentTestDataViewModel;

                developmentTestDataViewModel_1 = (developmentTestDataViewModel) != (null);
                if (developmentTestDataViewModel_1) {
                    developmentTestDataViewModel.setMeasureRoomHeight();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): developmentTestDataViewModel.photoRectanglesCount
        flag 1 (0x2L): developmentTestDataViewModel.attachedPhotoRectanglesCount
        flag 2 (0x4L): developmentTestDataViewModel.windowCount
        flag 3 (0x8L): developmentTestDataViewModel.noteLines
        flag 4 (0x10L): developmentTestDataViewModel.addClientInfo
        flag 5 (0x20L): developmentTestDataViewModel.attachedPhotoCount
        flag 6 (0x40L): developmentTestDataViewModel.attachedPhotoArrowsCount
        flag 7 (0x80L): developmentTestDataViewModel.doorCount
        flag 8 (0x100L): developmentTestDataViewModel.attachedNoteCount
        flag 9 (0x200L): developmentTestDataViewModel.roomCount
        flag 10 (0x400L): developmentTestDataViewModel.attachedNoteLinesCount
        flag 11 (0x800L): developmentTestDataViewModel.projectCount
        flag 12 (0x1000L): developmentTestDataViewModel.photoAnglesCount
        flag 13 (0x2000L): developmentTestDataViewModel.shouldMeasureRoomHeight
        flag 14 (0x4000L): developmentTestDataViewModel.solneZaCount
        flag 15 (0x8000L): developmentTestDataViewModel.attachedPhotoAnglesCount
        flag 16 (0x10000L): developmentTestDataViewModel.type
        flag 17 (0x20000L): developmentTestDataViewModel.attachedPhotoTextsCount
        flag 18 (0x40000L): developmentTestDataViewModel.workspaceCount
        flag 19 (0x80000L): developmentTestDataViewModel.noteCount
        flag 20 (0x100000L): developmentTestDataViewModel.photoArrowsCount
        flag 21 (0x200000L): developmentTestDataViewModel.photoTextsCount
        flag 22 (0x400000L): developmentTestDataViewModel.addProjectImage
        flag 23 (0x800000L): developmentTestDataViewModel
        flag 24 (0x1000000L): null
        flag 25 (0x2000000L): developmentTestDataViewModel.type.getValue() != @string/project
        flag 26 (0x4000000L): developmentTestDataViewModel.type.getValue() == @string/project
    flag mapping end*/
}
