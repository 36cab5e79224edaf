package modelsource;

/** A model file on the device; its path is the key that detectors of one model share. */
public final class LocalModelSource {
  public final String path;

  public LocalModelSource(String path) {
    this.path = path;
  }

  @Override
  public String toString() {
    return path;
  }
}
