/*
 * Telemetry callback that, once a send succeeds, stores the time it was built with into the
 * reporter's lastSentTime, which stays at -1 until a batch is sent.
 */
package callbacks;

import metrics.TelemetryReporter;

import transport.TelemetryClient;

public final class ThrottleCallback implements TelemetryClient.Callback {
  public final TelemetryReporter reporter;
  public final long time;
  public final int type;

  public ThrottleCallback(TelemetryReporter reporter, long time, int type) {
    this.reporter = reporter;
    this.time = time;
    this.type = type;
  }

  @Override
  public void onSuccess() {
    reporter.lastSentTime.set(time);
  }
}
