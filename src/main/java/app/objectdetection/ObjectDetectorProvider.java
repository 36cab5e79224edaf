/*
 * Hands out ObjectDetectorClient wrappers for custom-model detectors. Each create call first
 * queues a CUSTOM_OBJECT_CREATE event, always marked NO_ERROR. It then takes the detector for
 * those options from the DetectorFactory and pairs it with an executor from the ExecutorHolder's
 * provider.
 */
package app.objectdetection;

import builders.PairBuilder;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.EventLogTask;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.TelemetryUtils;

import core.BackgroundExecutor;
import core.DetectionTask;
import core.ExecutorHolder;

import custom.CustomDetectorOptions;

import detector.ObjectDetectorClient;

import logging.LogEventBuilder;

import objects.DetectorOptions;

import suppliers.EventSupplier;

import java.util.concurrent.Executor;

import telemetry.ClientType;
import telemetry.CreateEvent;
import telemetry.ErrorCode;
import telemetry.EventLogger;
import telemetry.EventName;
import telemetry.LoggerRegistry;

import vision.DetectorCreator;

public final class ObjectDetectorProvider implements DetectorCreator {
  public final EventLogger logger;
  public final DetectorFactory factory;
  public final ExecutorHolder executorProvider;

  public ObjectDetectorProvider(DetectorFactory detectorFactory, ExecutorHolder executorProvider) {
    factory = detectorFactory;
    logger = LoggerRegistry.getLogger();
    this.executorProvider = executorProvider;
  }

  /**
   * The options must be CustomDetectorOptions; any other DetectorOptions fails the cast with
   * ClassCastException before anything is logged.
   */
  @Override
  public final ObjectDetectorClient create(DetectorOptions detectorOptions) {
    CustomDetectorOptions options = (CustomDetectorOptions) detectorOptions;
    LogEventBuilder eventBuilder = new LogEventBuilder();
    eventBuilder.clientType = ClientType.TYPE_THICK;
    PairBuilder details = new PairBuilder();
    details.first = TelemetryUtils.getModelInfo(options, null);
    details.second = ErrorCode.NO_ERROR;
    eventBuilder.createEvent = new CreateEvent(details);

    EventSupplier supplier = new EventSupplier(eventBuilder, 1);
    EventName event = EventName.CUSTOM_OBJECT_CREATE;
    String name = logger.getName();
    EventLogTask task = new EventLogTask(logger, supplier, event, name, 7);
    BackgroundExecutor.INSTANCE.execute(task);

    // The options serve as the factory key, so the detector comes from factory.get rather than a
    // direct constructor call; the create event is already queued whether or not this lookup
    // succeeds.
    DetectionTask objectDetector = (DetectionTask) factory.get(options);
    return new ObjectDetectorClient(objectDetector, (Executor) executorProvider.provider.get());
  }
}
