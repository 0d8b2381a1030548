/*
 * Deferred UI step on the owning fragment, chosen by mode: mode 0 changes the bottom sheet's
 * behavior state, and any other mode shows the progress bar (visibility 0 is View.VISIBLE) in
 * indeterminate style.
 */
package app.sketch;

public final class DelayedRunnable
implements Runnable {
    public final int mode;
    public final SketchFragment owner;

    public DelayedRunnable(SketchFragment sketchFragment, int n) {
        this.mode = n;
        this.owner = sketchFragment;
    }

    @Override
    public final void run() {
        SketchFragment fragment = this.owner;
        switch (this.mode) {
            case 0:
                fragment.bottomSheet.behavior.setState(4);
                return;
            default:
                fragment.binding.progressBar.setVisibility(0);
                fragment.binding.progressBar.setIndeterminate(true);
                return;
        }
    }
}
