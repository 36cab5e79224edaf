/*
 * Creates threads from the default factory, running each task through RunnableWrapper; every
 * thread from one factory gets the same name.
 */
package app.threads;

import wrappers.RunnableWrapper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate = Executors.defaultThreadFactory();
  public final String threadName;

  public NamedThreadFactory(String threadName) {
    this.threadName = threadName;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    RunnableWrapper wrapped = new RunnableWrapper(runnable, 1);
    Thread thread = delegate.newThread(wrapped);
    // The name is not made unique, so threads from this factory cannot be told apart by name.
    thread.setName(threadName);
    return thread;
  }
}
