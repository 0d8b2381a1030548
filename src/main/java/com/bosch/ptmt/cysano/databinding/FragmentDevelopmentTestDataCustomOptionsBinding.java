/*
 * Declares the data-binding base type for a developer screen with 38 decrease/increase Buttons, 41
 * TextViews, three switches, a generate button, four guidelines, four plain line views, a
 * navigation bar and a LinearLayout, plus one bindable view model. The abstract class only stores
 * references: its protected constructor receives all 93 views positionally from the concrete
 * subclass, and the view model setter is left to that subclass. Static inflate and bind overloads
 * go through ViewDataBinding and DataBindingUtil, using the default binding component when none is
 * given, and cast the result to this type. Nothing here attaches listeners or writes text.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschSwitch;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Data binding of fragment_development_test_data_custom_options.xml (base of FragmentDevelopmentTestDataCustomOptionsBindingImpl).
 */
public abstract class FragmentDevelopmentTestDataCustomOptionsBinding extends ViewDataBinding {
  /**
   * The 38 Buttons from here to btnWorkspaceIncrease come in Decrease/Increase pairs sharing a
   * stem; this class sets no listeners on them.
   */
  @NonNull
  public final Button btnAnglesDecrease;

  @NonNull
  public final Button btnAnglesIncrease;

  @NonNull
  public final Button btnArrowsDecrease;

  @NonNull
  public final Button btnArrowsIncrease;

  /**
   * Attach and Attached are different stems with separate pairs, for example btnAttachNote* versus
   * btnAttachedNoteLines*; keep them apart when wiring handlers.
   */
  @NonNull
  public final Button btnAttachNoteDecrease;

  @NonNull
  public final Button btnAttachNoteIncrease;

  @NonNull
  public final Button btnAttachPhotoDecrease;

  @NonNull
  public final Button btnAttachPhotoIncrease;

  @NonNull
  public final Button btnAttachedAnglesDecrease;

  @NonNull
  public final Button btnAttachedAnglesIncrease;

  @NonNull
  public final Button btnAttachedArrowsDecrease;

  @NonNull
  public final Button btnAttachedArrowsIncrease;

  @NonNull
  public final Button btnAttachedNoteLinesDecrease;

  @NonNull
  public final Button btnAttachedNoteLinesIncrease;

  @NonNull
  public final Button btnAttachedRectanglesDecrease;

  @NonNull
  public final Button btnAttachedRectanglesIncrease;

  @NonNull
  public final Button btnAttachedTextsDecrease;

  @NonNull
  public final Button btnAttachedTextsIncrease;

  /**
   * Each stem from Door onward has exactly one Decrease field followed by one Increase field, the
   * same pattern as the Attach and Attached pairs above.
   */
  @NonNull
  public final Button btnDoorDecrease;

  @NonNull
  public final Button btnDoorIncrease;

  @NonNull
  public final Button btnNoteDecrease;

  @NonNull
  public final Button btnNoteIncrease;

  @NonNull
  public final Button btnNoteLinesDecrease;

  @NonNull
  public final Button btnNoteLinesIncrease;

  @NonNull
  public final Button btnProjectDecrease;

  @NonNull
  public final Button btnProjectIncrease;

  @NonNull
  public final Button btnRectanglesDecrease;

  @NonNull
  public final Button btnRectanglesIncrease;

  @NonNull
  public final Button btnRoomDecrease;

  @NonNull
  public final Button btnRoomIncrease;

  /**
   * The SolneZa pair follows the same pattern; its TextViews are tvSolneZa and tvSolneZaCount,
   * which are declared apart from each other below.
   */
  @NonNull
  public final Button btnSolneZaDecrease;

  @NonNull
  public final Button btnSolneZaIncrease;

  @NonNull
  public final Button btnTextsDecrease;

  @NonNull
  public final Button btnTextsIncrease;

  @NonNull
  public final Button btnWindowDecrease;

  @NonNull
  public final Button btnWindowIncrease;

  @NonNull
  public final Button btnWorkspaceDecrease;

