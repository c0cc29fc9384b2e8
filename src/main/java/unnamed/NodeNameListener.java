package unnamed;

/** Callback of the node configuration dialogs, answered by the VM40_V2 configuration screen. */
public interface NodeNameListener {
    boolean renameNode(String name);
}
