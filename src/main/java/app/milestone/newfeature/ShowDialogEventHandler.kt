/*
 * Runs each emitted navigation command against the dialog's host activity. A non-NavigationCommand
 * event or a host that isn't an AppCompatActivity throws.
 */
package app.milestone.newfeature

import androidx.appcompat.app.AppCompatActivity
import app.navigation.NavigationCommand

class ShowDialogEventHandler(val dialog: MilestoneNewFeatureDialog): Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        (event as NavigationCommand).execute(this.dialog.requireActivity() as AppCompatActivity)
    }
}
