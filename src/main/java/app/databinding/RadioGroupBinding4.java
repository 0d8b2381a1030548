/*
 * Holds a LinearLayout root with a FrameLayout, a RadioGroup and six BoschRadioButtons named in
 * two sets of three, rb11 to rb13 and rb21 to rb23. The constructor only stores what it is given,
 * and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschRadioButton;

public final class RadioGroupBinding4 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final BoschRadioButton rb11;

  @NonNull
  public final BoschRadioButton rb12;

  @NonNull
  public final BoschRadioButton rb13;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final BoschRadioButton rb21;

  @NonNull
  public final BoschRadioButton rb22;

  @NonNull
  public final BoschRadioButton rb23;

  /**
   * radioGroup1 comes between rb13 and rb21 in the parameter list, and all six buttons share one
   * type, so misplaced arguments still compile.
   */
  public RadioGroupBinding4(@NonNull LinearLayout rootView, @NonNull FrameLayout flFragment,
      @NonNull BoschRadioButton rb11, @NonNull BoschRadioButton rb12,
      @NonNull BoschRadioButton rb13, @NonNull RadioGroup radioGroup1,
      @NonNull BoschRadioButton rb21, @NonNull BoschRadioButton rb22,
      @NonNull BoschRadioButton rb23) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.rb11 = rb11;
    this.rb12 = rb12;
    this.rb13 = rb13;
    this.radioGroup1 = radioGroup1;
    this.rb21 = rb21;
    this.rb22 = rb22;
    this.rb23 = rb23;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
