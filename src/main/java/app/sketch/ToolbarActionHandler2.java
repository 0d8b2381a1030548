/*
 * Maps a toolbar choice index to the fragment: 0 to 3 call the first through fourth toolbar option
 * handlers, 4 re-applies the current mode through switchMode, and other indexes do nothing. It
 * returns Unit.INSTANCE in every case, and a null argument fails when unboxed.
 */
package app.sketch;

import app.util.functional.Unit;
import functions.Function1;

public final class ToolbarActionHandler2 implements Function1 {
    public final SketchFragment owner;

    public ToolbarActionHandler2(SketchFragment sketchFragment) {
        this.owner = sketchFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Integer option = (Integer) object;
        SketchFragment fragment = this.owner;
        int index = option;
        switch (index) {
            case 0:
                fragment.onToolbarFirstOption();
                break;
            case 1:
                fragment.onToolbarSecondOption();
                break;
            case 2:
                fragment.onToolbarThirdOption();
                break;
            case 3:
                fragment.onToolbarFourthOption();
                break;
            case 4:
                fragment.switchMode(fragment.currentMode);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
