/*
 * Immutable record of one client event: code, status, flags, start and end times, name, detail,
 * count and source, all set once in the constructor.
 */
package service;

public final class ClientEvent {
  public final int eventCode;
  public final int status;
  public final int flags;
  public final long startTime;
  public final long endTime;
  public final String name;
  public final String detail;
  public final int count;
  public final int source;

  public ClientEvent(int eventCode, int status, int flags, long startTime, long endTime, String name, String detail, int count, int source) {
    this.eventCode = eventCode;
    this.status = status;
    this.flags = flags;
    this.startTime = startTime;
    this.endTime = endTime;
    this.name = name;
    this.detail = detail;
    this.count = count;
    this.source = source;
  }
}
