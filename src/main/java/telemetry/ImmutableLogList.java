package telemetry;

import java.util.AbstractList;

/** A list that cannot be changed. */
public abstract class ImmutableLogList extends AbstractList<Object> {
  /** The first count slots of array, which the list then owns. */
  public static ImmutableLogList fromArray(int count, Object[] array) {
    return count == 0 ? ArrayLogList.EMPTY : new ArrayLogList(array, count);
  }
}
