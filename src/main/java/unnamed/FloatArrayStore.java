/*
 * Keeps a growable float array per target and property, nested two map levels deep. setValue
 * creates or widens the array so the index fits, and getValue reads it back. getValue returns NaN
 * where nothing was ever allocated.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/** Stores float arrays per target object and property name. */
public class FloatArrayStore {
    public HashMap<Object, HashMap<String, float[]>> valuesByTarget = new HashMap<>();

    public float getValue(Object target, String property, int index) {
        if (!valuesByTarget.containsKey(target)) {
            return Float.NaN;
        }
        HashMap<String, float[]> valueMap = valuesByTarget.get(target);
        if ((valueMap == null) || (!valueMap.containsKey(property))) {
            return Float.NaN;
        }
        float[] values = valueMap.get(property);
        if (values == null) {
            return Float.NaN;
        }
        // Slots below a written index read as 0, not NaN. After setValue(t, "x", 2, 5f) on an
        // empty store, index 1 gives 0.0 and index 3 gives NaN.
        if (values.length <= index) {
            return Float.NaN;
        }
        return values[index];
    }

    public void setValue(Object target, String property, int index, float value) {
        if (!valuesByTarget.containsKey(target)) {
            HashMap<String, float[]> valueMap = new HashMap<>();
            float[] values = new float[index + 1];
            values[index] = value;
            valueMap.put(property, values);
            valuesByTarget.put(target, valueMap);
            return;
        }
        HashMap<String, float[]> valueMap = valuesByTarget.get(target);
        if (valueMap == null) {
            valueMap = new HashMap<>();
        }
        if (!valueMap.containsKey(property)) {
            float[] values = new float[index + 1];
            values[index] = value;
            valueMap.put(property, values);
            // The re-put covers a target that mapped to null, whose valueMap was created fresh
            // above.
            valuesByTarget.put(target, valueMap);
            return;
        }
        float[] values = valueMap.get(property);
        if (values == null) {
            values = new float[0];
        }
        if (values.length <= index) {
            // copyOf pads with zeros and returns a new array, hence the put below. For example,
            // [1, 2] written at index 4 becomes [1, 2, 0, 0, value].
            values = Arrays.copyOf(values, index + 1);
        }
        values[index] = value;
        valueMap.put(property, values);
    }
}
