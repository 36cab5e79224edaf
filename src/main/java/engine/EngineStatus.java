/*
 * A success flag plus an error; TelemetryUtils turns it into 0, the error's code, or -1.
 */
package engine;

import errors.DetectionException;

public final class EngineStatus {
  public final boolean success;
  public final DetectionException error;

  public EngineStatus(boolean success, DetectionException error) {
    this.success = success;
    this.error = error;
  }
}
