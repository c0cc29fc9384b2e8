package no.nordicsemi.android.mesh.utils;

/** Stand-in for the mesh library's StaticOOBType: bit 0 of the capabilities' static OOB field. */
public enum StaticOOBType {
    STATIC_OOB_AVAILABLE(0x01);

    private final int type;

    StaticOOBType(final int type) {
        this.type = type;
    }

    public int getStaticOobType() {
        return type;
    }
}
