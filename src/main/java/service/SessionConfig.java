package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.p1_2;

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

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    int d = p1_2.d(parcel, 20293);
    p1_2.g(parcel, 1, version);
    p1_2.g(parcel, 2, sessionId);
    p1_2.g(parcel, 3, state);
    p1_2.f(parcel, 4, 8);
    parcel.writeLong(startTime);
    p1_2.f(parcel, 5, 8);
    parcel.writeLong(endTime);
    p1_2.b(parcel, 6, name);
    p1_2.b(parcel, 7, label);
    p1_2.g(parcel, 8, flags);
    p1_2.g(parcel, 9, priority);
    p1_2.e(parcel, d);
  }
}
