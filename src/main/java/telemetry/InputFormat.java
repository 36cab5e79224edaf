/*
 * Image formats an ImageInfo can carry; UNKNOWN_FORMAT has ordinal 0.
 */
package telemetry;

public enum InputFormat {
  UNKNOWN_FORMAT,
  BITMAP,
  NV21,
  NV16,
  YV12,
  YUV_420_888
}
