/*
 * ModelLoader.load reads task and startTime, and measures load latency from startTime.
 */
package loading;

import core.DetectionTask;

public final class LoadRequest {
  public long startTime;
  public DetectionTask task;
  public long delay;
  public Object callback;
}
