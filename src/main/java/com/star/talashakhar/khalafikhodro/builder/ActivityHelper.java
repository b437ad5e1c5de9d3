/*
 * Collects the helpers that the app's screens share. It formats dates, prices, plates, card and
 * phone numbers, and colors plate cards by their region string. It builds intents for payments,
 * stores, notifications, sharing and links, keeps recent entries in PreferenceStore, and loads
 * banner, interstitial and rewarded ads. An instance is built around one Context, and several
 * methods cast it to Activity or FragmentActivity, so it should be the screen the helper serves.
 * Much of the state lives outside the instance, in AppState statics and MainActivity.instance,
 * which the ad and refresh methods read and change. Work that touches views from callbacks is
 * posted through runOnUiThread.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.api.ApiClient;

import androidx.core.content.ContextCompat;

import app.codec.Base64Codec;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.santalu.maskedittext.MaskEditText;
import com.star.talashakhar.khalafikhodro.activity.AboutActivity;
import com.star.talashakhar.khalafikhodro.activity.BankServicesActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardActivity;
import com.star.talashakhar.khalafikhodro.activity.CreditCardsActivity;
import com.star.talashakhar.khalafikhodro.activity.FaqActivity;
import com.star.talashakhar.khalafikhodro.activity.LandingActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.MySubsetsActivity;
import com.star.talashakhar.khalafikhodro.activity.PaymentMethodActivity;
import com.star.talashakhar.khalafikhodro.activity.Plan2Activity;
import com.star.talashakhar.khalafikhodro.activity.PlanActivity;
import com.star.talashakhar.khalafikhodro.activity.PlateFinderActivity;
import com.star.talashakhar.khalafikhodro.activity.RecentViolationActivity;
import com.star.talashakhar.khalafikhodro.activity.ServiceBillActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.activity.SubsetActivity;
import com.star.talashakhar.khalafikhodro.activity.SubsetInfoActivity;
import com.star.talashakhar.khalafikhodro.activity.TermActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesBarcodeActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesTableActivity;
import com.star.talashakhar.khalafikhodro.activity.TrafficNegativePointActivity;
import com.star.talashakhar.khalafikhodro.activity.UpgradeActivity;
import com.star.talashakhar.khalafikhodro.model.AppSettings;
import com.star.talashakhar.khalafikhodro.model.BookDetails;
import com.star.talashakhar.khalafikhodro.model.CachedItem;
import com.star.talashakhar.khalafikhodro.model.Credentials;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.JsonResult;
import com.star.talashakhar.khalafikhodro.model.MenuItem2;
import com.star.talashakhar.khalafikhodro.model.Notification;
import com.star.talashakhar.khalafikhodro.model.OptionItem;
import com.star.talashakhar.khalafikhodro.model.PagedResult;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.TrafficFine;
import com.star.talashakhar.khalafikhodro.model.UserProfile;

import crypto.CryptoHelper;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ArrayRes;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import app.state.AppState;

/**
 * cleanString, isNumeric, isValidUrl, isPackageInstalled, isAlive, openUrl's peers and
 * saveBitmapToCache are called unqualified, so they come from AppUtils or its parents; many checks
 * below compare the cleaned value against "" before acting.
 */
public class ActivityHelper extends AppUtils {

    /**
     * Shows the info, success, error and alert messages that the methods below raise on completion
     * or failure; it is built in the Context constructor and resolves strings against the same
     * context.
     */
    public MessageHelper messageHelper;
    /**
     * Settings store for language, theme, ad config, saved lists and the push token.
     * fetchPushToken replaces this field with a fresh instance when a token arrives, so a
     * reference taken earlier may be a different object.
     */
    public PreferenceStore preferenceStore;
    /**
     * Number formatter used by formatPrice and formatCount; formatWithUnit creates its own
     * PriceFormatWatcher instead of using this one.
     */
    public PriceFormatWatcher priceFormatter;
    /**
     * The screen this helper serves. Camera, gallery, guide, ad, support and runOnUiThread calls
     * cast it to Activity or FragmentActivity, so with an application context those methods throw
     * ClassCastException.
     */
    public Context context;
    /**
     * Last interstitial delivered to createAdLoader's load callback. The dismiss and show-failure
     * callbacks set it back to null, and so does a failed load.
     */
    public InterstitialAd interstitialAd;
    /**
     * Banner dialog built by showInterstitialAds. With several matching ad entries it ends up
     * holding the last one, which getBannerDialog hands to the image-loading code.
     */
    public Dialog dialog;

    /**
     * Leaves context and every helper field null, so any method that reads them throws
     * NullPointerException on such an instance.
     */
    public ActivityHelper() {
    }

    /**
     * The message, preference and price-format helpers are all built against this same context, so
     * strings and preferences they read follow this screen's configuration and locale.
     */
    public ActivityHelper(Context context) {
        super(context);
        this.context = context;
        this.messageHelper = new MessageHelper(context);
        this.preferenceStore = new PreferenceStore(context);
        this.priceFormatter = new PriceFormatWatcher(context);
    }

    // Accessors used by BackgroundImageTask and ImageTarget
    public static Context getActivity(ActivityHelper helper) {
        return helper.context;
    }

    public static Dialog getBannerDialog(ActivityHelper helper) {
        return helper.dialog;
    }

    // Applies the stored language (Persian by default) to the given context's resources.
    public static Context wrapContext(Context context) {
        // The method is static and has no helper fields, so a fresh PreferenceStore is built just
        // to read the language; an empty stored value selects "fa".
        String lang = new PreferenceStore(context).getLang();
        if (lang.isEmpty()) {
            lang = "fa";
        }
        Locale locale = new Locale(lang);
        // Locale.setDefault changes the default for the whole process, so number and date
        // formatting elsewhere follows the chosen language too, not only this context's resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The configuration is changed in place and the same context is returned, so a caller
        // wrapping a base context gets the original object back with the new locale applied.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Log.i("Debug <SampleDev.../>", "Language is : " + lang);
        return context;
    }

    public boolean isLightTheme() {
        // uiMode & 0x30 keeps only the night bits (UI_MODE_NIGHT_MASK) and 32 is
        // UI_MODE_NIGHT_YES, so only an explicit night mode counts as dark; an undefined night
        // mode reports light.
        return !(((this.context.getResources().getConfiguration().uiMode) & 0x30) == 32);
    }

