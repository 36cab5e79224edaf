package support;

import java.util.HashMap;

/** Creates one instance per key, on its first get. */
public abstract class LazyInstanceMap {
  public final int type;
  public final HashMap instances = new HashMap();

  public LazyInstanceMap(int type) {
    this.type = type;
  }

  public abstract Object create(Object key);

  public final Object get(Object key) {
    synchronized (instances) {
      return instances.computeIfAbsent(key, this::create);
    }
  }
}
