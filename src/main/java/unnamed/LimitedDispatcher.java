/*
 * Runs tasks on an underlying dispatcher while capping how many of its own workers run at once.
 * dispatch queues each task and, while fewer than parallelism workers are active, claims a slot
 * and schedules this object itself as a worker. Each worker drains the shared queue in run and
 * gives up its slot only after finding the queue empty under the lock.
 */
package unnamed;

public final class LimitedDispatcher extends BaseDispatcher implements Runnable, DelayHandler {
    public final BaseDispatcher dispatcher;
    public final int parallelism;
    public final DelayHandler fallback;
    public final TaskQueue queue;
    public final Object lock;
    /**
     * Number of claimed worker slots; changed only under lock, but read without it in enqueue.
     */
    private volatile int runningWorkers;

    public LimitedDispatcher(BaseDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        DelayHandler delayHandler = dispatcher instanceof DelayHandler ? (DelayHandler) dispatcher : null;
        fallback = delayHandler == null ? MainDelayProvider.getDelay() : delayHandler;
        queue = new TaskQueue(false);
        lock = new Object();
    }

    @Override
    public void dispatch(DispatchContext context, Runnable block) {
        // The task is queued before a slot is sought, so even when no new worker starts, a worker
        // about to quit finds it on its re-check.
        if (!enqueue(block) && tryAcquireWorker()) {
            dispatcher.dispatch(this, this);
        }
    }

    public final boolean enqueue(Runnable block) {
        queue.add(block);
        return runningWorkers >= parallelism;
    }

    public final boolean tryAcquireWorker() {
        synchronized (lock) {
            if (runningWorkers >= parallelism) {
                return false;
            }
            runningWorkers++;
            return true;
        }
    }

    @Override
    public void run() {
        int processed = 0;

        while (true) {
            Runnable runnable = (Runnable) queue.poll();
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable exception) {
                    ExceptionHandlers.handleException(EmptyContext.INSTANCE, exception);
                }

                processed++;
                // After a batch of tasks, give the underlying dispatcher a chance to run other work
                if (processed >= 16) {
                    // The worker keeps its slot across the re-dispatch; processed is not reset, so
                    // if no dispatch is needed the check repeats after every further task.
                    if (dispatcher.isDispatchNeeded(this)) {
                        dispatcher.dispatch(this, this);
                        return;
                    }
                }
            } else {
                synchronized (lock) {
                    runningWorkers--;
                    // Checking again under the lock covers a task added after poll returned null
                    // while enqueue still saw every slot taken.
                    if (queue.size() == 0) {
                        return;
                    }

                    runningWorkers++;
                    UnitValue unused = UnitValue.INSTANCE;
                }
                processed = 0;
            }
        }
    }
}
