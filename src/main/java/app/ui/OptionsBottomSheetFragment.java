/*
 * Bottom sheet that shows a grid of create options, or, when the custom_option argument is true, a
 * picture panel for the selected sketch. newInstance stores the item count, mode and canvas id in
 * the arguments, and onAttach finds the DialogHost in the parent fragment or the activity.
 * onViewCreated builds the grid, whose column count and item count both come from item_count, and
 * the adapter picks its icon and label arrays by mode. onDetach tells the host that the sheet has
 * gone.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ciamsdk.activities.ClickHandler;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.BottomSheetViewModel;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.listeners.DialogHost;
import listeners.MMItemHandler;

import java.util.Objects;

/**
 * Bottom sheet of "create new" options. The rows come from the "mode" and "item_count"
 * arguments.
 */
public class OptionsBottomSheetFragment extends HiltBottomSheetBase implements MMItemHandler {
  /**
   * Static and overwritten by each newInstance call, so it holds the latest sheet's mode for every
   * instance.
   */
  public static String mode = "";
  /**
   * Static and read for the title of the custom-option panel, so it must be set before such a
   * sheet's view is created; newInstance clears it.
   */
  public static SketchDrawingElement selectedSketch;
  public DialogHost listener;
  public ImageView navImageView;
  public TextView titleView;
  public View rootView;

  /**
   * Return an instance of OptionsBottomSheetFragment.
   *
   * @param itemCount Number of items to be displayed
   * @param modeParam String representing the mode to be used
   * @param mCanvasID Unique id of the canvas
   * @return OptionsBottomSheetFragment instance
   */
  public static OptionsBottomSheetFragment newInstance(
      int itemCount, String modeParam, String mCanvasID) {
    // The mode is also stored in the arguments, which onBindViewHolder reads, so each sheet keeps
    // its own mode.
    mode = modeParam;
    // After this line a new sheet has no selected sketch, and because newInstance also writes
    // custom_option as false, its sheets always take the grid path.
    selectedSketch = null;
    final OptionsBottomSheetFragment fragment = new OptionsBottomSheetFragment();
    final Bundle args = new Bundle();
    args.putInt("item_count", itemCount);
    args.putString("mode", modeParam);
    args.putBoolean("custom_option", false);
    args.putString("canvas_id", mCanvasID);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onPictureSelected(
      DataItem dataItem, String mProjectUUID, int attachableImageCount) {
    final MMSolneZa markUp =
        ((CanvasModel) dataItem).getPictureList().get(attachableImageCount);
    markUp.getName();
    throw null;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The window animation is set here, once the dialog exists, so showing and hiding the sheet
    // use DialogAnimation.
    Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations =
        R.style.DialogAnimation;
  }

  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);

