/*
 * Converts typed-in values and device results into MTMeasurement items whose mode comes from the
 * int result type and whose unit follows that mode. convertMMMeasurementToMTMeasurement builds the
 * main item through createItem, then picks its parts by mode, making each through createSubItem
 * and numbering list parts with putIndexed; an empty set of parts is stored as null.
 */
package com.bosch.ptmt.cysano.mtmeasurement.converter.impl;

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.converter.MTMeasurementConverter;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTBaseUnit;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceOperatorMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTDeviceReference;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTSubMeasurementType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed-in values become manual items without sub measurements. A device result becomes a device
 * item whose parts are kept as sub measurements under the keys the lists and exports read:
 * first/second/third, height, indexedLength1.., totalLength for wall areas, indexedLength1.. and
 * indirectDistance1.. for point-to-point areas, and first/second/angle for point-to-point
 * distances.
 */
public class MTMeasurementConverterImpl implements MTMeasurementConverter {

    private static final String KEY_HEIGHT = "height";
    private static final String KEY_TOTAL_LENGTH = "totalLength";

    @Override
    public MTMeasurement createMtMeasurementItem(double value, int resultType) {
        // The value is stored as given, as a manual item with no sub measurements set.
        return createItem(value, getMeasurementResultType(resultType), MTMeasurementType.manual);
    }

    @Override
    public MTMeasurement convertMMMeasurementToMTMeasurement(DistanceMeasurementModel model) {
        MTMeasurementMode mode = getMeasurementResultType(model.getResultType());
        MTMeasurement measurement = createItem(model.getResultValue(), mode, MTMeasurementType.device);
        Map<String, MTMeasurement> subMeasurements = new HashMap<>();
        if (mode == MTMeasurementMode.wallArea) {
            // Wall areas always get height and totalLength, both with result type 1, so their map
            // is never empty; the lengths go in as indexedLength1, indexedLength2, and so on.
            subMeasurements.put(KEY_HEIGHT, createSubItem(model.getWallAreaHeight(), 1));
            putIndexed(subMeasurements, MTSubMeasurementType.indexedLength, model.getWallAreaLengths());
            subMeasurements.put(KEY_TOTAL_LENGTH, createSubItem(model.getWallAreaTotalLength(), 1));
        } else if (mode == MTMeasurementMode.pointToPointArea) {
            // Direct and indirect distances are numbered separately, so lists of sizes 3 and 2
            // give indexedLength1..3 and indirectDistance1..2; with both lists empty, the item
            // ends with null sub measurements.
            putIndexed(subMeasurements, MTSubMeasurementType.indexedLength, model.getP2pAreaDirectDistances());
            putIndexed(subMeasurements, MTSubMeasurementType.indirectDistance, model.getP2pAreaIndirectDistances());
        } else if (mode == MTMeasurementMode.pointToPointDistance) {
            // Unlike the last branch, first and second are put whatever their result types are,
            // and the angle part always uses result type 4 rather than getType3.
            subMeasurements.put(MTSubMeasurementType.first.name(), createSubItem(model.getValue1(), model.getType1()));
            subMeasurements.put(MTSubMeasurementType.second.name(), createSubItem(model.getValue2(), model.getType2()));
            subMeasurements.put(MTSubMeasurementType.angle.name(), createSubItem(model.getValue3(), 4));
        } else {
            // A part with result type 0 was not measured and is left out.
            if (model.getType1() != 0) {
                subMeasurements.put(MTSubMeasurementType.first.name(), createSubItem(model.getValue1(), model.getType1()));
            }
            if (model.getType2() != 0) {
                subMeasurements.put(MTSubMeasurementType.second.name(), createSubItem(model.getValue2(), model.getType2()));
            }
            if (model.getType3() != 0) {
                subMeasurements.put(MTSubMeasurementType.third.name(), createSubItem(model.getValue3(), model.getType3()));
            }
        }
        // An empty map is replaced by null, for example when every part in the last branch has
        // result type 0.
        measurement.setSubMeasurements(subMeasurements.isEmpty() ? null : subMeasurements);
        return measurement;
    }

    @Override
    public MTMeasurementMode getMeasurementResultType(int resultType) {
        return MeasurementUtils.getMeasurementModeForResultType(resultType);
    }

    /**
     * Each value becomes a part with result type 1 under type.key(i + 1), so list index 0 of the
     * indexedLength list is stored as indexedLength1.
     */
    private void putIndexed(Map<String, MTMeasurement> subMeasurements, MTSubMeasurementType type, List<Float> values) {
        // Keys count from 1, as the readers walk them from key(1) up to the first gap.
        for (int i = 0; i < values.size(); i++) {
            subMeasurements.put(type.key(i + 1), createSubItem(values.get(i), 1));
        }
    }

    /**
     * Each part is a device item whose mode and unit come from its own result type, not from the
     * parent's mode.
     */
    private MTMeasurement createSubItem(double value, int resultType) {
        return createItem(value, getMeasurementResultType(resultType), MTMeasurementType.device);
    }

    /**
     * Every item, manual or device, gets operator mode none and reference front; the value is
     * stored unchanged and only labelled with the unit that getUnit picks.
     */
    private MTMeasurement createItem(double value, MTMeasurementMode mode, MTMeasurementType type) {
        MTMeasurement measurement = new MTMeasurement();
        measurement.setMeasurementType(type);
        measurement.setMeasurementMode(mode);
        measurement.setUnit(getUnit(mode));
        measurement.setValue(value);
        measurement.setDeviceOperatorMode(MTDeviceOperatorMode.none);
        measurement.setDeviceReference(MTDeviceReference.front);
        return measurement;
    }

    /**
     * Modes that are not listed, such as pointToPointDistance, fall back to meters.
     */
    private MTBaseUnit getUnit(MTMeasurementMode mode) {
        switch (mode) {
            case area:
            case wallArea:
            case pointToPointArea:
                return MTBaseUnit.squareMeters;
            case volume:
                return MTBaseUnit.cubicMeters;
            case angle:
            case wallAngle:
            case continuousAngle:
            case continuousLevel:
                return MTBaseUnit.degrees;
            default:
                return MTBaseUnit.meters;
        }
    }
}
