/*
 * A read-only list over the first size slots of an array; get checks the index against size, not
 * the array length, so later slots throw IndexOutOfBoundsException.
 */
package telemetry;

import java.util.Objects;

public final class ArrayLogList extends ImmutableLogList {
  public static final ArrayLogList EMPTY = new ArrayLogList(new Object[0], 0);
  public final Object[] array;
  public final int size;

  public ArrayLogList(Object[] array, int size) {
    this.array = array;
    this.size = size;
  }

  @Override
  public Object get(int index) {
    return array[Objects.checkIndex(index, size)];
  }

  @Override
  public int size() {
    return size;
  }
}
