/*
 * Takes the model and error code from a PairBuilder's first and second slots by cast.
 */
package telemetry;

import builders.PairBuilder;

public final class CreateEvent {
  public final ModelInfo modelInfo;
  public final ErrorCode errorCode;

  public CreateEvent(PairBuilder builder) {
    modelInfo = (ModelInfo) builder.first;
    errorCode = (ErrorCode) builder.second;
  }
}
