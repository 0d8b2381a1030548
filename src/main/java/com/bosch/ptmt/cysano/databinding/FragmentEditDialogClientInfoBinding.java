/*
 * View binding of the fragment_edit_dialog_client_info layout (the client details dialog): the
 * LinearLayout root, its navigation bar and the eight client text fields.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Holds the dialog's views, each looked up once when the binding is built, so callers read fields
 * directly instead of searching the view tree again. Every field is final and set only by the
 * private constructor, which bind alone calls.
 */
public final class FragmentEditDialogClientInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeonNavigationBar navigationBar;

  @NonNull
  public final BoschTextField tfCity;

  @NonNull
  public final BoschTextField tfCompanyName;

  @NonNull
  public final BoschTextField tfEmail;

  @NonNull
  public final BoschTextField tfFirstName;

  @NonNull
  public final BoschTextField tfLastName;

  @NonNull
  public final BoschTextField tfPostalCode;

  @NonNull
  public final BoschTextField tfStreetName;

  @NonNull
  public final BoschTextField tfTelephone;

  /**
   * Private, so an instance can only come from bind, and bind returns only after each of the nine
   * lookups found its view; no field of a built binding is null.
   */
  private FragmentEditDialogClientInfoBinding(@NonNull LinearLayout rootView, @NonNull MeonNavigationBar navigationBar, @NonNull BoschTextField tfCity, @NonNull BoschTextField tfCompanyName, @NonNull BoschTextField tfEmail, @NonNull BoschTextField tfFirstName, @NonNull BoschTextField tfLastName, @NonNull BoschTextField tfPostalCode, @NonNull BoschTextField tfStreetName, @NonNull BoschTextField tfTelephone) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.tfCity = tfCity;
    this.tfCompanyName = tfCompanyName;
    this.tfEmail = tfEmail;
    this.tfFirstName = tfFirstName;
    this.tfLastName = tfLastName;
    this.tfPostalCode = tfPostalCode;
    this.tfStreetName = tfStreetName;
    this.tfTelephone = tfTelephone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, so it is the inflated layout itself
    // and not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static FragmentEditDialogClientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached; the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDialogClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_dialog_client_info, parent, false);
    // The view is added here rather than by passing true to inflate, because inflate with attach
    // set returns the parent, and bind needs the layout's own root. Passing true with a null
    // parent ends in a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding goes through the same lookups as an externally inflated view, so a layout missing
    // any required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentEditDialogClientInfoBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // A labelled block stands in for nine separate throws: each failed lookup breaks out, and id
    // still holds the id that failed. The order is fixed, so if both tf_city and tf_email were
    // missing, only tf_city is named.
    missingId: {
      id = R.id.navigationBar;
      // The lookup searches beneath rootView for the id; a null result means the layout lacks that
      // view and sends control to the throw below.
      MeonNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tf_city;
      BoschTextField tfCity = ViewBindings.findChildViewById(rootView, id);
      if (tfCity == null) {
        break missingId;
      }

      id = R.id.tf_company_name;
      BoschTextField tfCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tfCompanyName == null) {
        break missingId;
      }

      id = R.id.tf_email;
      BoschTextField tfEmail = ViewBindings.findChildViewById(rootView, id);
      if (tfEmail == null) {
        break missingId;
      }

      id = R.id.tf_first_name;
      BoschTextField tfFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tfFirstName == null) {
        break missingId;
      }

      id = R.id.tf_last_name;
      BoschTextField tfLastName = ViewBindings.findChildViewById(rootView, id);
      if (tfLastName == null) {
        break missingId;
      }

      id = R.id.tf_postal_code;
      BoschTextField tfPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tfPostalCode == null) {
        break missingId;
      }

      id = R.id.tf_street_name;
      BoschTextField tfStreetName = ViewBindings.findChildViewById(rootView, id);
      if (tfStreetName == null) {
        break missingId;
      }

      id = R.id.tf_telephone;
      BoschTextField tfTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tfTelephone == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast needs the layout's root to be a
      // LinearLayout, otherwise a ClassCastException follows.
      return new FragmentEditDialogClientInfoBinding((LinearLayout) rootView, navigationBar, tfCity, tfCompanyName, tfEmail, tfFirstName, tfLastName, tfPostalCode, tfStreetName, tfTelephone);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
