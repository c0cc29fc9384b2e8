package unnamed;

/**
 * The node screens' answer to a default-TTL choice: setDefaultTtl sends it to the node.
 */
public interface OnProgressListener {
    default boolean setDefaultTtl(int ttl) {
        return false;
    }

    interface Listener extends OnProgressListener {
    }

    interface Callback extends OnProgressListener {
    }

    interface ConfigListener extends OnProgressListener {
    }
}
