package app.parcel;

import service.ExtendedResponse;
import service.ServiceRequest;
import service.ClientFlags;
import service.RequestOptions;
import service.SessionConfig;
import service.TypedList;

import connection.ConnectionResult;
import connection.Feature;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelReader;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

import java.util.ArrayList;

/**
 * Parcelable.Creator that serves several classes, chosen by type. createFromParcel and newArray
 * switch on the same values 0 to 10. Any other value, negative ones included, maps to ParcelImpl
 * in both.
 */
public final class VariantParcelCreator implements Parcelable.Creator {
    // Selects which parcelable class this creator reads and allocates.
    public final int type;

    public VariantParcelCreator(int switchingId) {
        this.type = switchingId;
    }

    /**
     * Writes a ServiceRequest with the field numbers that case 10 of createFromParcel reads.
     * Changing a number here without changing that case moves the value into a different slot, or
     * into the default branch.
     */
    public static void writeConfig(ServiceRequest config, Parcel parcel, int i) {
        // Every beginField result is passed to the endField call that follows the body it wraps.
        // That holds for the outer pair and for the pairs around fields 5 and 7, so each pair must
        // stay around its own write.
        int d = ParcelWriter.beginField(parcel, 20293);
        int i2 = config.apiVersion;
        // The 4 given with each int field matches the four bytes that writeInt then writes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(i2);
        int i3 = config.sessionId;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(i3);
        int i4 = config.flags;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(i4);
        ParcelWriter.writeString(parcel, 4, config.timeoutMs);
        IBinder iBinder = config.binder;
        // The binder field is written only when non-null. When it is absent, the reader leaves
        // iBinder at null.
        if (iBinder != null) {
            int d2 = ParcelWriter.beginField(parcel, 5);
            parcel.writeStrongBinder(iBinder);
            ParcelWriter.endField(parcel, d2);
        }
        ParcelWriter.writeTypedArray(parcel, 6, config.scopes, i);
        Bundle bundle = config.extras;
        // The extras field is written only when non-null. When it is absent, the reader keeps its
        // default new Bundle(), so null extras come back as an empty Bundle, not null.
        if (bundle != null) {
            int d3 = ParcelWriter.beginField(parcel, 7);
            parcel.writeBundle(bundle);
            ParcelWriter.endField(parcel, d3);
        }
        // No field 9 is written, and case 10 has no field 9 either.
        ParcelWriter.writeParcelable(parcel, 8, config.account, i);
        ParcelWriter.writeTypedArray(parcel, 10, config.requiredFeatures, i);
        ParcelWriter.writeTypedArray(parcel, 11, config.optionalFeatures, i);
        // Booleans go out as the ints 1 or 0.
        boolean z = config.allowRetry;
        ParcelWriter.writeHeader(parcel, 12, 4);
        parcel.writeInt(z ? 1 : 0);
        int i5 = config.mode;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(i5);
        boolean z2 = config.useSaved;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(z2 ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, config.debug);
        ParcelWriter.endField(parcel, d);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj;
        // i and str are shared by several cases. Only one case runs per call, so their 0 and null
        // are just the values used when a case's field is absent.
        int i = 0;
        String str = null;
        switch (this.type) {
            case 0:
                // The holder is built from the parcel before value is read. The int therefore
                // comes from wherever construction leaves the parcel position.
                ParcelHolder item = new ParcelHolder(parcel);
                int readInt = parcel.readInt();
                item.value = readInt;
                obj = item;
                break;
            case 1:
                int i2 = ParcelReader.beginObject(parcel);
                int i3 = 0;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < i2) {
                    int readInt2 = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header int. The field number
                    // is taken from those bits, and the upper bits play no part in the dispatch.
                    switch ((char) readInt2) {
                        case 1:
                            i = ParcelReader.readInt(parcel, readInt2);
                            break;
                        case 2:
                            i3 = ParcelReader.readInt(parcel, readInt2);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, readInt2, PendingIntent.CREATOR);
                            break;
                        case 4:
                            str = ParcelReader.readString(parcel, readInt2);
                            break;
                        // Field numbers not listed fall through to the default branch instead of
                        // being assigned, so unknown fields leave every local at its default.
                        default:
                            ParcelReader.skipField(parcel, readInt2);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i2);
                // Arguments follow field order 1 to 4. A missing field keeps 0 or null.
                obj = new ConnectionResult(i, i3, pendingIntent, str);
                break;
            case 2:
                int i4 = ParcelReader.beginObject(parcel);
                String str2 = null;
                // If field 3 is absent the long stays at -1, not 0.
                long j = -1;
                int i5 = 0;
                while (parcel.dataPosition() < i4) {
                    int readInt3 = parcel.readInt();
                    switch ((char) readInt3) {
                        case 1:
                            str2 = ParcelReader.readString(parcel, readInt3);
                            break;
                        case 2:
                            i5 = ParcelReader.readInt(parcel, readInt3);
                            break;
                        case 3:
                            ParcelReader.checkSize(parcel, readInt3, 8);
                            j = parcel.readLong();
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt3);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i4);
                // Constructor order is field 3, field 1, field 2, not the order the fields are
                // read in.
                obj = new Feature(j, str2, i5);
                break;
            case 3:
                int i6 = ParcelReader.beginObject(parcel);
                int i7 = 0;
                while (parcel.dataPosition() < i6) {
                    int readInt4 = parcel.readInt();
                    switch ((char) readInt4) {
                        case 1:
                            i7 = ParcelReader.readInt(parcel, readInt4);
                            break;
                        case 2:
                            str = ParcelReader.readString(parcel, readInt4);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt4);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i6);
                // str starts as null, so Scope gets null when field 2 is absent.
                obj = new Scope(i7, str);
                break;
            case 4:
                int i8 = ParcelReader.beginObject(parcel);
                PendingIntent pendingIntent2 = null;
                ConnectionResult connectionResult = null;
                int i9 = 0;
                String str3 = null;
                while (parcel.dataPosition() < i8) {
                    int readInt5 = parcel.readInt();
                    switch ((char) readInt5) {
                        case 1:
                            i9 = ParcelReader.readInt(parcel, readInt5);
                            break;
                        case 2:
                            str3 = ParcelReader.readString(parcel, readInt5);
                            break;
                        case 3:
                            pendingIntent2 = (PendingIntent) ParcelReader.readParcelable(parcel, readInt5, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, readInt5, ConnectionResult.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt5);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i8);
                obj = new Status(i9, str3, pendingIntent2, connectionResult);
                break;
            case 5:
                int i10 = ParcelReader.beginObject(parcel);
                ArrayList arrayList = null;
                while (parcel.dataPosition() < i10) {
                    int readInt6 = parcel.readInt();
                    switch ((char) readInt6) {
                        case 1:
                            i = ParcelReader.readInt(parcel, readInt6);
                            break;
                        case 2:
                            Parcelable.Creator<SessionConfig> creator = SessionConfig.CREATOR;
                            // A zero g leaves the list null. Otherwise the list is read, and the
                            // position is then set to start plus g.
                            int g = ParcelReader.readSize(parcel, readInt6);
                            int dataPosition = parcel.dataPosition();
                            if (g != 0) {
                                arrayList = parcel.createTypedArrayList(creator);
                                // The position ends at start plus g, whatever createTypedArrayList
                                // actually consumed. A list shorter or longer than g does not
                                // shift the reading of the fields after it.
                                parcel.setDataPosition(dataPosition + g);
                            } else {
                                arrayList = null;
                            }
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt6);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i10);
                obj = new TypedList(i, arrayList);
                break;
            case 6:
                int i11 = ParcelReader.beginObject(parcel);
                // Field 9 defaults to -1 when absent. Every other int and long here defaults to 0.
                int i12 = -1;
                long j2 = 0;
                long j3 = 0;
                int i13 = 0;
                int i14 = 0;
                int i15 = 0;
                int i16 = 0;
                String str4 = null;
                String str5 = null;
                while (parcel.dataPosition() < i11) {
                    int readInt7 = parcel.readInt();
                    switch ((char) readInt7) {
                        case 1:
                            i13 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case 2:
                            i14 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case 3:
                            i15 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case 4:
                            ParcelReader.checkSize(parcel, readInt7, 8);
                            j3 = parcel.readLong();
                            break;
                        case 5:
                            ParcelReader.checkSize(parcel, readInt7, 8);
                            j2 = parcel.readLong();
                            break;
                        case 6:
                            str4 = ParcelReader.readString(parcel, readInt7);
                            break;
                        case 7:
                            str5 = ParcelReader.readString(parcel, readInt7);
                            break;
                        case '\b':
                            i16 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        case '\t':
                            i12 = ParcelReader.readInt(parcel, readInt7);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt7);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i11);
                // Constructor order differs from field order. j3 is field 4 and j2 is field 5. i16
                // is field 8 and goes before i12, which is field 9.
                obj = new SessionConfig(i13, i14, i15, j3, j2, str4, str5, i16, i12);
                break;
            case 7:
                int i17 = ParcelReader.beginObject(parcel);
                boolean z = false;
                boolean z2 = false;
                int i18 = 0;
                int i19 = 0;
                int i20 = 0;
                while (parcel.dataPosition() < i17) {
                    int readInt8 = parcel.readInt();
                    switch ((char) readInt8) {
                        case 1:
                            i18 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        case 2:
                            z = ParcelReader.readBoolean(parcel, readInt8);
                            break;
                        case 3:
                            z2 = ParcelReader.readBoolean(parcel, readInt8);
                            break;
                        case 4:
                            i19 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        case 5:
                            i20 = ParcelReader.readInt(parcel, readInt8);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt8);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i17);
                // The three ints (fields 1, 4, 5) come first, then the booleans (fields 2, 3).
                obj = new ClientFlags(i18, i19, i20, z, z2);
                break;
            case 8:
                int i21 = ParcelReader.beginObject(parcel);
                Bundle bundle = null;
                Feature[] featureArr = null;
                RequestOptions requestOptions = null;
                while (parcel.dataPosition() < i21) {
                    int readInt9 = parcel.readInt();
                    switch ((char) readInt9) {
                        case 1:
                            int g2 = ParcelReader.readSize(parcel, readInt9);
                            int dataPosition2 = parcel.dataPosition();
                            if (g2 != 0) {
                                Bundle readBundle = parcel.readBundle();
                                parcel.setDataPosition(dataPosition2 + g2);
                                bundle = readBundle;
                            } else {
                                bundle = null;
                            }
                            break;
                        case 2:
                            featureArr = (Feature[]) ParcelReader.readTypedArray(parcel, readInt9, Feature.CREATOR);
                            break;
                        case 3:
                            i = ParcelReader.readInt(parcel, readInt9);
                            break;
                        case 4:
                            requestOptions = (RequestOptions) ParcelReader.readParcelable(parcel, readInt9, RequestOptions.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt9);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i21);
                // The result is built through field assignments, not a constructor. Absent fields
                // leave null, or 0 for version.
                obj = new ExtendedResponse();
                ((ExtendedResponse) obj).bundle = bundle;
                ((ExtendedResponse) obj).features = featureArr;
                ((ExtendedResponse) obj).version = i;
                ((ExtendedResponse) obj).requestOptions = requestOptions;
                break;
            case 9:
                int i22 = ParcelReader.beginObject(parcel);
                ClientFlags clientFlags = null;
                int[] iArr = null;
                int[] iArr2 = null;
                int i23 = 0;
                boolean z3 = false;
                boolean z4 = false;
                while (parcel.dataPosition() < i22) {
                    int readInt10 = parcel.readInt();
                    switch ((char) readInt10) {
                        case 1:
                            clientFlags = (ClientFlags) ParcelReader.readParcelable(parcel, readInt10, ClientFlags.CREATOR);
                            break;
                        case 2:
                            z3 = ParcelReader.readBoolean(parcel, readInt10);
                            break;
                        case 3:
                            z4 = ParcelReader.readBoolean(parcel, readInt10);
                            break;
                        case 4:
                            // Fields 4 and 6 follow the same rule. A zero g gives a null array.
                            // Otherwise the position is reset to start plus g after
                            // createIntArray.
                            int g3 = ParcelReader.readSize(parcel, readInt10);
                            int dataPosition3 = parcel.dataPosition();
                            if (g3 != 0) {
                                iArr = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition3 + g3);
                            } else {
                                iArr = null;
                            }
                            break;
                        case 5:
                            i23 = ParcelReader.readInt(parcel, readInt10);
                            break;
                        case 6:
                            int g4 = ParcelReader.readSize(parcel, readInt10);
                            int dataPosition4 = parcel.dataPosition();
                            if (g4 != 0) {
                                iArr2 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition4 + g4);
                            } else {
                                iArr2 = null;
                            }
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt10);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i22);
                obj = new RequestOptions(clientFlags, z3, z4, iArr, i23, iArr2);
                break;
            case 10:
                int i24 = ParcelReader.beginObject(parcel);
                // These defaults stay when a field is absent. Extras are an empty Bundle, and the
                // scope and feature arrays are the shared ServiceRequest defaults.
                Bundle bundle2 = new Bundle();
                Scope[] scopeArr = ServiceRequest.DEFAULT_SCOPES;
                Feature[] featureArr2 = ServiceRequest.DEFAULT_FEATURES;
                int i25 = 0;
                int i26 = 0;
                int i27 = 0;
                IBinder iBinder = null;
                // Both feature arrays start as the same DEFAULT_FEATURES array and stay that way
                // if fields 10 and 11 are absent.
                Feature[] featureArr3 = featureArr2;
                Feature[] featureArr4 = featureArr3;
                Account account = null;
                String str6 = null;
                String str7 = null;
                boolean z5 = false;
                int i28 = 0;
                boolean z6 = false;
                while (parcel.dataPosition() < i24) {
                    int readInt11 = parcel.readInt();
                    switch ((char) readInt11) {
                        case 1:
                            i25 = ParcelReader.readInt(parcel, readInt11);
                            break;
                        case 2:
                            i26 = ParcelReader.readInt(parcel, readInt11);
                            break;
                        case 3:
                            i27 = ParcelReader.readInt(parcel, readInt11);
                            break;
                        case 4:
                            str7 = ParcelReader.readString(parcel, readInt11);
                            break;
                        case 5:
                            int g5 = ParcelReader.readSize(parcel, readInt11);
                            int dataPosition5 = parcel.dataPosition();
                            // The binder is read only for a non-zero g. With a zero g it is null,
                            // and the position is left right after the header.
                            if (g5 != 0) {
                                iBinder = parcel.readStrongBinder();
                                parcel.setDataPosition(dataPosition5 + g5);
                            } else {
                                iBinder = null;
                            }
                            break;
                        case 6:
                            scopeArr = (Scope[]) ParcelReader.readTypedArray(parcel, readInt11, Scope.CREATOR);
                            break;
                        case 7:
                            int g6 = ParcelReader.readSize(parcel, readInt11);
                            int dataPosition6 = parcel.dataPosition();
                            // A present field 7 with zero g yields null. That differs from an
                            // absent field 7, which leaves the empty Bundle default.
                            if (g6 != 0) {
                                Bundle readBundle2 = parcel.readBundle();
                                parcel.setDataPosition(dataPosition6 + g6);
                                bundle2 = readBundle2;
                            } else {
                                bundle2 = null;
                            }
                            break;
                        // The char literals '\b', '\n', '\f' and '\r' are field numbers 8, 10, 12
                        // and 13. Field 9 has no case and goes to the default branch.
                        case '\b':
                            account = (Account) ParcelReader.readParcelable(parcel, readInt11, Account.CREATOR);
                            break;
                        case '\n':
                            featureArr3 = (Feature[]) ParcelReader.readTypedArray(parcel, readInt11, Feature.CREATOR);
                            break;
                        case 11:
                            featureArr4 = (Feature[]) ParcelReader.readTypedArray(parcel, readInt11, Feature.CREATOR);
                            break;
                        case '\f':
                            z5 = ParcelReader.readBoolean(parcel, readInt11);
                            break;
                        case '\r':
                            i28 = ParcelReader.readInt(parcel, readInt11);
                            break;
                        case 14:
                            z6 = ParcelReader.readBoolean(parcel, readInt11);
                            break;
                        case 15:
                            str6 = ParcelReader.readString(parcel, readInt11);
                            break;
                        default:
                            ParcelReader.skipField(parcel, readInt11);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, i24);
                // str7 (field 4) is passed before the binder, and str6 (field 15) is passed last.
                obj = new ServiceRequest(i25, i26, i27, str7, iBinder, scopeArr, bundle2, account, featureArr3, featureArr4, z5, i28, z6, str6);
                break;
            // Any type outside 0 to 10 reads a ParcelImpl from the parcel.
            default:
                obj = new ParcelImpl(parcel);
                break;
        }
        return obj;
    }

    @Override
    public final Object[] newArray(int i) {
        Object[] objArr;
        switch (this.type) {
            case 0:
                objArr = new ParcelHolder[i];
                break;
            case 1:
                objArr = new ConnectionResult[i];
                break;
            case 2:
                objArr = new Feature[i];
                break;
            case 3:
                objArr = new Scope[i];
                break;
            case 4:
                objArr = new Status[i];
                break;
            case 5:
                objArr = new TypedList[i];
                break;
            case 6:
                objArr = new SessionConfig[i];
                break;
            case 7:
                objArr = new ClientFlags[i];
                break;
            case 8:
                objArr = new ExtendedResponse[i];
                break;
            case 9:
                objArr = new RequestOptions[i];
                break;
            case 10:
                objArr = new ServiceRequest[i];
                break;
            default:
                objArr = new ParcelImpl[i];
                break;
        }
        return objArr;
    }
}
