/*
 * Rebuilds a FiveBlobExtension from a SafeParcelable-format Parcel by reading headers up to the
 * object's end. Field ids 2 through 6 map, in order, to the five byte-array constructor arguments.
 * Missing fields stay null, a repeated id overwrites the earlier value, and any other id is
 * skipped.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FiveBlobExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        byte[] third = null;
        byte[] fourth = null;
        byte[] fifth = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids run one ahead of argument positions: id 2 becomes the first argument and id 6
            // the fifth. Id 1 is not read here, so it falls to the default skip.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    first = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 3:
                    second = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 4:
                    third = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    fourth = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 6:
                    fifth = SafeParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FiveBlobExtension(first, second, third, fourth, fifth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FiveBlobExtension[size];
    }
}
