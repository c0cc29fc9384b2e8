/*
 * Runs the wrapped Runnable as a DelayedTask, then calls step on its ticker in a finally block, so
 * the ticker steps even when the Runnable throws.
 */
package unnamed;

public final class ScheduledTask extends DelayedTask {
   public final Runnable task;

   public ScheduledTask(Runnable task, long delay, FrameTicker ticker) {
      super(delay, ticker);
      this.task = task;
   }

   @Override
   public void run() {
      try {
         this.task.run();
      } finally {
         this.ticker.step();
      }

   }

   @Override
   public String toString() {
      return "Task[" + ObjectDescriber.typeName(this.task) + "@" + ObjectDescriber.address(this.task) + ", " + this.delay + ", " + this.ticker + "]";
   }
}
