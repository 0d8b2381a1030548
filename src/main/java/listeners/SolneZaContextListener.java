/*
 * When a SolneZaActivityBase's context becomes available, injects it once. If injected is still
 * false, it sets the flag, then gives the activity, cast to SolneZaActivity, to the generated
 * component cast to SolneZaCallback. A wrong type makes either cast throw.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

public final class SolneZaContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SolneZaActivityBase activityBase;
    public SolneZaContextListener(SolneZaActivityBase base) {
        this.activityBase = base;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        SolneZaActivityBase base = this.activityBase;
        if (!base.injected) { base.injected = true; ((SolneZaCallback)base.generatedComponent()).onSolneZa((SolneZaActivity)base); }
    }
}
