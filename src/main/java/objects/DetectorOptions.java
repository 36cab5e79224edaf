/*
 * Marker interface for detector options; CustomDetectorOptions implements it with model sources.
 */
package objects;

public interface DetectorOptions {}
