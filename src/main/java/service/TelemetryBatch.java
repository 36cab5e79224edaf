/*
 * Groups a list of events with the type of their batch.
 */
package service;

import java.util.List;

public final class TelemetryBatch {
  public final int type;
  public final List events;

  public TelemetryBatch(int type, List events) {
    this.type = type;
    this.events = events;
  }
}
