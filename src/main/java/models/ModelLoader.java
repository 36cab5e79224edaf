/*
 * Builds a DetectorEngine for each CustomObjectDetector task that lacks one and keeps the model's
 * bytes after the first successful read. Each load's outcome and latency go to
 * CustomObjectDetector.reportLoad. load is synchronized, so loads on one loader run one at a time,
 * and a second task waits for the first read instead of reading again.
 */
package models;

import android.os.SystemClock;

import app.objectdetection.CustomObjectDetector;

import core.MlContext;

import engine.DetectorEngine;
import engine.EngineStatus;

import errors.DetectionException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import loading.LoadRequest;

import modelsource.LocalModelSource;
import modelsource.RemoteModelSource;

import telemetry.ErrorCode;

/** Loads one model for every detector that shares it; the model's bytes are read once. */
public final class ModelLoader {
  /** Model key (remote name, else local path) -> ModelLoader. */
  public static final HashMap INSTANCES = new HashMap();

  public final MlContext context;
  public final LocalModelSource localModel;
  public final RemoteModelSource remoteModel;
  public byte[] model;

  public ModelLoader(MlContext context, LocalModelSource localModel, RemoteModelSource remoteModel) {
    this.context = context;
    this.localModel = localModel;
    this.remoteModel = remoteModel;
  }

  public synchronized void load(LoadRequest request) throws DetectionException {
    CustomObjectDetector task = (CustomObjectDetector) request.task;
    // A task that already has an engine returns at once, with no report.
    if (task.detector != null) {
      return;
    }
    try {
      // A failed read leaves model null, so a later load reads again.
      if (model == null) {
        model = read();
      }
      task.detector = new DetectorEngine(model);
    } catch (DetectionException e) {
      // The failure is reported with the exception as status, then rethrown to the caller.
      CustomObjectDetector.reportLoad(task, ErrorCode.UNKNOWN_ERROR, new EngineStatus(false, e), SystemClock.elapsedRealtime() - request.startTime, request.startTime);
      throw e;
    }
    CustomObjectDetector.reportLoad(task, ErrorCode.NO_ERROR, new EngineStatus(true, null), SystemClock.elapsedRealtime() - request.startTime, request.startTime);
  }

  /** The downloaded remote model once it exists, else the local one. */
  private byte[] read() throws DetectionException {
    File file = remoteModel == null ? null : new File(context.getApplicationContext().getFilesDir(), remoteModel.getName());
    // The local path is used when there is no remote model or its file is not there yet.
    if (localModel != null && (file == null || !file.isFile())) {
      file = new File(localModel.path);
    }
    try {
      return Files.readAllBytes(file.toPath());
    } catch (IOException e) {
      throw new DetectionException("Cannot read the model " + file, DetectionException.MODEL_LOAD_FAILED);
    }
  }
}
