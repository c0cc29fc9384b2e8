package no.nordicsemi.android.mesh.utils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mesh library's InputOOBAction: the input OOB action bits of the capabilities. */
public enum InputOOBAction {
    NO_INPUT(0x0000), PUSH(0x0001), TWIST(0x0002), INPUT_NUMERIC(0x0004), INPUT_ALPHA_NUMERIC(0x0008);

    private final int action;

    InputOOBAction(final int action) {
        this.action = action;
    }

    public int getInputOOBAction() {
        return action;
    }

    public static List<InputOOBAction> parseInputActionsFromBitMask(final int mask) {
        final List<InputOOBAction> list = new ArrayList<>();
        for (InputOOBAction a : values()) if (a.action != 0 && (mask & a.action) != 0) list.add(a);
        return list;
    }
}
