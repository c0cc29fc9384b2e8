package unnamed;

/**
 * Implemented by the node configuration screens; the app calls none of its members.
 */
public interface OnRecordFinishListener {
    interface Listener extends OnRecordFinishListener {
    }

    interface Callback extends OnRecordFinishListener {
    }
}
