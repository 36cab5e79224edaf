/*
 * Label count, top confidence and tracking id of one object, copied from an ObjectInfoBuilder.
 */
package telemetry;

public final class ObjectInfo {
  public final int labelCount;
  public final Float topConfidence;
  public final Integer trackingId;

  public ObjectInfo(ObjectInfoBuilder builder) {
    labelCount = builder.labelCount;
    topConfidence = builder.topConfidence;
    trackingId = builder.trackingId;
  }
}
