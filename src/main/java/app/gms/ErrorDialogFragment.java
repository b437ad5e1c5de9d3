/*
 * Hosts a prebuilt error dialog in a DialogFragment. newInstance stores the dialog and an optional
 * cancel listener, and clears the dialog's own cancel and dismiss listeners before storing it.
 * onCreateDialog hands that dialog to the fragment framework, and onCancel forwards cancellation
 * to the stored listener.
 */
package app.gms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorDialogFragment extends DialogFragment
{
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog fallbackDialog;

    public static ErrorDialogFragment newInstance( Dialog dialog, DialogInterface.OnCancelListener listener )
    {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        // A null dialog fails here with the given message rather than later in onCreateDialog.
        Dialog errorDialog = ( Dialog ) Preconditions.checkNotNull( dialog, "Cannot display null dialog" );
        errorDialog.setOnCancelListener( null );
        errorDialog.setOnDismissListener( null );
        fragment.dialog = errorDialog;
        if( listener != null )
        {
            fragment.cancelListener = listener;
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        Dialog result = this.dialog;
        if( result == null )
        {
            // No dialog was given: hand back an empty placeholder dialog instead.
            this.setShowsDialog( false );
            // The placeholder is created once and reused on later calls.
            if( this.fallbackDialog == null )
            {
                Context context = ( Context ) Preconditions.checkNotNull( this.getContext() );
                this.fallbackDialog = new AlertDialog.Builder( context ).create();
            }
            result = this.fallbackDialog;
        }
        return result;
    }

    @Override
    public void show( FragmentManager manager, String tag )
    {
        super.show( manager, tag );
    }

    @Override
    public void onCancel( DialogInterface dialog )
    {
        // With no listener set, cancellation is ignored here.
        if( this.cancelListener != null )
        {
            this.cancelListener.onCancel( dialog );
        }
    }
}