    @NonNull
    public String formatStatus(String value, int count) {
        new AppHelper();
        // A value is shown only when it is not the literal "0" and count is 1 or at least 100; a
        // count of 0, 2 to 99, or below 0 gives " - ". For ("007", 1) parseInt yields 7 and "7" is
        // returned; ("abc", 150) fails to parse, logs the stack trace and falls through to " - ".
        if (!value.equals("0") && (count == 1 || count >= 100)) {
            try {
                return String.valueOf(Integer.parseInt(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return " - ";
    }

    public int[] parseDateParts(String date) {
        // cleanString runs first so the empty check sees the cleaned value. Parts are read in
        // day/month/year order, so "5/7/1399" gives {5, 7, 1399}.
        date = cleanString(date);
        int day = 0, m = 0, y = 0;
        if (!date.equals(""))
            try {
                final String[] split = date.split("/");
                // Day and month go into temporaries and are copied only after the year parses, so
                // an input with a bad or missing part, such as "5/7", yields {0, 0, 0} rather than
                // a partly filled array.
                final int parsedDay = Integer.parseInt(split[0]);
                final int parsedMonth = Integer.parseInt(split[1]);
                y = Integer.parseInt(split[2]);
                day = parsedDay;
                m = parsedMonth;
            } catch (Exception e) {
                // an unparsable date yields all zeros
            }
        return new int[]{day, m, y};
    }

    public Intent buildPaymentIntent(int price, String unit, String caption, String url) {
        // The extra keys differ from the parameter names: unit travels as "name", caption as
        // "desc" and url as "method", while price keeps "price"; renaming a key changes what the
        // payment screen receives.
        final Intent intent = new Intent(this.context, PaymentMethodActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("name", unit);
        intent.putExtra("desc", caption);
        intent.putExtra("method", url);
        return intent;
    }

    /**
     * showInterstitialAds builds a dialog and reads its views, so callers on background threads go
     * through this wrapper; the context must be an Activity for the cast to succeed.
     */
    public void postShowInterstitial() {
        ((Activity) this.context).runOnUiThread(() -> showInterstitialAds());
    }

    /**
     * Returns a watcher for editText. When its length reaches its max-ems value, focus moves to
     * nextEdit1 if that field is not yet full, otherwise to nextEdit2 if that one is not full;
     * with both full, focus stays where it is. Each field's max-ems setting serves as its expected
     * character count.
     */
    @NonNull
    public TextWatcher createCarPlateWatcher(final MaskEditText editText, final MaskEditText nextEdit1, final MaskEditText nextEdit2) {
        return new TextWatcher() {
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void afterTextChanged(final Editable editable) {
                // The trailing else binds to the inner if, so nextEdit2 is considered only when
                // editText is full and nextEdit1 is already full as well.
                if (editable.length() == editText.getMaxEms())
                    if (nextEdit1.getText().toString().length() != nextEdit1.getMaxEms()) {
                        nextEdit1.requestFocus();
                    } else if (nextEdit2.getText().toString().length() != nextEdit2.getMaxEms())
                        nextEdit2.requestFocus();
            }
        };
    }

    // Moves the given entry to the front of the stored list and drops older duplicates of it.
    public void saveData(Object object, String listKey) {
        // Each branch builds a new list headed by the given entry, appends the stored entries that
        // do not match it, and writes the list back, so the newest entry comes first and a
        // matching older copy disappears.
        List<UserProfile> listProfile;
        List<UserProfile> listFavorite = new ArrayList<>();
        List<PlateInfo> listPlate;
        List<PlateInfo> listPlateFavorite = new ArrayList<>();
        // A null object leaves every stored list untouched, and so does a listKey that none of the
        // cases names.
        if (object != null) {
            switch (listKey) {
                // Here two profiles match when their names are equal, so saving a profile under an
                // existing name with a new phone replaces the old entry.
                case "list_save":
                    UserProfile customer = (UserProfile) object;
                    listProfile = preferenceStore.getListSave();
                    listFavorite.add(customer);
                    for (int i = 0; i < listProfile.size(); i++)
                        if (!customer.getName().equals(listProfile.get(i).getName()))
                            listFavorite.add(listProfile.get(i));
                    preferenceStore.setListSave(listFavorite);
                    break;
                // For this list a profile's identity is its phone number: an old entry with the
                // same phone is dropped.
                case "list_sakha":
                    UserProfile profile = (UserProfile) object;
                    listProfile = preferenceStore.getListSakha();
                    listFavorite.add(profile);
                    for (int i = 0; i < listProfile.size(); i++)
                        if (!profile.getPhone().equals(listProfile.get(i).getPhone()))
                            listFavorite.add(listProfile.get(i));
                    preferenceStore.setListSakha(listFavorite);
                    break;
                // An old entry is kept if either its phone or its email differs, so only an entry
                // matching on both is dropped; the same phone with a new email leaves two entries.
                case "list_sakha_plate":
                    UserProfile result = (UserProfile) object;
                    listProfile = preferenceStore.getListSakhaPlate();
                    listFavorite.add(result);
                    for (int i = 0; i < listProfile.size(); i++)
                        if (!result.getPhone().equals(listProfile.get(i).getPhone()) || !result.getEmail().equals(listProfile.get(i).getEmail()))
                            listFavorite.add(listProfile.get(i));
                    preferenceStore.setListSakhaPlate(listFavorite);
                    break;
                case "list_plate":
                    PlateInfo obj = (PlateInfo) object;
                    listPlate = preferenceStore.getListPlate();
                    listPlateFavorite.add(obj);
                    // The comparison depends on the new entry's machine type. Cars compare type
                    // and all four plate parts, and motors compare type and the two motor parts,
                    // so a car and a motor with equal numbers never replace each other.
                    for (int i = 0; i < listPlate.size(); i++) {
                        boolean createNew = false;
                        switch (obj.getMachineType()) {
                            case "car":
                                if (!obj.getMachineType().equals(listPlate.get(i).getMachineType()) || !obj.getPlateLeft().equals(listPlate.get(i).getPlateLeft()) || !obj.getPlateMiddle().equals(listPlate.get(i).getPlateMiddle()) || !obj.getPlateRight().equals(listPlate.get(i).getPlateRight()) || !obj.getPlateAlphabet().equals(listPlate.get(i).getPlateAlphabet()))
                                    createNew = true;
                                break;
                            case "motor":
                                if (!obj.getMachineType().equals(listPlate.get(i).getMachineType()) || !obj.getMotorLeft().equals(listPlate.get(i).getMotorLeft()) || !obj.getMotorRight().equals(listPlate.get(i).getMotorRight()))
                                    createNew = true;
                                break;
                        }
                        if (createNew)
                            listPlateFavorite.add(listPlate.get(i));
                    }
                    preferenceStore.setListPlate(listPlateFavorite);
                    break;
            }
        }
    }

    /**
     * Colors a plate card and its editable fields by region. Each case group sets a fixed
     * background and uses plateTextDark or plateTextLight for text, hints and the icon tint. An
     * unmatched region restores theme colors and plateCardDefault. bindCarPlate,
     * updatePlateDisplay and bindPlateDetails repeat the same mapping for other view sets, so a
     * color change has to be made in all four. A null region throws NullPointerException at the
     * switch.
     */
    public void updatePlateView(final String region, final CardView cardView, final TextView plateLeft, final ImageView plateRight, final MaskEditText cardNumber, final MaskEditText textStatus, final MaskEditText fullscreenFab) {
        switch (region) {
            case "\u0639":
            case "\u06a9":
            case "\u062a":
                // Case labels are compared with String.equals, so the region must match exactly,
                // with no surrounding spaces or extra characters.
                cardView.setCardBackgroundColor(Color.parseColor("#fec520"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0627\u0644\u0641":
            case "\u062a\u0634\u0631\u06cc\u0641\u0627\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#f5162b"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u062b":
                cardView.setCardBackgroundColor(Color.parseColor("#10311e"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u0632":
            case "\u0641":
                cardView.setCardBackgroundColor(Color.parseColor("#0f5baf"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "D":
            case "S":
                cardView.setCardBackgroundColor(Color.parseColor("#0da6d2"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0634":
                cardView.setCardBackgroundColor(Color.parseColor("#d4b485"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u067e":
                cardView.setCardBackgroundColor(Color.parseColor("#025527"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            // The default also runs for an empty string, so a plate with no region gets the theme
            // colors, with textSecondary for hints.
            default:
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.textPrimary)));
                cardView.setCardBackgroundColor(this.context.getResources().getColor(ColorRes.plateCardDefault));
                break;
        }
    }

    // Turns a written Persian date such as "<weekday> 5 <month> 02" into "1402/<month>/05".
    @NonNull
    public String formatDate(final String s) {
        // Works in three passes over the digit-converted text: strip one weekday phrase, strip one
        // more listed word, then turn a month name into "/MM/". Each pass acts only on the first
        // entry of its chain found in the text, so list order decides which name is taken.
        String s2;
        final String convertDigits = new AppHelper().convertDigits(s);
        // result starts as the converted input. Text without a month name comes back as that
        // input, cleaned and trimmed, with the removals of the earlier passes discarded.
        String result = convertDigits;
        try {
            boolean hasWeekday = true;
            if (convertDigits.contains("\u0634\u0646\u0628\u0647")) {
                s2 = convertDigits.replace("\u0634\u0646\u0628\u0647", "");
            } else if (convertDigits.contains("\u06cc\u06a9\u0634\u0646\u0628\u0647")) {
                s2 = convertDigits.replace("\u06cc\u06a9\u0634\u0646\u0628\u0647", "");
            } else if (convertDigits.contains("\u062f\u0648\u0634\u0646\u0628\u0647")) {
                s2 = convertDigits.replace("\u062f\u0648\u0634\u0646\u0628\u0647", "");
            } else if (convertDigits.contains("\u0633\u0647 \u0634\u0646\u0628\u0647")) {
                s2 = convertDigits.replace("\u0633\u0647 \u0634\u0646\u0628\u0647", "");
            } else if (convertDigits.contains("\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647")) {
                s2 = convertDigits.replace("\u0686\u0647\u0627\u0631 \u0634\u0646\u0628\u0647", "");
            } else if (convertDigits.contains("\u067e\u0646\u062c \u0634\u0646\u0628\u0647")) {
                s2 = convertDigits.replace("\u067e\u0646\u062c \u0634\u0646\u0628\u0647", "");
            } else if (convertDigits.contains("\u062c\u0645\u0639\u0647")) {
                s2 = convertDigits.replace("\u062c\u0645\u0639\u0647", "");
            } else {
                s2 = convertDigits;
                hasWeekday = false;
            }
            // Removes at most one more word, the first of this chain present in the text;
            // String.replace removes every occurrence of it, so a repeated word goes entirely.
            if (s2.contains("\u0633\u0647")) {
                s2 = s2.replace("\u0633\u0647", "");
            } else if (s2.contains("\u0686\u0647\u0627\u0631")) {
                s2 = s2.replace("\u0686\u0647\u0627\u0631", "");
            } else if (s2.contains("\u067e\u0646\u062c")) {
                s2 = s2.replace("\u067e\u0646\u062c", "");
            } else if (s2.contains("\u06cc\u06a9")) {
                s2 = s2.replace("\u06cc\u06a9", "");
            } else if (s2.contains("\u062f\u0648")) {
                s2 = s2.replace("\u062f\u0648", "");
            }
            // hasMonth stays true only when one of the twelve names was replaced by its two-digit
            // number between slashes, such as "/07/".
            boolean hasMonth = true;
            if (s2.contains("\u0641\u0631\u0648\u0631\u062f\u06cc\u0646")) {
                s2 = s2.replace("\u0641\u0631\u0648\u0631\u062f\u06cc\u0646", "/01/");
            } else if (s2.contains("\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a")) {
                s2 = s2.replace("\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "/02/");
            } else if (s2.contains("\u062e\u0631\u062f\u0627\u062f")) {
                s2 = s2.replace("\u062e\u0631\u062f\u0627\u062f", "/03/");
            } else if (s2.contains("\u062a\u06cc\u0631")) {
                s2 = s2.replace("\u062a\u06cc\u0631", "/04/");
            } else if (s2.contains("\u0645\u0631\u062f\u0627\u062f")) {
                s2 = s2.replace("\u0645\u0631\u062f\u0627\u062f", "/05/");
            } else if (s2.contains("\u0634\u0647\u0631\u06cc\u0648\u0631")) {
                s2 = s2.replace("\u0634\u0647\u0631\u06cc\u0648\u0631", "/06/");
            } else if (s2.contains("\u0645\u0647\u0631")) {
                s2 = s2.replace("\u0645\u0647\u0631", "/07/");
            } else if (s2.contains("\u0622\u0628\u0627\u0646")) {
                s2 = s2.replace("\u0622\u0628\u0627\u0646", "/08/");
            } else if (s2.contains("\u0622\u0630\u0631")) {
                s2 = s2.replace("\u0622\u0630\u0631", "/09/");
            } else if (s2.contains("\u062f\u06cc")) {
                s2 = s2.replace("\u062f\u06cc", "/10/");
            } else if (s2.contains("\u0628\u0647\u0645\u0646")) {
                s2 = s2.replace("\u0628\u0647\u0645\u0646", "/11/");
            } else if (s2.contains("\u0627\u0633\u0641\u0646\u062f")) {
                s2 = s2.replace("\u0627\u0633\u0641\u0646\u062f", "/12/");
            } else {
                hasMonth = false;
            }
            // With a month but no weekday, result keeps the spaced text with "/MM/" inserted and
            // is not reordered into year/month/day.
            if (hasMonth) {
                result = s2;
                if (hasWeekday) {
                    // Spaces are removed before splitting, so "5 /07/ 02" becomes "5/07/02" and
                    // splits into day "5", month "07" and year "02".
                    final String replaceAll = s2.replaceAll(" ", "");
                    result = replaceAll;
                    final String[] split = replaceAll.split("/");
                    final String s3 = split[0];
                    final String s4 = split[1];
                    final String s5 = split[2];
                    String value;
                    // Two-digit years below 50 get the prefix 14 and the rest 13, so "02" becomes
                    // 1402 and "98" becomes 1398.
                    if (Integer.parseInt(s5) < 50) {
                        value = "14" + s5;
                    } else {
                        value = "13" + s5;
                    }
                    // The day is zero-padded to two digits and the parts are reversed, so the
                    // example gives "1402/07/05". A split with fewer than three parts or a
                    // non-numeric part throws, is caught, and leaves result as the spaceless
                    // string.
                    result = value + "/" + s4 + "/" + (Integer.parseInt(s3) < 10 ? "0" + s3 : s3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cleanString(result.trim());
    }

    /**
     * Same region mapping as updatePlateView for a plate with a single number TextView. Only text
     * colors and the icon tint change here, no hint colors.
     */
    public void bindCarPlate(final String region, final CardView cardView, final TextView plateLeft, final ImageView plateRight, final TextView cardNumber) {
        switch (region) {
            case "\u0639":
            case "\u06a9":
            case "\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#fec520"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0627\u0644\u0641":
            case "\u062a\u0634\u0631\u06cc\u0641\u0627\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#f5162b"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u062b":
                cardView.setCardBackgroundColor(Color.parseColor("#10311e"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u0632":
            case "\u0641":
                cardView.setCardBackgroundColor(Color.parseColor("#0f5baf"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "D":
            case "S":
                cardView.setCardBackgroundColor(Color.parseColor("#0da6d2"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0634":
                cardView.setCardBackgroundColor(Color.parseColor("#d4b485"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u067e":
                cardView.setCardBackgroundColor(Color.parseColor("#025527"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            default:
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.textPrimary)));
                cardView.setCardBackgroundColor(this.context.getResources().getColor(ColorRes.plateCardDefault));
                break;
        }
    }

    /**
     * String.replace substitutes every occurrence, so each {index} and {id} is filled. For
     * example, "show({index},{id})" with "2" and "abc" gives "show(2,abc)".
     */
    public String formatScript(String template, String index, String id) {
        template = template.replace("{index}", index);
        template = template.replace("{id}", id);
        return template;
    }

    /**
     * Single-field variant: only cardNumber gets text and hint colors. As in updatePlateView, the
     * default case uses textSecondary for the hint.
     */
    public void updatePlateDisplay(final String region, final CardView cardView, final TextView plateLeft, final ImageView plateRight, final MaskEditText cardNumber) {
        switch (region) {
            case "\u0639":
            case "\u06a9":
            case "\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#fec520"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0627\u0644\u0641":
            case "\u062a\u0634\u0631\u06cc\u0641\u0627\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#f5162b"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u062b":
                cardView.setCardBackgroundColor(Color.parseColor("#10311e"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u0632":
            case "\u0641":
                cardView.setCardBackgroundColor(Color.parseColor("#0f5baf"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "D":
            case "S":
                cardView.setCardBackgroundColor(Color.parseColor("#0da6d2"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0634":
                cardView.setCardBackgroundColor(Color.parseColor("#d4b485"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u067e":
                cardView.setCardBackgroundColor(Color.parseColor("#025527"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            default:
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.textPrimary)));
                cardView.setCardBackgroundColor(this.context.getResources().getColor(ColorRes.plateCardDefault));
                break;
        }
    }

    @NonNull
    public String toPersian(String fontName) {
        // The text passes through AppHelper.convertDigits and cleanString. Then every opening and
        // closing parenthesis is removed and the edges are trimmed, so "(12)" ends as the
        // converted form of "12".
        String cleanString = cleanString(new AppHelper().convertDigits(fontName));
        if (cleanString.contains("(")) {
            cleanString = cleanString.replace("(", "");
        }
        if (cleanString.contains(")")) {
            cleanString = cleanString.replace(")", "");
        }
        return cleanString.trim();
    }

    /**
     * TextView version of updatePlateView with the same seven views and the same colors per
     * region; keep it in step with the other three mapping methods.
     */
    public void bindPlateDetails(final String region, final CardView cardView, final TextView plateLeft, final ImageView plateRight, final TextView cardNumber, final TextView textStatus, final TextView fullscreenFab) {
        switch (region) {
            case "\u0639":
            case "\u06a9":
            case "\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#fec520"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0627\u0644\u0641":
            case "\u062a\u0634\u0631\u06cc\u0641\u0627\u062a":
                cardView.setCardBackgroundColor(Color.parseColor("#f5162b"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u062b":
                cardView.setCardBackgroundColor(Color.parseColor("#10311e"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "\u0632":
            case "\u0641":
                cardView.setCardBackgroundColor(Color.parseColor("#0f5baf"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            case "D":
            case "S":
                cardView.setCardBackgroundColor(Color.parseColor("#0da6d2"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u0634":
                cardView.setCardBackgroundColor(Color.parseColor("#d4b485"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextDark));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextDark)));
                break;
            case "\u067e":
                cardView.setCardBackgroundColor(Color.parseColor("#025527"));
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.plateTextLight));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.plateTextLight)));
                break;
            default:
                plateLeft.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                textStatus.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                fullscreenFab.setTextColor(this.context.getResources().getColor(ColorRes.textPrimary));
                cardNumber.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                textStatus.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                fullscreenFab.setHintTextColor(this.context.getResources().getColor(ColorRes.textSecondary));
                plateRight.setImageTintList(ColorStateList.valueOf(this.context.getResources().getColor(ColorRes.textPrimary)));
                cardView.setCardBackgroundColor(this.context.getResources().getColor(ColorRes.plateCardDefault));
                break;
        }
    }

    @NonNull
    public String decodeValue(String str) throws Exception {
        // CryptoHelper decrypts the string and asString turns the result into text; any failure
        // propagates to the caller through the declared Exception.
        return CryptoHelper.asString(new CryptoHelper().decrypt(str));
    }

    /**
     * Two-field version of createCarPlateWatcher: when von reaches its max-ems length, focus moves
     * to bis unless bis is already full.
     */
    @NonNull
    public TextWatcher createMotorPlateWatcher(final MaskEditText von, final MaskEditText bis) {
        return new TextWatcher() {
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void afterTextChanged(final Editable editable) {
                if (editable.length() == von.getMaxEms() && bis.getText().toString().length() != bis.getMaxEms())
                    bis.requestFocus();
            }
        };
    }

    /**
     * Matches against labels in the current language only, so a label saved under another language
     * maps to "". Inverse of genderLabel.
     */
    @NonNull
    public String toGenderCode(String m) {
        m = cleanString(m);
        String string;
        // Labels are read from resources on every call, so the comparison follows the context's
        // current locale, which wrapContext sets.
        if (m.equals(this.context.getString(ResourceIdBlockTwo.genderMan))) {
            string = "man";
        } else if (m.equals(this.context.getString(ResourceIdBlockTwo.genderWoman))) {
            string = "woman";
        } else if (m.equals(this.context.getString(ResourceIdBlockTwo.genderOther))) {
            string = "other";
        } else {
            string = "";
        }
        return string;
    }

    /**
     * The plate's parts in the order it is written: car gives "str str2 str3 - str4" (two digits,
     * letter, three digits - region) and motor gives "str - str4"; any other type gives "". For
     * example, ("car", "57", "د", "812", "68") gives "57 د 812 - 68".
     */
    @NonNull
    public String formatPlate(final String s, final String str, final String str2, final String str3, final String str4) {
        String s2 = "";
        switch (s) {
            default:
                return s2;
            case "car":
                s2 = str + " " + str2 + " " + str3 + " - " + str4;
                return s2;
            case "motor":
                s2 = str + " - " + str4;
                return s2;
        }
    }

    @NonNull
    public String extractCode(String str) {
        // Keeps the first five digits of the cleaned text and accepts them only as exactly five
        // digits. "ab12-345-67" becomes "1234567" and then "12345", while "12a3" leaves "123" and
        // returns "".
        String s = "";
        str = cleanString(str);
        if (!str.equals("")) {
            str = str.replaceAll("[^0-9]", "");
            s = str.length() >= 5 ? str.substring(0, 5) : str;
        }
        // An empty input keeps s as "" and fails the length test, so the result is either five
        // digits or empty.
        if (!isNumeric(s) || s.length() != 5)
            s = "";
        return s;
    }

    public String formatPrice(int code) {
        // Zero shows the zeroValue string instead of a formatted 0; every other amount, negatives
        // included, goes to formatNumber.
        if (code == 0) return this.context.getString(ResourceIdBlockTwo.zeroValue);
        else return this.priceFormatter.formatNumber(code);
    }

    /**
     * Reads phone rows from the contacts provider, sorted by display name and limited to contacts
     * that have a number with non-empty data1, the number column of this table. Reading this URI
     * needs the READ_CONTACTS permission; without it the query throws SecurityException.
     */
    @NonNull
    public List getContacts() {
        final ArrayList<CachedItem> list = new ArrayList<CachedItem>();
        final Cursor query = this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"display_name", "data1", "data2", "data3"}, "has_phone_number>0 AND LENGTH(data1)>0", null, "display_name");
        while (query.moveToNext()) {
            final String string = query.getString(query.getColumnIndex("display_name"));
            // Each item keeps the number in url and the display name in description, with icon and
            // tag null. A contact with several numbers yields one item per number.
            final String string2 = query.getString(query.getColumnIndex("data1"));
            final CachedItem cachedItem = new CachedItem();
            cachedItem.setName(String.valueOf(query.getCount()));
            cachedItem.setUrl(string2);
            cachedItem.setDescription(string);
            cachedItem.setIcon(null);
            cachedItem.setTag(null);
            list.add(cachedItem);
        }
        query.close();
        return list;
    }

    @NonNull
    public String formatWithUnit(String text, final String str) {
        // Only text containing a digit is changed. Text without a comma is first grouped by a new
        // PriceFormatWatcher, and text that already has a comma is taken as grouped; either way
        // the unit follows after a space. Digit-free text such as "-" is returned cleaned and
        // without a unit.
        text = cleanString(text);
        if (text.matches(".*[0-9].*")) {
            String s = text;
            if (!text.contains(",")) s = new PriceFormatWatcher(this.context).formatGrouped(text);
            text = s + " " + str;
        }
        return text;
    }

    @NonNull
    public String getTrafficTitle(String s) {
        // Maps the five traffic and upgrade keys to their title strings; any other key gives "".
        // The keys are the kind values that buildTrafficFine and fineToJson use and the type that
        // addCertificateToJson sets.
        switch (s) {
            default:
                s = "";
                break;
            case "negative_point_element":
                s = this.context.getString(ResourceIdBlockTwo.titleNegativePoint);
                break;
            case "traffic_element":
                s = this.context.getString(ResourceIdBlockTwo.titleTrafficElement);
                break;
            case "traffic_plate":
                s = this.context.getString(ResourceIdBlockTwo.titleTrafficPlate);
                break;
            case "traffic_barcode":
                s = this.context.getString(ResourceIdBlockTwo.titleTrafficBarcode);
                break;
            case "upgrade":
                s = this.context.getString(ResourceIdBlockTwo.titleUpgrade);
                break;
        }
        return s;
    }

    public void openMarket() {
        // Reads AppState.sideMenuItem, the store entry described at buildStoreInfo. Its subtitle
        // is the store package checked for installation, and its title fills the not-installed
        // message.
        final MenuItem2 sideMenuItem = AppState.sideMenuItem;
        if (this.isPackageInstalled(sideMenuItem.getSubtitle()))
            try {
                // startActivity can still fail, for example with ActivityNotFoundException when
                // the store app cannot handle the intent; that case shows storeOpenFailed.
                this.context.startActivity(sideMenuItem.getIntent());
            } catch (Exception e) {
                this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.storeOpenFailed));
            }
        else
            this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.storeNotInstalled).replace("{market}", sideMenuItem.getTitle()));
    }

    @NonNull
    public Uri saveBitmap(final Bitmap bitmap) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // MediaStore.Images.Media.insertImage writes the bitmap to the shared image collection
        // under the title "Title" and returns its content URI as a string, which is parsed into a
        // Uri.
        return Uri.parse(MediaStore.Images.Media.insertImage(this.context.getContentResolver(), bitmap, "Title", null));
    }

    public void resetAppOnUi() {
        this.preferenceStore.resetAppOnUiThread();
    }

    @NonNull
    public String getStatusLabel(int n) {
        // The default label covers every code outside -3 to 2. The same codes pick colors in
        // getStatusColor and timestamps in formatCreditTitle.
        String s = this.context.getString(ResourceIdBlockTwo.statusDefault);
        switch (n) {
            case -3:
                s = this.context.getString(ResourceIdBlockTwo.statusLocked);
                break;
            case -2:
                s = this.context.getString(ResourceIdBlockTwo.statusDeleted);
                break;
            case -1:
                s = this.context.getString(ResourceIdBlockTwo.statusStarted);
                break;
            case 0:
                s = this.context.getString(ResourceIdBlockTwo.statusCreated);
                break;
            case 1:
                s = this.context.getString(ResourceIdBlockTwo.statusFinished);
                break;
            case 2:
                s = this.context.getString(ResourceIdBlockTwo.statusCompleted);
                break;
        }
        return s;
    }

    public void openCamera(int n) {
        try {
            // checkAndRequest gets request code 100, and the capture intent starts only when it
            // returns true; otherwise this call launches nothing. A photo taken comes back to the
            // activity's result callback under request code n.
            if (new PermissionHelper(this.context).checkAndRequest("android.permission.CAMERA", 100))
                ((Activity) this.context).startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), n);
        } catch (Exception e) {
            // Any exception, including ActivityNotFoundException when no camera app exists, is
            // logged and shown as actionFailed.
            e.printStackTrace();
            this.messageHelper.showAlert(this.context.getString(ResourceIdBlockTwo.actionFailed));
        }
    }

    public int getStatusColor(int n) {
        int n2 = 0;
        // Codes -3 to -1 share the failed color, 0 uses the pending color, and 1 and 2 the success
        // color; any other code gets textSecondary.
        switch (n) {
            case -3:
            case -2:
            case -1:
                n2 = this.context.getResources().getColor(ColorRes.statusFailed);
                break;
            case 0:
                n2 = this.context.getResources().getColor(ColorRes.statusPending);
                break;
            case 1:
            case 2:
                n2 = this.context.getResources().getColor(ColorRes.statusSuccess);
                break;
            default:
                n2 = this.context.getResources().getColor(ColorRes.textSecondary);
                break;
        }
        return n2;
    }

    public void openGallery(final int n) {
        try {
            // GET_CONTENT is the chooser's main intent, and the PICK intent on the external image
            // store is added through EXTRA_INITIAL_INTENTS, so both kinds of picker appear in one
            // list. The chosen image returns under request code n.
            final Intent type = new Intent("android.intent.action.GET_CONTENT").setType("image/*");
            final Intent setType = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            final Intent chooser = Intent.createChooser(type, this.context.getString(ResourceIdBlockTwo.chooseImage));
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{setType});
            ((Activity) this.context).startActivityForResult(chooser, n);
        } catch (Exception e) {
            e.printStackTrace();
            this.messageHelper.showAlert(this.context.getString(ResourceIdBlockTwo.actionFailed));
        }
    }

    /**
     * Unlike getStatusColor: 0 and 111 are pending, and 1 and every code of at least 100 other
     * than 111 are success. Everything else, negatives and 2 to 99 included, is failed; 150 gives
     * success and 42 gives failed.
     */
    public int parseColor(int n) {
        int n2 = 0;
        switch (n) {
            case 0:
            case 111:
                n2 = this.context.getResources().getColor(ColorRes.statusPending);
                return n2;
            case 1:
                n2 = this.context.getResources().getColor(ColorRes.statusSuccess);
                return n2;
            default:
                if (n >= 100) n2 = this.context.getResources().getColor(ColorRes.statusSuccess);
                else n2 = this.context.getResources().getColor(ColorRes.statusFailed);
                return n2;
        }
    }

    /**
     * SENDTO with a mailto URI limits the chooser to email apps.
     */
    public void sendEmail(final String address, final String subject, final String body, final String chooserTitle) {
        final Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", address, (String) null));
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        emailIntent.putExtra("android.intent.extra.TEXT", body);
        // createChooser always shows the chooser with chooserTitle, even when only one mail app
        // can handle the intent.
        this.context.startActivity(Intent.createChooser(emailIntent, chooserTitle));
    }

    @NonNull
    public String formatDate(final long n) {
        String s;
        // Zero means no timestamp and gives " - "; any other value is taken as seconds.
        if (n != 0L) {
            final AppHelper appHelper = new AppHelper();
            final PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setTimeInMillis(n * 1000L);
            // Calendar.getInstance uses the device's default time zone, so the hour and minute
            // printed are local time.
            final Calendar instance = Calendar.getInstance();
            instance.setTime(persianCalendar.getTime());
            // The timestamp is in seconds and is multiplied by 1000 for milliseconds. HOUR is the
            // 12-hour field (0 to 11); neither it nor MINUTE is padded, so 14:05 prints as "2:5".
            s = persianCalendar.getPersianShortDate() + " \u060c " + instance.get(Calendar.HOUR) + ":" + instance.get(Calendar.MINUTE);
        } else {
            s = " - ";
        }
        return s;
    }

    @NonNull
    public String getShareText() {
        // The cleaned customer phone ends the text after the referral label, and the stored
        // version value follows the version label. The store line takes its title and link from
        // AppState.sideMenuItem's title and hint.
        final String cleanString = cleanString(AppState.customerProfile.getPhone());
        final String cleanString2 = cleanString(this.preferenceStore.getVersion().getValue());
        final MenuItem2 sideMenuItem = AppState.sideMenuItem;
        // Sections are separated by blank lines. shareIntro and shareStoreLine are format strings
        // that receive the app name and the store title.
        return this.context.getString(ResourceIdBlockTwo.shareIntro, this.context.getString(ResourceIdBlockTwo.appName)) + "\n\n" + this.context.getString(ResourceIdBlockTwo.shareFeatures) + "\n\n" + this.context.getString(ResourceIdBlockTwo.shareInvite) + "\n\n" + this.context.getString(ResourceIdBlockTwo.shareVersionLabel) + "\n" + cleanString2 + "\n\n" + (this.context.getString(ResourceIdBlockTwo.shareStoreLine, sideMenuItem.getTitle()) + "\n" + sideMenuItem.getHint()) + "\n\n" + this.context.getString(ResourceIdBlockTwo.shareReferralLabel) + cleanString;
    }

    // Builds the chained onboarding guides; s2 and s3 pick the car or motor step for the plate and place screens.
    @NonNull
    public List buildGuideViews(final String s, final String s2, final String s3) {
        // Both typefaces are loaded from assets on every call and shared by all the guides built
        // here; a missing font file makes createFromAsset throw.
        final Typeface createFromAsset = Typeface.createFromAsset(this.context.getAssets(), "fonts/font_primary_bold.ttf");
        final Typeface createFromAsset2 = Typeface.createFromAsset(this.context.getAssets(), "fonts/font_primary.ttf");
        final StringBuilder sb = new StringBuilder();
        sb.append("#");
        // ANDing with 16777215 (0xFFFFFF) drops the alpha byte so the color fits an HTML font tag:
        // 0xFF757575 becomes "#757575".
        sb.append(Integer.toHexString(ContextCompat.getColor(this.context, ColorRes.textSecondary) & 16777215));
        final String string = sb.toString();
        // The finish guide is built first because each chain ends by showing it. Each guide's
        // target comes from findViewById on the activity, which returns null for an anchor missing
        // from the current layout. A literal "-n" in a guide text becomes two <br> tags, a
        // paragraph break.
        final GuideView finishGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guideFinishTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guideFinishText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.guideFinishAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).build();
        final ArrayList list = new ArrayList();
        // Each guide's listener shows the next guide when it is dismissed, so showing the list's
        // first element walks the whole chain. Guides close on a tap anywhere and cannot be
        // cancelled.
        switch (s) {
            // Plate flow: start, then carPlate, carSerial and submit for s2 "car", or motorPlate
            // and submit for "motor", then finish. Any other s2 ends the chain after the start
            // guide.
            case "plate": {
                // Guides are built from the end of the chain backwards because each listener
                // captures a successor that must already exist.
                final GuideView submitGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guideSubmitTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guideSubmitText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.plateSubmitAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).setGuideListener(target -> finishGuide.show()).build();
                final GuideView carSerialGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guideCarSerialTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guideCarSerialText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.carSerialAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setGuideListener(target -> submitGuide.show()).build();
                final GuideView carPlateGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guideCarPlateTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guideCarPlateText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.carPlateAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setGuideListener(target -> carSerialGuide.show()).build();
                final GuideView motorPlateGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guideMotorPlateTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guideMotorPlateText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.motorPlateAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setGuideListener(target -> submitGuide.show()).build();
                // The start guide is built inline in the add call, and its listener branches on s2
                // to pick the car or motor step.
                list.add(new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guidePlateStartTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guidePlateStartText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.guideStartAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).setGuideListener(target -> {
                    switch (s2) {
                        case "car":
                            carPlateGuide.show();
                            break;
                        case "motor":
                            motorPlateGuide.show();
                            break;
                    }
                }).build());
                // The later guides follow in chain order, and finishGuide is appended after the
                // switch.
                list.add(carPlateGuide);
                list.add(carSerialGuide);
                list.add(motorPlateGuide);
                list.add(submitGuide);
                break;
            }
            // Place flow: start, type, then placeCar and placeSubmit for s3 "car", or placeSubmit
            // directly for "motor", then finish. Any other s3 ends the chain at the type guide.
            case "place": {
                final GuideView placeSubmitGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guideSubmitTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guideSubmitText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.placeSubmitAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).setGuideListener(target -> finishGuide.show()).build();
                final GuideView placeCarGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guidePlaceCarTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guidePlaceCarText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.placeCarAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).setGuideListener(target -> placeSubmitGuide.show()).build();
                final GuideView placeTypeGuide = new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guidePlaceTypeTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guidePlaceTypeText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.placeTypeAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).setGuideListener(target -> {
                    switch (s3) {
                        case "car":
                            placeCarGuide.show();
                            break;
                        case "motor":
                            placeSubmitGuide.show();
                            break;
                    }
                }).build();
                list.add(new GuideView.Builder(this.context).setTitle(this.context.getString(ResourceIdBlockTwo.guidePlaceStartTitle)).setContentSpan((Spannable) Html.fromHtml("<font color='" + string + "' >" + this.context.getString(ResourceIdBlockTwo.guidePlaceStartText).replaceAll("-n", "<br><br>") + "</font>")).setTargetView(((Activity) this.context).findViewById(ResourceIds.guideStartAnchor)).setContentTypeFace(createFromAsset2).setTitleTypeFace(createFromAsset).setContentTextSize(14).setTitleTextSize(15).setDismissType(GuideView.DismissType.anywhere).setCancelable(false).setIndicatorVisible(true).setBackgroundColor(ContextCompat.getColor(this.context, ColorRes.guideBackground)).setTitleTextColor(ContextCompat.getColor(this.context, ColorRes.guideTitle)).setContentTextColor(ContextCompat.getColor(this.context, ColorRes.textSecondary)).setIndicatorColor(ContextCompat.getColor(this.context, ColorRes.guideIndicator)).setIndicatorHeight(35).setGuideListener(target -> placeTypeGuide.show()).build());
                list.add(placeTypeGuide);
                list.add(placeCarGuide);
                list.add(placeSubmitGuide);
                break;
            }
        }
        // finishGuide ends every list, so an unknown s returns a list holding only that guide.
        list.add(finishGuide);
        return list;
    }

    public void shareText(final String s, final String s2) {
        // s is the message body, and s2 is both the subject and the chooser title.
        final Intent type = new Intent("android.intent.action.SEND").setType("text/plain");
        type.putExtra("android.intent.extra.SUBJECT", s2);
        type.putExtra("android.intent.extra.TEXT", s);
        this.context.startActivity(Intent.createChooser(type, s2));
    }

    @NonNull
    public TrafficFine loadTrafficFine(final String kind) {
        // Builds a fixed sample car fine with three violations; kind is its only input. totalPrice
        // 1724000 is the sum of the violation amounts, 612000 + 612000 + 500000, and totalNum
        // matches the three entries.
        final TrafficFine trafficFine = new TrafficFine();
        trafficFine.setMachineType("car");
        trafficFine.setKind(kind);
        final PlateInfo plateObj = new PlateInfo();
        plateObj.setPlateLeft("111");
        plateObj.setPlateAlphabet("\u0628");
        plateObj.setPlateMiddle("22");
        plateObj.setPlateRight("99");
        trafficFine.setPlateObj(plateObj);
        trafficFine.setTotalNum(3);
        trafficFine.setUnit(this.context.getString(ResourceIdBlockTwo.currencyUnit));
        trafficFine.setTotalPrice(1724000);
        trafficFine.setBarcode("70100043");
        trafficFine.setPaymentId("4084069300212");
        trafficFine.setBillId("0000061210009");
        final ArrayList violations = new ArrayList();
        for (int i = 0; i < 3; ++i) {
            // Violation data lives in BookDetails fields, read back by fineToJson as follows:
            // index is the price, genre the date, series the time, language the unit, format the
            // description and summary the location.
            final BookDetails bookDetails = new BookDetails();
            // Besides the fields fineToJson reads, each entry sets author, title, publisher, cover
            // and edition; the third also sets published and the note "TEST".
            switch (i) {
                case 0:
                    bookDetails.setIndex(612000);
                    bookDetails.setAuthor("4084069300212");
                    bookDetails.setTitle("0000061210009");
                    bookDetails.setPublisher("1500040203");
                    bookDetails.setCover(this.context.getString(ResourceIdBlockTwo.sampleTitleFirst));
                    bookDetails.setGenre("1399/7/25");
                    bookDetails.setFormat(this.context.getString(ResourceIdBlockTwo.sampleDescFirst));
                    bookDetails.setSummary(this.context.getString(ResourceIdBlockTwo.sampleLocFirst));
                    bookDetails.setSeries("14:49:00");
                    bookDetails.setEdition(this.context.getString(ResourceIdBlockTwo.sampleStateFirst));
                    bookDetails.setLanguage(this.context.getString(ResourceIdBlockTwo.currencyUnit));
                    break;
                case 1:
                    bookDetails.setIndex(612000);
                    bookDetails.setAuthor("4085062100202");
                    bookDetails.setTitle("0000071310003");
                    bookDetails.setPublisher("1600050589");
                    bookDetails.setCover(this.context.getString(ResourceIdBlockTwo.sampleTitleSecond));
                    bookDetails.setGenre("1399/10/17");
                    bookDetails.setFormat(this.context.getString(ResourceIdBlockTwo.sampleDescSecond));
                    bookDetails.setSummary(this.context.getString(ResourceIdBlockTwo.sampleLocSecond));
                    bookDetails.setSeries("19:34:00");
                    bookDetails.setEdition(this.context.getString(ResourceIdBlockTwo.sampleStateOther));
                    bookDetails.setLanguage(this.context.getString(ResourceIdBlockTwo.currencyUnit));
                    break;
                case 2:
                    bookDetails.setIndex(500000);
                    bookDetails.setAuthor("4085969300212");
                    bookDetails.setTitle("0000063210109");
                    bookDetails.setPublisher("1500060293");
                    bookDetails.setCover(this.context.getString(ResourceIdBlockTwo.sampleTitleThird));
                    bookDetails.setGenre("1399/7/20");
                    bookDetails.setFormat(this.context.getString(ResourceIdBlockTwo.sampleDescThird));
                    bookDetails.setSummary(this.context.getString(ResourceIdBlockTwo.sampleLocThird));
                    bookDetails.setSeries("11:50:00");
                    bookDetails.setEdition(this.context.getString(ResourceIdBlockTwo.sampleStateOther));
                    bookDetails.setLanguage(this.context.getString(ResourceIdBlockTwo.currencyUnit));
                    bookDetails.setPublished(true);
                    bookDetails.setNote("TEST");
                    break;
            }
            violations.add(bookDetails);
        }
        trafficFine.setViolations(violations);
        return trafficFine;
    }

    public void shareBitmap(final Bitmap bitmap) {
        try {
            // The image always goes to cache/images/image.png and overwrites the previous share.
            // The FileProvider authority is the package name plus ".fileprovider".
            final File file = new File(this.context.getCacheDir(), "images");
            file.mkdirs();
            final FileOutputStream fileOutputStream = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            // Only IOException is caught here. FileProvider throws IllegalArgumentException for a
            // file outside its configured paths, and that exception reaches the caller.
            final Uri h = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".fileprovider", new File(new File(this.context.getCacheDir(), "images"), "image.png"));
            if (h != null) {
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The receiving app may read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from the provider, which derives it from the .png extension.
                intent.setDataAndType(h, this.context.getContentResolver().getType(h));
                intent.putExtra("android.intent.extra.STREAM", h);
                this.context.startActivity(Intent.createChooser(intent, this.context.getString(ResourceIdBlockTwo.shareImageTitle)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.shareImageFailed));
        }
    }

    public Typeface getFont(final String str) {
        String string;
        // For "fa" the base name is used, otherwise "_en" is appended: getFont("font_primary")
        // under English loads fonts/font_primary_en.ttf, so each font needs both files in assets.
        if (this.preferenceStore.getLang().equals("fa")) string = str;
        else string = str + "_en";
        return Typeface.createFromAsset(this.context.getAssets(), "fonts/" + string + ".ttf");
    }

    public boolean sendSms(final String number, final String body) {
        try {
            // resolveActivity checks for an SMS app before starting, so the method returns false
            // instead of throwing when none exists. true means only that the composer opened, not
            // that a message was sent.
            final Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto: " + number));
            // sms_body fills in the message text, and exit_on_sent asks the messaging app to
            // return once the message is sent.
            smsIntent.putExtra("sms_body", body);
            smsIntent.putExtra("exit_on_sent", true);
            if (smsIntent.resolveActivity(this.context.getPackageManager()) != null) {
                this.context.startActivity(smsIntent);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @NonNull
    public String formatCreditTitle(final PagedResult pagedResult) {
        final AppHelper appHelper = new AppHelper();
        final PersianCalendar persianCalendar = new PersianCalendar();
        final Calendar instance = Calendar.getInstance();
        long f = 0L;
        // Picks the timestamp matching the status code, using the same codes as getStatusLabel and
        // getStatusColor. Code 2 reads getVersion, and 0 or any unknown code reads createdAt.
        switch (pagedResult.getCount()) {
            case -3:
                f = pagedResult.getLockedAt();
                break;
            case -2:
                f = pagedResult.getDeletedAt();
                break;
            case -1:
                f = pagedResult.getStartedAt();
                break;
            case 1:
                f = pagedResult.getFinishedAt();
                break;
            default:
                f = pagedResult.getCreatedAt();
                break;
            case 2:
                f = pagedResult.getVersion();
                break;
        }
        String s;
        // If the chosen timestamp is zero, createdAt is used instead, and "-" is returned only
        // when that is also zero. For example, code 1 with finishedAt 0 and createdAt set prints
        // the creation time.
        if (f != 0L) {
            persianCalendar.setTimeInMillis(f * 1000L);
            instance.setTime(persianCalendar.getTime());
            // Same layout as formatDate(long): the short Persian date, a separator, then the hour
            // on the 12-hour clock and the minute, neither padded.
            s = persianCalendar.getPersianShortDate() + " \u060c " + instance.get(Calendar.HOUR) + ":" + instance.get(Calendar.MINUTE);
        } else {
            final long createdAt = pagedResult.getCreatedAt();
            if (createdAt != 0L) {
                persianCalendar.setTimeInMillis(createdAt * 1000L);
                instance.setTime(persianCalendar.getTime());
                s = persianCalendar.getPersianShortDate() + " \u060c " + instance.get(Calendar.HOUR) + ":" + instance.get(Calendar.MINUTE);
            } else {
                s = "-";
            }
        }
        return s;
    }

    /**
     * Fills and shows the row only when text is non-null, non-empty and has no "}", so text such
     * as "{phone}" hides the row; otherwise the row is GONE and takes no space.
     */
    public void bindRow(final View view, final String text, final int resource) {
        final TextView textView = view.findViewById(
                ResourceIds.rowText);
        final ImageView imageView = view.findViewById(
                ResourceIds.rowIcon);
        if (text != null && !text.isEmpty() && !text.contains("}")) {
            view.setVisibility(View.VISIBLE);
            textView.setText(text);
            imageView.setImageResource(resource);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isRtl() {
        // Only "fa" counts as right-to-left; any other stored language, an empty value included,
        // returns false.
        return this.preferenceStore.getLang().equals("fa");
    }

    /**
     * Same visibility rule as bindRow, but text only decides visibility: the row displays label.
     */
    public void bindRowWithLabel(final View view, final String text, final int resource, final String label) {
        final TextView textView = view.findViewById(
                ResourceIds.rowText);
        final ImageView imageView = view.findViewById(
                ResourceIds.rowIcon);
        if (text != null && !text.isEmpty() && !text.contains("}")) {
            view.setVisibility(View.VISIBLE);
            textView.setText(label);
            imageView.setImageResource(resource);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Nullable
    public Object jsonToList(final String s, final Type type) {
        // Empty input gives null. Otherwise the text must be a JSON array, or getAsJsonArray
        // throws IllegalStateException, and Gson maps the array to the given collection type.
        if (s.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(JsonParser.parseString(s).getAsJsonArray(), type);
    }

    @NonNull
    public Notification createNotification(final String code) {
        final Notification notification = new Notification();
        notification.setCode(code);
        return notification;
    }

    public Object jsonToObject(final String s, final Type type) {
        // Unlike jsonToList there is no empty check here: Gson returns null for empty text and
        // throws JsonSyntaxException for malformed input.
        return new Gson().fromJson(s, type);
    }

    public void applySettings() {
        // The theme keys "system", "light" and "dark" match the "tlpst" menu below. Any other
        // stored value changes nothing.
        switch (this.preferenceStore.getAppTheme()) {
            case "system":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    /**
     * Inverse of toGenderCode. Unknown keys, after cleaning, give "".
     */
    @NonNull
    public String genderLabel(String key) {
        key = cleanString(key);
        if (key.equals("man")) {
            return this.context.getString(ResourceIdBlockTwo.genderMan);
        }
        if (key.equals("woman")) {
            return this.context.getString(ResourceIdBlockTwo.genderWoman);
        }
        if (key.equals("other")) {
            return this.context.getString(ResourceIdBlockTwo.genderOther);
        }
        return "";
    }

    /**
     * An amount of money, as the app's other price rows show it: the grouped number and the
     * currency unit.
     */
    public String formatCount(int n) {
        return this.priceFormatter.formatNumber(n) + " " + this.context.getString(ResourceIdBlockTwo.currencyUnit);
    }

    public String formatDays(int n) {
        String s;
        // 999999 is the only value shown as unlimited. Years are tested before months: 730 gives 2
        // years, 360 gives 12 months, 45 stays 45 days, and 0 divides evenly by 365, so it reads
        // as 0 years.
        if (n == 999999) s = this.context.getString(ResourceIdBlockTwo.unlimited);
        else if (n % 365 == 0) s = n / 365 + " " + this.context.getString(ResourceIdBlockTwo.unitYear);
        else if (n % 30 == 0) s = n / 30 + " " + this.context.getString(ResourceIdBlockTwo.unitMonth);
        else s = n + " " + this.context.getString(ResourceIdBlockTwo.unitDay);
        return s;
    }

    public final void showInterstitialAds() {
        // Walks AppState.jsonResults and acts only on entries whose description is
        // "interstitial_upgrade", and only for a user whose login state is below 2 and who is not
        // premium.
        final List adResponse = AppState.jsonResults;
        final DialogFactory dialogFactory = new DialogFactory(this.context);
        for (int i = 0; i < adResponse.size(); ++i) {
            final JsonResult result = (JsonResult) adResponse.get(i);
            final JSONObject payload = result.getPayload();
            if (result.getDescription().equals("interstitial_upgrade"))
                if (AppState.customerProfile.getLoginState() < 2 && !AppState.customerProfile.isPremium()) {
                    // Each match replaces this.dialog, so getBannerDialog returns the last match's
                    // dialog. The ImageTarget is stored as the image view's tag and receives the
                    // image from BackgroundImageTask or ImageLoader.
                    this.dialog = dialogFactory.createBannerDialog(result);
                    final ImageView value = this.dialog.findViewById(
                            ResourceIds.bannerImage);
                    final ImageTarget tag = new ImageTarget(this, value);
                    value.setTag(tag);
                    // With both max_time and show_after_x_second positive, the background task is
                    // scheduled after the delay and repeats every period_second, or runs once if
                    // period_second is not positive;
                    // show_after_x_second 5 means a 5000 ms delay. With only max_time positive the
                    // image is loaded once. With neither, the dialog is built but no image is
                    // requested.
                    if (payload.optInt("max_time") > 0 && payload.optInt("show_after_x_second") > 0) {
                        // backgroundLoadCount is reset before every scheduling.
                        // refreshSubsetScreen cancels this same refreshTimer once the login state
                        // reaches 2.
                        AppState.backgroundLoadCount = 0;
                        if (payload.optInt("period_second") > 0)
                            MainActivity.instance.refreshTimer.scheduleAtFixedRate(new BackgroundImageTask(this, payload, tag), payload.optInt("show_after_x_second") * 1000, payload.optInt("period_second") * 1000);
                        else
                            MainActivity.instance.refreshTimer.schedule(new BackgroundImageTask(this, payload, tag), payload.optInt("show_after_x_second") * 1000);
                    } else if (payload.optInt("max_time") > 0) {
                        // With no delay configured, the image is requested at once from the
                        // cleaned background_image URL.
                        ImageLoader.loadImageIntoTarget(cleanString(payload.optString("background_image")), tag);
                    }
                }
        }
    }

    public TrafficFine buildTrafficFine(final String otpCode) {
        final PlateInfo plateInfo = new PlateInfo();
        // Reads the plate parts that TrafficFinesPlateActivity keeps in static fields, so those
        // must be filled before this call. Car plates use all four parts and motor plates only the
        // first and last.
        switch (TrafficFinesPlateActivity.plateType) {
            case "car":
                plateInfo.setPlateLeft(TrafficFinesPlateActivity.plateFirstPart);
                plateInfo.setPlateMiddle(TrafficFinesPlateActivity.plateMiddlePart);
                plateInfo.setPlateRight(TrafficFinesPlateActivity.plateLastPart);
                plateInfo.setPlateAlphabet(TrafficFinesPlateActivity.plateProvinceCode);
                break;
            case "motor":
                plateInfo.setMotorLeft(TrafficFinesPlateActivity.plateFirstPart);
                plateInfo.setMotorRight(TrafficFinesPlateActivity.plateLastPart);
                break;
        }
        // Serial parts are copied for every type: segment 7 becomes the left serial and segment 6
        // the right. A machine type other than car or motor gets serials but no plate parts.
        plateInfo.setSerialLeft(TrafficFinesPlateActivity.plateSegment7);
        plateInfo.setSerialRight(TrafficFinesPlateActivity.plateSegment6);
        final TrafficFine trafficFine = new TrafficFine();
        trafficFine.setMachineType(TrafficFinesPlateActivity.plateType);
        trafficFine.setPlateObj(plateInfo);
        trafficFine.setKind("traffic_plate");
        // The fine is tagged traffic_plate and carries the one-time code given by the caller.
        trafficFine.setOtpCode(otpCode);
        return trafficFine;
    }

    public JSONObject fineToJson(final TrafficFine trafficFine) {
        // Produces {"plate": {...}, "detail": {...}, "violations": [...]}; a null fine gives an
        // empty object.
        final JSONObject jsonObject = new JSONObject();
        if (trafficFine != null) {
            try {
                final JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("machine_type", trafficFine.getMachineType());
                jsonObject2.put("barcode", trafficFine.getBarcode());
                jsonObject2.put("violations_number", trafficFine.getTotalNum());
                jsonObject2.put("total_amount", trafficFine.getTotalPrice());
                jsonObject2.put("unit", trafficFine.getUnit());
                jsonObject2.put("create_time", trafficFine.getCreateTime());
                jsonObject2.put("kind", trafficFine.getKind());
                if (trafficFine.getPlateObj() != null) {
                    final PlateInfo plateObj = trafficFine.getPlateObj();
                    final JSONObject jsonObject3 = new JSONObject();
                    final String machineType = trafficFine.getMachineType();
                    int char1 = -1;
                    // The hashCode switch only preselects a case and the equals test decides, so
                    // any other machine type leaves char1 at -1 and "plate" is written as an empty
                    // object.
                    switch (machineType.hashCode()) {
                        case 98260:
                            if (machineType.equals("car")) {
                                char1 = 0;
                                break;
                            }
                            break;
                        case 104085621:
                            if (machineType.equals("motor")) {
                                char1 = 1;
                                break;
                            }
                            break;
                    }
                    switch (char1) {
                        case 0:
                            // Car plates write four keys, while motor plates reuse plate_left and
                            // plate_right for their two parts, so a reader tells them apart by
                            // machine_type in detail.
                            jsonObject3.put("plate_left", plateObj.getPlateLeft());
                            jsonObject3.put("plate_alphabet", plateObj.getPlateAlphabet());
                            jsonObject3.put("plate_middle", plateObj.getPlateMiddle());
                            jsonObject3.put("plate_right", plateObj.getPlateRight());
                            break;
                        case 1:
                            jsonObject3.put("plate_left", plateObj.getMotorLeft());
                            jsonObject3.put("plate_right", plateObj.getMotorRight());
                            break;
                    }
                    // A JSONException at any step is logged and the object is returned as built so
                    // far. Because detail and violations are added last, a failure in the
                    // violation loop returns at most the plate.
                    jsonObject.putOpt("plate", jsonObject3);
                }
                final List<BookDetails> violations = trafficFine.getViolations();
                final JSONArray jsonArray = new JSONArray();
                // One JSON object is added per violation whatever the kind, so plate and barcode
                // fines give an array of empty objects whose length still equals the violation
                // count.
                for (int i = 0; i < violations.size(); ++i) {
                    final BookDetails bookDetails = violations.get(i);
                    final JSONObject jsonObject4 = new JSONObject();
                    final String kind = trafficFine.getKind();
                    int char2 = -1;
                    switch (kind.hashCode()) {
                        case 210185812:
                            if (kind.equals("traffic_plate")) {
                                char2 = 0;
                                break;
                            }
                            break;
                        case 285238334:
                            if (kind.equals("traffic_barcode")) {
                                char2 = 1;
                                break;
                            }
                            break;
                        case -1044014406:
                            if (kind.equals("traffic_element")) {
                                char2 = 2;
                                break;
                            }
                            break;
                    }
                    // only element-based fines carry the violation details
                    switch (char2) {
                        case -1:
                        case 0:
                        case 1:
                            break;
                        case 2:
                            // Uses the field mapping given in loadTrafficFine, and adds "way" from
                            // getYear.
                            jsonObject4.put("date", bookDetails.getGenre());
                            jsonObject4.put("time", bookDetails.getSeries());
                            jsonObject4.put("unit", bookDetails.getLanguage());
                            jsonObject4.put("price", bookDetails.getIndex());
                            jsonObject4.put("desc", bookDetails.getFormat());
                            jsonObject4.put("loc", bookDetails.getSummary());
                            jsonObject4.put("way", bookDetails.getYear());
                            break;
                    }
                    jsonArray.put(jsonObject4);
                }
                jsonObject.putOpt("detail", jsonObject2);
                jsonObject.putOpt("violations", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @NonNull
    public String firstNonEmpty(final String s, final String s2) {
        // Cleaning only tests for emptiness; the argument is returned as it was passed, not its
        // cleaned form, and "" comes back only when both are empty after cleaning.
        if (!cleanString(s).equals("")) {
            return s;
        }
        if (!cleanString(s2).equals("")) {
            return s2;
        }
        return "";
    }

    /**
     * Posts refreshMainScreen to the UI thread because it loads an ad and refreshes MainActivity's
     * fragment.
     */
    public void refreshMainOnUi() {
        ((Activity) this.context).runOnUiThread(() -> ActivityHelper.this.refreshMainScreen());
    }

    /**
     * Posts refreshSubsetScreen to the UI thread, where it changes MainActivity's layouts and
     * fragments.
     */
    public void onProfileUpdated() {
        ((Activity) this.context).runOnUiThread(() -> ActivityHelper.this.refreshSubsetScreen());
    }

    @NonNull
    public OptionItem createWalletOption() {
        // Builds a fixed wallet entry: category "wallet", zero order, position and timestamps, an
        // empty summary, and the wallet icon as a drawable with iconRes left at 0.
        final OptionItem optionItem = new OptionItem();
        optionItem.setIconDrawable(this.context.getResources().getDrawable(DrawableRes.walletIcon));
        optionItem.setIconRes(0);
        optionItem.setOrder(0);
        optionItem.setPosition(0);
        optionItem.setCategory("wallet");
        optionItem.setCreatedAt(0L);
        optionItem.setUpdatedAt(0L);
        optionItem.setSummary("");
        optionItem.setTitle(this.context.getString(ResourceIdBlockTwo.walletTitle));
        return optionItem;
    }

    @NonNull
    public WebView configureWebView(@NonNull final WebView webView, final boolean b) {
        // Mixed-content compatibility lets an HTTPS page load some HTTP resources. JavaScript, DOM
        // storage and script-opened windows are enabled, while pages from file URLs cannot reach
        // other files or origins.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The WebView's default user agent is replaced by a fixed desktop browser string, so sites
        // see a desktop browser.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:88.0) Gecko/20100101 Firefox/88.0");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // b true keeps the cache and cookies. false clears cache, form data, history and SSL
        // choices, and enables file access. The cache mode is LOAD_DEFAULT in both cases.
        if (b) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearHistory();
            webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // A plain WebChromeClient is set on every call and replaces any client set before; the
        // same view is returned so calls can be chained.
        webView.setWebChromeClient(new WebChromeClient());
        return webView;
    }

    public void openWhatsApp(final String s, final String s2) {
        // s is the phone number and s2 the message text, both placed into the send link's query;
        // the VIEW intent goes to whichever app handles that link.
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://api.whatsapp.com/send?phone=" + s + "&text=" + s2)));
    }

    public final void openLink(final String str) {
        // Checks run in order: an empty cleaned value shows urlEmpty, the exact marker
        // "{coming_soon}" shows comingSoon, and a value isValidUrl rejects shows urlInvalid. Only
        // then is a VIEW intent started, with the raw, uncleaned string.
        if (cleanString(str).isEmpty()) {
            this.messageHelper.showError(this.context.getString(ResourceIdBlockTwo.urlEmpty));
        } else if (cleanString(str).equals("{coming_soon}")) {
            this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.comingSoon));
        } else if (!isValidUrl(str)) {
            this.messageHelper.showError(this.context.getString(ResourceIdBlockTwo.urlInvalid));
        } else {
            try {
                final Intent action = new Intent("android.intent.action.VIEW");
                action.setData(Uri.parse(str));
                this.context.startActivity(action);
            } catch (Exception e) {
                e.printStackTrace();
                this.messageHelper.showError(this.context.getString(ResourceIdBlockTwo.urlOpenFailed));
            }
        }
    }

    /**
     * MainActivity.instance must be alive. The fines screen is refreshed only when isAlive
     * says so.
     */
    public final void refreshMainScreen() {
        MainActivity.instance.loadInterstitialAd();
        MainActivity.instance.mainFragment.refreshData();
        if (isAlive(TrafficFinesActivity.instance))
            TrafficFinesActivity.instance.initSession();
    }

    public final void refreshSubsetScreen() {
        final CustomerProfile customerProfile = AppState.customerProfile;
        // The upgrade layout is hidden in every case. At login state 2 the refresh timer that
        // showInterstitialAds schedules on is cancelled and the premium layout is shown; otherwise
        // the premium layout becomes INVISIBLE, keeping its space.
        MainActivity.instance.binding.upgradeLayout.setVisibility(View.GONE);
        if (customerProfile.getLoginState() == 2) {
            MainActivity.instance.refreshTimer.cancel();
            MainActivity.instance.binding.premiumLayout.setVisibility(View.VISIBLE);
        } else {
            MainActivity.instance.binding.premiumLayout.setVisibility(View.INVISIBLE);
        }
        // The account menu, the price label and, when alive, the subset info screen are then
        // refreshed, with true passed to those that take a flag.
        MainActivity.instance.accountMenuFragment.refresh();
        MainActivity.instance.accountMenuFragment.refreshUi(true);
        MainActivity.instance.priceFragment.updatePriceLabel(true);
        if (isAlive(SubsetInfoActivity.instance))
            SubsetInfoActivity.instance.bindSubset(true);
    }

    // The notification code is an activity file name, optionally followed by "?key=value&..." extras.
    @Nullable
    public Intent getIntentForNotification(@NonNull final Notification notification) {
        final String code = notification.getCode();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        String screen = code;
        // For "CreditActivity.java?tab=2&src=push" the screen is "CreditActivity.java" and the
        // extras are tab="2" and src="push". Only the text between the first and second "?" is
        // read, and a repeated key keeps its last value. A pair without "=" throws
        // ArrayIndexOutOfBoundsException, and so does "tab=", because split drops the trailing
        // empty part.
        if (code.contains("?")) {
            final String[] split = code.split("\\?");
            final String s2 = split[0];
            final String s3 = split[1];
            if (s3.contains("&")) {
                for (final String s4 : s3.split("&"))
                    hashMap.put(s4.split("=")[0], s4.split("=")[1]);
            } else {
                hashMap.put(s3.split("=")[0], s3.split("=")[1]);
            }
            screen = s2;
        }
        Intent intent = null;
        // Screens are matched by exact file name. An unknown name shows pageNotFound and
        // "ComingSoon" shows comingSoon, both returning null; the two ticket names return null
        // with no message.
        switch (screen) {
            default:
                this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.pageNotFound));
                intent = null;
                break;
            case "LandingActivity.java":
                intent = new Intent(this.context, LandingActivity.class);
                break;
            case "CreditActivity.java":
                intent = new Intent(this.context, CreditActivity.class);
                break;
            case "PlanActivity.java":
                intent = new Intent(this.context, PlanActivity.class);
                break;
            case "Plan2Activity.java":
                intent = new Intent(this.context, Plan2Activity.class);
                break;
            case "TrafficFinesActivity.java":
                intent = new Intent(this.context, TrafficFinesActivity.class);
                break;
            case "TrafficFinesBarcodeActivity.java":
                intent = new Intent(this.context, TrafficFinesBarcodeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing barcode screen and closes the
                // screens above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case "TrafficFinesPlateActivity.java":
                intent = new Intent(this.context, TrafficFinesPlateActivity.class);
                break;
            case "TrafficNegativePointActivity.java":
                intent = new Intent(this.context, TrafficNegativePointActivity.class);
                break;
            case "TrafficFinesTableActivity.java":
                intent = new Intent(this.context, TrafficFinesTableActivity.class);
                break;
            case "PlateFinderActivity.java":
                intent = new Intent(this.context, PlateFinderActivity.class);
                break;
            case "FaqActivity.java":
                intent = new Intent(this.context, FaqActivity.class);
                break;
            case "RecentViolationActivity.java":
                intent = new Intent(this.context, RecentViolationActivity.class);
                break;
            case "ComingSoon":
                this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.comingSoon));
                intent = null;
                break;
            case "CreditCardsActivity.java":
                intent = new Intent(this.context, CreditCardsActivity.class);
                break;
            case "CreditCardActivity.java":
                intent = new Intent(this.context, CreditCardActivity.class);
                break;
            case "BankServicesActivity.java":
                intent = new Intent(this.context, BankServicesActivity.class);
                break;
            case "SplashActivity.java":
                intent = new Intent(this.context, SplashActivity.class);
                break;
            case "MySubsetsActivity.java":
                intent = new Intent(this.context, MySubsetsActivity.class);
                break;
            case "SubsetInfoActivity.java":
                intent = new Intent(this.context, SubsetInfoActivity.class);
                break;
            case "SubsetActivity.java":
                intent = new Intent(this.context, SubsetActivity.class);
                break;
            case "AboutActivity.java":
                intent = new Intent(this.context, AboutActivity.class);
                break;
            case "ServiceBillActivity.java":
                intent = new Intent(this.context, ServiceBillActivity.class);
                break;
            case "TicketActivity.java":
            case "TicketsActivity.java":
                intent = null;
                break;
            case "TermActivity.java":
                intent = new Intent(this.context, TermActivity.class);
                break;
        }
        // Extras go only on a real intent, and every value is a String, so receivers read them
        // with getStringExtra.
        if (intent != null) {
            for (final String key : hashMap.keySet())
                intent.putExtra(key, hashMap.get(key));
        }
        return intent;
    }

    public void loadBannerAd(final View view) {
        final AppSettings adsConfig = this.preferenceStore.getAdsConfig();
        // A banner is added only for a known profile that is not at login state 2 and not premium,
        // with "admob" as the provider, and with both isSoundEnabled and isVibrateEnabled set in a
        // non-null ad config. view must be a RelativeLayout, since it is cast to one. The ad unit
        // id is adsConfig.getLanguage().
        if (AppState.customerProfile != null && AppState.customerProfile.getLoginState() != 2 && !AppState.customerProfile.isPremium() && view != null && AppState.adProvider.equals("admob") && adsConfig != null && adsConfig.isSoundEnabled() && adsConfig.isVibrateEnabled()) {
            final AdView adView = new AdView(this.context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adsConfig.getLanguage());
            ((RelativeLayout) view).addView(adView);
            // The container is shown when an ad loads and hidden, with the error logged, when
            // loading fails.
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(final LoadAdError loadError) {
                    view.setVisibility(View.GONE);
                    Log.e("Debug <SampleDev.../>", "onAdFailedToLoad: " + loadError.toString());
                }
            });
        }
    }

    @NonNull
    public List createMenuItems(final String s) {
        // Each menu key yields fixed Credentials made of a label, an action key and an icon. The
        // "tlpst" keys are the theme values applySettings reads, and any other menu key gives an
        // empty list.
        final ArrayList list = new ArrayList();
        switch (s) {
            case "tlppe":
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.menuEdit), "edit", DrawableRes.editIcon));
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.menuRemove), "remove", DrawableRes.removeIcon));
                break;
            case "tlpst":
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.themeLight), "light", DrawableRes.lightThemeIcon));
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.themeDark), "dark", DrawableRes.darkThemeIcon));
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.themeSystem), "system", DrawableRes.systemThemeIcon));
                break;
            case "tlpupg":
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.menuUpgrade), "upgrade", DrawableRes.upgradeIcon));
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.menuPlan), "plan", DrawableRes.planIcon));
                break;
            case "tlpsup":
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.menuCallUs), "call_us", DrawableRes.callUsIcon));
                list.add(new Credentials(this.context.getString(ResourceIdBlockTwo.menuFaqs), "faqs", DrawableRes.faqIcon));
                break;
        }
        return list;
    }

