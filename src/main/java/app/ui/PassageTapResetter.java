/*
 * Stateless consumer that clears the tapped flag of each Passage it receives, so a single instance
 * can be reused.
 */
package app.ui;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Passage;

import java.util.function.Consumer;

public final class PassageTapResetter implements Consumer {
    @Override
    public final void accept(Object passage) {
        ((Passage) passage).setObjectTapped(false);
    }
}
