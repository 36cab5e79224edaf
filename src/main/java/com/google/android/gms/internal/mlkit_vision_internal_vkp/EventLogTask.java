/*
 * A Runnable that asks the supplier for the payload only when it runs, then sends that payload
 * through the logger under the given name and event. Building the payload therefore happens on
 * whichever executor runs the task, not where the task was created.
 */
package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import suppliers.EventSupplier;

import telemetry.EventLogger;
import telemetry.EventName;

/** Sends the supplied payload as event under name. */
public final class EventLogTask implements Runnable {
  public final EventLogger logger;
  public final EventSupplier supplier;
  public final EventName event;
  public final String name;
  public final int type;

  public EventLogTask(EventLogger logger, EventSupplier supplier, EventName event, String name, int type) {
    this.logger = logger;
    this.supplier = supplier;
    this.event = event;
    this.name = name;
    this.type = type;
  }

  @Override
  public void run() {
    logger.send(name, event, supplier.get());
  }
}
