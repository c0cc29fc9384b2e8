package no.nordicsemi.android.mesh.utils;

/** Stand-in for the mesh library's AuthenticationOOBMethods: the provisioning authentication methods. */
public enum AuthenticationOOBMethods {
    NO_OOB_AUTHENTICATION(0), STATIC_OOB_AUTHENTICATION(1), OUTPUT_OOB_AUTHENTICATION(2), INPUT_OOB_AUTHENTICATION(3);

    private final int method;

    AuthenticationOOBMethods(final int method) {
        this.method = method;
    }

    /** The value sent in the provisioning Start PDU. */
    public int getAuthenticationMethod() {
        return method;
    }

    public static String getAuthenticationMethodName(final AuthenticationOOBMethods type) {
        switch (type) {
            case STATIC_OOB_AUTHENTICATION: return "Static OOB";
            case OUTPUT_OOB_AUTHENTICATION: return "Output OOB";
            case INPUT_OOB_AUTHENTICATION: return "Input OOB";
            default: return "No OOB";
        }
    }
}
