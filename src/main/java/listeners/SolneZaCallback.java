package listeners;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

/**
 * Callback that is handed a SolneZaActivity through onSolneZa.
 */
public interface SolneZaCallback{
    void onSolneZa(SolneZaActivity activity);
}
