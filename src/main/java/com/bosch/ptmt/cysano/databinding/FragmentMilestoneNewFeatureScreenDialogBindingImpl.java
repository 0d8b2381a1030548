/*
 * Connects a new-feature dialog layout to two variables: an item that supplies resource ids and a
 * bullet-point list, and an interaction that receives button clicks. Each setter stores its
 * variable, sets that variable's bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes a snapshot of the flags, clears them, and writes to the views only the values whose bits
 * were set. The two button listeners are built once in the constructor and route clicks through
 * _internalCallbackOnClick by source id, which reads mInteraction at click time rather than at
 * bind time.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

/**
 * Implements the click Listener so that each shared OnClickListener object can call back into this
 * binding with the source id it was created with.
 */
public class FragmentMilestoneNewFeatureScreenDialogBindingImpl
    extends FragmentMilestoneNewFeatureScreenDialogBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

  /**
   * No included sub-layouts, so mapBindings has nothing extra to inflate for this layout.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives the views that have ids but no bound values the slots 8 to 15 of the 16-slot bindings
   * array; slots 0 to 7 hold the views that do receive values.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_image_wrapper, 8);
    sViewsWithIds.put(R.id.ll_wrapper, 9);
    sViewsWithIds.put(R.id.bl_measureon_label, 10);
    sViewsWithIds.put(R.id.payment, 11);
    sViewsWithIds.put(R.id.guideline_end_buttons, 12);
    sViewsWithIds.put(R.id.guideline_start_buttons, 13);
    sViewsWithIds.put(R.id.guideline_end, 14);
    sViewsWithIds.put(R.id.guideline_start, 15);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * The image view in slot 2 is not passed to the base constructor, so this class keeps its own
   * reference to it for item.imageResId.
   */
  @NonNull
  private final com.bosch.app.lib.widget.BoschImageView mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback52;
  /**
   * mCallback51 serves bbSubscribe and mCallback52 serves bbGotIt; both are attached only on a
   * pass where bit 0x4 is set.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback51;

  /**
   * mapBindings walks root and fills a 16-slot array, with slot 0 holding the root
   * ConstraintLayout; the private constructor then hands the views out.
   */
  public FragmentMilestoneNewFeatureScreenDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  /**
   * Passes the typed views to the base class in the order its constructor expects, then clears the
   * tags that marked the bound views during mapping.
   */
  private FragmentMilestoneNewFeatureScreenDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.bosch.app.lib.widget.BoschButton) bindings[7]
        , (com.bosch.app.lib.widget.BoschButton) bindings[6]
        , (com.bosch.app.lib.widget.BoschLabel) bindings[5]
        , (com.bosch.app.lib.widget.BoschLabel) bindings[3]
        , (com.bosch.app.lib.widget.BoschLabel) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[13]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
        );
    this.bbGotIt.setTag(null);
    this.bbSubscribe.setTag(null);
    this.blDescription.setTag(null);
    this.blHeader.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.bosch.app.lib.widget.BoschImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.rvBulletPoints.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback52 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 2);
    mCallback51 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  /**
   * Replaces any pending bits, including the all-ones starting value, with 0x4, a bit no variable
   * owns; since 0x4 lies inside both the 0x5 and 0x7 masks, the next pass reruns every block, the
   * one-time listener setup included.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * True whenever a setter or invalidateAll has run since the last executeBindings cleared the
   * flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only ids 10 (item) and 8 (interaction) are accepted; any other id returns false and the value
   * is dropped without a cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10: item, 8: interaction
    if (10 == variableId) {
      setItem((com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenData) variable);
    }
    else if (8 == variableId) {
      setInteraction((com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The field is written before the bit is set, so a pass that sees bit 0x1 also sees the new
   * item; null is allowed.
   */
  public void setItem(@Nullable com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenData Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  /**
   * Sets bit 0x2, which only the 0x7 toolbar block tests; the button clicks read mInteraction
   * directly and need no rebind.
   */
  public void setInteraction(@Nullable com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction Interaction) {
    this.mInteraction = Interaction;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * No observable fields are bound, so a field change never causes a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during this pass
    // marks a new rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List<java.lang.Integer> itemBulletPoints = null;
    int itemImageResId = 0;
    int itemDescription = 0;
    int itemHeadingResId = 0;
    com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction interaction = mInteraction;
    int itemTitle = 0;
    boolean itemSecondaryButtonResIdGreaterThan0 = false;
    boolean itemBulletPointsNotNull = false;
    boolean itemDescriptionGreaterThan0 = false;
    com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenData item = mItem;
    int itemSecondaryButtonResId = 0;

    // Mask 0x5 covers item plus the invalidateAll bit. For example, setItem alone leaves 0x1, and
    // 0x1 & 0x5 is nonzero, so the item views refresh; setInteraction alone leaves 0x2, and 0x2 &
    // 0x5 is 0, so they are skipped.
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null item every id stays 0 and the list stays null, so all three visibility flags
        // computed below come out false.
        if (item != null) {
          // read item.bulletPoints
          itemBulletPoints = item.getBulletPoints();
          // read item.imageResId
          itemImageResId = item.getImageResId();
          // read item.description
          itemDescription = item.getDescription();
          // read item.headingResId
          itemHeadingResId = item.getHeadingResId();
          // read item.secondaryButtonResId
          itemSecondaryButtonResId = item.getSecondaryButtonResId();
        }


        // read item.bulletPoints != null
        itemBulletPointsNotNull = (itemBulletPoints) != (null);
        // read item.description > 0
        itemDescriptionGreaterThan0 = (itemDescription) > (0);
        // read item.secondaryButtonResId > 0
        itemSecondaryButtonResIdGreaterThan0 = (itemSecondaryButtonResId) > (0);
    }
    // The title goes to the toolbar together with interaction, so it is read whenever any bit
    // inside 0x7 is set.
    if ((dirtyFlags & 0x7L) != 0) {



        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
        }
    }
    // Only invalidateAll sets 0x4, so the listeners and the header's bold style are applied on the
    // first pass and after a full invalidation, never on a plain variable change.
    if ((dirtyFlags & 0x4L) != 0) {

        this.bbGotIt.setOnClickListener(mCallback52);
        this.bbSubscribe.setOnClickListener(mCallback51);
        com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBoldTextStyle(this.blHeader, 1);
    }
    // Each visibility follows its own value: for example, a secondaryButtonResId of 0 gives false
    // for bbSubscribe, while the same button still has its text set from id 0.
    if ((dirtyFlags & 0x5L) != 0) {

        com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setTextFromResource(this.bbSubscribe, itemSecondaryButtonResId);
        com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.bbSubscribe, itemSecondaryButtonResIdGreaterThan0);
        com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blDescription, itemDescription);
        com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.blDescription, itemDescriptionGreaterThan0);
        com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blHeader, itemHeadingResId);
        com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setImageFromResource(this.mboundView2, itemImageResId);
        com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.rvBulletPoints, itemBulletPointsNotNull);
    }
    // The toolbar adapter receives both interaction and title, so a change to either variable
    // rebinds it, and it receives null until an interaction is set.
    if ((dirtyFlags & 0x7L) != 0) {

        com.bosch.ptmt.cysano.utils.binding.MilestoneNewFeatureScreenBindingAdapterKt.setMeonNavBarActions(this.toolbar, interaction, itemTitle);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each branch copies mInteraction into a local once, so the null check and the call see the
    // same object; a click with no interaction set does nothing.
    switch(sourceId) {
      // Source 2, the got-it button, calls discard().
      case 2: {
        // localize variables for thread safety
        // interaction
        com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction interaction = mInteraction;
        // interactionDiscard()
        boolean interactionDiscard = false;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;



        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {




            interactionDiscard = true;
        }
        if (interactionDiscard) {


            interaction.discard();
        }
        break;
      }
      // Source 1, the subscribe button, calls onSecondaryButtonClicked().
      case 1: {
        // localize variables for thread safety
        // interaction
        com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;



        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {




            interaction.onSecondaryButtonClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): interaction
      flag 2 (0x4L): null
    flag mapping end*/
}
