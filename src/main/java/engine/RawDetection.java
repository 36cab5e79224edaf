/*
 * One engine detection: a bounding box, a tracking id that may be null, and its RawLabel list.
 */
package engine;

import android.graphics.Rect;

import java.util.List;

public final class RawDetection {
  public final Rect boundingBox;
  public final Integer trackingId;
  /** RawLabel items. */
  public final List labels;

  public RawDetection(Rect boundingBox, Integer trackingId, List labels) {
    this.boundingBox = boundingBox;
    this.trackingId = trackingId;
    this.labels = labels;
  }
}
