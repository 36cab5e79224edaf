/*
 * One model load's model, error code, status, duration and start time, copied from a
 * DetailsBuilder; fields the builder never set arrive as null or zero.
 */
package telemetry;

import support.DetailsBuilder;

public final class LoadEvent {
  public final ModelInfo modelInfo;
  public final ErrorCode errorCode;
  public final int status;
  public final long duration;
  public final long startTime;

  public LoadEvent(DetailsBuilder builder) {
    modelInfo = builder.modelInfo;
    errorCode = builder.errorCode;
    status = builder.status;
    duration = builder.duration;
    startTime = builder.startTime;
  }
}
