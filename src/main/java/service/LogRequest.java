/*
 * Holds a single int, type, fixed when the object is constructed.
 */
package service;

public final class LogRequest {
  public final int type;

  public LogRequest(int type) {
    this.type = type;
  }
}
