/*
 * Holds three int tables that turn an enum constant into a small case number. Each table is sized
 * to its enum's value count. The entry at a constant's position holds that constant's case number,
 * counting from 1, and every other entry stays 0. The tables are filled once, when the class is
 * first initialized.
 */
package com.bosch.ptmt.cysano.ui.activity;

import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;

/**
 * Lookup tables mapping enum ordinals to switch case indices.
 */
public final class WallViewActivity$b {
    /**
     * This table is sized at its declaration, unlike the two below, which are created inside the
     * static block just before their entries are set.
     */
    public static final int[] $SwitchMap$com$bosch$ptmt$cysano$mtmeasurement$enums$MeasuredType = new int[MeasuredType.values().length];
    public static final int[] $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit;
    public static final int[] $SwitchMap$elements$WallElementType;

    static {
        try {
            // Each entry has its own catch, so a constant missing from the enum at run time raises
            // NoSuchFieldError for that entry only. That entry stays 0 and the remaining entries
            // are still set; for example, if width were absent, height would still map to 1 and
            // area to 3.
            $SwitchMap$com$bosch$ptmt$cysano$mtmeasurement$enums$MeasuredType[MeasuredType.height.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$mtmeasurement$enums$MeasuredType[MeasuredType.width.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$mtmeasurement$enums$MeasuredType[MeasuredType.area.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        // Nine units map to 1 through 9 in the order listed here, not in the enum's own order; any
        // other BaseUnit constant reads 0.
        $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit = new int[BaseUnit.values().length];
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.mm.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.cm.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.m.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.yd.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.in.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.ft.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.尺.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.ftfractin.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$bosch$ptmt$cysano$measurement$BaseUnit[BaseUnit.fractin.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        // This table is sized by MMModelType's values but written at fixed positions rather than
        // through ordinal(). Its eleven entries fill positions 1 to 11, so position 7 holds 1,
        // position 9 holds 11, and position 0 stays 0. MMModelType needs at least twelve values,
        // because an index past the end throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError catches do not handle.
        $SwitchMap$elements$WallElementType = new int[MMModelType.values().length];
        try {
            $SwitchMap$elements$WallElementType[7] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[8] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[10] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[11] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[3] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[5] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[6] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$elements$WallElementType[9] = 11;
        } catch (NoSuchFieldError ignored) {}
    }
}
