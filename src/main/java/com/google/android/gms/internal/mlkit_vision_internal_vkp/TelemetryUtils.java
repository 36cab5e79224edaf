package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import custom.CustomDetectorOptions;

import engine.EngineStatus;

import telemetry.ModelInfo;

public final class TelemetryUtils {
  /** The model's info: the remote model's name if there is one, else the local model's. */
  public static ModelInfo getModelInfo(CustomDetectorOptions options, String hash) {
    String name = options.remoteModel != null ? options.remoteModel.getName() : options.localModel.toString();
    return new ModelInfo(name, hash);
  }

  /** 0 on success, else the error's code, or -1 without an error. */
  public static int getStatusCode(EngineStatus status) {
    if (status.success) {
      return 0;
    }
    return status.error != null ? status.error.code : -1;
  }
}
