/*
 * Decodes a safe-parcel encoded Parcel into a Feature built from a string, an int and a long, read
 * from field ids 1, 2 and 3. It skips unknown ids and checks that reading stops at the object's
 * declared end.
 */
package app.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimedTokenCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel( Parcel parcel )
  {
    int end = SafeParcelReader.validateObjectHeader( parcel );
    // The long defaults to -1 when field 3 is missing, while the int defaults to 0.
    long longValue = -1L;
    int intValue = 0;
    String string = null;
    while( parcel.dataPosition() < end )
    {
      int header = SafeParcelReader.readHeader( parcel );
      int fieldId = SafeParcelReader.getFieldId( header );
      switch( fieldId )
      {
        case 1:
          string = SafeParcelReader.createString( parcel, header );
          break;
        case 2:
          intValue = SafeParcelReader.readInt( parcel, header );
          break;
        case 3:
          longValue = SafeParcelReader.readLong( parcel, header );
          break;
        default:
          SafeParcelReader.skipUnknownField( parcel, header );
      }
    }
    SafeParcelReader.ensureAtEnd( parcel, end );
    return new Feature( string, intValue, longValue );
  }


  @Override
  public final Object[] newArray( int size )
  {
    return new Feature[size];
  }
}
