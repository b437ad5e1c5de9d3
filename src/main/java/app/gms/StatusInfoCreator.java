/*
 * Decodes a StatusInfo from a safe-parcel encoded Parcel. It reads field 1 as an int code and
 * field 2 as a boolean up to the object's declared end, and skips any other field id.
 */
package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel( Parcel parcel )
  {
    int end = SafeParcelReader.validateObjectHeader( parcel );
    // Defaults used when a field is absent from the parcel: code 0, flag false.
    int code = 0;
    boolean flag = false;
    while( parcel.dataPosition() < end )
    {
      int header = SafeParcelReader.readHeader( parcel );
      int fieldId = SafeParcelReader.getFieldId( header );
      switch( fieldId )
      {
        case 1:
          code = SafeParcelReader.readInt( parcel, header );
          break;
        case 2:
          flag = SafeParcelReader.readBoolean( parcel, header );
          break;
        default:
          SafeParcelReader.skipUnknownField( parcel, header );
      }
    }
    SafeParcelReader.ensureAtEnd( parcel, end );
    return new StatusInfo( code, flag );
  }


  @Override
  public final Object[] newArray( int size )
  {
    // The typed array lets the Parcel framework fill StatusInfo arrays.
    return new StatusInfo[size];
  }
}
