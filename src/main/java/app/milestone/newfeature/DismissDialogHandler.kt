/*
 * Dismisses the dialog when the observed value is true; a null or non-Boolean value throws.
 */
package app.milestone.newfeature

class DismissDialogHandler(val dialog: MilestoneNewFeatureDialog): Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if(value as Boolean) {
            this.dialog.dismiss()
        }
    }
}