  @NonNull
  public final Button btnWorkspaceIncrease;

  /**
   * generateData is the only BoschButton; every other button field is a platform Button.
   */
  @NonNull
  public final BoschButton generateData;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn; they are exposed here like any
   * other view with an id.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineRoomAttachedElementOptionsStart;

  @NonNull
  public final Guideline guidelineRoomOptionsStart;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * lineProject, lineProjectDetails, lineProjectImage and lineWorkspace are typed only as View, so
   * code needing more than View methods must cast them.
   */
  @NonNull
  public final View lineProject;

  @NonNull
  public final View lineProjectDetails;

  @NonNull
  public final View lineProjectImage;

  @NonNull
  public final View lineWorkspace;

  /**
   * A custom widget of the app; this class only stores the reference and calls nothing on it.
   */
  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final LinearLayout navigationView;

  /**
   * Three BoschSwitch fields of one type, switchClientInfo, switchHeight and switchProjectImage,
   * so only constructor order decides which widget lands in which field.
   */
  @NonNull
  public final BoschSwitch switchClientInfo;

  @NonNull
  public final BoschSwitch switchHeight;

  @NonNull
  public final BoschSwitch switchProjectImage;

  /**
   * The 41 TextViews run from here to tvWorkspaceCount; names ending in Count share a button
   * pair's stem, as tvAnglesCount does with btnAnglesDecrease and btnAnglesIncrease.
   */
  @NonNull
  public final TextView tvAnglesCount;

  @NonNull
  public final TextView tvArrowsCount;

  /**
   * Fields without the Count suffix, such as tvAttachNote, share the stem of a Count field but are
   * separate widgets.
   */
  @NonNull
  public final TextView tvAttachNote;

  @NonNull
  public final TextView tvAttachNoteCount;

  @NonNull
  public final TextView tvAttachPhoto;

  @NonNull
  public final TextView tvAttachPhotoCount;

  @NonNull
  public final TextView tvAttachedAnglesCount;

  @NonNull
  public final TextView tvAttachedArrowsCount;

  @NonNull
  public final TextView tvAttachedNoteLines;

  @NonNull
  public final TextView tvAttachedNoteLinesCount;

  /**
   * The AttachedPhoto TextViews have no Count partner among the fields; their stems differ from
   * the Attached button pairs.
   */
  @NonNull
  public final TextView tvAttachedPhotoAngles;

  @NonNull
  public final TextView tvAttachedPhotoArrow;

  @NonNull
  public final TextView tvAttachedPhotoRectangle;

  @NonNull
  public final TextView tvAttachedPhotoTexts;

  @NonNull
  public final TextView tvAttachedRectanglesCount;

  @NonNull
  public final TextView tvAttachedTextsCount;

  @NonNull
  public final TextView tvDoor;

  @NonNull
  public final TextView tvDoorCount;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteCount;

  @NonNull
  public final TextView tvNoteLines;

  @NonNull
  public final TextView tvNoteLinesCount;

  @NonNull
  public final TextView tvPhotoAngles;

  @NonNull
  public final TextView tvPhotoArrow;

  /**
   * Declaration order is not alphabetical here: tvSolneZa comes before tvProject and
   * tvPhotoRectangle, and later tvRoomCount before tvRoom; the constructor follows this same
   * order, so insert new views by position, not by name.
   */
  @NonNull
  public final TextView tvSolneZa;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvPhotoRectangle;

  @NonNull
  public final TextView tvPhotoTexts;

  @NonNull
  public final TextView tvProjectClientInfo;

  @NonNull
  public final TextView tvProjectCount;

  @NonNull
  public final TextView tvProjectImage;

  @NonNull
  public final TextView tvRectanglesCount;

  @NonNull
  public final TextView tvRoomCount;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvRoomHeight;

  @NonNull
  public final TextView tvSolneZaCount;

  @NonNull
  public final TextView tvTextsCount;

  @NonNull
  public final TextView tvWindow;

