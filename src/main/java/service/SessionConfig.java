/*
 * Parcelable session config written as a 20293 object with nine fields in constructor order. Ints
 * are 4-byte fields, the two times are 8-byte longs, and name and label are strings that are left
 * out when null.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

public final class SessionConfig implements Parcelable {
  public static final Parcelable.Creator<SessionConfig> CREATOR = new VariantParcelCreator(6);

  public final int version;
  public final int sessionId;
  public final int state;
  public final long startTime;
  public final long endTime;
  public final String name;
  public final String label;
  public final int flags;
  public final int priority;

  public SessionConfig(int version, int sessionId, int state, long startTime, long endTime, String name, String label, int flags, int priority) {
    this.version = version;
    this.sessionId = sessionId;
    this.state = state;
    this.startTime = startTime;
    this.endTime = endTime;
    this.name = name;
    this.label = label;
    this.flags = flags;
    this.priority = priority;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The parameter is named writeFlags because the flags field is written as field 8; naming it
   * flags would hide the field and put the parcel flags there instead.
   */
  @Override
  public void writeToParcel(Parcel parcel, int writeFlags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, version);
    ParcelWriter.writeInt(parcel, 2, sessionId);
    ParcelWriter.writeInt(parcel, 3, state);
    // Each long gets a fixed header of size 8 so that the reader's size matches writeLong's 8
    // bytes.
    ParcelWriter.writeHeader(parcel, 4, 8);
    parcel.writeLong(startTime);
    ParcelWriter.writeHeader(parcel, 5, 8);
    parcel.writeLong(endTime);
    ParcelWriter.writeString(parcel, 6, name);
    ParcelWriter.writeString(parcel, 7, label);
    ParcelWriter.writeInt(parcel, 8, flags);
    ParcelWriter.writeInt(parcel, 9, priority);
    ParcelWriter.endField(parcel, start);
  }
}
