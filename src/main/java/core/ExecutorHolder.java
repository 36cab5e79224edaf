package core;

import java.util.function.Supplier;

/** Supplies the executor of each client created. */
public final class ExecutorHolder {
  public final Supplier provider;

  public ExecutorHolder(Supplier provider) {
    this.provider = provider;
  }
}
