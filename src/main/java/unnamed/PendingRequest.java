/*
 * Queued task holding a Disposable2 command together with a tag and a flag; each nextRunTime call
 * runs the command and returns -1.
 */
package unnamed;

public final class PendingRequest extends QueuedTask {
    public final String tag;
    public final boolean flag;
    public final Disposable2 request;

    public PendingRequest(Disposable2 command, String s, boolean flag, String requestTag, boolean isAcknowledged) {
        super(requestTag, isAcknowledged);
        this.request = command;
        this.tag = s;
        this.flag = flag;
    }

    @Override
    public long nextRunTime() {
        request.run();
        return -1L;
    }
}
