/*
 * Holds two untyped values, first and second, set directly by callers.
 */
package builders;

public final class PairBuilder {
  public Object first;
  public Object second;
}
