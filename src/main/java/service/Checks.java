/*
 * Null checks that throw NullPointerException, with or without a message, and otherwise just
 * return.
 */
package service;

public final class Checks {
  public static void requireNonNull(Object o) {
    if (o == null) {
      throw new NullPointerException();
    }
  }

  public static void requireNonNullWithMessage(Object o, String message) {
    if (o == null) {
      throw new NullPointerException(message);
    }
  }
}
