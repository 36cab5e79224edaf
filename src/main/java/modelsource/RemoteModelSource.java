package modelsource;

/** A model downloaded into the app's files dir as a file of this name. */
public final class RemoteModelSource {
  public final String name;

  public RemoteModelSource(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
