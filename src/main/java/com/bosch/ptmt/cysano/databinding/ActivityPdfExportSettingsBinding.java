/*
 * Declares the binding type for the PDF export settings layout. It exposes the root
 * ConstraintLayout, a ComposeView and two FrameLayouts, one of them lyt_export_pdf. All inflate
 * and bind overloads end in the data-binding library with the activity_pdf_export_settings layout.
 * They use either the default component from DataBindingUtil or one supplied by the caller.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public abstract class ActivityPdfExportSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout lytExportPdf;

  @NonNull
  public final ConstraintLayout main;

  /**
   * The four view fields are assigned once from the constructor arguments, and the subclass
   * provides them from its mapped binding array. The argument order is compose view, frame layout,
   * export frame, then root.
   */
  protected ActivityPdfExportSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, FrameLayout frameLayout,
      FrameLayout lytExportPdf, ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.lytExportPdf = lytExportPdf;
    this.main = main;
  }

  @NonNull
  public static ActivityPdfExportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload delegates with the default component, which avoids the deprecated variant that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfExportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout into the given root and returns the binding it creates for
    // it.
    return ViewDataBinding.<ActivityPdfExportSettingsBinding>inflateInternal(inflater, R.layout.activity_pdf_export_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfExportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfExportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityPdfExportSettingsBinding>inflateInternal(inflater, R.layout.activity_pdf_export_settings, null, false, component);
  }

  public static ActivityPdfExportSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfExportSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from this layout.
    return (ActivityPdfExportSettingsBinding)bind(component, view, R.layout.activity_pdf_export_settings);
  }
}
