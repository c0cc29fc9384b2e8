package unnamed;

/** Callback of the node configuration dialogs, answered by the VM40_V2 configuration screen. */
public interface ProxySetListener {
    void setGattProxy(int proxyState);
}
