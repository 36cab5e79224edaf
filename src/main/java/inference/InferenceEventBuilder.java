/*
 * Mutable holder for an inference event's stats, image info, model info and object list.
 */
package inference;

import java.util.List;

import telemetry.ImageInfo;
import telemetry.InferenceStats;
import telemetry.ModelInfo;

public final class InferenceEventBuilder {
  public InferenceStats stats;
  public ImageInfo imageInfo;
  public ModelInfo modelInfo;
  public List objects;
}
