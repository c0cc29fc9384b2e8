package unnamed;

/**
 * The node screens' answer to a proxy on/off choice: sends the GATT proxy state to the node.
 */
public interface OnDeviceListener {
    default void setGattProxy(int state) {
    }

    default void setProxyState(int state) {
    }

    interface Listener extends OnDeviceListener {
    }

    interface Callback extends OnDeviceListener {
    }
}
