/*
 * Consumer that sets a cover-included flag, fixed at construction, on each ExportModel it
 * receives; any other object throws ClassCastException.
 */
package app.ui;

import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.function.Consumer;

public final class CoverIncludedConsumer implements Consumer {
  public final boolean included;

  public CoverIncludedConsumer(boolean z) {
    this.included = z;
  }

  @Override // java.util.function.Consumer
  public final void accept(Object obj) {
    ExportModel exportModel = (ExportModel) obj;
    exportModel.setCoverIncluded(included);
  }
}
