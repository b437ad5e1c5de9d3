/*
 * Holds three byte-valued fields and an int protocol number as a parcelable value. The byte fields
 * are kept as zzgx objects, and the getters turn them back into byte arrays with zzm().
 * writeToParcel and toString both read through those getters, while HmacSecretExtensionCreator
 * does the reverse when unparcelling, wrapping each array into a zzgx.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.fido.zzgx;
import com.google.android.gms.internal.fido.zzhp;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;
import util.ByteEncoding;

public final class HmacSecretExtension extends SafeParcelableBase {
    public static final zzhp FIELD_KEY_AGREEMENT;
    public static final zzhp FIELD_PIN_PROTOCOL;
    public static final zzhp FIELD_SALT_AUTH;
    public static final zzhp FIELD_SALT_ENC;
    public static final Parcelable.Creator<HmacSecretExtension> CREATOR;
    public final zzgx coseKeyAgreement;
    public final zzgx saltEnc;
    public final zzgx saltAuth;
    public final int pinUvAuthProtocol;

    public HmacSecretExtension(zzgx coseKeyAgreement, zzgx saltEnc, zzgx saltAuth, int pinUvAuthProtocol) {
        this.coseKeyAgreement = coseKeyAgreement;
        this.saltEnc = saltEnc;
        this.saltAuth = saltAuth;
        this.pinUvAuthProtocol = pinUvAuthProtocol;
    }

    /**
     * A null field gives null rather than an empty array. The other two getters follow the same
     * pattern.
     */
    public final byte[] getCoseKeyAgreement() {
        zzgx value = this.coseKeyAgreement;
        if (value == null) {
            return null;
        }
        return value.zzm();
    }

    public final byte[] getSaltEnc() {
        zzgx value = this.saltEnc;
        if (value == null) {
            return null;
        }
        return value.zzm();
    }

    public final byte[] getSaltAuth() {
        zzgx value = this.saltAuth;
        if (value == null) {
            return null;
        }
        return value.zzm();
    }

    /**
     * Objects.equal treats two null fields as equal and otherwise defers to zzgx.equals, so
     * equality follows the wrapped values rather than object identity.
     */
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof HmacSecretExtension)) {
            return false;
        }
        HmacSecretExtension other = (HmacSecretExtension) o;
        return Objects.equal(this.coseKeyAgreement, other.coseKeyAgreement)
                && Objects.equal(this.saltEnc, other.saltEnc)
                && Objects.equal(this.saltAuth, other.saltAuth)
                && pinUvAuthProtocol == other.pinUvAuthProtocol;
    }

    /**
     * Hashes exactly the four values equals compares, so equal objects get equal hashes.
     */
    @Override
    public final int hashCode() {
        return Objects.hashCode(this.coseKeyAgreement, this.saltEnc, this.saltAuth, pinUvAuthProtocol);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids 1 to 4 here must match the ids HmacSecretExtensionCreator reads, or values
        // would land in the wrong fields when read back.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeByteArray(parcel, 1, getCoseKeyAgreement(), false);
        ParcelWriter.writeByteArray(parcel, 2, getSaltEnc(), false);
        ParcelWriter.writeByteArray(parcel, 3, getSaltAuth(), false);
        ParcelWriter.writeInt(parcel, 4, pinUvAuthProtocol);
        ParcelWriter.finishObject(parcel, header);
    }

    @Override
    public final String toString() {
        // Byte fields are shown through ByteEncoding.encode of the getter results, not as raw
        // array references.
        return "HmacSecretExtension{coseKeyAgreement=" + ByteEncoding.encode(getCoseKeyAgreement()) + ", saltEnc=" + ByteEncoding.encode(getSaltEnc()) + ", saltAuth=" + ByteEncoding.encode(getSaltAuth()) + ", getPinUvAuthProtocol=" + pinUvAuthProtocol + "}";
    }

    static {
        Parcelable.Creator<HmacSecretExtension> creator = new HmacSecretExtensionCreator();
        CREATOR = creator;
        // The zzhp constants take the numbers 1 to 4, the same numbers writeToParcel uses as field
        // ids for the matching values.
        FIELD_KEY_AGREEMENT = zzhp.zzg(1L);
        FIELD_SALT_ENC = zzhp.zzg(2L);
        FIELD_SALT_AUTH = zzhp.zzg(3L);
        FIELD_PIN_PROTOCOL = zzhp.zzg(4L);
    }
}
