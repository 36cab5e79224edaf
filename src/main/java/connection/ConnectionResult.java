/*
 * Parcelable connection outcome in the ParcelWriter format: an object header numbered 20293 wraps
 * fields 1 to 4, and the object's size is filled in after every field is written. A null
 * resolution or message writes no field for it.
 */
package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

public final class ConnectionResult implements Parcelable {
  public static final Parcelable.Creator<ConnectionResult> CREATOR = new VariantParcelCreator(1);

  public final int version;
  public final int statusCode;
  public final PendingIntent resolution;
  public final String message;

  public ConnectionResult(int version, int statusCode, PendingIntent resolution, String message) {
    this.version = version;
    this.statusCode = statusCode;
    this.resolution = resolution;
    this.message = message;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, version);
    ParcelWriter.writeInt(parcel, 2, statusCode);
    ParcelWriter.writeParcelable(parcel, 3, resolution, flags);
    ParcelWriter.writeString(parcel, 4, message);
    // Must come after the last field, because it back-fills the object size from the position
    // beginField returned.
    ParcelWriter.endField(parcel, start);
  }
}