    public InterstitialAd createAdLoader() {
        final AppSettings adsConfig = this.preferenceStore.getAdsConfig();
        // Same gate as loadBannerAd, but AppState.customerProfile must already be set because it
        // is read without a null check. The ad unit id is adsConfig.getSessionKey().
        if (AppState.customerProfile.getLoginState() != 2 && !AppState.customerProfile.isPremium() && AppState.adProvider.equals("admob") && adsConfig != null && adsConfig.isSoundEnabled() && adsConfig.isVibrateEnabled()) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so the value returned below is whatever an earlier load
            // left in the field, null on a first call. The new ad is stored and shown from the
            // callback once it arrives.
            InterstitialAd.load(this.context, adsConfig.getSessionKey(), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(final InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.i("Debug <SampleDev.../>", "onAdLoaded");
                    // Both callbacks clear the field, so a dismissed or failed ad is not shown
                    // again through showAd.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(final AdError adError) {
                            interstitialAd = null;
                        }
                    });
                    // The ad is shown on the helper's activity as soon as it loads, so each
                    // successful load produces one display.
                    if (interstitialAd != null) {
                        interstitialAd.show((Activity) context);
                    }
                }

                @Override
                public void onAdFailedToLoad(final LoadAdError loadError) {
                    Log.i("Debug <SampleDev.../>", loadError.getMessage());
                    interstitialAd = null;
                }
            });
        }
        return this.interstitialAd;
    }

    @NonNull
    public JsonArray listToJson(Object s) {
        // The object must serialize to a JSON array, such as a List; anything else makes
        // getAsJsonArray throw IllegalStateException.
        return new GsonBuilder().create().toJsonTree(s).getAsJsonArray();
    }

    public void showAd(final InterstitialAd adLoader) {
        final AppSettings adsConfig = this.preferenceStore.getAdsConfig();
        // The shared counter AppState.adShowCount caps shows at adsConfig.getFontSize(). With a
        // limit of 3, ads show while the count is 0, 1 and 2, and the count grows only when an ad
        // is actually shown.
        if (adsConfig != null && AppState.adShowCount < adsConfig.getFontSize() && adLoader != null) {
            adLoader.show((Activity) this.context);
            ++AppState.adShowCount;
        }
    }

    /**
     * Store types 1 to 4 each fill the item. Any other type returns null, which openMarket and
     * getShareText do not handle.
     */
    @Nullable
    public MenuItem2 buildStoreInfo() {
        MenuItem2 menuItem2 = new MenuItem2();
        Intent data;
        switch (AppState.storeType) {
            default:
                menuItem2 = null;
                break;
            case 1:
                menuItem2.setIconRes(DrawableRes.googlePlayIcon);
                // setLabelRes receives a resolved color value and setOrder a drawable id. The type
                // 1 intent names no package, so any handler of market: links may take it.
                menuItem2.setLabelRes(this.context.getResources().getColor(ColorRes.storeDefault));
                menuItem2.setTitle(this.context.getString(ResourceIdBlockTwo.storeGooglePlay));
                menuItem2.setOrder(DrawableRes.googlePlayLogo);
                menuItem2.setHint("https://play.google.com/store/apps/details?id=" + AppState.appPackageName);
                menuItem2.setIconName("https://play.google.com/store/apps/details?id=com.android.vending");
                // The subtitle is the store's package, used by openMarket's installed check. The
                // hint is the public link placed in the share text.
                menuItem2.setSubtitle("com.android.vending");
                menuItem2.setIntent(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + AppState.appPackageName)));
                break;
            case 2:
                menuItem2.setIconRes(DrawableRes.bazaarIcon);
                menuItem2.setLabelRes(this.context.getResources().getColor(ColorRes.storeDefault));
                menuItem2.setTitle(this.context.getString(ResourceIdBlockTwo.storeBazaar));
                menuItem2.setOrder(DrawableRes.bazaarLogo);
                menuItem2.setHint("https://cafebazaar.ir/app/" + AppState.appPackageName);
                menuItem2.setIconName("https://cafebazaar.ir/app/com.farsitel.bazaar");
                menuItem2.setSubtitle("com.farsitel.bazaar");
                // Type 2 uses the EDIT action on its own URI scheme. Types 2 to 4 pin their intent
                // to the store's package, so startActivity fails when that store is missing;
                // openMarket checks the subtitle package first.
                data = new Intent("android.intent.action.EDIT");
                data.setData(Uri.parse("bazaar://details?id=" + AppState.appPackageName));
                data.setPackage("com.farsitel.bazaar");
                menuItem2.setIntent(data);
                break;
            case 3:
                menuItem2.setIconRes(DrawableRes.myketIcon);
                menuItem2.setLabelRes(this.context.getResources().getColor(ColorRes.storeMyket));
                menuItem2.setTitle(this.context.getString(ResourceIdBlockTwo.storeMyket));
                menuItem2.setOrder(DrawableRes.myketLogo);
                menuItem2.setHint("https://myket.ir/app/" + AppState.appPackageName);
                menuItem2.setIconName("https://myket.ir/app/ir.mservices.market");
                menuItem2.setSubtitle("ir.mservices.market");
                data = new Intent("android.intent.action.VIEW");
                data.setData(Uri.parse("myket://comment?id=" + AppState.appPackageName));
                data.setPackage("ir.mservices.market");
                menuItem2.setIntent(data);
                break;
            case 4:
                menuItem2.setIconRes(DrawableRes.iranAppsIcon);
                menuItem2.setLabelRes(this.context.getResources().getColor(ColorRes.storeDefault));
                menuItem2.setTitle(this.context.getString(ResourceIdBlockTwo.storeIranApps));
                menuItem2.setOrder(DrawableRes.iranAppsLogo);
                menuItem2.setHint("https://iranapps.ir/app/" + AppState.appPackageName);
                menuItem2.setIconName("https://iranapps.ir/app/ir.tgbs.android.iranapp");
                menuItem2.setSubtitle("ir.tgbs.android.iranapp");
                data = new Intent("android.intent.action.VIEW");
                // Type 4 opens the store through an http link with comment parameters, pinned to
                // the store's package.
                data.setData(Uri.parse("http://iranapps.ir/app/" + AppState.appPackageName + "?a=comment&r=5"));
                data.setPackage("ir.tgbs.android.iranapp");
                menuItem2.setIntent(data);
                break;
        }
        return menuItem2;
    }

    public void loadRewardedAd() {
        final AppSettings adsConfig = this.preferenceStore.getAdsConfig();
        // Created before the gate so that both load callbacks can hide the loading indicator it
        // shows.
        final ApiClient apiClient = new ApiClient(this.context);
        // Unlike the banner and interstitial gates, the last condition here is isNotifications
        // rather than isVibrateEnabled. The ad unit id is adsConfig.getUserId().
        if (AppState.customerProfile.getLoginState() != 2 && !AppState.customerProfile.isPremium() && AppState.adProvider.equals("admob") && adsConfig != null && adsConfig.isSoundEnabled() && adsConfig.isNotifications()) {
            this.messageHelper.showInfo(this.context.getString(ResourceIdBlockTwo.adLoading));
            apiClient.showLoadingAsync();
            final AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this.context, adsConfig.getUserId(), adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(final RewardedAd rewardedAd) {
                    Log.i("Debug <SampleDev.../>", "onAdLoaded");
                    apiClient.hideLoadingAsync();
                    messageHelper.showSuccess(context.getString(ResourceIdBlockTwo.rewardAdLoaded));
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.i("Debug <SampleDev.../>", "onAdDismissedFullScreenContent");
                        }
                    });
                    // The ad is shown as soon as it loads, and the reward lambda forwards to
                    // onRewardEarned.
                    rewardedAd.show((Activity) context, rewardItem -> onRewardEarned(rewardItem));
                }

                @Override
                public void onAdFailedToLoad(final LoadAdError loadError) {
                    Log.i("Debug <SampleDev.../>", loadError.getMessage());
                    apiClient.hideLoadingAsync();
                    // Code 3 is the Mobile Ads no-fill code and gets its own message; every other
                    // failure shows the generic one.
                    if (loadError.getCode() != 3) {
                        messageHelper.showError(context.getString(ResourceIdBlockTwo.rewardAdFailed));
                    } else {
                        messageHelper.showError(context.getString(ResourceIdBlockTwo.rewardAdNoFill));
                    }
                }

                // Runs when the user earns the reward: shows a success message and sends
                // "newAdReward" to the screen, which must be an UpgradeActivity because the
                // context is cast to one.
                private void onRewardEarned(final RewardItem rewardItem) {
                    final int amount = rewardItem.getAmount();
                    final String type = rewardItem.getType();
                    messageHelper.showSuccess(context.getString(ResourceIdBlockTwo.rewardEarned));
                    ((UpgradeActivity) context).handleAction("newAdReward");
                    Log.i("Debug <SampleDev.../>", "You earned reward: " + amount + " " + type);
                }
            });
        }
    }

    public void setupInputLayout(final TextInputLayout textInputLayout, final TextInputEditText textInputEditText) {
        textInputEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(final Editable editable) {
                // Any edit clears the layout's error, so a validation message disappears as soon
                // as the user types.
                textInputLayout.setError((CharSequence) null);
            }

            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }

            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
        });
    }

    // The first six Persian months have 31 days, the rest 30.
    public ArrayList getDaysForMonth(final int n) {
        final ArrayList list = new ArrayList();
        // The bound is 31 for n up to 6 and 30 above, so n 6 gives 1 to 31 and n 7 gives 1 to 30;
        // n of 0 or less also gives 31 entries.
        for (int i = 1; i <= 30 + ((n <= 6) ? 1 : 0); ++i) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @NonNull
    public String normalizeNumber(String string) {
        // "+98 912 000 0000" loses its prefix and then its spaces, giving "9120000000", and then
        // gains a leading zero: "09120000000". A number already starting with 0 gets no second
        // zero.
        if (string.startsWith("+98")) {
            string = string.replace("+98", "");
        }
        if (string.contains(" ")) {
            string = string.replaceAll(" ", "");
        }
        if (!string.startsWith("0")) {
            string = "0" + string;
        }
        return string;
    }

    /** The token a Google login sends with its account: the account's e-mail, Base64-encoded like the device id. */
    public String createToken(final String email) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return Base64Codec.encode(email.getBytes());
    }

    /** Opens the support sheet, as the drawer's support row does. */
    public void openSupport() {
        final app.dialog.ResultOptionsSheet sheet = app.dialog.ResultOptionsSheet.newInstance();
        sheet.initDependencies(this.context);
        // The context must be a FragmentActivity to reach its fragment manager; the sheet is shown
        // under the tag "Fragment_Bottom_Dialog".
        sheet.show(((androidx.fragment.app.FragmentActivity) this.context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
    }

    /** The county that getCities sends with a province: the province's own name, as the server lists it. */
    public String getCounty(final String provinceName) {
        return cleanString(provinceName);
    }

    public ArrayList getBirthYears() {
        final ArrayList list = new ArrayList();
        final PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(System.currentTimeMillis());
        // For the current Persian year Y the list runs upward from Y - 100 to Y - 2, 99 entries in
        // all; with Y = 1403 that is 1303 to 1401.
        for (int persianYear = persianCalendar.getPersianYear(), i = persianYear - 100; i <= persianYear - 2; ++i) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public JsonObject objectToJson(final Object o) {
        // Serializes with Gson and parses the text back into a tree. The object must serialize to
        // a JSON object, or getAsJsonObject throws IllegalStateException.
        return new JsonParser().parse(new Gson().toJson(o)).getAsJsonObject();
    }

    @NonNull
    public String toLabel(final int n) {
        // Values below 1 show as empty text, so 0 and negatives display as blank.
        if (n < 1) {
            return "";
        }
        return String.valueOf(n);
    }

    /**
     * Returns a 1-based month index; a name not in the array gives 0. Counterpart of
     * getMonthName.
     */
    public int parseMonth(String cleanString) {
        cleanString = cleanString(cleanString);
        // indexOf needs an exact, case-sensitive match with the cleaned text.
        return new ArrayList<String>(Arrays.asList(this.context.getResources().getStringArray(ArrayRes.months))).indexOf(cleanString) + 1;
    }

    @NonNull
    public Intent buildIntent(final String s) {
        // DIAL only opens the dialer with the number filled in, so no call permission is needed
        // and the user places the call.
        return new Intent("android.intent.action.DIAL", Uri.fromParts("tel", s, (String) null));
    }

    @NonNull
    public String addCertificateToJson(final JSONObject jsonObject, final String s) {
        // Changes the given object: certificate is set to s and type is always
        // "negative_point_element", replacing any earlier values. The JSON text is returned even
        // if a put throws.
        try {
            jsonObject.put("certificate", (Object) s);
            jsonObject.put("type", (Object) "negative_point_element");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The clip's label is the app name, and a success message follows every copy.
     */
    public void copyText(final String text) {
        ((ClipboardManager) this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(this.context.getString(ResourceIdBlockTwo.appName), (CharSequence) text));
        this.messageHelper.showSuccess(this.context.getString(ResourceIdBlockTwo.copied));
    }

    public String getNotificationToken(final boolean b) {
        // Reads the push token that fetchPushToken stores in the bill info's note. With b true a
        // non-empty token is Base64-encoded, and an empty one stays empty either way.
        String string = cleanString(this.preferenceStore.getBillInfo().getNote());
        if (!string.isEmpty() && b) {
            string = Base64Codec.encode(string.getBytes());
        }
        String s = string;
        return s;
    }

    @NonNull
    public File saveBitmapToFile(final Bitmap bitmap) {
        // The first pass at quality 100 is measured before any retry. Decoding the final bytes
        // back into a Bitmap hands saveBitmapToCache the recompressed pixels rather than the
        // original ones.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int n = 90;
        // Re-encodes until the JPEG is at most 256 × 256 = 65536 bytes. The first pass at quality
        // 100 is measured, then quality steps 90, 80, 70 and so on. A 200 000-byte first pass is
        // retried at 90, then 80, until it fits or quality 0 has been tried.
        while (byteArrayOutputStream.toByteArray().length / 256.0 > 256.0 && n >= 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, n, byteArrayOutputStream);
            n -= 10;
        }
        return this.saveBitmapToCache(BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, null));
    }

    public void fetchPushToken() {
        // The success listener is tied to the activity, so the Tasks API removes it when the
        // activity stops and a token arriving later is not stored. A failure has no listener and
        // changes nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener((Activity) this.context, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(final String s) {
                final String cleanString = ActivityHelper.this.cleanString(s);
                // A new PreferenceStore replaces the field before the cleaned token is written
                // into the bill info's note, where getNotificationToken reads it.
                preferenceStore = new PreferenceStore(context);
                final UserProfile billInfo = preferenceStore.getBillInfo();
                billInfo.setNote(cleanString);
                preferenceStore.setBillInfo(billInfo);
                Log.d("Debug <SampleDev.../>", "Notification token updated");
            }
        });
    }

    public void showNotice(final String name, final int icon, final Class clazz) {
        // Asks the launcher, through the legacy INSTALL_SHORTCUT broadcast, for a home-screen
        // shortcut named name, with the given icon, that opens clazz. duplicate false asks it not
        // to add a second copy, and whether a shortcut appears depends on the launcher.
        final Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("duplicate", false);
        intent.putExtra("android.intent.extra.shortcut.NAME", name);
        intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(this.context.getApplicationContext(), icon));
        intent.putExtra("android.intent.extra.shortcut.INTENT", new Intent(this.context.getApplicationContext(), clazz));
        this.context.sendBroadcast(intent);
    }

    @NonNull
    public String getMonthName(final int n) {
        // 1-based like parseMonth's result: 1 gives the first array entry, values below 1 give "",
        // and a value past the array's length throws ArrayIndexOutOfBoundsException.
        if (n < 1) {
            return "";
        }
        return this.context.getResources().getStringArray(ArrayRes.months)[n - 1];
    }

    @NonNull
    public String formatCardNumber(String substring) {
        // Only a 16-character string is reformatted, with one space between characters and two
        // between groups of four: "1234567812345678" becomes "1 2 3 4  5 6 7 8  1 2 3 4  5 6 7 8".
        // Any other length is returned unchanged.
        if (substring.length() == 16) {
            substring = substring.charAt(0) + " " + substring.charAt(1) + " " + substring.charAt(2) + " " + substring.charAt(3) + "  " + substring.charAt(4) + " " + substring.charAt(5) + " " + substring.charAt(6) + " " + substring.charAt(7) + "  " + substring.charAt(8) + " " + substring.charAt(9) + " " + substring.charAt(10) + " " + substring.charAt(11) + "  " + substring.charAt(12) + " " + substring.charAt(13) + " " + substring.charAt(14) + " " + substring.charAt(15);
        }
        return substring;
    }

    /**
     * In both branches the calling activity is finished right after the URL is handed off, so the
     * context must be an Activity that may close.
     */
    public void openInApp(final String s) {
        // Without Chrome the URL goes through openUrl instead.
        if (this.isPackageInstalled("com.android.chrome")) {
            final CustomTabsIntent.Builder tabBuilder = new CustomTabsIntent.Builder();
            tabBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(this.context.getResources().getColor(ColorRes.toolbar)).setToolbarColor(this.context.getResources().getColor(ColorRes.toolbar)).build());
            // Share state 2 is SHARE_STATE_OFF, so the tab shows no share action. The intent is
            // pinned to the Chrome package whose presence was checked above.
            final CustomTabsIntent customTabs = tabBuilder.setShareState(2).build();
            customTabs.intent.setPackage("com.android.chrome");
            customTabs.launchUrl(this.context, Uri.parse(s));
        } else {
            this.openUrl(s);
        }
        ((Activity) this.context).finish();
    }

    /**
     * Writes key, a space and value for each entry with no separator between entries, so {a=1,
     * b=2} gives "a 1b 2" in the map's iteration order. Keys and values must be Strings, or the
     * casts throw ClassCastException.
     */
    public String mapToText(final Map map) {
        final StringBuilder sb = new StringBuilder();
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            sb.append((String) entry.getKey());
            sb.append(" ");
            sb.append((String) entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Runs openLink on the activity's UI thread, since it may show messages.
     */
    public void openUrl(final String str) {
        ((Activity) this.context).runOnUiThread(() -> openLink(str));
    }
}
