/*
 * Holds a form layout's views: three buttons, four AutoCompleteTextView fields, a text input with
 * its TextInputLayout, and an ExpandableListView, under a ConstraintLayout root. The constructor
 * stores each view under its layout name and most of them again under a second name, so the two
 * sets of fields are aliases for the same view objects. No lookup is done here; callers pass views
 * they have already found.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * cancelButton has no second name, because none of the alias fields is assigned from it.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final BoschButton createButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final AutoCompleteTextView formField1;

  @NonNull
  public final AutoCompleteTextView formField2;

  @NonNull
  public final AutoCompleteTextView formField3;

  @NonNull
  public final AutoCompleteTextView formField4;

  @NonNull
  public final TextInputEditText formInput;

  @NonNull
  public final ExpandableListView formList;

  /**
   * Like cancelButton, formLyt is reachable only by this name.
   */
  @NonNull
  public final TextInputLayout formLyt;

  // The measurements screen reads the same views by these names.
  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AutoCompleteTextView fieldOne;

  @NonNull
  public final AutoCompleteTextView fieldTwo;

  @NonNull
  public final AutoCompleteTextView fieldThree;

  @NonNull
  public final AutoCompleteTextView fieldFour;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final ExpandableListView expandableList;

  /**
   * Parameter order is fixed and several parameters share a type, such as the four
   * AutoCompleteTextViews, so swapped arguments still compile but store the wrong view.
   */
  public FormBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull BoschButton createButton, @NonNull Button doneButton,
      @NonNull AutoCompleteTextView formField1, @NonNull AutoCompleteTextView formField2,
      @NonNull AutoCompleteTextView formField3, @NonNull AutoCompleteTextView formField4,
      @NonNull TextInputEditText formInput, @NonNull ExpandableListView formList,
      @NonNull TextInputLayout formLyt) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.createButton = createButton;
    this.doneButton = doneButton;
    this.formField1 = formField1;
    this.formField2 = formField2;
    this.formField3 = formField3;
    this.formField4 = formField4;
    this.formInput = formInput;
    this.formList = formList;
    this.formLyt = formLyt;
    // The screen's save, clear and read-out buttons: clearButton saves the form, cancelButton
    // clears it and saveButton reads the selected measurement out.
    this.clearButton = doneButton;
    this.saveButton = createButton;
    // The field aliases follow the numbering, from fieldOne as formField1 through fieldFour as
    // formField4.
    this.fieldOne = formField1;
    this.fieldTwo = formField2;
    this.fieldThree = formField3;
    this.fieldFour = formField4;
    this.inputText = formInput;
    this.expandableList = formList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
