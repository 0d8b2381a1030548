/*
 * A single Predicate whose test is chosen by kind, with operand as the value each test uses; both
 * are fixed at construction.
 */
package devices;

import app.measurement.DeviceAddressKey;

import com.bosch.ptmt.cysano.data.repository.project.ProjectRepositoryImpl;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class MatchPredicate implements Predicate {
    public final int kind;
    public final Object operand;
    public MatchPredicate(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }
    @Override
    public final boolean test(Object o) {
        int i = this.kind;
        Object operand = this.operand;
        // Kind 0 compares the device addresses of two keys, 1 calls a Kotlin function, and 2 calls
        // WallObject.intersectsObject; every other kind takes the default case. A type that does
        // not match the kind throws ClassCastException.
        switch (i) {
            case 0: {
                DeviceAddressKey key = (DeviceAddressKey) operand;
                return ((DeviceAddressKey)o).device.getAddress().equals(key.device.getAddress());
            }
            case 1: {
                Function1<Object, Boolean> function = (Function1<Object, Boolean>)operand;
                return function.invoke(o);
            }
            case 2: {
                WallObject wallObject = (WallObject)operand;
                return WallObject.intersectsObject(wallObject, (WallObject)o);
            }
            default: {
                String string = (String) operand;
                // XOR with true negates, so this passes only when the string differs from operand;
                // a null o throws.
                return (((String)o).equals(string) ^ true);
            }
        }
    }
}
