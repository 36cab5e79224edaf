/*
 * One label of a detected object: text, confidence and index, without the engine's id.
 */
package objects;

public final class ObjectLabel {
  public final String text;
  public final float confidence;
  public final int index;

  public ObjectLabel(String text, float confidence, int index) {
    this.text = text;
    this.confidence = confidence;
    this.index = index;
  }
}
