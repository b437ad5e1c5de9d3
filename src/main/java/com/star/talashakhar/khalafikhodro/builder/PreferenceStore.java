/*
 * Persists app state in one private SharedPreferences file. Values are stored as plain strings and
 * flags, as model objects whose getters are each written under a fixed key, or as lists and
 * objects serialized to JSON through the json helper. Setters that take an object or string return
 * without writing when it is null; otherwise they write their whole group through one editor with
 * a single apply. The matching getters read the same keys back with a default for each missing
 * key, except getUpgrade, which returns null until its title key exists. resetApp wipes the file
 * and, when the context is the splash or main activity, restarts at the splash screen.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.res.AnimRes;

import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.SplashActivity;
import com.star.talashakhar.khalafikhodro.model.AppSettings;
import com.star.talashakhar.khalafikhodro.model.Banner;
import com.star.talashakhar.khalafikhodro.model.DecodableText;
import com.star.talashakhar.khalafikhodro.model.PersonName;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.TitledList;
import com.star.talashakhar.khalafikhodro.model.UserProfile;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * All accessors work on the file opened in the constructor. Because the name and mode are fixed,
 * stores built from different contexts read and write the same data.
 */
public class PreferenceStore {

    /**
     * Opened once in the constructor and used by every accessor except resetApp, which reopens the
     * file by name.
     */
    public final SharedPreferences prefs;
    /**
     * Also serves as the activity to navigate from during a reset. resetAppOnUiThread casts it to
     * Activity, so a non-activity context makes that call throw ClassCastException.
     */
    public final Context context;
    /**
     * Every JSON-backed accessor goes through this helper, and the getters depend on it turning
     * the stored string back into the type given by the TypeToken.
     */
    public ActivityHelper json;

    public PreferenceStore(Context context) {
        this.context = context;
        // This name must stay identical to the one in resetApp. That method reopens the file by
        // name, so with different names it would clear a file this store never writes.
        prefs = context.getSharedPreferences("shared_prefrence", Context.MODE_PRIVATE);
        json = new ActivityHelper();
    }

    //-----------========== Custom & Language
    public void setLang(String lang) {
        // A null language is skipped, so getLang keeps returning the last stored value.
        if (lang != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("lang", lang);
            editor.apply();
        }
    }

    public String getLang() {
        // Empty string until a language has been stored.
        return prefs.getString("lang", "");
    }

    public void setTrafficCertificate(String url) {
        if (url != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("traffic_certificate", url);
            editor.apply();
        }
    }

    public String getTrafficCertificate() {
        return prefs.getString("traffic_certificate", "");
    }

    public void setSakhaMelliCode(String melliCode) {
        if (melliCode != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sakha_melli_code", melliCode);
            editor.apply();
        }
    }

    public String getSakhaMelliCode() {
        return prefs.getString("sakha_melli_code", "");
    }


