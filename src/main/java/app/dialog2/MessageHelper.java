/*
 * Wraps a context to show short feedback. Every severity method maps to one of the colour
 * constants and passes through showStyled, which builds a rounded, padded, white-text TextView and
 * shows it as a long custom-view Toast. showSnackbar prefers a snackbar on the activity's content
 * view and falls back to a plain short toast. showDialog shows a one-button AlertDialog, and
 * copyText puts text on the clipboard and confirms it in the success style.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import res.R;

/**
 * Short messages to the user. The show* methods that carry a severity show a toast coloured by
 * it; showToast is a plain toast, showSnackbar a snackbar on the current screen and showDialog a
 * dialog with one button.
 */
public class MessageHelper {

    /**
     * ARGB background colours for showStyled; error and failure share one, as do warning and
     * alert, and info and notice.
     */
    private static final int COLOR_ERROR = 0xFFD32F2F;
    private static final int COLOR_WARNING = 0xFFF57C00;
    private static final int COLOR_SUCCESS = 0xFF388E3C;
    private static final int COLOR_INFO = 0xFF1976D2;
    private static final int COLOR_MESSAGE = 0xFF424242;

    /**
     * The toasts work with any context, but showSnackbar only finds a view on an Activity, and
     * showDialog's AlertDialog needs an Activity context to be shown.
     */
    private final Context context;

    public MessageHelper(Context context) {
        this.context = context;
    }

    public void showError(String message) {
        showStyled(message, COLOR_ERROR);
    }

    public void showFailure(String message) {
        showStyled(message, COLOR_ERROR);
    }

    public void showWarning(String message) {
        showStyled(message, COLOR_WARNING);
    }

    public void showAlert(String message) {
        showStyled(message, COLOR_WARNING);
    }

    public void showSuccess(String message) {
        showStyled(message, COLOR_SUCCESS);
    }

    public void showInfo(String message) {
        showStyled(message, COLOR_INFO);
    }

    public void showNotice(String message) {
        showStyled(message, COLOR_INFO);
    }

    public void showMessage(String message) {
        showStyled(message, COLOR_MESSAGE);
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to a toast when the context is not an activity with a content view.
     */
    public void showSnackbar(String message) {
        // android.R.id.content is the activity's content container; a context that is not an
        // Activity gives null here.
        View root = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_LONG).show();
        } else {
            showToast(message);
        }
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When getSystemService returns null, nothing is copied and no confirmation appears.
        if (clipboard != null) {
            // "text" is the clip's label, not its content.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            showSuccess(context.getString(R.string.copied));
        }
    }

    private void showStyled(String message, int color) {
        // Padding and corner radius are given in dp and converted with the current density.
        int padding = dp(12);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(8));

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(background);

        // A custom-view Toast shown with LENGTH_LONG, whereas showToast uses LENGTH_SHORT.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(textView);
        toast.show();
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, e.g. 12dp at density 2.75 gives 33.0, so 33px, and
        // 8dp gives 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
