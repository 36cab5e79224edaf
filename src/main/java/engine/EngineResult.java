/*
 * Outcome of one engine run: its status, the RawDetection list and whether the run was throttled.
 */
package engine;

import java.util.List;

public final class EngineResult {
  public final EngineStatus status;
  /** RawDetection items. */
  public final List detections;
  public final boolean throttled;

  public EngineResult(EngineStatus status, List detections, boolean throttled) {
    this.status = status;
    this.detections = detections;
    this.throttled = throttled;
  }
}
