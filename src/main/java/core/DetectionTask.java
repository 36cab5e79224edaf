/*
 * Detector lifecycle: load the model, run it on an image for a raw list, then release it;
 * ObjectDetectorClient calls load before each run.
 */
package core;

import errors.DetectionException;

import input.ImageInput;

import java.util.List;

public abstract class DetectionTask {
  public abstract void load() throws DetectionException;

  public abstract void release();

  public abstract List run(ImageInput image) throws DetectionException;
}
