/*
 * Error codes, each carrying a fixed int: NO_ERROR is 0 and UNKNOWN_ERROR is 1.
 */
package telemetry;

public enum ErrorCode {
  NO_ERROR(0),
  UNKNOWN_ERROR(1);

  public final int value;

  ErrorCode(int value) {
    this.value = value;
  }
}
