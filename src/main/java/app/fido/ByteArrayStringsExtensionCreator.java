/*
 * Rebuilds a ByteArrayStringsExtension from a SafeParcelable-format Parcel. It reads field headers
 * up to the object's end position, keeps byte arrays from fields 2, 3 and 4 and a string array
 * from field 5, and skips every other field. It then passes the four values to the constructor in
 * that order. A field absent from the parcel stays null, and if an id repeats, the later value
 * wins.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayStringsExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object's data ends, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        String[] strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            // Skipping by the size in the header leaves the read position at the
                            // start of the next field.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            strings = SafeParcelReader.createStringArray(parcel, header);
                        }
                    } else {
                        third = SafeParcelReader.createByteArray(parcel, header);
                    }
                } else {
                    second = SafeParcelReader.createByteArray(parcel, header);
                }
            } else {
                first = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // ensureAtEnd checks that reading stopped exactly at the end position; a mismatch means
        // the data was malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ByteArrayStringsExtension(first, second, third, strings);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ByteArrayStringsExtension[size];
    }
}
