/*
 * Per-inference stats (latency, error code, status and three flags) copied from an
 * InferenceStatsBuilder at construction, so later changes to the builder don't reach it.
 */
package telemetry;

import inference.InferenceStatsBuilder;

public final class InferenceStats {
  public final long latency;
  public final ErrorCode errorCode;
  public final int status;
  public final boolean throttled;
  public final boolean active;
  public final boolean enabled;

  public InferenceStats(InferenceStatsBuilder builder) {
    latency = builder.latency;
    errorCode = builder.errorCode;
    status = builder.status;
    throttled = builder.throttled;
    active = builder.active;
    enabled = builder.enabled;
  }
}
