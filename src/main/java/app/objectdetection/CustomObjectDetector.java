/*
 * Runs object detection with a custom model and reports telemetry about each use. The constructor
 * ties the detector to a ModelLoader that is shared by every detector keyed to the same model.
 * load hands this task to that loader. run uses the detector field, treats it as uninitialized
 * while it is null, and release closes and clears it. run, load and release all lock the instance,
 * so a detection cannot overlap a release. Each engine call is passed to logInference, which
 * queues a detailed event when the logger allows one, a summary event and a service record on the
 * background executor.
 */
package app.objectdetection;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.util.Log;

import builders.PairBuilder;

import callbacks.ThrottleCallback;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.EventLogTask;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.Rotations;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.TelemetryUtils;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.YuvConverter;

import core.BackgroundExecutor;
import core.DetectionTask;
import core.MlContext;

import custom.CustomDetectorOptions;

import engine.DetectorEngine;
import engine.EngineResult;
import engine.EngineStatus;
import engine.RawDetection;
import engine.RawLabel;

import errors.DetectionException;

import inference.InferenceEventBuilder;
import inference.InferenceStatsBuilder;

import input.ImageInput;

import loading.LoadRequest;

import logging.LogEventBuilder;

import metrics.InferenceSummaryBuilder;
import metrics.SummaryLogTask;
import metrics.TelemetryReporter;

import models.ModelLoader;

import modelsource.LocalModelSource;
import modelsource.RemoteModelSource;

import objects.DetectedObject;
import objects.ObjectLabel;

import service.Checks;
import service.ClientEvent;
import service.LogRequest;
import service.TelemetryBatch;

import support.DetailsBuilder;

import suppliers.EventSupplier;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import telemetry.ArrayLogList;
import telemetry.ClientType;
import telemetry.ErrorCode;
import telemetry.EventLogger;
import telemetry.EventName;
import telemetry.ImageInfo;
import telemetry.ImmutableLogList;
import telemetry.InferenceEvent;
import telemetry.InferenceStats;
import telemetry.InferenceSummary;
import telemetry.InputFormat;
import telemetry.LoadEvent;
import telemetry.LoggerRegistry;
import telemetry.LoggingInit;
import telemetry.ModelInfo;
import telemetry.ObjectInfo;
import telemetry.ObjectInfoBuilder;

import vision.FrameInfo;
import vision.ImageUtils;

public final class CustomObjectDetector extends DetectionTask {
  public static final ImageUtils IMAGE_UTILS = ImageUtils.INSTANCE;
  public final MlContext context;

  /**
   * Logger from LoggerRegistry; its shouldLog check and lastLogTimes map decide whether the
   * detailed inference event is built.
   */
  public final EventLogger logger;
  /**
   * Holds the last send time for service telemetry; its monitor serializes the window check across
   * threads.
   */
  public final TelemetryReporter throttler;

  /**
   * Loader shared with every other detector built for the same model key; it lives in
   * ModelLoader.INSTANCES, not in this instance.
   */
  public final ModelLoader sharedState;

  public final CustomDetectorOptions options;
  /**
   * Engine used by run; null means not loaded yet or already released, and run then returns an
   * empty list.
   */
  public DetectorEngine detector;
  /**
   * Model description attached to every telemetry event, computed once from the options.
   */
  public ModelInfo modelInfo;

  public CustomObjectDetector(MlContext context, CustomDetectorOptions options) {
    super();
    logger = LoggerRegistry.getLogger();
    LoggingInit.ensureInitialized();
    Checks.requireNonNullWithMessage(context, "Context can not be null");
    this.options = options;
    this.context = context;

    LocalModelSource localModel = options.localModel;
    RemoteModelSource remoteModel = options.remoteModel;
    ModelLoader sharedState;
    // The class lock makes the check-then-put atomic, so two detectors created at once for the
    // same model get one loader rather than two.
    synchronized(ModelLoader.class) {
      String key;
      // A remote model wins as the key; only without one must the local model be non-null, and its
      // toString becomes the key.
      if (remoteModel == null) {
        Checks.requireNonNull(localModel);
        key = localModel.toString();
      } else {
        key = remoteModel.getName();
      }

      // An existing loader is reused as is, so the context and model sources passed by a later
      // detector with the same key are ignored.
      if (!ModelLoader.INSTANCES.containsKey(key)) {
        ModelLoader.INSTANCES.put(key, new ModelLoader(context, localModel, remoteModel));
      }

      sharedState = (ModelLoader) ModelLoader.INSTANCES.get(key);
    }
    this.sharedState = sharedState;
    throttler = new TelemetryReporter(context.getApplicationContext(), 1);
    modelInfo = TelemetryUtils.getModelInfo(options, null);
  }

