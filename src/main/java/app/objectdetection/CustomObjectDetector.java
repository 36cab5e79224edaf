package app.objectdetection;

import android.content.Context;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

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

/**
 * load, release and the detection step of run all lock this instance, so a frame never sees the
 * engine closed partway through detection.
 */
public final class CustomObjectDetector extends DetectionTask {
  public static final ImageUtils DEFAULT_OPTIONS = ImageUtils.INSTANCE;
  public final MlContext context;

  public final EventLogger logger;
  public final TelemetryReporter throttler;

  public final ModelLoader sharedState;

  public final CustomDetectorOptions options;
  public DetectorEngine detector;
  public ModelInfo modelInfo;

  public CustomObjectDetector(MlContext context, CustomDetectorOptions options) {
    super();
    EventLogger eventLogger = LoggerRegistry.getLogger();
    LoggingInit.ensureInitialized();
    Checks.requireNonNullWithMessage(context, "Context can not be null");
    this.options = options;
    this.context = context;

    LocalModelSource localModel = options.localModel;
    RemoteModelSource remoteModel = options.remoteModel;
    ModelLoader sharedState;
    // The check and the put on the static map must happen together. Otherwise two detectors built
    // for the same model could each create their own ModelLoader instead of sharing one.
    synchronized(ModelLoader.class) {
      String key;
      // A remote model's name takes precedence as the key. Only without a remote model must a
      // local model be given; otherwise requireNonNull fails.
      if (remoteModel == null) {
        Checks.requireNonNull(localModel);
        key = localModel.toString();
      } else {
        key = remoteModel.getName();
      }

      HashMap hashMap = ModelLoader.INSTANCES;
      if (!hashMap.containsKey(key)) {
        hashMap.put(key, new ModelLoader(context, localModel, remoteModel));
      }

      sharedState = (ModelLoader) hashMap.get(key);
    }
    this.sharedState = sharedState;
    logger = eventLogger;
    Context context_ = context.getApplicationContext();
    throttler = new TelemetryReporter(context_, 1);
    // Built once from the options and reused in every load and inference event.
    modelInfo = TelemetryUtils.getModelInfo(options, null);
  }

  public static void reportLoad(CustomObjectDetector customObjectDetector, ErrorCode errorCode, EngineStatus result, long duration, long startTimeMs) {
    LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.clientType = ClientType.TYPE_THICK;

    DetailsBuilder details = new DetailsBuilder(0);
    details.modelInfo = customObjectDetector.modelInfo;
    details.errorCode = errorCode;
    details.status = TelemetryUtils.getStatusCode(result);
    // Masking clears the sign bit so the logged value is never negative. A negative input becomes
    // a large positive number, not zero.
    details.duration = duration & Long.MAX_VALUE;
    details.startTime = startTimeMs & Long.MAX_VALUE;
    eventBuilder.loadEvent = new LoadEvent(details);

    EventSupplier load_mv = new EventSupplier(eventBuilder, 0);
    EventLogger logger_ = customObjectDetector.logger;

    EventName event = EventName.CUSTOM_OBJECT_LOAD;
    String name = logger_.getName();
    EventLogTask task = new EventLogTask(logger_, load_mv, event, name, 7);
    BackgroundExecutor.INSTANCE.execute(task);
  }

  @Override
  public final synchronized void load() throws DetectionException {
    long now = SystemClock.elapsedRealtime();

    LoadRequest bundle = new LoadRequest();
    bundle.startTime = now;
    bundle.task = this;
    bundle.delay = 0L;
    bundle.callback = null;

    // Loading goes through the ModelLoader shared by every detector with the same model key,
    // starting now with no delay and no callback.
    sharedState.load(bundle);
  }

  @Override
  public final synchronized void release() {
    // Nulling the engine makes later run calls return an empty list instead of using a closed
    // engine. The close event is logged even when no engine was open.
    if (detector != null) {
      detector.close();
      detector = null;
    }

    EventLogger eventLogger = logger;
    LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.clientType = ClientType.TYPE_THICK;

    EventSupplier load_mv = new EventSupplier(eventBuilder, 0);
    EventName event = EventName.CUSTOM_OBJECT_CLOSE;
    String name = eventLogger.getName();
    EventLogTask task = new EventLogTask(eventLogger, load_mv, event, name, 7);
    BackgroundExecutor.INSTANCE.execute(task);
  }

