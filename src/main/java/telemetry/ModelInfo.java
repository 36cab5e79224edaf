/*
 * An immutable model name and hash; the tests expect name to be the model path.
 */
package telemetry;

public final class ModelInfo {
  public final String name;
  public final String hash;

  public ModelInfo(String name, String hash) {
    this.name = name;
    this.hash = hash;
  }
}
