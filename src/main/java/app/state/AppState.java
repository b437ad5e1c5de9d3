package app.state;

import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.ImageAttachment;
import com.star.talashakhar.khalafikhodro.model.JsonResult;
import com.star.talashakhar.khalafikhodro.model.ListEntry;
import com.star.talashakhar.khalafikhodro.model.MenuItem2;
import com.star.talashakhar.khalafikhodro.model.Notice;
import com.star.talashakhar.khalafikhodro.model.PlateEntry;

import java.net.URI;
import java.util.List;

/**
 * Process-wide state shared by the screens, adapters and the API layer: static fields only, no
 * instances. Screens write the values they hand on to the next step; the API layer reads them.
 */
public final class AppState {

    private AppState() {
    }

    //-----------========== App and server
    public static String appName = "خلافی خودرو";
    public static String appSubtitle = "استعلام خلافی خودرو";
    public static final String packageName = "com.star.talashakhar.khalafikhodro";
    public static String appPackage = packageName;
    public static String appPackageName = packageName;
    public static int versionCode = 4;
    public static String kind = "android";
    public static boolean devMode = false;

    /**
     * Root of every request URL ("<baseUrl><name>/"); it must end with "/". Set with the Java
     * system property app.baseUrl.
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8765/");
    // Path segments put between baseUrl and the request name of the traffic services.
    public static String trafficPrefix = "traffic/";
    public static String inquiryPrefix = "inquiry/";
    // Host of baseUrl; ImageLoader puts it in place of "localhost" in image URLs.
    public static String serverHost = hostOf(baseUrl);
    public static String appUrl = baseUrl;

    //-----------========== Device and session
    public static String appHash = "";
    public static String deviceId = "";
    public static String deviceImei = "";
    public static String notificationToken = "";

    //-----------========== Login
    public static String mobileNumber = "";
    public static String password = "";
    public static String pendingExtra = "";
    public static String referralCode = "";

    //-----------========== Profile
    public static CustomerProfile customerProfile;
    public static CustomerProfile profile;
    public static CustomerProfile selectedSubset;
    public static ImageAttachment pendingImage;
    public static PlateEntry selectedProvince;

    //-----------========== Payments and bank accounts
    public static ListEntry selectedGateway;
    public static Notice selectedAccount;
    public static int newPrice;
    public static int paymentAmount;
    public static String pendingValue = "";
    public static String billId = "";
    public static String payId = "";
    public static Integer priceTier1 = 50000;
    public static Integer priceTier2 = 100000;
    public static Integer priceTier3 = 200000;
    public static Integer priceTier4 = 500000;
    public static Integer priceTier5 = 1000000;
    public static Integer priceTier6 = 2000000;

    //-----------========== Traffic fines
    public static boolean showImageButton = true;
    public static String selectedImageUrl = "";

    //-----------========== Ads, dialogs and store
    public static String adProvider = "admob";
    public static int adShowCount;
    public static List<JsonResult> jsonResults;
    public static int scheduleIndex;
    public static int backgroundLoadCount;
    public static MenuItem2 rateItem;
    public static MenuItem2 sideMenuItem;
    // 1 Google Play, 2 Bazaar, 3 Myket, 4 IranApps (ActivityHelper.buildStoreInfo).
    public static int storeType = 1;

    //-----------========== Layout
    public static boolean isRtl = true;
    public static boolean rtl = true;
    public static boolean isTablet;
    public static long sliderIntervalSeconds = 5;

    private static String hostOf(String url) {
        String host = URI.create(url).getHost();
        return host != null ? host : url;
    }
}
