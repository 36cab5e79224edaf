/*
 * One label the engine gives a detection; ObjectLabel has the same fields except id.
 */
package engine;

public final class RawLabel {
  public final String id;
  public final String text;
  public final float confidence;
  public final int index;

  public RawLabel(String id, String text, float confidence, int index) {
    this.id = id;
    this.text = text;
    this.confidence = confidence;
    this.index = index;
  }
}
