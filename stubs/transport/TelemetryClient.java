// Stand-in for the client of the telemetry upload service: keeps each batch, for tests to read,
// and reports success at once.
package transport;

import java.util.ArrayList;
import java.util.List;

import service.TelemetryBatch;

public final class TelemetryClient {
  public interface Callback {
    void onSuccess();
  }

  /** A result already complete. */
  public static final class Result {
    public void addCallback(Callback callback) {
      callback.onSuccess();
    }
  }

  public static final List<TelemetryBatch> RECORDED = new ArrayList<>();

  public Result record(TelemetryBatch batch) {
    synchronized (RECORDED) {
      RECORDED.add(batch);
    }
    return new Result();
  }
}
