/*
 * One shared instance, INSTANCE, passes every task to a single-thread executor whose threads come
 * from NamedThreadFactory.
 */
package core;

import app.threads.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the logging tasks in order, on one background thread. */
public final class BackgroundExecutor implements Executor {
  public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
  public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("telemetry"));

  @Override
  public void execute(Runnable task) {
    // A task waits behind earlier ones, so a task that blocks holds up every later one.
    executor.execute(task);
  }
}
