/*
 * Fields of one inference event, taken as they are from an InferenceEventBuilder, including the
 * reference to its objects list.
 */
package telemetry;

import inference.InferenceEventBuilder;

import java.util.List;

public final class InferenceEvent {
  public final InferenceStats stats;
  public final ImageInfo imageInfo;
  public final ModelInfo modelInfo;
  public final List objects;

  public InferenceEvent(InferenceEventBuilder builder) {
    stats = builder.stats;
    imageInfo = builder.imageInfo;
    modelInfo = builder.modelInfo;
    objects = builder.objects;
  }
}
