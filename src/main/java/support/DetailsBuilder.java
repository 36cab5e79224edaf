/*
 * A mutable holder set field by field after construction, whose values LoadEvent's constructor
 * then copies.
 */
package support;

import telemetry.ErrorCode;
import telemetry.ModelInfo;

public final class DetailsBuilder {
  public final int type;
  public ModelInfo modelInfo;
  public ErrorCode errorCode;
  public int status;
  public long duration;
  public long startTime;

  public DetailsBuilder(int type) {
    this.type = type;
  }
}