    public void setDlLock(PersonName result) {
        // The three name parts go into three keys in one apply, so they are published together
        // rather than one by one.
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("dl_lock_t", result.getFirstName());
            editor.putString("dl_lock_st", result.getMiddleName());
            editor.putString("dl_lock_d", result.getLastName());
            editor.apply();
        }
    }

    /**
     * Always returns a new PersonName. With nothing stored, each part is the empty string rather
     * than null, so an unset lock looks the same as one saved with empty names.
     */
    public PersonName getDlLock() {
        PersonName result = new PersonName();
        result.setFirstName(prefs.getString("dl_lock_t", ""));
        result.setMiddleName(prefs.getString("dl_lock_st", ""));
        result.setLastName(prefs.getString("dl_lock_d", ""));
        return result;
    }


    /**
     * Same layout as setDlLock under the pl_lock_ prefix; writing one group leaves the other
     * untouched.
     */
    public void setPlLock(PersonName result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pl_lock_t", result.getFirstName());
            editor.putString("pl_lock_st", result.getMiddleName());
            editor.putString("pl_lock_d", result.getLastName());
            editor.apply();
        }
    }

    public PersonName getPlLock() {
        PersonName result = new PersonName();
        result.setFirstName(prefs.getString("pl_lock_t", ""));
        result.setMiddleName(prefs.getString("pl_lock_st", ""));
        result.setLastName(prefs.getString("pl_lock_d", ""));
        return result;
    }


    /**
     * The whole list replaces the previous value with no merging. Adding one plate means reading
     * the list, appending and writing it back.
     */
    public void setListPlate(List<PlateInfo> result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("list_plate", json.listToJson(result).toString());
            editor.apply();
        }
    }

    public List<PlateInfo> getListPlate() {
        List<PlateInfo> result = (List<PlateInfo>) json.jsonToList(prefs.getString("list_plate", ""), new TypeToken<List<PlateInfo>>() {
        }.getType());
        // Whenever jsonToList yields null, a new empty ArrayList is returned, so callers can
        // iterate or add without a null check.
        return result != null ? result : new ArrayList<>();
    }


    /**
     * list_sakha and list_sakha_plate hold separate UserProfile lists, and writing one never
     * changes the other.
     */
    public void setListSakha(List<UserProfile> result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("list_sakha", json.listToJson(result).toString());
            editor.apply();
        }
    }

    public List<UserProfile> getListSakha() {
        List<UserProfile> result = (List<UserProfile>) json.jsonToList(prefs.getString("list_sakha", ""), new TypeToken<List<UserProfile>>() {
        }.getType());
        return result != null ? result : new ArrayList<>();
    }


    public void setListSakhaPlate(List<UserProfile> result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("list_sakha_plate", json.listToJson(result).toString());
            editor.apply();
        }
    }

    public List<UserProfile> getListSakhaPlate() {
        List<UserProfile> result = (List<UserProfile>) json.jsonToList(prefs.getString("list_sakha_plate", ""), new TypeToken<List<UserProfile>>() {
        }.getType());
        return result != null ? result : new ArrayList<>();
    }

    /**
     * Each UserProfile field is copied to its own key, and getBillInfo reads the same pairs back,
     * so the two methods must change together. For example, the postal code is written to
     * bill_pay_id and read back from bill_pay_id.
     */
    public void setBillInfo(UserProfile result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("bill_pay_id", result.getPostalCode());
            editor.putString("bill_id", result.getNationalId());
            editor.putString("charge_mobile", result.getCity());
            editor.putString("internet_mobile", result.getAddress());
            editor.putString("traffic_barcode", result.getName());
            // Stored with putBoolean, so it must be read with getBoolean; reading this key as a
            // string would throw ClassCastException.
            editor.putBoolean("save_market_rate", result.getVerified());
            editor.apply();
        }
    }

    public UserProfile getBillInfo() {
        UserProfile result = new UserProfile();
        result.setPostalCode(prefs.getString("bill_pay_id", ""));
        result.setNationalId(prefs.getString("bill_id", ""));
        result.setCity(prefs.getString("charge_mobile", ""));
        result.setAddress(prefs.getString("internet_mobile", ""));
        result.setName(prefs.getString("traffic_barcode", ""));
        // False when nothing was saved.
        result.setVerified(prefs.getBoolean("save_market_rate", false));
        return result;
    }

    public void setListSave(List<UserProfile> result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("list_save", json.listToJson(result).toString());
            editor.apply();
        }
    }

    public List<UserProfile> getListSave() {
        List<UserProfile> result = (List<UserProfile>) json.jsonToList(prefs.getString("list_save", ""), new TypeToken<List<UserProfile>>() {
        }.getType());
        return result != null ? result : new ArrayList<>();
    }


    /**
     * The settings object is stored whole as one JSON string under ads_config, unlike the
     * field-by-field groups.
     */
    public void setAdsConfig(AppSettings result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ads_config", json.objectToJson(result).toString());
            editor.apply();
        }
    }

    /**
     * There is no fallback here: whatever jsonToObject returns, including null, reaches the
     * caller.
     */
    public AppSettings getAdsConfig() {
        return (AppSettings) json.jsonToObject(prefs.getString("ads_config", ""), new TypeToken<AppSettings>() {
        }.getType());
    }


    /**
     * Writes 27 getters into 27 keys in one apply. getAppSettings reads them back from the same
     * keys and must use the same type per key (string, int or boolean).
     */
    public void setAppSettings(VehicleInfo result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("about", result.getBrand());
            editor.putString("email", result.getModel());
            editor.putString("facebook", result.getInsurer());
            editor.putString("instagram", result.getFuelType());
            editor.putString("whatsapp", result.getCity());
            editor.putString("logo", result.getOwnerName());
            editor.putString("name", result.getPlate());
            editor.putString("support_mobile", result.getChassisNumber());
            editor.putString("support_phone1", result.getNote());
            editor.putString("support_phone2", result.getEngineNumber());
            editor.putString("telegram", result.getVehicleType());
            editor.putString("twitter", result.getRegistrationDate());
            editor.putInt("login_sms_timeout", result.getCapacity());
            editor.putInt("max_payment_price", result.getMileage());
            editor.putInt("min_payment_price", result.getDisplacement());
            editor.putInt("min_payment_request", result.getWeight());
            editor.putInt("min_vs_code", result.getCylinders());
            editor.putInt("password_recovery_sms_timeout", result.getPrice());
            editor.putInt("app_status", result.getSeats());
            editor.putInt("wage", result.getYear());
            editor.putBoolean("force_update", result.isActive());
            editor.putBoolean("shortcut", result.getVerified());
            editor.putString("site", result.getColor());
            editor.putInt("upgrade_price", result.getAge());
            editor.putString("upgrade_title", result.getAddress());
            editor.putString("upgrade_desc_setting", result.getProvince());
            editor.putString("upgrade_desc_dialog", result.getPostalCode());
            editor.apply();
        }
    }

    public VehicleInfo getAppSettings() {
        VehicleInfo result = new VehicleInfo();
        result.setBrand(prefs.getString("about", ""));
        result.setModel(prefs.getString("email", ""));
        result.setInsurer(prefs.getString("facebook", ""));
        result.setFuelType(prefs.getString("instagram", ""));
        result.setCity(prefs.getString("whatsapp", ""));
        result.setOwnerName(prefs.getString("logo", ""));
        result.setPlate(prefs.getString("name", ""));
        result.setChassisNumber(prefs.getString("support_mobile", ""));
        result.setNote(prefs.getString("support_phone1", ""));
        result.setEngineNumber(prefs.getString("support_phone2", ""));
        result.setVehicleType(prefs.getString("telegram", ""));
        result.setRegistrationDate(prefs.getString("twitter", ""));
        result.setCapacity(prefs.getInt("login_sms_timeout", 0));
        result.setMileage(prefs.getInt("max_payment_price", 0));
        result.setDisplacement(prefs.getInt("min_payment_price", 0));
        result.setWeight(prefs.getInt("min_payment_request", 0));
        result.setCylinders(prefs.getInt("min_vs_code", 0));
        result.setPrice(prefs.getInt("password_recovery_sms_timeout", 0));
        result.setSeats(prefs.getInt("app_status", 0));
        result.setYear(prefs.getInt("wage", 0));
        // A missing force_update defaults to true while shortcut defaults to false, so an empty
        // store reads back active = true and verified = false.
        result.setActive(prefs.getBoolean("force_update", true));
        result.setVerified(prefs.getBoolean("shortcut", false));
        result.setColor(prefs.getString("site", ""));
        result.setAge(prefs.getInt("upgrade_price", 0));
        result.setAddress(prefs.getString("upgrade_title", ""));
        result.setProvince(prefs.getString("upgrade_desc_setting", ""));
        result.setPostalCode(prefs.getString("upgrade_desc_dialog", ""));
        return result;
    }

    //-----------========== Login
    public void setToken(DecodableText result) {
        // The six token values are written under fixed keys that getToken reads back. resetApp's
        // clear removes them along with everything else.
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("access_token", result.getEncodedText());
            editor.putString("token_mobile", result.getEncodedLabel());
            editor.putBoolean("token_logined", result.isEnabled());
            editor.putBoolean("landing_viewed", result.isVisible());
            editor.putInt("notification_try", result.getPosition());
            editor.putString("token_password", result.getUrl());

            editor.apply();
        }
    }

    public DecodableText getToken() {
        // With nothing stored, both flags come back false, the position 0 and the strings empty.
        DecodableText result = new DecodableText();
        result.setEncodedText(prefs.getString("access_token", ""));
        result.setEncodedLabel(prefs.getString("token_mobile", ""));
        result.setEnabled(prefs.getBoolean("token_logined", false));
        result.setVisible(prefs.getBoolean("landing_viewed", false));
        result.setPosition(prefs.getInt("notification_try", 0));
        result.setUrl(prefs.getString("token_password", ""));
        return result;
    }


    /**
     * Items are stored as one JSON string. getUpgrade sets whatever jsonToList returns, with no
     * empty-list fallback, and is null while no upgrade offer has been stored.
     */
    public void setUpgrade(TitledList result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("upgrade_desc", result.getTitle());
            editor.putString("upgrade_var_1", result.subtitle);
            editor.putInt("upgrade_var_2", result.rank);
            editor.putInt("upgrade_var_3", result.score);
            editor.putString("upgrade_intros", json.listToJson(result.getItems()).toString());
            editor.apply();
        }
    }

    public TitledList getUpgrade() {
        // The title key marks a stored offer. SharedPreferences treats putString with null as
        // removing the key, so an offer saved with a null title also reads back as null here.
        if (!prefs.contains("upgrade_desc")) {
            return null;
        }
        TitledList result = new TitledList();
        result.setTitle(prefs.getString("upgrade_desc", ""));
        result.subtitle = prefs.getString("upgrade_var_1", "");
        result.rank = prefs.getInt("upgrade_var_2", 0);
        result.score = prefs.getInt("upgrade_var_3", 0);
        result.setItems((List<Banner>) json.jsonToList(prefs.getString("upgrade_intros", ""), new TypeToken<List<Banner>>() {
        }.getType()));
        return result;
    }

    /**
     * A primitive needs no null check; each call overwrites the previous flag.
     */
    public void setDialogRate(boolean result) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dialog_rate", result);
        editor.apply();
    }

    public boolean getDialogRate() {
        return prefs.getBoolean("dialog_rate", false);
    }


    /**
     * Writes fourteen values in one apply. version_tf_plate_desc is also read by getSettings, so
     * renaming that key changes what the plate search screen shows.
     */
    public void setVersion(WidgetStyle result) {
        if (result != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("version_id", result.getWidth());
            editor.putBoolean("version_force_update", result.isVisible());
            editor.putString("version_download_link", result.getIconUrl());
            editor.putString("version_name", result.getHint());
            editor.putString("version_package_name", result.getLabel());
            editor.putString("version_version_name", result.getColor());
            editor.putInt("version_version_code", result.getHeight());
            editor.putInt("version_traffic_type", result.getColumns());
            editor.putBoolean("version_plan_status", result.isEnabled());
            editor.putInt("version_tf_plate_price", result.getRows());
            editor.putString("version_tf_plate_desc", result.getTitleText());
            editor.putString("version_purchase_mode", result.getBackground());
            editor.putString("upgrade_page", result.getForeground());
            editor.putString("plan_page", result.getTooltip());
            editor.apply();
        }
    }

    public WidgetStyle getVersion() {
        WidgetStyle result = new WidgetStyle();
        result.setWidth(prefs.getInt("version_id", 0));
        // A missing version_force_update reads back as visible = true, the only true default in
        // this group.
        result.setVisible(prefs.getBoolean("version_force_update", true));
        result.setIconUrl(prefs.getString("version_download_link", ""));
        result.setHint(prefs.getString("version_name", ""));
        result.setLabel(prefs.getString("version_package_name", ""));
        result.setHeight(prefs.getInt("version_version_code", 0));
        result.setColor(prefs.getString("version_version_name", ""));
        result.setColumns(prefs.getInt("version_traffic_type", 0));
        result.setEnabled(prefs.getBoolean("version_plan_status", false));
        result.setRows(prefs.getInt("version_tf_plate_price", 0));
        result.setTitleText(prefs.getString("version_tf_plate_desc", ""));
        result.setBackground(prefs.getString("version_purchase_mode", ""));
        result.setForeground(prefs.getString("upgrade_page", ""));
        result.setTooltip(prefs.getString("plan_page", ""));
        return result;
    }

    // Clears all stored preferences and restarts from the splash screen
    public final void resetApp() {
        // Clearing this file empties every key written by this class, including language, theme,
        // token and lists.
        Context ctx = context;
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("shared_prefrence", Context.MODE_PRIVATE);
        // apply updates the in-memory copy immediately and writes to disk in the background, so
        // getters called right after see the cleared state.
        sharedPreferences.edit().clear().apply();
        // Only these two activity types trigger navigation; any other context just has its data
        // cleared.
        if (ctx instanceof SplashActivity) {
            SplashActivity splashActivity = (SplashActivity) ctx;
            splashActivity.restartActivity();
        } else if (ctx instanceof MainActivity) {
            // The splash screen is started before the main activity is finished, and
            // overridePendingTransition follows startActivity directly so the custom animation
            // applies to this switch.
            final Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
            // Finishes through the static MainActivity.instance rather than through the context,
            // and needs that reference to be set when this branch runs.
            MainActivity.instance.finish();
        }
    }

    /**
     * Removes one key by name; removing a key that is absent changes nothing.
     */
    public void removePref(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public void resetAppOnUiThread() {
        // The context must be an Activity for the cast, and resetApp then runs on its main thread,
        // where the activity calls in resetApp are made.
        Context temp = context;
        ((Activity) temp).runOnUiThread(this::resetApp);
    }

    //-----------========== App Theme
    public void setAppTheme(String appTheme) {
        // A null theme is skipped, so getAppTheme keeps the last stored value or its default.
        if (appTheme != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_theme", appTheme);
            editor.apply();
        }
    }

    public void setDialogRateTrafficBarcode(boolean result) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("dialog_rate_traffic_barcode", result);
        editor.apply();
    }

    public boolean getDialogRateTrafficBarcode() {
        return prefs.getBoolean("dialog_rate_traffic_barcode", false);
    }

    public String getAppTheme() {
        // Returns "light" when no theme has been saved, for example right after resetApp.
        return prefs.getString("app_theme", "light");
    }

    //-----------========== Plate search
    /**
     * The plate search history is the plate list stored under list_plate.
     */
    public List<PlateInfo> getPlateHistory() {
        // Reads the same key as getListPlate, so savePlateHistory and setListPlate overwrite each
        // other.
        return getListPlate();
    }

    public void savePlateHistory(List<PlateInfo> result) {
        setListPlate(result);
    }

    /**
     * Notice and link of the plate search screen: the plate inquiry description of the version
     * settings and the support site of the app settings.
     */
    public AppSettings getSettings() {
        // Builds a new AppSettings holding only these two values, each an empty string until
        // setVersion or setAppSettings has stored it. The JSON under ads_config is not read here.
        AppSettings result = new AppSettings();
        result.setTrafficPlateNotice(prefs.getString("version_tf_plate_desc", ""));
        result.setLinkUrl(prefs.getString("site", ""));
        return result;
    }

    //-----------========== Negative points
    public String getNationalCode() {
        // Reads the sakha_melli_code value, so saveNationalCode and setSakhaMelliCode write the
        // same key, and a null code is ignored by both.
        return getSakhaMelliCode();
    }

    public void saveNationalCode(String nationalCode) {
        setSakhaMelliCode(nationalCode);
    }

    /**
     * Same as removePref: deletes one key by name.
     */
    public void remove(String key) {
        removePref(key);
    }
}