  /**
   * Static, so the detector is passed in explicitly; queues a CUSTOM_OBJECT_LOAD event with the
   * error code, engine status, duration and start time.
   */
  public static void reportLoad(CustomObjectDetector customObjectDetector, ErrorCode errorCode, EngineStatus result, long duration, long startTimeMs) {
    LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.clientType = ClientType.TYPE_THICK;

    DetailsBuilder details = new DetailsBuilder(0);
    details.modelInfo = customObjectDetector.modelInfo;
    details.errorCode = errorCode;
    details.status = TelemetryUtils.getStatusCode(result);
    // Masking with Long.MAX_VALUE clears the sign bit so logged values are non-negative: 250 stays
    // 250, while -1 becomes Long.MAX_VALUE.
    details.duration = duration & Long.MAX_VALUE;
    details.startTime = startTimeMs & Long.MAX_VALUE;
    eventBuilder.loadEvent = new LoadEvent(details);

    EventSupplier supplier = new EventSupplier(eventBuilder, 0);
    EventLogger logger = customObjectDetector.logger;

    EventName event = EventName.CUSTOM_OBJECT_LOAD;
    String name = logger.getName();
    EventLogTask task = new EventLogTask(logger, supplier, event, name, 7);
    BackgroundExecutor.INSTANCE.execute(task);
  }

  /**
   * Builds a request that starts now, with zero delay and no callback, and hands this task to the
   * shared loader; the instance lock keeps it from interleaving with run or release.
   */
  @Override
  public final synchronized void load() throws DetectionException {
    long now = SystemClock.elapsedRealtime();

    LoadRequest request = new LoadRequest();
    request.startTime = now;
    request.task = this;
    request.delay = 0L;
    request.callback = null;

    sharedState.load(request);
  }

  @Override
  public final synchronized void release() {
    // Clearing the field under the lock means a later run sees null and returns empty instead of
    // using a closed engine; a second release skips the close but still logs a close event.
    if (detector != null) {
      detector.close();
      detector = null;
    }

    LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.clientType = ClientType.TYPE_THICK;

    EventSupplier supplier = new EventSupplier(eventBuilder, 0);
    EventName event = EventName.CUSTOM_OBJECT_CLOSE;
    String name = logger.getName();
    EventLogTask task = new EventLogTask(logger, supplier, event, name, 7);
    BackgroundExecutor.INSTANCE.execute(task);
  }

