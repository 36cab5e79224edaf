package metrics;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import transport.TelemetryClient;

public final class TelemetryReporter {
  public final int type;
  /** elapsedRealtime of the last batch sent; -1 until one was. */
  public final AtomicLong lastSentTime = new AtomicLong(-1L);
  public final TelemetryClient client = new TelemetryClient();

  public TelemetryReporter(Context context, int type) {
    this.type = type;
  }
}
