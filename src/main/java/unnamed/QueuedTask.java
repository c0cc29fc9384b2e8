/*
 * A named task that holds its next execution time and belongs to at most one TaskQueue. Subclasses
 * report their next run time through nextRunTime.
 */
package unnamed;

public abstract class QueuedTask {
    public final String name;
    public final boolean daemon;
    public long executeAt;
    public TaskQueue queue;

    public abstract long nextRunTime();

    public QueuedTask(String name, boolean daemon) {
        NullChecks.checkParameter(name, "name");
        this.name = name;
        this.daemon = daemon;
        // -1 marks a task whose execution time has not been set yet.
        this.executeAt = -1L;
    }

    // Default-argument constructor: bit 2 of the mask means "daemon" was omitted and defaults to true.
    public QueuedTask(String name, boolean daemon, int mask, ConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? true : daemon);
    }

    public final String getName() {
        return this.name;
    }

    public final long getExecuteAt() {
        return this.executeAt;
    }

    public final void setExecuteAt(long executeAt) {
        this.executeAt = executeAt;
    }

    public final TaskQueue getQueue() {
        return this.queue;
    }

    /**
     * Assigning the queue the task already has does nothing. Assigning a different one while a
     * queue is set throws, so this setter cannot move a task between queues.
     */
    public final void setQueue(TaskQueue queue) {
        NullChecks.checkParameter(queue, "queue");
        if (this.queue != queue) {
            if (this.queue != null) {
                throw new IllegalStateException("task is in multiple queues");
            }

            this.queue = queue;
        }
    }

    public final boolean isDaemon() {
        return this.daemon;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