  @Override
  public final ArrayList run(ImageInput image) throws DetectionException {
    ArrayList<Object> result;
    synchronized (this) {
      // Taken before any conversion, so the logged latency covers both conversion and detection.
      long now = SystemClock.elapsedRealtime();
      // An uninitialized detector yields an empty list, without throwing and without logging an
      // inference.
      if (this.detector == null) {
        Log.e("CustomODTTask", "Object detector is not initialized.");
        result = new ArrayList<>();
      } else {
        ImageInput detectionImage = image;
        // Format 35 (YUV_420_888 in the switch below) is repacked into a buffer as a format 17
        // (NV21) input. The original image is still used for the FrameInfo size and for logging,
        // so the reported format stays YUV_420_888.
        if (image.format == 35) {
          ByteBuffer buffer = YuvConverter.toNv21(image);
          int matrixB = image.width;
          int matrixD = image.height;
          int matrixE = image.rotation;
          long now_ = SystemClock.elapsedRealtime();

          detectionImage = new ImageInput(buffer, matrixB, matrixD, matrixE, 17);
          ImageInput.logCreation(17, 3, now_, matrixD, matrixB, buffer.limit(), matrixE);
        }

        DetectorEngine detector = this.detector;
        Checks.requireNonNull(detector);

        EngineResult detections = detector.detect(detectionImage, new FrameInfo(image.width, image.height, 0, SystemClock.elapsedRealtime(), Rotations.toQuarterTurns(image.rotation)));
        EngineStatus result_ = detections.status;
        // A failure is logged with an empty object list before its error is thrown. Without an
        // error object, an empty list is returned instead.
        if (!result_.success) {
          ErrorCode errorCode = ErrorCode.UNKNOWN_ERROR;
          logInference(errorCode, result_, image, ArrayLogList.EMPTY, detections.throttled, now);

          DetectionException error = result_.error;
          if (error != null) {
            throw error;
          }

          result = new ArrayList<>();
        } else {
          ArrayList<Object> results = new ArrayList<>();
          List detectedObjects = detections.detections;
          for (int i = 0; i < detectedObjects.size(); ++i) {
            int index = i;
            RawDetection detection = (RawDetection) detectedObjects.get(index);
            ArrayList<Object> labels = new ArrayList<>();

            for (int j = 0; j < detection.labels.size(); ++j) {
              int labelIndex = j;
              RawLabel label = (RawLabel) detection.labels.get(labelIndex);
              // Labels with this id are dropped. An object whose only label has it is still
              // returned, with an empty label list.
              if (!"/m/0bl9f".equals(label.id)) {
                labels.add(new ObjectLabel(label.text, label.confidence, label.index));
              }
            }

            results.add(new DetectedObject(detection.boundingBox, detection.trackingId, labels));
          }

          logInference(ErrorCode.NO_ERROR, result_, image, results, detections.throttled, now);
          result = results;
        }
      }
    }
    return result;
  }

