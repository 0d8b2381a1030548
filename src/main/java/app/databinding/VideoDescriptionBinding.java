/*
 * Abstract data-binding base exposing three labels and a video view as final fields, which
 * subclasses supply through the constructor after finding them in their layout.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;

public abstract class VideoDescriptionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final BoschLabel firstLabel;

  @NonNull
  public final BoschLabel secondLabel;

  @NonNull
  public final BoschLabel thirdLabel;

  @NonNull
  public final VideoView videoView;

  static {
    DEFAULT_VALUE = 0;
  }

  public VideoDescriptionBinding(Object _bindingComponent, View _root, BoschLabel firstLabel,
      BoschLabel secondLabel, BoschLabel thirdLabel, VideoView videoView) {
    // The 0 means no observable local fields are tracked, matching HorizontalVideoBinding, whose
    // onFieldChange returns false.
    super(_bindingComponent, _root, 0);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.videoView = videoView;
  }
}
