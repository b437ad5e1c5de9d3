/*
 * Builds an ErrorDetails from a safe-parcel encoded Parcel. It validates the object header, then
 * reads tagged fields up to the recorded end: two ints, a PendingIntent and a string, passed to
 * the constructor in that order.
 */
package app.gms;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ErrorDetailsCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel( Parcel parcel )
  {
    int end = SafeParcelReader.validateObjectHeader( parcel );
    PendingIntent intent = null;
    int firstCode = 0;
    int secondCode = 0;
    String string = null;

    while( parcel.dataPosition() < end )
    {
      int header = SafeParcelReader.readHeader( parcel );
      int fieldId = SafeParcelReader.getFieldId( header );
      switch( fieldId )
      {
        case 1:
          firstCode = SafeParcelReader.readInt( parcel, header );
          break;
        case 2:
          secondCode = SafeParcelReader.readInt( parcel, header );
          break;
        case 3:
          // The PendingIntent is unmarshalled with its own CREATOR, nested inside this object's
          // field.
          intent = (PendingIntent) SafeParcelReader.createParcelable( parcel, header, PendingIntent.CREATOR );
          break;
        case 4:
          string = SafeParcelReader.createString( parcel, header );
          break;
        default:
          SafeParcelReader.skipUnknownField( parcel, header );
      }
    }
    // Rejects a parcel whose reads did not stop exactly at the declared end.
    SafeParcelReader.ensureAtEnd( parcel, end );
    return new ErrorDetails( firstCode, secondCode, intent, string );
  }


  @Override
  public final Object[] newArray( int size )
  {
    return new ErrorDetails[size];
  }
}
