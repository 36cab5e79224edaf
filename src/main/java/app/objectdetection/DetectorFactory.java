/*
 * Builds one CustomObjectDetector per CustomDetectorOptions key, all with the same MlContext, for
 * the LazyInstanceMap base whose get ObjectDetectorProvider calls.
 */
package app.objectdetection;

import core.MlContext;

import custom.CustomDetectorOptions;

import support.LazyInstanceMap;

public final class DetectorFactory extends LazyInstanceMap {
  public final MlContext context;

  public DetectorFactory(MlContext context) {
    super(3);
    this.context = context;
  }

  @Override
  public final Object create(Object key) {
    CustomDetectorOptions options = (CustomDetectorOptions) key;
    return new CustomObjectDetector(context, options);
  }

}
