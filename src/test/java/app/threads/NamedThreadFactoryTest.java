/*
 * Checks that threads from a NamedThreadFactory run their runnables and carry exactly the given
 * name, with no per-thread suffix.
 */
package app.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class NamedThreadFactoryTest {
  @Test
  public void everyThreadHasTheNameAndRunsItsRunnable() throws Exception {
    NamedThreadFactory factory = new NamedThreadFactory("detector-worker");
    CountDownLatch ran = new CountDownLatch(2);
    String[] names = new String[2];
    for (int i = 0; i < 2; i++) {
      int slot = i;
      factory.newThread(() -> {
        names[slot] = Thread.currentThread().getName();
        ran.countDown();
      }).start();
    }
    // Both threads must count down within 5 s before the names they stored are read.
    assertTrue(ran.await(5, TimeUnit.SECONDS));
    assertEquals("detector-worker", names[0]);
    assertEquals("detector-worker", names[1]);
  }
}
