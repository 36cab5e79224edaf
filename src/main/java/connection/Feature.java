/*
 * Parcelable feature descriptor written as a 20293 object: name as field 1 (left out when null),
 * oldVersion as field 2 and version as field 3.
 */
package connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

public final class Feature implements Parcelable {
  public static final Parcelable.Creator<Feature> CREATOR = new VariantParcelCreator(2);

  public final long version;
  public final String name;
  public final int oldVersion;

  public Feature(long version, String name, int oldVersion) {
    this.version = version;
    this.name = name;
    this.oldVersion = oldVersion;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, name);
    ParcelWriter.writeInt(parcel, 2, oldVersion);
    // Field 3 gets a fixed header of size 8 to match writeLong's 8 bytes; a different size would
    // make a reader's size check or skip land in the wrong place.
    ParcelWriter.writeHeader(parcel, 3, 8);
    parcel.writeLong(version);
    ParcelWriter.endField(parcel, start);
  }
}
