/*
 * Shares thread pools across the app, one per pool type and thread priority, and adds helpers that
 * run work on the main thread through a Handler. newExecutor looks up or creates a pool through
 * ManagedThreadPool.create. There the negative TYPE constants pick a pool shape, and any other
 * value is a fixed thread count. TaskQueue refuses tasks while its pool may still add threads,
 * which makes ThreadPoolExecutor start a thread instead of queueing. ManagedThreadPool.execute
 * then puts a task the pool rejected back on the queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ThreadUtils {
    public static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Negative so they cannot clash with positive thread counts, which create takes as fixed pool
     * sizes.
     */
    public static final int TYPE_SINGLE = -1;
    public static final int TYPE_CACHED = -2;
    public static final int TYPE_IO = -4;
    public static final int TYPE_CPU = -8;
    // Executors keyed by pool type, then by thread priority.
    public static final Map<Integer, Map<Integer, ExecutorService>> executorByTypePriority = new HashMap<>();
    public static final Map CONCURRENT_MAP = new ConcurrentHashMap<>();
    public static final Timer TIMER = new Timer();

    public static ExecutorService newExecutor(int type) {
        // Priority 5 is Thread.NORM_PRIORITY.
        return newExecutor(type, 5);
    }

    public static ExecutorService newExecutor(int type, int priority) {
        Map<Integer, ExecutorService> executorByType;
        ExecutorService executor;
        Map<Integer, Map<Integer, ExecutorService>> map = executorByTypePriority;
        // Lookup and creation share one lock, so concurrent calls for the same type and priority
        // get the same pool and never build two.
        synchronized (map) {
            executorByType = map.get(type);
            if (executorByType == null) {
                executorByType = new ConcurrentHashMap<>();
                executor = ManagedThreadPool.create(type, priority);
                executorByType.put(priority, executor);
                map.put(type, executorByType);
            } else {
                // Check if an executor already exists for this priority level
                executor = executorByType.get(priority);
                if (executor == null) {
                    // If not, create a new one and add it to the map
                    executor = ManagedThreadPool.create(type, priority);
                    executorByType.put(priority, executor);
                }
            }
        }
        return executor;
    }

    public static int getCpuCount() {
        return CPU_COUNT;
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the task runs before this returns; from any other thread it is queued
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    public static void runOnMainThreadDelayed(Runnable runnable, final long delayMills) {
        // Always posted, even when called on the main thread.
        UI_HANDLER.postDelayed(runnable, delayMills);
    }
    public static ExecutorService newCacheThreadPool(){
        // -2 is TYPE_CACHED, used here with the default priority.
        return newExecutor(-2);
    }

    /**
     * The AtomicLong value it extends is this factory's thread number, and the static poolCounter
     * numbers the factories. Example: if this is the first factory made and its base name is "io",
     * its threads are named io-pool-1-thread-0, io-pool-1-thread-1, and so on.
     */
    public static final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
        private static final long serialVersionUID = -9209200509960368598L;
        public static final AtomicInteger poolCounter = new AtomicInteger(1);
        public final boolean daemon;
        public final String namePrefix;
        public final int priority;

        public NamedThreadFactory(String baseName, int priority) {
            this(baseName, priority, false);
        }

        public NamedThreadFactory(String baseName, int priority, boolean daemon) {
            AtomicInteger atomicInteger = poolCounter;
            this.namePrefix = baseName + "-pool-" + atomicInteger.getAndIncrement() + "-thread-";
            this.priority = priority;
            this.daemon = daemon;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, this.namePrefix + getAndIncrement()) {
                @Override
                public void run() {
                    try {
                        // Whatever the task throws is passed on to the uncaught handler below.
                        super.run();
                    } catch (Throwable t) {
                        // Failures of the task are rethrown.
                        throw t;
                    }
                }
            };
            thread.setDaemon(this.daemon);
            // Anything the task throws ends its thread and is printed to standard output here.
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    System.out.println(e);
                }
            });
            // Thread.setPriority throws IllegalArgumentException for values outside 1 to 10, and
            // the priority from newExecutor is not checked.
            thread.setPriority(this.priority);
            return thread;
        }
    }

    public static final class TaskQueue extends LinkedBlockingQueue<Runnable> {
        public volatile ManagedThreadPool executor;
        /**
         * With the default capacity, size() never reaches it, so the queue acts as unbounded;
         * capacity 0 makes every offer a candidate for refusal.
         */
        public int capacity = Integer.MAX_VALUE;

        public TaskQueue() {
        }

        public TaskQueue(boolean zeroCapacity) {
            if (zeroCapacity) {
                capacity = 0;
            }
        }

        @Override
        public boolean offer(Runnable task) {
            return offerTask(task);
        }

        // Refuses the task while the pool can still grow, so a new thread gets started instead.
        public boolean offerTask(Runnable task) {
            boolean accepted;
            // Example: a cached pool has capacity 0 and a maximum of 128, so with 5 threads the
            // offer is refused and a sixth thread starts; at 128 threads the task is queued.
            // Before the constructor links executor, a task is always queued.
            if (capacity <= size() && executor != null && executor.getPoolSize() < executor.getMaximumPoolSize()) {
                accepted = false;
            } else {
                accepted = super.offer(task);
            }
            return accepted;
        }
    }

    public static final class ManagedThreadPool extends ThreadPoolExecutor implements AutoCloseable {
        public final AtomicInteger activeCount = new AtomicInteger();
        public TaskQueue taskQueue;

        public ManagedThreadPool(int corePoolSize,int maximumPoolSize,long keepAliveTime, TimeUnit unit,TaskQueue workQueue,ThreadFactory threadFactory) {
            super(corePoolSize,maximumPoolSize,keepAliveTime, unit, workQueue, threadFactory);
            // Set after super returns, so that offerTask can read this pool's sizes.
            workQueue.executor = this;
            this.taskQueue = workQueue;
        }

        public static ExecutorService create(int poolType, int priority) {
            ExecutorService executor;
            switch (poolType) {
                case TYPE_CACHED:
                    TaskQueue queue = new TaskQueue(true);
                    // No core threads, up to 128 threads, and idle ones end after 60 s; the
                    // zero-capacity queue forces a new thread per task until that limit.
                    executor = new ManagedThreadPool(0, 128, 60, TimeUnit.SECONDS, queue, new NamedThreadFactory("cached", priority));
                    break;
                case TYPE_IO:
                    TaskQueue ioQueue = new TaskQueue();
                    // Fixed at 2n+1 threads for n processors, for example 9 with 4; an unbounded
                    // queue holds the remaining tasks.
                    executor = new ManagedThreadPool(CPU_COUNT * 2 + 1, CPU_COUNT * 2 + 1, 30, TimeUnit.SECONDS, ioQueue, new NamedThreadFactory("io", priority));
                    break;
                case TYPE_SINGLE:
                    TaskQueue singleQueue = new TaskQueue();
                    // One thread, so tasks from the unbounded queue run one at a time in
                    // submission order.
                    executor = new ManagedThreadPool(1, 1, 0, TimeUnit.MILLISECONDS, singleQueue, new NamedThreadFactory("single", priority));
                    break;
                case TYPE_CPU:
                    TaskQueue cpuQueue = new TaskQueue(true);
                    // With 4 processors there are 5 core threads; extra tasks start threads up to
                    // 9, then wait in the queue.
                    executor = new ManagedThreadPool(CPU_COUNT + 1, CPU_COUNT * 2 + 1, 30, TimeUnit.SECONDS, cpuQueue, new NamedThreadFactory("cpu", priority));
                    break;
                default:
                    TaskQueue defaultQueue = new TaskQueue();
                    // Example: poolType 3 gives a fixed(3) pool of three threads; zero, or a
                    // negative value not handled above, makes the ThreadPoolExecutor constructor
                    // throw IllegalArgumentException.
                    executor = new ManagedThreadPool(poolType, poolType, 0, TimeUnit.MILLISECONDS, defaultQueue, new NamedThreadFactory("fixed(" + poolType + ")", priority));
                    break;
            }
            return executor;
        }

        @Override
        public void close() {
            ThreadPoolCloser.shutdownAndAwait(this);
        }

        @Override
        public void execute(final Runnable command) {
            // After shutdown, tasks are dropped silently instead of being rejected.
            if (isShutdown()) {
                return;
            }
            // Counts tasks accepted but not yet finished; afterExecute takes each one off again.
            activeCount.incrementAndGet();
            try {
                super.execute(command);
            } catch (RejectedExecutionException rveException) {
                // A rejected task is put on the queue instead of being dropped. If the queue
                // refuses it too, the count is undone and the rejection passes to the caller.
                if (!taskQueue.offerTask(command)) {
                    activeCount.decrementAndGet();
                    throw rveException;
                }
            } catch (Throwable t) {
                activeCount.decrementAndGet();
            }
        }

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            // Runs on the worker after each task, also when the task threw.
            activeCount.decrementAndGet();
            super.afterExecute(r, t);
        }
    }
}
