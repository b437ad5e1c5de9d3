/*
 * Reads a HmacSecretExtension back from a SafeParcelable-format Parcel, mirroring its
 * writeToParcel. Byte arrays come from fields 1, 2 and 3, the protocol int from field 4, and other
 * ids are skipped. After the end check, each non-null array is wrapped with zzgx.zzl over its full
 * length, and an absent field stays null.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.fido.zzgx;

public final class HmacSecretExtensionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzgx keyAgreement;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzgx saltEnc = null;
        // If field 4 never appears, the protocol number stays 0.
        int pinUvAuthProtocol = 0;
        byte[] keyAgreementBytes = null;
        byte[] saltEncBytes = null;
        byte[] saltAuthBytes = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                keyAgreementBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 2) {
                saltEncBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 3) {
                saltAuthBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                pinUvAuthProtocol = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (keyAgreementBytes == null) {
            keyAgreement = null;
        } else {
            // Offset 0 and the array's own length cover the whole array; for example, 32 bytes
            // gives zzl(bytes, 0, 32).
            keyAgreement = zzgx.zzl(keyAgreementBytes, 0, keyAgreementBytes.length);
        }
        if (saltEncBytes != null) {
            saltEnc = zzgx.zzl(saltEncBytes, 0, saltEncBytes.length);
        }
        return new HmacSecretExtension(keyAgreement, saltEnc, saltAuthBytes != null ? zzgx.zzl(saltAuthBytes, 0, saltAuthBytes.length) : null, pinUvAuthProtocol);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HmacSecretExtension[size];
    }
}
