/*
 * Groups helpers for cleaning and parsing server strings, validating input, marking clickable
 * spans in TextViews, converting and saving bitmaps, drawing QR codes and reading device and
 * package state. Methods that touch the platform go through the context field, and several cast it
 * to Activity, so those need an instance built from an Activity. The link methods find marker
 * pairs ([], {} or /) in the text, drop the markers and span the enclosed words. getLinkType
 * reports whether setTwoLinkText or setSpanLink suits a text. createQrBitmap asks charsetFor
 * whether a UTF-8 hint is needed.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog2.MessageHelper;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.gms.common.GoogleApiAvailability;

import app.res.AnimRes;
import app.res.DrawableRes;

import app.state.AppState;

public class AppUtils {

    /**
     * Used by every method that needs resources, packages, a content resolver or an Activity; the
     * no-argument constructor leaves it null, so those methods then throw NullPointerException.
     */
    public Context context;
    public MessageHelper store;

    public AppUtils(Context context) {
        this.context = context;
        store = new MessageHelper(context);
    }

    /**
     * Returns "UTF-8" as soon as any char is above 255, beyond Latin-1, and null otherwise, so
     * Latin-1-only or empty text gives null.
     */
    public static String charsetFor (CharSequence text) {
        for (int i = 0 ; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

    public boolean isPlayServicesAvailable (Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        // 0 is ConnectionResult.SUCCESS; any other status yields false.
        if (result != 0) {
            return false;
        }
        return true;
    }

    public boolean isNumeric(String str){
        // Matches "-3" and "4.25" but not "+3", ".5" or "5."; a null argument throws
        // NullPointerException.
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    public boolean isPackageInstalled(String packagename) {
        PackageManager pm=context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public boolean isValidUrl (String url) {
        try {
            new URL(url).toURI();
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * Strips quotes, the two currency words, Arabic and Latin commas and spaces, then normalizes
     * digits through AppHelper and parses, so "\"1,250\"" reaches the parser as "1250". Null,
     * "null", unparsable text and values beyond int range all give -1.
     */
    public int parsePersianInt(String str) {
        if (str == null || str.equals("null")) {
            return -1;
        }
        String fixed = str;
        if (fixed.contains("\"")) {
            fixed = fixed.replaceAll("\"", "");
        }
        if (fixed.contains("ریال")) {
            fixed = fixed.replace("ریال", "");
        }
        if (fixed.contains("تومان")) {
            fixed = fixed.replace("تومان", "");
        }
        if (fixed.contains("،")) {
            fixed = fixed.replaceAll("،", "");
        }
        if (fixed.contains(",")) {
            fixed = fixed.replaceAll(",", "");
        }
        if (fixed.contains(" ")) {
            fixed = fixed.replaceAll(" ", "");
        }
        int result;
        try {
            result = Integer.parseInt(new AppHelper().normalizeDigits(fixed.trim()));
        }
        catch (Exception error) {
            return -1;
        }
        return result;
    }

    public void restartActivity() {
        // Requires context to be an Activity; the current Intent is reused, so the restarted
        // screen gets the same extras.
        Intent intent = ((Activity) context).getIntent();
        ((Activity) context).overridePendingTransition(0, 0);
        // The zero transitions around finish and the no-animation flag make the restart look
        // instant.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(0, 0);
        context.startActivity(intent);
    }

    public void saveImageToGallery(Bitmap bitmap) {
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File directory = new File(root + "/traffic-fines");
        //noinspection ResultOfMethodCallIgnored
        directory.mkdirs();
        // Create a name for the saved image
        Random imageRandomName = new Random();
        // Names come from only 10000 values, and a file already holding the chosen name is deleted
        // on the next line and replaced.
        String fileName = "Image-" + imageRandomName.nextInt(10000) + ".jpg";
        // Append the name to the path
        File file = new File (directory, fileName);
        if (file.exists ()) file.delete ();
        // Try-with-resources closes the stream; any failure is only printed and the method returns
        // normally.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }

    public void setMargins (View target, int left, int right) {
        // Throws ClassCastException unless the parent is a LinearLayout; start and end follow
        // layout direction, so in right-to-left layouts left lands on the right.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
        layoutParams.setMarginStart(left);
        layoutParams.setMarginEnd(right);
    }

    public void setLoading (boolean ignore) {
        // true leaves the system bars as they are; false hides both the navigation and status bars
        // of the Activity's window.
        if (!ignore) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    public void applyTabTypeface (TabLayout tabLayout, Typeface typeface) {
        // Relies on the TabLayout's first child being the strip holding one ViewGroup per tab;
        // only direct TextView children get the typeface, and tabs added later keep the old one.
        ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = viewGroup.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup viewTab = (ViewGroup) viewGroup.getChildAt(j);
            int tabChildCount = viewTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View childView = viewTab.getChildAt(i);
                if (childView instanceof TextView) {
                    ((TextView) childView).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Unlike cleanString, gives "-" for null or "null" and does not trim.
     */
    public String orDash (String value) {
        String fixed = value;
        if (fixed == null || fixed.equals("null")) {
            return "-";
        }
        if (fixed.contains("\"")) {
            fixed = fixed.replaceAll("\"", "");
        }
        return fixed;
    }

    /**
     * Null and "null" become ""; otherwise every double quote is removed and the rest trimmed, so
     * "\" 5 \"" gives "5".
     */
    public String cleanString (String text) {
        if (text == null || text.equals("null")) {
            return "";
        }
        String fixed = text;
        if (fixed.contains("\"")) {
            fixed = fixed.replaceAll("\"", "");
        }
        return fixed.trim();
    }

    /**
     * Only PNG and JPEG data-URI prefixes are stripped; Base64.decode throws
     * IllegalArgumentException on bad input, and decodeByteArray returns null when the bytes are
     * not an image.
     */
    public Bitmap decodeBase64 (String base64) {
        String base64Image = base64
                .replace("data:image/png;base64,", "")
                .replace("data:image/jpeg;base64,", "");
        byte[] decodedByte = Base64.decode(base64Image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public int parseIntOrZero (String value) {
        // Empty, null and "null" give 0; anything else must be a plain integer after cleaning, or
        // NumberFormatException is thrown.
        return cleanString(value).equals("") ? 0 : Integer.parseInt(cleanString(value));
    }

    public String safeUrl (Uri uri) {
        return uri != null ? cleanString(uri.toString()) : "";
    }

    /**
     * Shorter or longer input is false, null throws NullPointerException and ten non-digit
     * characters throw NumberFormatException.
     */
    public boolean isValidNationalCode(String code) {
        if (code.length() != 10) {
            return false;
        }
        byte[] arr = new byte[10];
        long n = Long.parseLong(code);
        // arr[0] ends up as the last digit, the check digit, and arr[9] as the first.
        for (int i = 0; i < 10; ++i) {
            arr[i] = (byte) (n % 10);
            n /= 10;
        }
        int sum = 0;
        // Weights run from 10 for the first digit down to 2 for the ninth. For "0000000019":
        // arr[1] = 1, so sum = 2, mod = 2, and the check digit 9 equals 11 - 2, so the code is
        // valid.
        for (int i = 9; i > 0; --i) sum += (arr[i] * (i + 1));
        int mod = sum % 11;
        // Remainders 0 and 1 must equal the check digit itself; larger ones need 11 minus the
        // remainder.
        return mod < 2 ? arr[0] == mod : arr[0] == 11 - mod;
    }

    /**
     * 2 means both [] and {} pairs are present, the markers setTwoLinkText needs. 1 means
     * one pair or any "/", as setSpanLink handles. Only presence is checked, not order.
     */
    public int getLinkType (String text) {
        if (text.contains("[") && text.contains("]") &&
                text.contains("{") && text.contains("}")) {
            return 2;
        }
        else if ((text.contains("[") && text.contains("]")) ||
                (text.contains("{") && text.contains("}") ||
                text.contains("/"))) {
            return 1;
        }
        // 0 when neither a marker pair nor "/" is present.
        return 0;
    }

    public boolean isPaymentBlocked() {
        String iface = "";
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(
                    NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : networkInterfaceList) {
                if (intf.isUp()) {
                    iface = intf.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + iface );
                // A name containing tun, ppp or pptp, the usual names of tunnel and point-to-point
                // links, returns true at once; a SocketException is only logged and gives false.
                if ( iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {
                    return true ;
                }
            }
        }
        catch (SocketException error){
            error.printStackTrace();
        }
        return false ;
    }

    public File saveBitmapToCache(Bitmap bitmap){
        File file = null;
        try {
            // The fixed name "imageBitmap" means each call overwrites the previous cache file.
            file = new File(context.getCacheDir(), "imageBitmap");
            file.createNewFile();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] byteArray = bos.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(byteArray);
                fos.flush();
            }
        }
        catch (IOException error){
            error.printStackTrace();
        }
        // After an IOException the File is still returned, so its content may be missing or
        // partial.
        return file;
    }

    public String encodeBitmap (Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT inserts a line break every 76 characters; decodeBase64 accepts this form.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    public boolean isOne(Integer value) {
        return value == 1;
    }

    /**
     * Needs all four markers, else shows the text unchanged; the offsets also assume one [] pair
     * placed before one {} pair.
     */
    public void setTwoLinkText (TextView textView, String text, ClickableSpan span1, ClickableSpan span2) {
        if (!text.contains("[") || !text.contains("]") ||
                !text.contains("{") || !text.contains("}")) {
            textView.setText(text);
            return;
        }
        int start = text.indexOf("[");
        int end = text.indexOf("]");
        String firstText = text.replace("[", "").replace("]", "");
        int start2 = firstText.indexOf("{");
        int end2 = firstText.indexOf("}");
        String secondText = firstText.replace("{", "").replace("}", "");
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(secondText, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        // Removing an opening marker shifts its closing marker left by one, so end - 1 is the
        // exclusive end in the shown text. For "a[bc]d{ef}": start 1, end 4, start2 4, end2 7,
        // text "abcdef", spans over "bc" (1 to 3) and "ef" (4 to 6).
        spannable.setSpan(span1, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, start2, end2 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setTermsLink (TextView textView, String text, Intent intent) {
        // Expects one [ before one ]; without them indexOf gives -1 and setSpan throws. For
        // "Accept [terms]" the span runs from 7 to 12, over "terms" in "Accept terms".
        int start = text.indexOf("[");
        int end = text.indexOf("]");
        String link = text.replace("[", "").replace("]", "");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A click needs context to be an Activity, since the transition override casts it.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition
                        (AnimRes.enter, AnimRes.exit);
            }
        };
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(link, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        spannable.setSpan(clickableSpan, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setSpanLink (TextView textView, String text, ClickableSpan span) {
        int start;
        int end;
        String link;
        // Markers are tried in the order "/", "{", "[", and only the first kind found is used;
        // with none, the TextView is left untouched.
        if (text.contains("/")) {
            start =  text.indexOf("/");
            String fixed = text.replace("/", "");
            // closing slash, located in the original text like the other markers
            end = text.indexOf("/", start + 1);
            link = fixed.replace("/", "");
        }
        else if (text.contains("{")) {
            start = text.indexOf("{");
            end = text.indexOf("}");
            link = text.replace("{", "").replace("}", "");
        }
        else if (text.contains("[")) {
            start = text.indexOf("[");
            end = text.indexOf("]");
            link = text.replace("[", "").replace("]", "");
        }
        else {
            return;
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(link, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        // Same offset rule as setTwoLinkText: for "a/bc/d", start 1, end 4, text "abcd", span 1 to
        // 3 over "bc".
        spannable.setSpan(span, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same [] markers and offsets as setTermsLink; a click opens url with ACTION_VIEW.
     */
    public void setUrlLink (TextView textView, String text, String url) {
        int start = text.indexOf("[");
        int end = text.indexOf("]");
        String link = text.replace("[", "").replace("]", "");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        };
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(link, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();
        spannable.setSpan(clickableSpan, start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public String cleanJsonString (String json) {
        // Removes the literal text \r\n, backslashes included, and unwraps objects stored as
        // strings: {"a":"{\"b\":1}"} becomes {"a":{"b":1}}.
        String cleaned = json.replaceAll("\\\\r\\\\n", "");
        cleaned = cleaned.replace("\"{", "{").replace("}\",", "},");
        // The last replace drops every backslash in the text, not only those before quotes.
        cleaned = cleaned.replace("}\"", "}").replace("\\", "");
        return cleaned;
    }

    public String toJson(Object json) {
        // Each call builds a fresh default Gson, which omits null fields.
        Gson gsonBuilder = new GsonBuilder().create();
        return gsonBuilder.toJson(json);
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public String getEmptyValue() {
        return "";
    }

    public Bitmap createQrBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        if (contents == null) {
            return null;
        }
        // Hints stay null for Latin-1-only text, leaving ZXing on its default encoding.
        Map<EncodeHintType, Object> hints = null;
        String encoding = charsetFor(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            // WriterException still propagates; only IllegalArgumentException becomes null.
            result = writer.encode(contents, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width2 = result.getWidth();
        int height2 = result.getHeight();
        // The matrix's own size is used, laid out row-major with row y starting at y * width2; set
        // modules become black, the rest white.
        int[] pixels = new int[width2 * height2];
        for (int y = 0; y < height2; y++) {
            int offset = y * width2;
            for (int x = 0; x < width2; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
        return bitmap;
    }

    public void killApp () {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    public String getFileName (Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // Looks up the extension for the content's MIME type, so "image/jpeg" gives "jpg"; an
        // unknown type gives null.
        return mime.getExtensionFromMimeType(contentResolver.getType(uri));
    }

    public Gson getGson () {
        return new GsonBuilder().create();
    }

    public int indexOfString (String[] array, String key) {
        int result = -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(key)) {
                result = i;
                break;
            }
        }
        return result;
    }

    public Bitmap viewToBitmap (View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas (bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public String getAppVersionName () {
        try {
            return context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException error) {
            error.printStackTrace();
            return "";
        }
    }

    public int getGravity () {
        return AppState.isTablet ? Gravity.RIGHT : Gravity.LEFT;
    }

    public Bitmap bitmapOrDefault (Bitmap value) {
        if (value != null) {
            return value;
        }
        else {
            return BitmapFactory.decodeResource(
                    context.getResources(), DrawableRes.defaultImage);
        }
    }

    public int booleanToInt(boolean bool){
        return (bool) ? 1 : 0;
    }

    public String insertEvery(int every, String string, char insert) {
        StringBuilder stringBuilder = new StringBuilder();
        char [] stringArray = string.toCharArray();
        for (int i = 0; i < stringArray.length; i++) {
            // Inserts before index 0 and before every every-th char after it: every = 4,
            // "12345678", '-' gives "-1234-5678". every = 0 throws ArithmeticException; an empty
            // string gives "".
            if (i % every == 0) {
                stringBuilder.append(insert).append(stringArray[i]);
            }
            else {
                stringBuilder.append(stringArray[i]);
            }
        }
        return stringBuilder.toString();
    }

    public Boolean isAlive(Activity activity) {
        if (activity == null) {
            return Boolean.FALSE;
        }
        // Only destruction is checked; a finishing Activity still counts as alive.
        return !activity.isDestroyed();
    }

    public boolean isValidEmail (String email) {
        final String regex = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Leaves context and store null; only methods that never use them work on such an instance.
     */
    public AppUtils() {}
}