  /**
   * Returns DetectedObject items, or an empty list when the detector is not loaded or when the
   * engine fails without an exception.
   */
  @Override
  public final ArrayList run(ImageInput image) throws DetectionException {
    ArrayList<Object> result;
    synchronized (this) {
      // Taken before any YUV conversion, so the logged latency covers conversion plus detection.
      long now = SystemClock.elapsedRealtime();
      if (this.detector == null) {
        Log.e("CustomODTTask", "Object detector is not initialized.");
        result = new ArrayList<>();
      } else {
        ImageInput detectionImage = image;
        // A YUV_420_888 image is repacked into a buffer as an NV21 input. The original image is
        // still used for the FrameInfo size and for logging, so the reported format stays
        // YUV_420_888.
        if (image.format == ImageFormat.YUV_420_888) {
          ByteBuffer buffer = YuvConverter.toNv21(image);
          long startMs = SystemClock.elapsedRealtime();

          detectionImage = new ImageInput(buffer, image.width, image.height, image.rotation, ImageFormat.NV21);
          ImageInput.logCreation(ImageFormat.NV21, 3, startMs, image.height, image.width, buffer.limit(), image.rotation);
        }

        Checks.requireNonNull(this.detector);

        // FrameInfo takes the original image size and the rotation converted to quarter turns, not
        // values from the converted buffer.
        EngineResult engineResult = this.detector.detect(detectionImage, new FrameInfo(image.width, image.height, 0, SystemClock.elapsedRealtime(), Rotations.toQuarterTurns(image.rotation)));
        EngineStatus status = engineResult.status;
        // A failure is logged with UNKNOWN_ERROR and no objects first, then the engine's
        // exception, if any, is rethrown; without one the caller gets an empty list.
        if (!status.success) {
          logInference(ErrorCode.UNKNOWN_ERROR, status, image, ArrayLogList.EMPTY, engineResult.throttled, now);

          DetectionException error = status.error;
          if (error != null) {
            throw error;
          }

          result = new ArrayList<>();
        } else {
          ArrayList<Object> results = new ArrayList<>();
          List detectedObjects = engineResult.detections;
          for (int i = 0; i < detectedObjects.size(); ++i) {
            RawDetection detection = (RawDetection) detectedObjects.get(i);
            ArrayList<Object> labels = new ArrayList<>();

            for (int j = 0; j < detection.labels.size(); ++j) {
              RawLabel label = (RawLabel) detection.labels.get(j);
              // Labels whose id equals this fixed id are dropped; an object whose labels are all
              // dropped is still returned, with an empty label list.
              if (!"/m/0bl9f".equals(label.id)) {
                labels.add(new ObjectLabel(label.text, label.confidence, label.index));
              }
            }

            results.add(new DetectedObject(detection.boundingBox, detection.trackingId, labels));
          }

          // Called while the instance lock is still held, so building telemetry adds to the time
          // other callers wait.
          logInference(ErrorCode.NO_ERROR, status, image, results, engineResult.throttled, now);
          result = results;
        }
      }
    }
    return result;
  }

