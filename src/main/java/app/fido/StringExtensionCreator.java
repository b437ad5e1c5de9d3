/*
 * Rebuilds a zzag from a SafeParcelable-format Parcel. It keeps the string in field 1, skips every
 * other field, and passes that string to the zzag constructor, or null if the field is absent.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        // Reading must stop exactly at the end position; otherwise the data is treated as
        // malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzag(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzag[size];
    }
}
