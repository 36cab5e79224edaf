/*
 * Immutable frame description: width, height, id, millisecond timestamp and rotation, all set once
 * by the constructor with no range checks.
 */
package vision;

public final class FrameInfo {
  public final int width;
  public final int height;
  public final int id;
  public final long timestampMs;
  /** 0 to 3, in quarter turns. */
  public final int rotation;

  public FrameInfo(int width, int height, int id, long timestampMs, int rotation) {
    this.width = width;
    this.height = height;
    this.id = id;
    this.timestampMs = timestampMs;
    this.rotation = rotation;
  }
}
