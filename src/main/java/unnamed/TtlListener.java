package unnamed;

/** Callback of the node configuration dialogs, answered by the VM40_V2 configuration screen. */
public interface TtlListener {
    boolean setDefaultTtl(int ttl);
}