    // A parent fragment takes precedence as the host, and the activity is used only when there is
    // none. Either one must implement DialogHost, or the cast throws ClassCastException.
    final Fragment parent = getParentFragment();
    if (parent != null) {
      listener = (DialogHost) parent;
    } else {
      listener = (DialogHost) context;
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_bottom_sheet_options_dialog, container, false);
    return rootView;
  }

  @Override
  public void onDetach() {
    // The host is notified before the reference is dropped, so the detached sheet holds no host
    // afterwards.
    listener.onBottomSheetDetached();
    listener = null;
    super.onDetach();
  }

  @Override
  public void onStart() {
    super.onStart();
    // The sheet's behaviour belongs to the parent container of the inflated root, so rootView must
    // already be attached when onStart runs. The peek height is automatic and the sheet opens
    // fully expanded.
    final View parent = (View) rootView.getParent();
    final BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
    behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    final RecyclerView recyclerView = view.findViewById(R.id.list);
    final RelativeLayout attachablePictureButton =
        view.findViewById(R.id.attachable_picture_button);
    final LinearLayout attachablePictureLayout =
        view.findViewById(R.id.attachable_picture_layout);
    final LinearLayout removePhotoLayout = view.findViewById(R.id.removePhoto);

    final BottomSheetViewModel mViewModel =
        new ViewModelProvider(this).get(BottomSheetViewModel.class);
    navImageView = view.findViewById(R.id.navImage);
    titleView = view.findViewById(R.id.tv_title);
    final Bundle args = getArguments();
    // A custom option hides the grid and the back image and shows the picture controls, titled
    // with selectedSketch, which must be non-null here.
    final boolean isCustomOption = args != null && getArguments().getBoolean("custom_option");
    if (isCustomOption) {
      navImageView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      attachablePictureButton.setVisibility(View.VISIBLE);
      attachablePictureLayout.setVisibility(View.VISIBLE);
      titleView.setText(selectedSketch.getName());
      removePhotoLayout.setOnClickListener(view1 -> {
        // Both buttons use listener only to check that the sheet is still attached, then call the
        // parent fragment, so this panel needs a DialogHost parent fragment. Remove always
        // dismisses the sheet; attach dismisses it only when a host is set.
        if (listener != null) {
          ((DialogHost) getParentFragment()).onRemovePhoto();
        }
        dismiss();
      });
      attachablePictureButton.setOnClickListener(view12 -> {
        if (listener != null) {
          final DialogHost listener = (DialogHost) getParentFragment();
          listener.onAttachPicture(getArguments().getString("canvas_id"));
          dismiss();
        }
      });
    }
    // item_count serves as both the span count and the item count, so all options sit in one row;
    // a count below 1 makes GridLayoutManager throw IllegalArgumentException.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getArguments().getInt("item_count")));
    recyclerView.setAdapter(
        new OptionsAdapter(getArguments() != null ? getArguments().getInt("item_count") : 0));
    navImageView.setOnClickListener(view13 -> dismiss());
  }

  /** A view holder pattern used to show options dialog. */
  public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textView;

    /** Cache of the children views for a list item. */
    public OptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
      // Taps on the image or the text are forwarded to the row through performClick, so the row's
      // ClickHandler handles every tap.
      super(inflater.inflate(R.layout.fragment_bottom_sheet_options_dialog_item, parent, false));
      itemView.setOnClickListener(new ClickHandler(OptionsBottomSheetFragment.this, 5));
      imageView = itemView.findViewById(R.id.options_image_view);
      imageView.setOnClickListener(view -> itemView.performClick());
      textView = itemView.findViewById(R.id.options_text_view);
      textView.setOnClickListener(view -> itemView.performClick());
    }
  }

  /** An adapter for the list view. */
  public final class OptionsAdapter extends RecyclerView.Adapter {
    /**
     * Each icon array pairs by position with a label array of the same length: documentIcons with
     * projectLabels, canvasIcons with workspaceLabels, and projectIcons with defaultLabels.
     */
    public final Integer[] projectIcons = {
        R.drawable.ic_icon_floorplan_blue,
        R.drawable.ic_icon_photo_measure_blue,
        R.drawable.ic_note_blue,
    };
    public final Integer[] documentIcons = {
        R.drawable.ic_icon_document_blue,
        R.drawable.ic_canvas_blue
    };
    public final Integer[] canvasIcons = {
        R.drawable.ic_canvas_blue
    };

    /**
     * The labels are resolved when the adapter is built, which needs the fragment attached,
     * because getResources requires a host.
     */
    public final String[] projectLabels = {
        getResources().getString(R.string.project),
        getResources().getString(R.string.workspace)
    };


    public final String[] workspaceLabels = {
        getResources().getString(R.string.workspace)
    };
    public final String[] defaultLabels = {
        getResources().getString(R.string.create_sketch),
        getResources().getString(R.string.photo),
        getResources().getString(R.string.note)
    };

    public final int itemCount;

    public OptionsAdapter(int itemCount) {
      this.itemCount = itemCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType) {
      return new OptionViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(
        @NonNull final RecyclerView.ViewHolder holder, final int position) {
      OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
      // The mode picks the icon and label arrays and position indexes them, so item_count must not
      // exceed their length: PROJECT_BOTTOM_ITEMS allows 2, CANVAS_ONLY_DIALOG allows 1, and any
      // other mode allows 3. Example: mode PROJECT_BOTTOM_ITEMS with item_count 2 binds position 0
      // to the document icon with the project label, and position 1 to the canvas icon with the
      // workspace label.
      final String mode = getArguments() != null ? getArguments().getString("mode", "") : "";
      if (mode.equals("PROJECT_BOTTOM_ITEMS")) {
        titleView.setText(R.string.create_new);
        titleView.setVisibility(View.VISIBLE);
        navImageView.setVisibility(View.GONE);
        for (int i = 0; i <= itemCount; i++) {
          optionViewHolder.imageView.setImageResource(documentIcons[position]);
          String label = projectLabels[position];
          optionViewHolder.textView.setText(label);

        }
      } else if (mode.equals("CANVAS_ONLY_DIALOG")) {
        titleView.setText(R.string.create_new);
        titleView.setVisibility(View.VISIBLE);
        navImageView.setVisibility(View.GONE);
        for (int i = 0; i <= itemCount; i++) {
          optionViewHolder.imageView.setImageResource(canvasIcons[position]);
          String label = workspaceLabels[position];
          optionViewHolder.textView.setText(label);
          titleView.setText(R.string.create_new);
        }

      } else {
        // This branch leaves the title's visibility as the layout set it, unlike the other two
        // branches.
        titleView.setText(R.string.create_new);
        navImageView.setVisibility(View.GONE);
        for (int i = 0; i <= itemCount; i++) {
          optionViewHolder.imageView.setImageResource(projectIcons[position]);
          String label = defaultLabels[position];
          optionViewHolder.textView.setText(label);
        }
      }
    }

    @Override
    public int getItemCount() {
      // Fixed at construction from item_count, or 0 when the fragment had no arguments.
      return itemCount;
    }
  }
}
