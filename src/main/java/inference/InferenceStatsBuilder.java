/*
 * Mutable holder for one inference's latency, error code, status and flags.
 */
package inference;

import telemetry.ErrorCode;

public final class InferenceStatsBuilder {
  public long latency;
  public ErrorCode errorCode;
  public int status;
  public boolean throttled;
  public boolean active;
  public boolean enabled;
}
