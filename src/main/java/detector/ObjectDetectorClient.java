package detector;

import core.DetectionTask;

import input.ImageInput;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** What a caller holds: runs the detector's steps on its executor. */
public final class ObjectDetectorClient {
  public final DetectionTask task;
  public final Executor executor;

  public ObjectDetectorClient(DetectionTask task, Executor executor) {
    this.task = task;
    this.executor = executor;
  }

  /** Loads the model if needed, then detects; a failure of either fails the Future. */
  public Future<List> process(ImageInput image) {
    FutureTask<List> future = new FutureTask<>(() -> {
      task.load();
      return task.run(image);
    });
    executor.execute(future);
    return future;
  }

  public void close() {
    executor.execute(task::release);
  }
}
