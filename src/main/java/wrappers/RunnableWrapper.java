/*
 * A Runnable that runs the wrapped runnable in place; the type field does not change what run
 * does.
 */
package wrappers;

public final class RunnableWrapper implements Runnable {
  public final Runnable runnable;
  public final int type;

  public RunnableWrapper(Runnable runnable, int type) {
    this.runnable = runnable;
    this.type = type;
  }

  @Override
  public void run() {
    runnable.run();
  }
}
