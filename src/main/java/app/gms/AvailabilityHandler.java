/*
 * Checks Play services availability on a looper thread. A message whose what is 1 queries the
 * status for the stored context and shows an error notification only when that status is
 * user-resolvable; any other code is logged as a warning.
 */
package app.gms;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.base.zaq;

public final class AvailabilityHandler extends zaq {
	public final GoogleApiAvailability availability;
	public final Context context;


	public AvailabilityHandler( GoogleApiAvailability apiAvailability, Context context ) {
		// Uses the main looper when the calling thread has none.
		super( Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper() );
		this.availability = apiAvailability;
		this.context = context.getApplicationContext();
	}


	@Override
	public final void handleMessage( Message message ) {
		int what = message.what;
		switch( what ) {
			case 1:
				GoogleApiAvailability api = this.availability;
				Context ctx = this.context;
				int status = api.isGooglePlayServicesAvailable( ctx );
				if ( api.isUserResolvableError( status ) ) {
					api.showErrorNotification( ctx, status );
				}
				break;
			default:
				Log.w( "GoogleApiAvailability", "Don't know how to handle this message: " + what );
		}
	}
}
