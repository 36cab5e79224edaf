package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.p1_2;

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
    int d = p1_2.d(parcel, 20293);
    p1_2.g(parcel, 1, version);
    p1_2.g(parcel, 2, statusCode);
    p1_2.a(parcel, 3, resolution, flags);
    p1_2.b(parcel, 4, message);
    p1_2.e(parcel, d);
  }
}
