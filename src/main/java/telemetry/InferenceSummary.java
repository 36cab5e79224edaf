/*
 * Model, error code, throttled flag and hasResults flag, copied from an InferenceSummaryBuilder
 * when the summary is built.
 */
package telemetry;

import metrics.InferenceSummaryBuilder;

public final class InferenceSummary {
  public final ModelInfo modelInfo;
  public final ErrorCode errorCode;
  public final boolean throttled;
  public final boolean hasResults;

  public InferenceSummary(InferenceSummaryBuilder builder) {
    modelInfo = builder.modelInfo;
    errorCode = builder.errorCode;
    throttled = builder.throttled;
    hasResults = builder.hasResults;
  }
}
