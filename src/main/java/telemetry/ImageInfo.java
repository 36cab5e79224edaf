/*
 * Format and rotation come from a PairBuilder by cast, and a null second slot fails on unboxing.
 */
package telemetry;

import builders.PairBuilder;

public final class ImageInfo {
  public final InputFormat format;
  public final int rotation;

  public ImageInfo(PairBuilder builder) {
    format = (InputFormat) builder.first;
    rotation = (Integer) builder.second;
  }
}
