package unnamed;

/** One step reached while adding a device, with the status code a failure came with. */
public class ProvisioningState {
    private final ProvisioningEvent state;
    private final int statusCode;

    public ProvisioningState(final ProvisioningEvent state, final int statusCode) {
        this.state = state;
        this.statusCode = statusCode;
    }

    public ProvisioningEvent getState() {
        return state;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
