package unnamed;

import androidx.lifecycle.LiveData;

/** The progress of one run of adding a device; observers get it after each step. */
public class ProvisioningStateMachine extends LiveData<ProvisioningStateMachine> {

    private volatile ProvisioningState provisioningState;

    public ProvisioningStateMachine() {
    }

    public void update(final ProvisioningEvent event) {
        if (event == null) return;
        provisioningState = new ProvisioningState(event, 0);
        postValue(this);
    }

    /** The last step reached, or null before the first. */
    public ProvisioningState getProvisioningState() {
        return provisioningState;
    }
}
