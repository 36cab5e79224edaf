/*
 * Parcelable flags written as a 20293 object of five fixed 4-byte int fields. Each boolean is
 * written as 1 or 0, which ParcelReader.readBoolean turns back into a boolean by testing for
 * non-zero.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

public final class ClientFlags implements Parcelable {
  public static final Parcelable.Creator<ClientFlags> CREATOR = new VariantParcelCreator(7);

  public final int version;
  public final int minVersion;
  public final int maxVersion;
  public final boolean enabled;
  public final boolean required;

  public ClientFlags(int version, int minVersion, int maxVersion, boolean enabled, boolean required) {
    this.version = version;
    this.minVersion = minVersion;
    this.maxVersion = maxVersion;
    this.enabled = enabled;
    this.required = required;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, version);
    // Fields are matched by number, not by the constructor's order: enabled and required are
    // fields 2 and 3, while minVersion and maxVersion are 4 and 5.
    ParcelWriter.writeInt(parcel, 2, enabled ? 1 : 0);
    ParcelWriter.writeInt(parcel, 3, required ? 1 : 0);
    ParcelWriter.writeInt(parcel, 4, minVersion);
    ParcelWriter.writeInt(parcel, 5, maxVersion);
    ParcelWriter.endField(parcel, start);
  }
}
