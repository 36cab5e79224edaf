package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state with one int, written after the super state. */
public class ParcelHolder extends View.BaseSavedState {
    public static final Parcelable.Creator<ParcelHolder> CREATOR = new VariantParcelCreator(0);

    public int value;

    public ParcelHolder(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(value);
    }
}
