/*
 * Binds the conflict resolution dialog layout: a LinearLayout root holding two labels and two
 * nested radio items, each item wrapped in a RadioItemBinding. inflate creates the view tree and
 * passes it to bind. bind looks the required views up by id and throws if any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;

public final class RadioGroupBinding3 implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioItemBinding firstItem;

  @NonNull
  public final RadioItemBinding secondItem;

  @NonNull
  public final BoschLabel titleLabel;

  // The conflict resolution dialog (dialog_conflict_resolution) reads the same views by their
  // layout ids: the first paragraph is the title label, the web-app hint the second label, and
  // the two items keep the app's or the cloud's version.
  @NonNull
  public final BoschLabel firstParagraph;

  @NonNull
  public final BoschLabel paragraphCheckWebApp;

  @NonNull
  public final RadioItemBinding radioButtonKeepApp;

  @NonNull
  public final RadioItemBinding radioButtonKeepCloud;

  public RadioGroupBinding3(@NonNull LinearLayout rootView, @NonNull BoschLabel titleLabel,
      @NonNull BoschLabel label, @NonNull RadioItemBinding firstItem,
      @NonNull RadioItemBinding secondItem) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.firstParagraph = titleLabel;
    this.paragraphCheckWebApp = label;
    this.radioButtonKeepApp = firstItem;
    this.radioButtonKeepCloud = secondItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself afterwards, so bind receives the dialog
    // root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_conflict_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding3 bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break the variable still names the view that
    // was not found. Example: if paragraph_check_web_app is absent, id holds that value and the
    // exception message carries its resource name.
    missingId: {
      id = R.id.first_paragraph;
      BoschLabel firstParagraph = ViewBindings.findChildViewById(rootView, id);
      if (firstParagraph == null) {
        break missingId;
      }

      id = R.id.paragraph_check_web_app;
      BoschLabel paragraphCheckWebApp = ViewBindings.findChildViewById(rootView, id);
      if (paragraphCheckWebApp == null) {
        break missingId;
      }

      id = R.id.radio_button_keep_app;
      View radioButtonKeepApp = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonKeepApp == null) {
        break missingId;
      }
      // RadioItemBinding.bind checks the item's own children and throws the same kind of exception
      // if one of them is missing.
      RadioItemBinding binding_radioButtonKeepApp = RadioItemBinding.bind(radioButtonKeepApp);

      id = R.id.radio_button_keep_cloud;
      View radioButtonKeepCloud = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonKeepCloud == null) {
        break missingId;
      }
      RadioItemBinding binding_radioButtonKeepCloud = RadioItemBinding.bind(radioButtonKeepCloud);

      // The root is cast to LinearLayout, so a root of any other type fails with
      // ClassCastException.
      return new RadioGroupBinding3((LinearLayout) rootView, firstParagraph, paragraphCheckWebApp,
          binding_radioButtonKeepApp, binding_radioButtonKeepCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
