/*
 * Public form of a detection: a bounding box, a tracking id that may be null, and an ArrayList of
 * ObjectLabel entries.
 */
package objects;

import android.graphics.Rect;

import java.util.ArrayList;

public final class DetectedObject {
  public final Rect boundingBox;
  public final Integer trackingId;
  /** ObjectLabel items. */
  public final ArrayList labels;

  public DetectedObject(Rect boundingBox, Integer trackingId, ArrayList labels) {
    this.boundingBox = boundingBox;
    this.trackingId = trackingId;
    this.labels = labels;
  }
}
