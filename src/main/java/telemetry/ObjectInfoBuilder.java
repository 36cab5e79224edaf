package telemetry;

public final class ObjectInfoBuilder {
  public final int type;
  public int labelCount;
  /** Null when the object has no label. */
  public Float topConfidence;
  public Integer trackingId;

  public ObjectInfoBuilder(int type) {
    this.type = type;
  }
}
