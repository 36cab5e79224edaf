/*
 * Parcelable request options written as a 20293 object of six fields: a nested ClientFlags object,
 * two booleans as 1 or 0, two int arrays and maxMethods. A null clientFlags or a null array writes
 * no field at all.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

public final class RequestOptions implements Parcelable {
  public static final Parcelable.Creator<RequestOptions> CREATOR = new VariantParcelCreator(9);

  public final ClientFlags clientFlags;
  public final boolean enabled;
  public final boolean required;
  public final int[] methods;
  public final int maxMethods;
  public final int[] excludedMethods;

  public RequestOptions(ClientFlags clientFlags, boolean enabled, boolean required, int[] methods, int maxMethods, int[] excludedMethods) {
    this.clientFlags = clientFlags;
    this.enabled = enabled;
    this.required = required;
    this.methods = methods;
    this.maxMethods = maxMethods;
    this.excludedMethods = excludedMethods;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    // Field 1 holds a nested ClientFlags object, so its size covers that object's own header and
    // fields.
    ParcelWriter.writeParcelable(parcel, 1, clientFlags, flags);
    ParcelWriter.writeInt(parcel, 2, enabled ? 1 : 0);
    ParcelWriter.writeInt(parcel, 3, required ? 1 : 0);
    // writeIntArray's length prefix and values go inside field 4, and endField then records their
    // byte count; an empty array still writes a 4-byte field, unlike null.
    ParcelWriter.writeField(parcel, 4, methods, () -> parcel.writeIntArray(methods));
    ParcelWriter.writeInt(parcel, 5, maxMethods);
    ParcelWriter.writeField(parcel, 6, excludedMethods, () -> parcel.writeIntArray(excludedMethods));
    ParcelWriter.endField(parcel, start);
  }
}
