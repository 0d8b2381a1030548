/*
 * View binding for the fragment_settings_room_detail layout: the radio group that picks the room
 * detail shown in sketches, its six options, and the container the sample room preview is added to.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;

/**
 * The constructor is private, so instances come only from bind; the radio group, its buttons and
 * the example container are fixed for the binding's lifetime.
 */
public final class FragmentSettingsRoomDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout holder that this binding only references and never fills.
   */
  @NonNull
  public final FrameLayout exampleRoom;

  @NonNull
  public final RadioButton floorArea;

  /**
   * The field named none is a RadioButton like its neighbours; its name comes from the id
   * R.id.none.
   */
  @NonNull
  public final RadioButton none;

  @NonNull
  public final RadioButton perimeter;

  /**
   * getCheckedRadioButtonId on this group returns the checked child's id, or -1 if none is
   * checked.
   */
  @NonNull
  public final RadioGroup radioGroupRoomDetails;

  @NonNull
  public final RadioButton volume;

  @NonNull
  public final RadioButton wallGrossArea;

  @NonNull
  public final RadioButton wallNetArea;

  /**
   * Nine arguments, six of them RadioButton, are taken in the alphabetical id order from bind, so
   * radioGroupRoomDetails falls between perimeter and volume. Swapping two buttons would compile
   * but bind the wrong option.
   */
  private FragmentSettingsRoomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout exampleRoom, @NonNull RadioButton floorArea, @NonNull RadioButton none,
      @NonNull RadioButton perimeter, @NonNull RadioGroup radioGroupRoomDetails,
      @NonNull RadioButton volume, @NonNull RadioButton wallGrossArea,
      @NonNull RadioButton wallNetArea) {
    this.rootView = rootView;
    this.exampleRoom = exampleRoom;
    this.floorArea = floorArea;
    this.none = none;
    this.perimeter = perimeter;
    this.radioGroupRoomDetails = radioGroupRoomDetails;
    this.volume = volume;
    this.wallGrossArea = wallGrossArea;
    this.wallNetArea = wallNetArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, which
    // bind needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings_room_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsRoomDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Eight lookups run in a single pass. If only wall_net_area were missing, the seven earlier
    // lookups would succeed, and the exception would then name wall_net_area.
    missingId: {
      id = R.id.example_room;
      FrameLayout exampleRoom = ViewBindings.findChildViewById(rootView, id);
      if (exampleRoom == null) {
        break missingId;
      }

      id = R.id.floor_area;
      RadioButton floorArea = ViewBindings.findChildViewById(rootView, id);
      if (floorArea == null) {
        break missingId;
      }

      // R.id.none is an app resource id named none and is unrelated to View.NO_ID.
      id = R.id.none;
      RadioButton none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.perimeter;
      RadioButton perimeter = ViewBindings.findChildViewById(rootView, id);
      if (perimeter == null) {
        break missingId;
      }

      // Each lookup starts from rootView, so the buttons are found whether or not they sit inside
      // this group; the group is simply the fifth id in the order.
      id = R.id.radio_group_room_details;
      RadioGroup radioGroupRoomDetails = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRoomDetails == null) {
        break missingId;
      }

      id = R.id.volume;
      RadioButton volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.wall_gross_area;
      RadioButton wallGrossArea = ViewBindings.findChildViewById(rootView, id);
      if (wallGrossArea == null) {
        break missingId;
      }

      id = R.id.wall_net_area;
      RadioButton wallNetArea = ViewBindings.findChildViewById(rootView, id);
      if (wallNetArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown after all eight lookups have succeeded.
      return new FragmentSettingsRoomDetailBinding((LinearLayout) rootView, exampleRoom,
          floorArea, none, perimeter, radioGroupRoomDetails, volume, wallGrossArea, wallNetArea);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
