/*
 * Holds references to every button, label, divider, switch and the navigation bar of one layout as
 * an abstract data binding, leaving setViewModel to a subclass. The constructor receives each view
 * once as a positional parameter. It stores the view in its positional field and then again in a
 * second, named field, so buttonA and btnPhotoAnglesDecrease are the same object. Every view field
 * is final, so both names stay equal for the binding's lifetime. The only mutable state is
 * mViewModel, which getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschSwitch;
import com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class DevelopmentTestDataBinding extends ViewDataBinding {
    /**
     * It is assigned in the static block rather than at its declaration, so it is not a
     * compile-time constant, and other classes read 0 from this class at run time instead of
     * inlining it.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Starts as null and is public and non-final, so any holder of the binding can assign it;
     * getViewModel returns whatever it holds at that moment.
     */
    @Bindable
    public DevelopmentTestDataViewModel mViewModel;
    /**
     * The positional button fields run from buttonA to buttonAR. Each one from buttonA through
     * buttonAQ is also stored under a btn... name, so changing the constructor's argument order
     * changes which named field a button lands in.
     */
    @NonNull
    public final Button buttonA;
    @NonNull
    public final Button buttonAA;
    @NonNull
    public final Button buttonAB;
    @NonNull
    public final Button buttonAC;
    @NonNull
    public final Button buttonAD;
    @NonNull
    public final Button buttonAE;
    @NonNull
    public final Button buttonAF;
    @NonNull
    public final Button buttonAG;
    @NonNull
    public final Button buttonAH;
    @NonNull
    public final Button buttonAI;
    @NonNull
    public final Button buttonAJ;
    @NonNull
    public final Button buttonAK;
    @NonNull
    public final Button buttonAL;
    @NonNull
    public final Button buttonAM;
    @NonNull
    public final Button buttonAN;
    @NonNull
    public final Button buttonAO;
    @NonNull
    public final Button buttonAP;
    @NonNull
    public final Button buttonAQ;
    /**
     * This is the only positional button typed as the library button widget, and the only button
     * with no named alias; code reaches it through this field alone.
     */
    @NonNull
    public final BoschButton buttonAR;
    @NonNull
    public final Button buttonB;
    @NonNull
    public final Button buttonC;
    @NonNull
    public final Button buttonD;
    @NonNull
    public final Button buttonJ;
    @NonNull
    public final Button buttonK;
    @NonNull
    public final Button buttonL;
    @NonNull
    public final Button buttonM;
    @NonNull
    public final Button buttonN;
    @NonNull
    public final Button buttonO;
    @NonNull
    public final Button buttonP;
    @NonNull
    public final Button buttonQ;
    @NonNull
    public final Button buttonR;
    @NonNull
    public final Button buttonS;
    @NonNull
    public final Button buttonT;
    @NonNull
    public final Button buttonU;
    @NonNull
    public final Button buttonV;
    @NonNull
    public final Button buttonW;
    @NonNull
    public final Button buttonX;
    @NonNull
    public final Button buttonY;
    @NonNull
    public final Button buttonZ;
    /**
     * The dividers are aliased in order: dividerFirst becomes projectCountDivider, dividerSecond
     * becomes upperSwitchDivider and dividerThird becomes lowerSwitchDivider.
     */
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final View dividerThird;
    /**
     * Each label from labelA to labelW is aliased by a tv... field. labelN, labelO, labelQ and
     * labelT map to the four fields ending in Label. labelP, which sits among them, maps to
     * tvProjectCount instead.
     */
    @NonNull
    public final TextView labelA;
    @NonNull
    public final TextView labelB;
    @NonNull
    public final TextView labelC;
    @NonNull
    public final TextView labelD;
    @NonNull
    public final TextView labelE;
    @NonNull
    public final TextView labelF;
    @NonNull
    public final TextView labelG;
    @NonNull
    public final TextView labelH;
    @NonNull
    public final TextView labelI;
    @NonNull
    public final TextView labelJ;
    @NonNull
    public final TextView labelK;
    @NonNull
    public final TextView labelL;
    @NonNull
    public final TextView labelM;
    @NonNull
    public final TextView labelN;
    @NonNull
    public final TextView labelO;
    @NonNull
    public final TextView labelP;
    @NonNull
    public final TextView labelQ;
    @NonNull
    public final TextView labelR;
    @NonNull
    public final TextView labelS;
    @NonNull
    public final TextView labelT;
    @NonNull
    public final TextView labelU;
    @NonNull
    public final TextView labelV;
    @NonNull
    public final TextView labelW;
    /**
     * It is stored only under this name; no alias field points at the navigation bar.
     */
    @NonNull
    public final MeonNavigationBar navigationBar;
    /**
     * Like the other views, each switch is stored twice; the switch alias assignments in the
     * constructor decide which named field each one fills.
     */
    @NonNull
    public final BoschSwitch switchFirst;
    @NonNull
    public final BoschSwitch switchSecond;
    @NonNull
    public final BoschSwitch switchThird;

    // DevelopmentTestDataBindingImpl names the views by what they step or show; these fields name
    // the same views as the positional ones above, in the constructor's argument order.
    @NonNull
    public final Button btnPhotoAnglesDecrease;
    /**
     * Each increase field receives the button that directly follows its decrease partner in the
     * alias block; here that is buttonB after buttonA.
     */
    @NonNull
    public final Button btnPhotoAnglesIncrease;
    @NonNull
    public final Button btnPhotoArrowDecrease;
    @NonNull
    public final Button btnPhotoArrowIncrease;
    @NonNull
    public final Button btnAttachedNoteDecrease;
    @NonNull
    public final Button btnAttachedNoteIncrease;
    @NonNull
    public final Button btnAttachedPhotoDecrease;
    @NonNull
    public final Button btnAttachedPhotoIncrease;
    @NonNull
    public final Button btnAttachedPhotoAnglesDecrease;
    @NonNull
    public final Button btnAttachedPhotoAnglesIncrease;
    @NonNull
    public final Button btnAttachedPhotoArrowDecrease;
    @NonNull
    public final Button btnAttachedPhotoArrowIncrease;
    @NonNull
    public final Button btnAttachedNoteLinesDecrease;
    @NonNull
    public final Button btnAttachedNoteLinesIncrease;
    @NonNull
    public final Button btnAttachedPhotoRectangleDecrease;
    @NonNull
    public final Button btnAttachedPhotoRectangleIncrease;
    @NonNull
    public final Button btnAttachedPhotoTextsDecrease;
    @NonNull
    public final Button btnAttachedPhotoTextsIncrease;
    @NonNull
    public final Button btnDoorDecrease;
    @NonNull
    public final Button btnDoorIncrease;
    @NonNull
    public final Button btnNoteDecrease;
    @NonNull
    public final Button btnNoteIncrease;
    @NonNull
    public final Button btnNoteLinesDecrease;
    @NonNull
    public final Button btnNoteLinesIncrease;
    @NonNull
    public final Button btnPhotoDecrease;
    @NonNull
    public final Button btnPhotoIncrease;
    @NonNull
    public final Button btnProjectCountDecrease;
    @NonNull
    public final Button btnProjectCountIncrease;
    @NonNull
    public final Button btnPhotoRectangleDecrease;
    @NonNull
    public final Button btnPhotoRectangleIncrease;
    @NonNull
    public final Button btnRoomDecrease;
    @NonNull
    public final Button btnRoomIncrease;
    @NonNull
    public final Button btnPhotoTextsDecrease;
    @NonNull
    public final Button btnPhotoTextsIncrease;
    @NonNull
    public final Button btnWindowDecrease;
    @NonNull
    public final Button btnWindowIncrease;
    @NonNull
    public final Button btnWorkspaceDecrease;
    @NonNull
    public final Button btnWorkspaceIncrease;
    @NonNull
    public final View projectCountDivider;
    @NonNull
    public final View upperSwitchDivider;
    @NonNull
    public final View lowerSwitchDivider;
    /**
     * These are declared as upper, bottom, lower, but the constructor fills switchUpper from
     * switchFirst, switchBottom from switchSecond and switchLower from switchThird.
     */
    @NonNull
    public final BoschSwitch switchUpper;
    @NonNull
    public final BoschSwitch switchBottom;
    @NonNull
    public final BoschSwitch switchLower;
    /**
     * Each tv...Count field holds the label at the same position in the alias block; for example,
     * tvPhotoAnglesCount is labelA and tvWorkspaceCount is labelW.
     */
    @NonNull
    public final TextView tvPhotoAnglesCount;
    @NonNull
    public final TextView tvPhotoArrowCount;
    @NonNull
    public final TextView tvAttachedNoteCount;
    @NonNull
    public final TextView tvAttachedPhotoCount;
    @NonNull
    public final TextView tvAttachedPhotoAnglesCount;
    @NonNull
    public final TextView tvAttachedPhotoArrowCount;
    @NonNull
    public final TextView tvAttachedNoteLinesCount;
    @NonNull
    public final TextView tvAttachedPhotoRectangleCount;
    @NonNull
    public final TextView tvAttachedPhotoTextsCount;
    @NonNull
    public final TextView tvDoorCount;
    @NonNull
    public final TextView tvNoteCount;
    @NonNull
    public final TextView tvNoteLinesCount;
    @NonNull
    public final TextView tvPhotoCount;
    @NonNull
    public final TextView tvProjectCountLabel;
    @NonNull
    public final TextView tvUpperSwitchLabel;
    @NonNull
    public final TextView tvProjectCount;
    @NonNull
    public final TextView tvLowerSwitchLabel;
    @NonNull
    public final TextView tvPhotoRectangleCount;
    @NonNull
    public final TextView tvRoomCount;
    @NonNull
    public final TextView tvBottomSwitchLabel;
    @NonNull
    public final TextView tvPhotoTextsCount;
    @NonNull
    public final TextView tvWindowCount;
    @NonNull
    public final TextView tvWorkspaceCount;

    static {
        // Runs once, when the class is initialised, before any instance exists.
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are grouped by type rather than in field order. Buttons B to D come before J, the
     * two-letter buttons follow Z, and the dividers, navigation bar and switches come before the
     * labels. Callers must pass views in exactly this order, because this constructor looks
     * nothing up by id.
     */
    public DevelopmentTestDataBinding(Object _bindingComponent, View _root,
            Button buttonA, Button buttonB, Button buttonC, Button buttonD, Button buttonJ,
            Button buttonK, Button buttonL, Button buttonM, Button buttonN, Button buttonO,
            Button buttonP, Button buttonQ, Button buttonR, Button buttonS, Button buttonT,
            Button buttonU, Button buttonV, Button buttonW, Button buttonX, Button buttonY,
            Button buttonZ, Button buttonAA, Button buttonAB, Button buttonAC, Button buttonAD,
            Button buttonAE, Button buttonAF, Button buttonAG, Button buttonAH, Button buttonAI,
            Button buttonAJ, Button buttonAK, Button buttonAL, Button buttonAM, Button buttonAN,
            Button buttonAO, Button buttonAP, Button buttonAQ, BoschButton buttonAR,
            View dividerFirst, View dividerSecond, View dividerThird, MeonNavigationBar navigationBar,
            BoschSwitch switchFirst, BoschSwitch switchSecond, BoschSwitch switchThird,
            TextView labelA, TextView labelB, TextView labelC, TextView labelD, TextView labelE,
            TextView labelF, TextView labelG, TextView labelH, TextView labelI, TextView labelJ,
            TextView labelK, TextView labelL, TextView labelM, TextView labelN, TextView labelO,
            TextView labelP, TextView labelQ, TextView labelR, TextView labelS, TextView labelT,
            TextView labelU, TextView labelV, TextView labelW) {
        // The third argument tells the base class how many observable fields this binding may
        // watch; 23 slots are reserved, numbered 0 to 22.
        super(_bindingComponent, _root, 23);
        // Positional fields are assigned first. The order of these assignments does not matter,
        // because each one reads only its own parameter.
        this.buttonA = buttonA;
        this.buttonAA = buttonAA;
        this.buttonAB = buttonAB;
        this.buttonAC = buttonAC;
        this.buttonAD = buttonAD;
        this.buttonAE = buttonAE;
        this.buttonAF = buttonAF;
        this.buttonAG = buttonAG;
        this.buttonAH = buttonAH;
        this.buttonAI = buttonAI;
        this.buttonAJ = buttonAJ;
        this.buttonAK = buttonAK;
        this.buttonAL = buttonAL;
        this.buttonAM = buttonAM;
        this.buttonAN = buttonAN;
        this.buttonAO = buttonAO;
        this.buttonAP = buttonAP;
        this.buttonAQ = buttonAQ;
        this.buttonAR = buttonAR;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        this.buttonJ = buttonJ;
        this.buttonK = buttonK;
        this.buttonL = buttonL;
        this.buttonM = buttonM;
        this.buttonN = buttonN;
        this.buttonO = buttonO;
        this.buttonP = buttonP;
        this.buttonQ = buttonQ;
        this.buttonR = buttonR;
        this.buttonS = buttonS;
        this.buttonT = buttonT;
        this.buttonU = buttonU;
        this.buttonV = buttonV;
        this.buttonW = buttonW;
        this.buttonX = buttonX;
        this.buttonY = buttonY;
        this.buttonZ = buttonZ;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
        this.labelF = labelF;
        this.labelG = labelG;
        this.labelH = labelH;
        this.labelI = labelI;
        this.labelJ = labelJ;
        this.labelK = labelK;
        this.labelL = labelL;
        this.labelM = labelM;
        this.labelN = labelN;
        this.labelO = labelO;
        this.labelP = labelP;
        this.labelQ = labelQ;
        this.labelR = labelR;
        this.labelS = labelS;
        this.labelT = labelT;
        this.labelU = labelU;
        this.labelV = labelV;
        this.labelW = labelW;
        this.navigationBar = navigationBar;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
        // Aliases are copied from the parameters, not from the fields just set, so each pair holds
        // the same reference. Buttons pair up as decrease then increase: buttonA and buttonB are
        // the photo-angles pair, buttonC and buttonD the photo-arrow pair, and buttonJ and buttonK
        // the attached-note pair.
        this.btnPhotoAnglesDecrease = buttonA;
        this.btnPhotoAnglesIncrease = buttonB;
        this.btnPhotoArrowDecrease = buttonC;
        this.btnPhotoArrowIncrease = buttonD;
        this.btnAttachedNoteDecrease = buttonJ;
        this.btnAttachedNoteIncrease = buttonK;
        this.btnAttachedPhotoDecrease = buttonL;
        this.btnAttachedPhotoIncrease = buttonM;
        this.btnAttachedPhotoAnglesDecrease = buttonN;
        this.btnAttachedPhotoAnglesIncrease = buttonO;
        this.btnAttachedPhotoArrowDecrease = buttonP;
        this.btnAttachedPhotoArrowIncrease = buttonQ;
        this.btnAttachedNoteLinesDecrease = buttonR;
        this.btnAttachedNoteLinesIncrease = buttonS;
        this.btnAttachedPhotoRectangleDecrease = buttonT;
        this.btnAttachedPhotoRectangleIncrease = buttonU;
        this.btnAttachedPhotoTextsDecrease = buttonV;
        this.btnAttachedPhotoTextsIncrease = buttonW;
        this.btnDoorDecrease = buttonX;
        this.btnDoorIncrease = buttonY;
        this.btnNoteDecrease = buttonZ;
        this.btnNoteIncrease = buttonAA;
        this.btnNoteLinesDecrease = buttonAB;
        this.btnNoteLinesIncrease = buttonAC;
        this.btnPhotoDecrease = buttonAD;
        this.btnPhotoIncrease = buttonAE;
        this.btnProjectCountDecrease = buttonAF;
        this.btnProjectCountIncrease = buttonAG;
        this.btnPhotoRectangleDecrease = buttonAH;
        this.btnPhotoRectangleIncrease = buttonAI;
        this.btnRoomDecrease = buttonAJ;
        this.btnRoomIncrease = buttonAK;
        this.btnPhotoTextsDecrease = buttonAL;
        this.btnPhotoTextsIncrease = buttonAM;
        this.btnWindowDecrease = buttonAN;
        this.btnWindowIncrease = buttonAO;
        this.btnWorkspaceDecrease = buttonAP;
        this.btnWorkspaceIncrease = buttonAQ;
        // All buttons are aliased before the dividers, switches and labels. A new positional view
        // needs its own assignment above and, if it has an alias, a matching one in this block.
        this.projectCountDivider = dividerFirst;
        this.upperSwitchDivider = dividerSecond;
        this.lowerSwitchDivider = dividerThird;
        this.switchUpper = switchFirst;
        // Swapping the sources of this line and the next would swap which physical switch code
        // sees as bottom and which as lower.
        this.switchBottom = switchSecond;
        this.switchLower = switchThird;
        this.tvPhotoAnglesCount = labelA;
        this.tvPhotoArrowCount = labelB;
        this.tvAttachedNoteCount = labelC;
        this.tvAttachedPhotoCount = labelD;
        this.tvAttachedPhotoAnglesCount = labelE;
        this.tvAttachedPhotoArrowCount = labelF;
        this.tvAttachedNoteLinesCount = labelG;
        this.tvAttachedPhotoRectangleCount = labelH;
        this.tvAttachedPhotoTextsCount = labelI;
        this.tvDoorCount = labelJ;
        this.tvNoteCount = labelK;
        this.tvNoteLinesCount = labelL;
        this.tvPhotoCount = labelM;
        this.tvProjectCountLabel = labelN;
        this.tvUpperSwitchLabel = labelO;
        this.tvProjectCount = labelP;
        this.tvLowerSwitchLabel = labelQ;
        this.tvPhotoRectangleCount = labelR;
        this.tvRoomCount = labelS;
        this.tvBottomSwitchLabel = labelT;
        this.tvPhotoTextsCount = labelU;
        this.tvWindowCount = labelV;
        this.tvWorkspaceCount = labelW;
    }

    /**
     * The parameter is declared nullable, so callers may pass null to clear the view model;
     * storing the value and rebinding are left to the subclass.
     */
    public abstract void setViewModel(@Nullable DevelopmentTestDataViewModel viewModel);

    /**
     * Returns the field directly, so the result reflects the last assignment to mViewModel,
     * including one made without setViewModel.
     */
    @Nullable
    public DevelopmentTestDataViewModel getViewModel() {
        return mViewModel;
    }
}
