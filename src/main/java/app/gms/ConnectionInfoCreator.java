/*
 * Reads a ConnectionInfo from a safe-parcel encoded Parcel. After validating the object header, it
 * walks field headers up to the declared end and dispatches on field id to read a string, a binder
 * and two booleans. It then checks that the position landed exactly at the end.
 */
package app.gms;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel( Parcel parcel )
  {
    int end = SafeParcelReader.validateObjectHeader( parcel );
    boolean firstFlag = false;
    String text = null;
    IBinder binder = null;
    boolean secondFlag = false;
    // Fields may arrive in any order or be absent; absent ones keep the defaults above, and
    // unknown ids are skipped.
    while( parcel.dataPosition() < end )
    {
      int header = SafeParcelReader.readHeader( parcel );
      int fieldId = SafeParcelReader.getFieldId( header );
      switch( fieldId )
      {
        case 1:
          text = SafeParcelReader.createString( parcel, header );
          break;
        case 2:
          binder = SafeParcelReader.readIBinder( parcel, header );
          break;
        case 3:
          firstFlag = SafeParcelReader.readBoolean( parcel, header );
          break;
        case 4:
          secondFlag = SafeParcelReader.readBoolean( parcel, header );
          break;
        default:
          SafeParcelReader.skipUnknownField( parcel, header );
      }
    }
    SafeParcelReader.ensureAtEnd( parcel, end );
    return new ConnectionInfo( text, binder, firstFlag, secondFlag );
  }


  @Override
  public final Object[] newArray( int size )
  {
    return new ConnectionInfo[size];
  }

}