  /**
   * The duration runs from startTime to now. The detailed per-object event is queued only when the
   * logger allows it, while the summary and the service-record check happen on every call.
   */
  public final void logInference(ErrorCode errorCode, EngineStatus status, ImageInput image, List detectedObjects, boolean isThrottled, long startTime) {
    long endTime = SystemClock.elapsedRealtime();
    long latencyDuration = endTime - startTime;

    EventName event = EventName.CUSTOM_OBJECT_INFERENCE;
    long now = SystemClock.elapsedRealtime();
    if (logger.shouldLog(event, now)) {
      // Stored right after the check, so the next shouldLog call measures from this log.
      logger.lastLogTimes.put(event, now);

      // Starts with room for four ObjectInfo entries; count tracks filled slots, and only those
      // are passed on.
      Object[] objectInfos = new Object[4];
      Iterator iterator = detectedObjects.iterator();
      int count = 0;
      while (iterator.hasNext()) {
        DetectedObject detection = (DetectedObject) iterator.next();
        ObjectInfoBuilder infoBuilder = new ObjectInfoBuilder(4);

        ArrayList labels = detection.labels;
        infoBuilder.labelCount = labels.size() & Integer.MAX_VALUE;
        if (!labels.isEmpty()) {
          // Confidence of the first label in engine order after filtering; objects without labels
          // leave the builder's default.
          infoBuilder.topConfidence = ((ObjectLabel) labels.get(0)).confidence;
        }

        Integer trackingId = detection.trackingId;
        if (trackingId != null) {
          infoBuilder.trackingId = trackingId;
        }

        ObjectInfo objectInfo = new ObjectInfo(infoBuilder);
        // Grow the array by about half when it is full
        int newCount = count + 1;
        int length = objectInfos.length;
        if (length < newCount) {
          // With four slots full, adding a fifth gives 4 + 2 + 1 = 7 slots; a negative length from
          // overflow is clamped to Integer.MAX_VALUE below.
          int newLength = length + (length >> 1) + 1;
          if (newLength < newCount) {
            int highestOneBit = Integer.highestOneBit(count);
            newLength = highestOneBit + highestOneBit;
          }
          objectInfos = Arrays.copyOf(objectInfos, newLength >= 0 ? newLength : Integer.MAX_VALUE);
        }
        objectInfos[count] = objectInfo;
        count = newCount;
      }

      LogEventBuilder eventBuilder = new LogEventBuilder();
      eventBuilder.clientType = ClientType.TYPE_THICK;

      InferenceEventBuilder inferenceEvent = new InferenceEventBuilder();

      InferenceStatsBuilder stats = new InferenceStatsBuilder();
      stats.latency = latencyDuration & Long.MAX_VALUE;
      stats.errorCode = errorCode;
      stats.status = TelemetryUtils.getStatusCode(status);
      stats.throttled = isThrottled;
      stats.active = stats.enabled = true;
      inferenceEvent.stats = new InferenceStats(stats);

      InputFormat imageFormat = InputFormat.UNKNOWN_FORMAT;
      // -1 marks a bitmap input; any format code not listed stays UNKNOWN_FORMAT.
      switch (image.format) {
        case -1:
          imageFormat = InputFormat.BITMAP;
          break;
        case ImageFormat.YUV_420_888:
          imageFormat = InputFormat.YUV_420_888;
          break;
        case ImageFormat.NV21:
          imageFormat = InputFormat.NV21;
          break;
        case ImageFormat.NV16:
          imageFormat = InputFormat.NV16;
          break;
        case ImageFormat.YV12:
          imageFormat = InputFormat.YV12;
          break;
      }

      int rotation = ImageUtils.getRotation(image);
      PairBuilder imageInfo = new PairBuilder();
      imageInfo.first = imageFormat;
      imageInfo.second = rotation & Integer.MAX_VALUE;
      inferenceEvent.imageInfo = new ImageInfo(imageInfo);
      inferenceEvent.modelInfo = modelInfo;
      // Only the first count entries are used, so spare array slots are not logged.
      inferenceEvent.objects = ImmutableLogList.fromArray(count, objectInfos);
      eventBuilder.inferenceEvent = new InferenceEvent(inferenceEvent);

      EventSupplier supplier = new EventSupplier(eventBuilder, 0);
      String name = logger.getName();
      EventLogTask task = new EventLogTask(logger, supplier, event, name, 7);
      BackgroundExecutor.INSTANCE.execute(task);
    }

    // Built on every call, even when the detailed event was skipped; failures pass an empty list,
    // so hasResults is false for them.
    InferenceSummaryBuilder summary = new InferenceSummaryBuilder();
    summary.modelInfo = modelInfo;
    summary.errorCode = errorCode;
    summary.throttled = isThrottled;
    summary.hasResults = !detectedObjects.isEmpty();
    InferenceSummary inferenceSummary = new InferenceSummary(summary);

    LogRequest request = new LogRequest(15);
    BackgroundExecutor.INSTANCE.execute(new SummaryLogTask(logger, inferenceSummary, latencyDuration, request));

    // Report to the telemetry service at most once every 30 minutes
    long currentTime = System.currentTimeMillis();
    // Estimates the wall-clock start by subtracting the latency: at 1000040 ms with 40 ms latency
    // the start is 1000000.
    long wallStartTime = currentTime - latencyDuration;
    int statusCode = errorCode.value;
    synchronized(throttler) {
      long sendTime = SystemClock.elapsedRealtime();
      // -1 means nothing has been sent yet. The window is measured on elapsedRealtime, so
      // wall-clock changes do not shift it. This block only reads lastSentTime and passes sendTime
      // to the callback.
      if (throttler.lastSentTime.get() == -1L || sendTime - throttler.lastSentTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
        // Carries the error code's value as status with the estimated wall-clock start and the
        // current time.
        ClientEvent clientLoggingEvent = new ClientEvent(24311, statusCode, 0, wallStartTime, currentTime, null, null, 0, -1);
        TelemetryBatch batch = new TelemetryBatch(0, Arrays.asList(clientLoggingEvent));

        throttler.client.record(batch).addCallback(new ThrottleCallback(throttler, sendTime, 5));
      }
    }
  }
}
