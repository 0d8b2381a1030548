/*
 * View binding of the dialog_sketch_export_action layout (the sketch export choice dialog): the LinearLayout root and its views with ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * Holds the root and three buttons found by bind. getRoot narrows its return type to LinearLayout,
 * so callers get the root without a cast.
 */
public final class DialogSketchExportActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPdfExport;

  @NonNull
  public final Button btnCadExport;

  @NonNull
  public final Button btnCancel;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every lookup has
   * succeeded.
   */
  private DialogSketchExportActionBinding(@NonNull LinearLayout rootView, @NonNull Button btnPdfExport, @NonNull Button btnCadExport, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.btnPdfExport = btnPdfExport;
    this.btnCadExport = btnCadExport;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSketchExportActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root is inflated without layout parameters
    // from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSketchExportActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sketch_export_action, parent, false);
    // Attaching is done here by addView after inflating detached, so bind always receives the
    // layout's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSketchExportActionBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // The labeled block runs the lookups in layout order: pdf, cad, then cancel. Any null leaves
    // the block with id still holding the failed lookup, and the code after it turns that id into
    // a name.
    missingId: {
      id = R.id.btn_pdf_export;
      Button btnPdfExport = ViewBindings.findChildViewById(rootView, id);
      if (btnPdfExport == null) {
        break missingId;
      }

      id = R.id.btn_cad_export;
      Button btnCadExport = ViewBindings.findChildViewById(rootView, id);
      if (btnCadExport == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when all three buttons exist. The cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new DialogSketchExportActionBinding((LinearLayout) rootView, btnPdfExport, btnCadExport, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
