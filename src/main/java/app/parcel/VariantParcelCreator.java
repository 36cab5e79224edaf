/*
 * Writes a ServiceRequest into a Parcel as numbered fields, and rebuilds one of several classes
 * from a Parcel, chosen by the integer given at construction. writeConfig and case 10 of
 * createFromParcel use the same field numbers, so a change to one needs the same change to the
 * other. Every case from 1 to 10 reads its object the same way. beginObject gives an end position,
 * field headers are read until dataPosition reaches it, each header's id picks a field, ids with
 * no case go to skipField, and endObject gets the same end value. newArray has to map each type to
 * the class createFromParcel builds for it.
 */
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
 * The raw Parcelable.Creator is implemented, so createFromParcel and newArray return Object and
 * Object[], and callers cast to the class that type selects.
 */
public final class VariantParcelCreator implements Parcelable.Creator {
    // Selects which parcelable class this creator reads and allocates.
    public final int type;

    /**
     * Values 0 to 10 each select a class; any other value falls to the ParcelImpl branch in both
     * createFromParcel and newArray.
     */
    public VariantParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Field ids 1 to 15 are written with 9 left out, the same set that case 10 reads. The flags
     * argument is passed on only to the typed-array and parcelable writes.
     */
    public static void writeConfig(ServiceRequest config, Parcel parcel, int flags) {
        // Every beginField result is passed to the endField call that follows the body it wraps.
        // That holds for the outer pair and for the pairs around fields 5 and 7, so each pair must
        // stay around its own write.
        int start = ParcelWriter.beginField(parcel, 20293);
        // Each int field gets a header of size 4, the byte count of the writeInt that follows it,
        // so the size and the value written must stay in step.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(config.apiVersion);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(config.sessionId);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(config.flags);
        // Field 4 carries timeoutMs as a String, and case 10 reads it back with readString.
        ParcelWriter.writeString(parcel, 4, config.timeoutMs);
        // The binder field is written only when non-null. When it is absent, the reader leaves
        // binder at null.
        if (config.binder != null) {
            int binderStart = ParcelWriter.beginField(parcel, 5);
            parcel.writeStrongBinder(config.binder);
            ParcelWriter.endField(parcel, binderStart);
        }
        // When case 10 finds field 6, it replaces DEFAULT_SCOPES with what readTypedArray returns.
        ParcelWriter.writeTypedArray(parcel, 6, config.scopes, flags);
        // Null extras write nothing, and case 10 then keeps the new empty Bundle it starts with.
        // So a request sent with null extras is rebuilt with an empty Bundle, not null.
        if (config.extras != null) {
            int extrasStart = ParcelWriter.beginField(parcel, 7);
            parcel.writeBundle(config.extras);
            ParcelWriter.endField(parcel, extrasStart);
        }
        ParcelWriter.writeParcelable(parcel, 8, config.account, flags);
        ParcelWriter.writeTypedArray(parcel, 10, config.requiredFeatures, flags);
        ParcelWriter.writeTypedArray(parcel, 11, config.optionalFeatures, flags);
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans go out as int 1 or 0 under a size-4 header, and case 10 reads fields 12 and 14
        // with readBoolean.
        parcel.writeInt(config.allowRetry ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(config.mode);
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(config.useSaved ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, config.debug);
        // This closes the outer pair with the position from the first beginField, so it must come
        // after the last field write.
        ParcelWriter.endField(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object obj;
        // version and str are shared by several cases. Only one case runs per call, so their 0 and
        // null are just the values used when a case's field is absent.
        int version = 0;
        String str = null;
        // The type fixed at construction picks the branch. Each branch ends in break, so exactly
        // one object is read per call.
        switch (this.type) {
            case 0:
                // The int is read after the ParcelHolder constructor has run, so it comes from
                // wherever the parcel position stands at that point.
                ParcelHolder holder = new ParcelHolder(parcel);
                holder.value = parcel.readInt();
                obj = holder;
                break;
            case 1:
                int resultEnd = ParcelReader.beginObject(parcel);
                int statusCode = 0;
                PendingIntent resolution = null;
                while (parcel.dataPosition() < resultEnd) {
                    int resultHeader = parcel.readInt();
                    // The (char) cast keeps the low 16 bits of the header as the field id. A
                    // header of 0x00040003, for example, selects case 3.
                    switch ((char) resultHeader) {
                        case 1:
                            // This fills the shared version, which becomes the first
                            // ConnectionResult argument and stays 0 when field 1 is absent.
                            version = ParcelReader.readInt(parcel, resultHeader);
                            break;
                        case 2:
                            statusCode = ParcelReader.readInt(parcel, resultHeader);
                            break;
                        case 3:
                            resolution = ParcelReader.readParcelable(parcel, resultHeader, PendingIntent.CREATOR);
                            break;
                        case 4:
                            str = ParcelReader.readString(parcel, resultHeader);
                            break;
                        default:
                            ParcelReader.skipField(parcel, resultHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, resultEnd);
                // Fields 1 to 4 map in order to version, statusCode, resolution and str.
                obj = new ConnectionResult(version, statusCode, resolution, str);
                break;
            case 2:
                int featureEnd = ParcelReader.beginObject(parcel);
                String featureName = null;
                // Unlike the other numeric defaults, featureVersion starts at -1, so a Feature
                // with no field 3 gets -1 rather than 0.
                long featureVersion = -1;
                int oldVersion = 0;
                while (parcel.dataPosition() < featureEnd) {
                    int featureHeader = parcel.readInt();
                    switch ((char) featureHeader) {
                        case 1:
                            featureName = ParcelReader.readString(parcel, featureHeader);
                            break;
                        case 2:
                            oldVersion = ParcelReader.readInt(parcel, featureHeader);
                            break;
                        case 3:
                            // checkSize is given 8, the byte width of the long that readLong takes
                            // next.
                            ParcelReader.checkSize(parcel, featureHeader, 8);
                            featureVersion = parcel.readLong();
                            break;
                        default:
                            ParcelReader.skipField(parcel, featureHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, featureEnd);
                // The constructor takes field 3 first, then field 1, then field 2, which is not
                // the order the fields are read.
                obj = new Feature(featureVersion, featureName, oldVersion);
                break;
            case 3:
                int scopeEnd = ParcelReader.beginObject(parcel);
                int scopeVersion = 0;
                while (parcel.dataPosition() < scopeEnd) {
                    int scopeHeader = parcel.readInt();
                    switch ((char) scopeHeader) {
                        case 1:
                            scopeVersion = ParcelReader.readInt(parcel, scopeHeader);
                            break;
                        case 2:
                            // str is the shared local, so Scope receives null for it when field 2
                            // is absent.
                            str = ParcelReader.readString(parcel, scopeHeader);
                            break;
                        default:
                            ParcelReader.skipField(parcel, scopeHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, scopeEnd);
                obj = new Scope(scopeVersion, str);
                break;
            case 4:
                int statusEnd = ParcelReader.beginObject(parcel);
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                int code = 0;
                String message = null;
                while (parcel.dataPosition() < statusEnd) {
                    int statusHeader = parcel.readInt();
                    switch ((char) statusHeader) {
                        case 1:
                            code = ParcelReader.readInt(parcel, statusHeader);
                            break;
                        case 2:
                            message = ParcelReader.readString(parcel, statusHeader);
                            break;
                        case 3:
                            pendingIntent = ParcelReader.readParcelable(parcel, statusHeader, PendingIntent.CREATOR);
                            break;
                        case 4:
                            // The nested ConnectionResult is read through ConnectionResult.CREATOR
                            // from the current position, and the loop then compares the new
                            // position with statusEnd.
                            connectionResult = ParcelReader.readParcelable(parcel, statusHeader, ConnectionResult.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, statusHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, statusEnd);
                // Fields 1 to 4 map in order to code, message, pendingIntent and connectionResult,
                // and absent fields give 0 or null.
                obj = new Status(code, message, pendingIntent, connectionResult);
                break;
            case 5:
                int listEnd = ParcelReader.beginObject(parcel);
                ArrayList items = null;
                while (parcel.dataPosition() < listEnd) {
                    int listHeader = parcel.readInt();
                    switch ((char) listHeader) {
                        case 1:
                            // This fills the shared version, which TypedList receives as its first
                            // argument.
                            version = ParcelReader.readInt(parcel, listHeader);
                            break;
                        case 2:
                            // A zero size leaves the list null. Otherwise the list is read, and the
                            // position is then set to start plus size.
                            int itemsSize = ParcelReader.readSize(parcel, listHeader);
                            int itemsStart = parcel.dataPosition();
                            if (itemsSize != 0) {
                                items = parcel.createTypedArrayList(SessionConfig.CREATOR);
                                // The position ends at start plus size, whatever createTypedArrayList
                                // actually consumed. A list shorter or longer than size does not
                                // shift the reading of the fields after it.
                                parcel.setDataPosition(itemsStart + itemsSize);
                            } else {
                                items = null;
                            }
                            break;
                        default:
                            ParcelReader.skipField(parcel, listHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, listEnd);
                // When field 2 is absent or has zero size, items stays null, so TypedList receives
                // null rather than an empty list.
                obj = new TypedList(version, items);
                break;
            case 6:
                int configEnd = ParcelReader.beginObject(parcel);
                // priority alone defaults to -1. Every other missing number stays 0, and missing
                // strings stay null.
                int priority = -1;
                long endTime = 0;
                long startTime = 0;
                int configVersion = 0;
                int sessionId = 0;
                int state = 0;
                int configFlags = 0;
                String name = null;
                String label = null;
                while (parcel.dataPosition() < configEnd) {
                    int configHeader = parcel.readInt();
                    switch ((char) configHeader) {
                        case 1:
                            configVersion = ParcelReader.readInt(parcel, configHeader);
                            break;
                        case 2:
                            sessionId = ParcelReader.readInt(parcel, configHeader);
                            break;
                        case 3:
                            state = ParcelReader.readInt(parcel, configHeader);
                            break;
                        case 4:
                            // Fields 4 and 5 are longs, so each checks for size 8 before readLong.
                            ParcelReader.checkSize(parcel, configHeader, 8);
                            startTime = parcel.readLong();
                            break;
                        case 5:
                            ParcelReader.checkSize(parcel, configHeader, 8);
                            endTime = parcel.readLong();
                            break;
                        case 6:
                            name = ParcelReader.readString(parcel, configHeader);
                            break;
                        case 7:
                            label = ParcelReader.readString(parcel, configHeader);
                            break;
                        case 8:
                            configFlags = ParcelReader.readInt(parcel, configHeader);
                            break;
                        case 9:
                            priority = ParcelReader.readInt(parcel, configHeader);
                            break;
                        default:
                            ParcelReader.skipField(parcel, configHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, configEnd);
                // Constructor arguments follow field numbers 1 to 9 in order.
                obj = new SessionConfig(configVersion, sessionId, state, startTime, endTime, name, label, configFlags, priority);
                break;
            case 7:
                int flagsEnd = ParcelReader.beginObject(parcel);
                boolean enabled = false;
                boolean required = false;
                int flagsVersion = 0;
                int minVersion = 0;
                int maxVersion = 0;
                while (parcel.dataPosition() < flagsEnd) {
                    int flagsHeader = parcel.readInt();
                    switch ((char) flagsHeader) {
                        case 1:
                            flagsVersion = ParcelReader.readInt(parcel, flagsHeader);
                            break;
                        case 2:
                            enabled = ParcelReader.readBoolean(parcel, flagsHeader);
                            break;
                        case 3:
                            required = ParcelReader.readBoolean(parcel, flagsHeader);
                            break;
                        case 4:
                            minVersion = ParcelReader.readInt(parcel, flagsHeader);
                            break;
                        case 5:
                            maxVersion = ParcelReader.readInt(parcel, flagsHeader);
                            break;
                        default:
                            ParcelReader.skipField(parcel, flagsHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, flagsEnd);
                // The constructor order is fields 1, 4, 5, 2, 3: the three ints first, then the
                // two booleans.
                obj = new ClientFlags(flagsVersion, minVersion, maxVersion, enabled, required);
                break;
            case 8:
                int responseEnd = ParcelReader.beginObject(parcel);
                Bundle bundle = null;
                Feature[] features = null;
                RequestOptions requestOptions = null;
                while (parcel.dataPosition() < responseEnd) {
                    int responseHeader = parcel.readInt();
                    switch ((char) responseHeader) {
                        case 1:
                            // A zero size leaves bundle null. Otherwise a Bundle is read and the
                            // position moves to start plus size. With a start of 100 and a size of
                            // 40, reading resumes at 140.
                            int bundleSize = ParcelReader.readSize(parcel, responseHeader);
                            int bundleStart = parcel.dataPosition();
                            if (bundleSize != 0) {
                                bundle = parcel.readBundle();
                                parcel.setDataPosition(bundleStart + bundleSize);
                            } else {
                                bundle = null;
                            }
                            break;
                        case 2:
                            features = ParcelReader.readTypedArray(parcel, responseHeader, Feature.CREATOR);
                            break;
                        case 3:
                            // This fills the shared version, so the response gets 0 when field 3
                            // is absent.
                            version = ParcelReader.readInt(parcel, responseHeader);
                            break;
                        case 4:
                            requestOptions = ParcelReader.readParcelable(parcel, responseHeader, RequestOptions.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(parcel, responseHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, responseEnd);
                // ExtendedResponse is made with its no-argument constructor and then gets all four
                // values by direct field assignment.
                ExtendedResponse response = new ExtendedResponse();
                response.bundle = bundle;
                response.features = features;
                response.version = version;
                response.requestOptions = requestOptions;
                obj = response;
                break;
            case 9:
                int optionsEnd = ParcelReader.beginObject(parcel);
                ClientFlags clientFlags = null;
                int[] methods = null;
                int[] excludedMethods = null;
                int maxMethods = 0;
                boolean optionsEnabled = false;
                boolean optionsRequired = false;
                while (parcel.dataPosition() < optionsEnd) {
                    int optionsHeader = parcel.readInt();
                    switch ((char) optionsHeader) {
                        case 1:
                            // Field 1 nests a ClientFlags, read through ClientFlags.CREATOR.
                            clientFlags = ParcelReader.readParcelable(parcel, optionsHeader, ClientFlags.CREATOR);
                            break;
                        case 2:
                            optionsEnabled = ParcelReader.readBoolean(parcel, optionsHeader);
                            break;
                        case 3:
                            optionsRequired = ParcelReader.readBoolean(parcel, optionsHeader);
                            break;
                        case 4:
                            // Fields 4 and 6 follow the same rule. A zero size gives a null array.
                            // Otherwise the position is reset to start plus size after
                            // createIntArray.
                            int methodsSize = ParcelReader.readSize(parcel, optionsHeader);
                            int methodsStart = parcel.dataPosition();
                            if (methodsSize != 0) {
                                methods = parcel.createIntArray();
                                // With a start of 200 and a size of 24, the position is set to
                                // 224, however many bytes createIntArray read.
                                parcel.setDataPosition(methodsStart + methodsSize);
                            } else {
                                methods = null;
                            }
                            break;
                        case 5:
                            maxMethods = ParcelReader.readInt(parcel, optionsHeader);
                            break;
                        case 6:
                            int excludedSize = ParcelReader.readSize(parcel, optionsHeader);
                            int excludedStart = parcel.dataPosition();
                            if (excludedSize != 0) {
                                excludedMethods = parcel.createIntArray();
                                parcel.setDataPosition(excludedStart + excludedSize);
                            } else {
                                excludedMethods = null;
                            }
                            break;
                        default:
                            ParcelReader.skipField(parcel, optionsHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, optionsEnd);
                // Constructor arguments follow field numbers 1 to 6 in order, and absent arrays
                // arrive as null.
                obj = new RequestOptions(clientFlags, optionsEnabled, optionsRequired, methods, maxMethods, excludedMethods);
                break;
            case 10:
                int requestEnd = ParcelReader.beginObject(parcel);
                // Absent fields keep these starting values. extras begins as a new empty Bundle,
                // scopes as DEFAULT_SCOPES, and both feature arrays as DEFAULT_FEATURES. The
                // remaining numbers and booleans start at 0 or false, and the remaining objects
                // start at null.
                Bundle extras = new Bundle();
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                int apiVersion = 0;
                int requestSessionId = 0;
                int requestFlags = 0;
                IBinder binder = null;
                Feature[] requiredFeatures = ServiceRequest.DEFAULT_FEATURES;
                Feature[] optionalFeatures = ServiceRequest.DEFAULT_FEATURES;
                Account account = null;
                String debug = null;
                String timeoutMs = null;
                boolean allowRetry = false;
                int mode = 0;
                boolean useSaved = false;
                while (parcel.dataPosition() < requestEnd) {
                    int requestHeader = parcel.readInt();
                    switch ((char) requestHeader) {
                        case 1:
                            apiVersion = ParcelReader.readInt(parcel, requestHeader);
                            break;
                        case 2:
                            requestSessionId = ParcelReader.readInt(parcel, requestHeader);
                            break;
                        case 3:
                            requestFlags = ParcelReader.readInt(parcel, requestHeader);
                            break;
                        case 4:
                            timeoutMs = ParcelReader.readString(parcel, requestHeader);
                            break;
                        case 5:
                            int binderSize = ParcelReader.readSize(parcel, requestHeader);
                            int binderStart = parcel.dataPosition();
                            // The binder is read only for a non-zero size. With a zero size it is
                            // null, and the position is left right after the header.
                            if (binderSize != 0) {
                                binder = parcel.readStrongBinder();
                                parcel.setDataPosition(binderStart + binderSize);
                            } else {
                                binder = null;
                            }
                            break;
                        case 6:
                            // A present field 6 replaces DEFAULT_SCOPES with whatever
                            // readTypedArray returns.
                            scopes = ParcelReader.readTypedArray(parcel, requestHeader, Scope.CREATOR);
                            break;
                        case 7:
                            int extrasSize = ParcelReader.readSize(parcel, requestHeader);
                            int extrasStart = parcel.dataPosition();
                            // A present field 7 with zero size yields null. That differs from an
                            // absent field 7, which leaves the empty Bundle default.
                            if (extrasSize != 0) {
                                extras = parcel.readBundle();
                                parcel.setDataPosition(extrasStart + extrasSize);
                            } else {
                                extras = null;
                            }
                            break;
                        // Field 9 has no case and goes to the default branch.
                        case 8:
                            account = ParcelReader.readParcelable(parcel, requestHeader, Account.CREATOR);
                            break;
                        case 10:
                            // Fields 10 and 11 each replace their own DEFAULT_FEATURES default, so
                            // one can be present without the other.
                            requiredFeatures = ParcelReader.readTypedArray(parcel, requestHeader, Feature.CREATOR);
                            break;
                        case 11:
                            optionalFeatures = ParcelReader.readTypedArray(parcel, requestHeader, Feature.CREATOR);
                            break;
                        case 12:
                            // The booleans in fields 12 and 14 pair with the int 1 or 0 that
                            // writeConfig writes under a size-4 header.
                            allowRetry = ParcelReader.readBoolean(parcel, requestHeader);
                            break;
                        case 13:
                            mode = ParcelReader.readInt(parcel, requestHeader);
                            break;
                        case 14:
                            useSaved = ParcelReader.readBoolean(parcel, requestHeader);
                            break;
                        case 15:
                            debug = ParcelReader.readString(parcel, requestHeader);
                            break;
                        default:
                            ParcelReader.skipField(parcel, requestHeader);
                            break;
                    }
                }
                ParcelReader.endObject(parcel, requestEnd);
                // timeoutMs (field 4) is passed before the binder, and debug (field 15) is passed
                // last.
                obj = new ServiceRequest(apiVersion, requestSessionId, requestFlags, timeoutMs, binder, scopes, extras, account, requiredFeatures, optionalFeatures, allowRetry, mode, useSaved, debug);
                break;
            default:
                // Any type outside 0 to 10 builds a ParcelImpl from the parcel, and newArray's
                // default branch gives ParcelImpl arrays to match.
                obj = new ParcelImpl(parcel);
                break;
        }
        return obj;
    }

    @Override
    public final Object[] newArray(int size) {
        Object[] array;
        switch (this.type) {
            case 0:
                array = new ParcelHolder[size];
                break;
            case 1:
                array = new ConnectionResult[size];
                break;
            case 2:
                array = new Feature[size];
                break;
            case 3:
                array = new Scope[size];
                break;
            case 4:
                array = new Status[size];
                break;
            case 5:
                array = new TypedList[size];
                break;
            case 6:
                array = new SessionConfig[size];
                break;
            case 7:
                array = new ClientFlags[size];
                break;
            case 8:
                array = new ExtendedResponse[size];
                break;
            case 9:
                array = new RequestOptions[size];
                break;
            case 10:
                array = new ServiceRequest[size];
                break;
            default:
                // The default branch must stay paired with the default of createFromParcel, so
                // arrays and elements share the ParcelImpl class.
                array = new ParcelImpl[size];
                break;
        }
        return array;
    }
}
