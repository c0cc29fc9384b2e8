/*
 * Turns an output OOB bit mask into its set actions, never including NO_OUTPUT.
 */
package no.nordicsemi.android.mesh.utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mesh library's OutputOOBAction: the output OOB action bits of the capabilities. */
public enum OutputOOBAction {
    NO_OUTPUT(0x0000), BLINK(0x0001), BEEP(0x0002), VIBRATE(0x0004), OUTPUT_NUMERIC(0x0008), OUTPUT_ALPHA_NUMERIC(0x0010);

    private final int action;

    OutputOOBAction(final int action) {
        this.action = action;
    }

    public int getOutputOOBAction() {
        return action;
    }

    public static List<OutputOOBAction> parseOutputActionsFromBitMask(final int mask) {
        final List<OutputOOBAction> list = new ArrayList<>();
        for (OutputOOBAction a : values()) if (a.action != 0 && (mask & a.action) != 0) list.add(a);
        return list;
    }
}
