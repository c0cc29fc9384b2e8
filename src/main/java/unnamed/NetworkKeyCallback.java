package unnamed;

/**
 * Implemented by the host of the key dialogs (EditKeyNameDialog, EditNetworkKeyDialog); each returns true when the
 * new value was taken, so the dialog may close.
 */
public interface NetworkKeyCallback {
    boolean updateKeyName(String name);

    boolean updateNetworkKey(String key);
}
