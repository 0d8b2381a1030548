/*
 * Maps a mode-menu choice index to the fragment: 0 to 2 call the first, second and third mode
 * option handlers, 3 re-applies the current mode through switchMode, and any other index is
 * ignored. A null argument fails on unboxing, and every handled call returns Unit.INSTANCE.
 */
package app.sketch;

import app.util.functional.Unit;
import functions.Function1;

public final class ModeActionHandler
implements Function1 {
    public final SketchFragment owner;

    public ModeActionHandler(SketchFragment sketchFragment) {
        this.owner = sketchFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Integer option = (Integer) object;
        SketchFragment fragment = this.owner;
        int index = option;
        switch (index) {
            case 0:
                fragment.onModeFirstOption();
                break;
            case 1:
                fragment.onModeSecondOption();
                break;
            case 2:
                fragment.onModeThirdOption();
                break;
            case 3:
                fragment.switchMode(fragment.currentMode);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
