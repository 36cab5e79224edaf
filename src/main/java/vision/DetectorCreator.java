/*
 * A single-method factory that turns DetectorOptions into an ObjectDetectorClient.
 */
package vision;

import detector.ObjectDetectorClient;

import objects.DetectorOptions;

public interface DetectorCreator {
  ObjectDetectorClient create(DetectorOptions options);
}
