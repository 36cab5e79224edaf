/*
 * Options naming a local model file, a remote model, or both; when the remote model is set,
 * TelemetryUtils reports its name instead of the local path.
 */
package custom;

import modelsource.LocalModelSource;
import modelsource.RemoteModelSource;

import objects.DetectorOptions;

public final class CustomDetectorOptions implements DetectorOptions {
  public final LocalModelSource localModel;
  public final RemoteModelSource remoteModel;

  public CustomDetectorOptions(LocalModelSource localModel, RemoteModelSource remoteModel) {
    this.localModel = localModel;
    this.remoteModel = remoteModel;
  }
}