  @NonNull
  public final TextView tvWindowCount;

  @NonNull
  public final TextView tvWorkspace;

  @NonNull
  public final TextView tvWorkspaceCount;

  @Bindable
  protected DevelopmentTestDataViewModel mDevelopmentTestDataViewModel;

  /**
   * Protected so only subclasses call it; after the three values for ViewDataBinding come 93 views
   * in declaration order. Many share a type (38 Buttons, 41 TextViews), so a swapped pair still
   * compiles yet crosses two fields; keep parameter list, assignments and field order aligned.
   */
  protected FragmentDevelopmentTestDataCustomOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAnglesDecrease,
      Button btnAnglesIncrease,
      Button btnArrowsDecrease,
      Button btnArrowsIncrease,
      Button btnAttachNoteDecrease,
      Button btnAttachNoteIncrease,
      Button btnAttachPhotoDecrease,
      Button btnAttachPhotoIncrease,
      Button btnAttachedAnglesDecrease,
      Button btnAttachedAnglesIncrease,
      Button btnAttachedArrowsDecrease,
      Button btnAttachedArrowsIncrease,
      Button btnAttachedNoteLinesDecrease,
      Button btnAttachedNoteLinesIncrease,
      Button btnAttachedRectanglesDecrease,
      Button btnAttachedRectanglesIncrease,
      Button btnAttachedTextsDecrease,
      Button btnAttachedTextsIncrease,
      Button btnDoorDecrease,
      Button btnDoorIncrease,
      Button btnNoteDecrease,
      Button btnNoteIncrease,
      Button btnNoteLinesDecrease,
      Button btnNoteLinesIncrease,
      Button btnProjectDecrease,
      Button btnProjectIncrease,
      Button btnRectanglesDecrease,
      Button btnRectanglesIncrease,
      Button btnRoomDecrease,
      Button btnRoomIncrease,
      Button btnSolneZaDecrease,
      Button btnSolneZaIncrease,
      Button btnTextsDecrease,
      Button btnTextsIncrease,
      Button btnWindowDecrease,
      Button btnWindowIncrease,
      Button btnWorkspaceDecrease,
      Button btnWorkspaceIncrease,
      BoschButton generateData,
      Guideline guidelineEnd,
      Guideline guidelineRoomAttachedElementOptionsStart,
      Guideline guidelineRoomOptionsStart,
      Guideline guidelineStart,
      View lineProject,
      View lineProjectDetails,
      View lineProjectImage,
      View lineWorkspace,
      MeonNavigationBar meonNavigationBar,
      LinearLayout navigationView,
      BoschSwitch switchClientInfo,
      BoschSwitch switchHeight,
      BoschSwitch switchProjectImage,
      TextView tvAnglesCount,
      TextView tvArrowsCount,
      TextView tvAttachNote,
      TextView tvAttachNoteCount,
      TextView tvAttachPhoto,
      TextView tvAttachPhotoCount,
      TextView tvAttachedAnglesCount,
      TextView tvAttachedArrowsCount,
      TextView tvAttachedNoteLines,
      TextView tvAttachedNoteLinesCount,
      TextView tvAttachedPhotoAngles,
      TextView tvAttachedPhotoArrow,
      TextView tvAttachedPhotoRectangle,
      TextView tvAttachedPhotoTexts,
      TextView tvAttachedRectanglesCount,
      TextView tvAttachedTextsCount,
      TextView tvDoor,
      TextView tvDoorCount,
      TextView tvNote,
      TextView tvNoteCount,
      TextView tvNoteLines,
      TextView tvNoteLinesCount,
      TextView tvPhotoAngles,
      TextView tvPhotoArrow,
      TextView tvSolneZa,
      TextView tvProject,
      TextView tvPhotoRectangle,
      TextView tvPhotoTexts,
      TextView tvProjectClientInfo,
      TextView tvProjectCount,
      TextView tvProjectImage,
      TextView tvRectanglesCount,
      TextView tvRoomCount,
      TextView tvRoom,
      TextView tvRoomHeight,
      TextView tvSolneZaCount,
      TextView tvTextsCount,
      TextView tvWindow,
      TextView tvWindowCount,
      TextView tvWorkspace,
      TextView tvWorkspaceCount) {
    // Passes the binding component, root view and local field count to ViewDataBinding before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one parameter into the matching public final field; these are the
    // only writes, so the references never change afterward.
    this.btnAnglesDecrease = btnAnglesDecrease;
    this.btnAnglesIncrease = btnAnglesIncrease;
    this.btnArrowsDecrease = btnArrowsDecrease;
    this.btnArrowsIncrease = btnArrowsIncrease;
    this.btnAttachNoteDecrease = btnAttachNoteDecrease;
    this.btnAttachNoteIncrease = btnAttachNoteIncrease;
    this.btnAttachPhotoDecrease = btnAttachPhotoDecrease;
    this.btnAttachPhotoIncrease = btnAttachPhotoIncrease;
    this.btnAttachedAnglesDecrease = btnAttachedAnglesDecrease;
    this.btnAttachedAnglesIncrease = btnAttachedAnglesIncrease;
    this.btnAttachedArrowsDecrease = btnAttachedArrowsDecrease;
    this.btnAttachedArrowsIncrease = btnAttachedArrowsIncrease;
    this.btnAttachedNoteLinesDecrease = btnAttachedNoteLinesDecrease;
    this.btnAttachedNoteLinesIncrease = btnAttachedNoteLinesIncrease;
    this.btnAttachedRectanglesDecrease = btnAttachedRectanglesDecrease;
    this.btnAttachedRectanglesIncrease = btnAttachedRectanglesIncrease;
    this.btnAttachedTextsDecrease = btnAttachedTextsDecrease;
    this.btnAttachedTextsIncrease = btnAttachedTextsIncrease;
    this.btnDoorDecrease = btnDoorDecrease;
    this.btnDoorIncrease = btnDoorIncrease;
    this.btnNoteDecrease = btnNoteDecrease;
    this.btnNoteIncrease = btnNoteIncrease;
    this.btnNoteLinesDecrease = btnNoteLinesDecrease;
    this.btnNoteLinesIncrease = btnNoteLinesIncrease;
    this.btnProjectDecrease = btnProjectDecrease;
    this.btnProjectIncrease = btnProjectIncrease;
    this.btnRectanglesDecrease = btnRectanglesDecrease;
    this.btnRectanglesIncrease = btnRectanglesIncrease;
    this.btnRoomDecrease = btnRoomDecrease;
    this.btnRoomIncrease = btnRoomIncrease;
    this.btnSolneZaDecrease = btnSolneZaDecrease;
    this.btnSolneZaIncrease = btnSolneZaIncrease;
    this.btnTextsDecrease = btnTextsDecrease;
    this.btnTextsIncrease = btnTextsIncrease;
    this.btnWindowDecrease = btnWindowDecrease;
    this.btnWindowIncrease = btnWindowIncrease;
    this.btnWorkspaceDecrease = btnWorkspaceDecrease;
    this.btnWorkspaceIncrease = btnWorkspaceIncrease;
    this.generateData = generateData;
    this.guidelineEnd = guidelineEnd;
    this.guidelineRoomAttachedElementOptionsStart = guidelineRoomAttachedElementOptionsStart;
    this.guidelineRoomOptionsStart = guidelineRoomOptionsStart;
    this.guidelineStart = guidelineStart;
    this.lineProject = lineProject;
    this.lineProjectDetails = lineProjectDetails;
    this.lineProjectImage = lineProjectImage;
    this.lineWorkspace = lineWorkspace;
    this.meonNavigationBar = meonNavigationBar;
    this.navigationView = navigationView;
    this.switchClientInfo = switchClientInfo;
    this.switchHeight = switchHeight;
    this.switchProjectImage = switchProjectImage;
    // The TextView assignments keep the same non-alphabetical order as the field declarations and
    // parameters.
    this.tvAnglesCount = tvAnglesCount;
    this.tvArrowsCount = tvArrowsCount;
    this.tvAttachNote = tvAttachNote;
    this.tvAttachNoteCount = tvAttachNoteCount;
    this.tvAttachPhoto = tvAttachPhoto;
    this.tvAttachPhotoCount = tvAttachPhotoCount;
    this.tvAttachedAnglesCount = tvAttachedAnglesCount;
    this.tvAttachedArrowsCount = tvAttachedArrowsCount;
    this.tvAttachedNoteLines = tvAttachedNoteLines;
    this.tvAttachedNoteLinesCount = tvAttachedNoteLinesCount;
    this.tvAttachedPhotoAngles = tvAttachedPhotoAngles;
    this.tvAttachedPhotoArrow = tvAttachedPhotoArrow;
    this.tvAttachedPhotoRectangle = tvAttachedPhotoRectangle;
    this.tvAttachedPhotoTexts = tvAttachedPhotoTexts;
    this.tvAttachedRectanglesCount = tvAttachedRectanglesCount;
    this.tvAttachedTextsCount = tvAttachedTextsCount;
    this.tvDoor = tvDoor;
    this.tvDoorCount = tvDoorCount;
    this.tvNote = tvNote;
    this.tvNoteCount = tvNoteCount;
    this.tvNoteLines = tvNoteLines;
    this.tvNoteLinesCount = tvNoteLinesCount;
    this.tvPhotoAngles = tvPhotoAngles;
    this.tvPhotoArrow = tvPhotoArrow;
    this.tvSolneZa = tvSolneZa;
    this.tvProject = tvProject;
    this.tvPhotoRectangle = tvPhotoRectangle;
    this.tvPhotoTexts = tvPhotoTexts;
    this.tvProjectClientInfo = tvProjectClientInfo;
    this.tvProjectCount = tvProjectCount;
    this.tvProjectImage = tvProjectImage;
    this.tvRectanglesCount = tvRectanglesCount;
    this.tvRoomCount = tvRoomCount;
    this.tvRoom = tvRoom;
    this.tvRoomHeight = tvRoomHeight;
    this.tvSolneZaCount = tvSolneZaCount;
    this.tvTextsCount = tvTextsCount;
    this.tvWindow = tvWindow;
    this.tvWindowCount = tvWindowCount;
    this.tvWorkspace = tvWorkspace;
    this.tvWorkspaceCount = tvWorkspaceCount;
  }

  /**
   * Abstract, so storing the view model into mDevelopmentTestDataViewModel and any rebinding are
   * up to the subclass; null is accepted.
   */
  public abstract void setDevelopmentTestDataViewModel(@Nullable DevelopmentTestDataViewModel developmentTestDataViewModel);

  /**
   * Returns the field as it stands, which may be null.
   */
  @Nullable
  public DevelopmentTestDataViewModel getDevelopmentTestDataViewModel() {
    return mDevelopmentTestDataViewModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil; the deprecated four-argument overload
   * below does the work.
   */
  @NonNull
  public static FragmentDevelopmentTestDataCustomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevelopmentTestDataCustomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding created for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentDevelopmentTestDataCustomOptionsBinding>inflateInternal(inflater, R.layout.fragment_development_test_data_custom_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDevelopmentTestDataCustomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevelopmentTestDataCustomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned binding's root stands alone until the caller
    // adds it.
    return ViewDataBinding.<FragmentDevelopmentTestDataCustomOptionsBinding>inflateInternal(inflater, R.layout.fragment_development_test_data_custom_options, null, false, component);
  }

  /**
   * For a view that is already inflated; uses the default component like the inflate overloads.
   */
  public static FragmentDevelopmentTestDataCustomOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevelopmentTestDataCustomOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_development_test_data_custom_options; the cast relies
    // on the library returning the binding created for that layout id.
    return (FragmentDevelopmentTestDataCustomOptionsBinding)bind(component, view, R.layout.fragment_development_test_data_custom_options);
  }
}
