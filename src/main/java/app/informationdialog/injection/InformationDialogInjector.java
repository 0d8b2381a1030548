/*
 * A single injection method, reached by casting the activity's generated component.
 */
package app.informationdialog.injection;

import com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogActivity;

public interface InformationDialogInjector {
    void injectInformationDialogActivity(InformationDialogActivity activity);
}
