/*
 * Component contract for injecting into a NoteAttachableActivity.
 */
package app.cysano.listeners;

import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

public interface NoteAttachableInjector {
    void inject(NoteAttachableActivity activity);
}
