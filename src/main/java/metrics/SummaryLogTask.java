/*
 * A Runnable for the logging executor that sends the summary and latency as one pair under the
 * logger's own name; that name is read only when the task runs.
 */
package metrics;

import java.util.Map;

import service.LogRequest;

import telemetry.EventLogger;
import telemetry.EventName;
import telemetry.InferenceSummary;

/** Sends the summary with its latency, as the pair (summary, latency), under UNKNOWN_EVENT. */
public final class SummaryLogTask implements Runnable {
  public final EventLogger logger;
  public final InferenceSummary summary;
  public final long latency;
  public final LogRequest request;

  public SummaryLogTask(EventLogger logger, InferenceSummary summary, long latency, LogRequest request) {
    this.logger = logger;
    this.summary = summary;
    this.latency = latency;
    this.request = request;
  }

  @Override
  public void run() {
    // Map.entry rejects null, so a null summary makes run throw NullPointerException; latency is
    // boxed and never null.
    logger.send(logger.getName(), EventName.UNKNOWN_EVENT, Map.entry(summary, latency));
  }
}