  public final void logInference(ErrorCode errorCode, EngineStatus rapid, ImageInput image, List detectedObjects, boolean isThrottled, long logTime) {
    long startTime = SystemClock.elapsedRealtime();
    long latencyDuration = startTime - logTime;
    EventLogger eventLogger = logger;

    EventName event = EventName.CUSTOM_OBJECT_INFERENCE;
    long now = SystemClock.elapsedRealtime();
    // Recording the time at once makes further calls within the logger's window skip building this
    // event. The summary and telemetry steps below still run on every call.
    if (eventLogger.shouldLog(event, now)) {
      eventLogger.lastLogTimes.put(event, now);

      Object[] roots_ = new Object[4];
      Iterator iterator = detectedObjects.iterator();
      int count = 0;
      while (iterator.hasNext()) {
        DetectedObject detection = (DetectedObject) iterator.next();
        ObjectInfoBuilder infoBuilder = new ObjectInfoBuilder(4);

        ArrayList labels = detection.labels;
        infoBuilder.labelCount = labels.size() & Integer.MAX_VALUE;
        if (!labels.isEmpty()) {
          // Only the first label's confidence is logged; objects without labels leave it unset.
          infoBuilder.topConfidence = ((ObjectLabel) labels.get(0)).confidence;
        }

        Integer trackingId = detection.trackingId;
        if (trackingId != null) {
          infoBuilder.trackingId = trackingId;
        }

        ObjectInfo objectInfo = new ObjectInfo(infoBuilder);
        // Grow the array by about half when it is full
        int newCount = count + 1;
        int length = roots_.length;
        if (length < newCount) {
          // The new length is length plus half of it plus one, so 4 becomes 7 when the fifth
          // object arrives. An overflowed, negative length is clamped to Integer.MAX_VALUE.
          int newLength = length + (length >> 1) + 1;
          if (newLength < newCount) {
            int highestOneBit = Integer.highestOneBit(count);
            newLength = highestOneBit + highestOneBit;
          }
          roots_ = Arrays.copyOf(roots_, newLength >= 0 ? newLength : Integer.MAX_VALUE);
        }
        roots_[count] = objectInfo;
        count = newCount;
      }

      LogEventBuilder eventBuilder = new LogEventBuilder();
      eventBuilder.clientType = ClientType.TYPE_THICK;

      InferenceEventBuilder inferenceEvent = new InferenceEventBuilder();

      InferenceStatsBuilder stats = new InferenceStatsBuilder();
      stats.latency = latencyDuration & Long.MAX_VALUE;
      stats.errorCode = errorCode;
      stats.status = TelemetryUtils.getStatusCode(rapid);
      stats.throttled = isThrottled;
      stats.active = stats.enabled = true;
      inferenceEvent.stats = new InferenceStats(stats);

      InputFormat imageFormat = InputFormat.UNKNOWN_FORMAT;
      int format = image.format;
      switch (format) {
        case -1:
          imageFormat = InputFormat.BITMAP;
          break;
        case 35:
          imageFormat = InputFormat.YUV_420_888;
          break;
        case 17:
          imageFormat = InputFormat.NV21;
          break;
        case 16:
          imageFormat = InputFormat.NV16;
          break;
        case 842094169:
          imageFormat = InputFormat.YV12;
          break;
      }

      int rotation = ImageUtils.getRotation(image);
      PairBuilder imageInfo = new PairBuilder();
      imageInfo.first = imageFormat;
      imageInfo.second = rotation & Integer.MAX_VALUE;
      inferenceEvent.imageInfo = new ImageInfo(imageInfo);
      inferenceEvent.modelInfo = modelInfo;
      // Only the first count slots hold objects; the rest of the array is spare capacity.
      inferenceEvent.objects = ImmutableLogList.fromArray(count, roots_);
      eventBuilder.inferenceEvent = new InferenceEvent(inferenceEvent);

      EventSupplier load_mv = new EventSupplier(eventBuilder, 0);
      String name = eventLogger.getName();
      EventLogTask task = new EventLogTask(eventLogger, load_mv, event, name, 7);
      BackgroundExecutor.INSTANCE.execute(task);
    }

    InferenceSummaryBuilder summary = new InferenceSummaryBuilder();
    summary.modelInfo = modelInfo;
    summary.errorCode = errorCode;
    summary.throttled = isThrottled;
    summary.hasResults = !detectedObjects.isEmpty();
    InferenceSummary inferenceSummary = new InferenceSummary(summary);

    LogRequest request = new LogRequest(15);
    EventName event_ = EventName.UNKNOWN_EVENT;
    BackgroundExecutor.INSTANCE.execute(new SummaryLogTask(eventLogger, inferenceSummary, latencyDuration, request));

    // Report to the telemetry service at most once every 30 minutes
    long currentTime = System.currentTimeMillis();
    // Wall-clock start of the inference. For example, 1,000,500 ms now with 500 ms latency gives
    // 1,000,000.
    long logTime_ = currentTime - latencyDuration;
    int statusCode = errorCode.value;
    TelemetryReporter throttler = this.throttler;
    synchronized(throttler) {
      AtomicLong atomicLong = throttler.lastSentTime;
      long now_ = SystemClock.elapsedRealtime();
      // -1 means nothing has been sent yet. The window is measured on elapsedRealtime, so
      // wall-clock changes do not shift it. This block only reads lastSentTime and passes now_ to
      // the callback.
      if (atomicLong.get() == -1L || now_ - throttler.lastSentTime.get() > TimeUnit.MINUTES.toMillis(30L)) {
        ClientEvent clientLoggingEvent = new ClientEvent(24311, statusCode, 0, logTime_, currentTime, null, null, 0, -1);
        TelemetryBatch batch = new TelemetryBatch(0, Arrays.asList(clientLoggingEvent));

        throttler.client.record(batch).addCallback(new ThrottleCallback(throttler, now_, 5));
      }
    }
  }
}
