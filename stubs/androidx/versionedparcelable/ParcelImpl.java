// Stand-in for androidx.versionedparcelable's ParcelImpl: a parcel wrapper kept as the one value read.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
  public final Object value;

  public ParcelImpl(Parcel parcel) {
    value = parcel.readValue(ParcelImpl.class.getClassLoader());
  }
}
