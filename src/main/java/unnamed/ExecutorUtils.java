package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * 执行器工具类。
 */
public abstract class ExecutorUtils {

  /**
   * <p>
   * Shuts down the given executor service and waits until it has terminated. If interrupted while
   * waiting, pending tasks are cancelled with <code>shutdownNow()</code> and the interrupt status
   * is restored afterwards.
   *
   * @param service the executor service to shut down and await for termination
   */
  public static void shutdownAndAwait(ExecutorService service) {
    // The common pool is left untouched.
    if (service != ForkJoinPool.commonPool() && !service.isTerminated()) {
      service.shutdown();
      var interrupted = false;
      var terminated = false;
      // Waits in one-day slices until the service terminates, so this call blocks for as long as
      // its tasks keep running.
      while (!terminated) {
        try {
          terminated = service.awaitTermination(1, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          // Only the first interrupt triggers shutdownNow; later interrupts just resume waiting.
          if (!interrupted) {
            service.shutdownNow();
            interrupted = true;
          }
        }
      }
      if (interrupted)
        // Restore the interrupt status.
        Thread.currentThread().interrupt();
    }
  }
}
