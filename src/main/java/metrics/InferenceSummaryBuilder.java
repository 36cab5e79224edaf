/*
 * Mutable holder for an inference summary: model, error code, throttling and whether results
 * exist.
 */
package metrics;

import telemetry.ErrorCode;
import telemetry.ModelInfo;

public final class InferenceSummaryBuilder {
  public ModelInfo modelInfo;
  public ErrorCode errorCode;
  public boolean throttled;
  public boolean hasResults;
}
