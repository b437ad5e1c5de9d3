/*
 * Builds an upgrade screen from a TitledList and a WidgetStyle read from PreferenceStore, and
 * closes at once if no upgrade data is stored. session.getForeground picks the layout. "classic"
 * fills the blurred include with a vehicle card, a counter animation or blur, and an animated
 * reward button, while "pro" fills a view pager that a Timer scrolls automatically.
 * session.getBackground decides which plan or upgrade buttons appear and what onUpgradeClick does.
 * Reward-ad results arrive through onRewardCallback, which moves them onto the UI thread. The
 * static instance and slideTimer are released in onDestroy.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import app.adapter.FinesPagerAdapter;
import app.api.RemoteApi;
import base.BaseActivity;
import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.RenderEffectBlur;
import eightbitlab.com.blurview.RenderScriptBlur;
import app.databinding.JustifiedPagerBinding;
import app.dialog.MessageSheet;
import app.dialog.PaymentInfoSheet;
import app.dialog.UpgradeRequiredSheet;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ColorRes;
import app.res.ResourceIdBlockTwo;
import transform.PageTransformer;

import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.builder.PriceFormatWatcher;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.Notification;
import com.star.talashakhar.khalafikhodro.model.PlateInfo;
import com.star.talashakhar.khalafikhodro.model.TitledList;
import com.star.talashakhar.khalafikhodro.model.WidgetStyle;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UpgradeActivity extends BaseActivity {

    public Context context;
    public MessageHelper messenger;
    public ActivityHelper helper;
    public JustifiedPagerBinding binding;
    /**
     * Points at the most recently created screen. onDestroy clears it only if it still points at
     * this screen, so an older screen being destroyed cannot wipe a newer one.
     */
    public static UpgradeActivity instance;
    public PreferenceStore sessionStore;
    /**
     * Set only in the "pro" branch, and used by the auto-scroll task to detect the last page.
     */
    public int pageCount;
    public RemoteApi adManager;
    public PriceFormatWatcher formatter;
    public AppHelper util;
    public WidgetStyle session;

    public Timer slideTimer;
    /**
     * The next page index the timer will move to. It advances only on timer ticks, not on manual
     * swipes.
     */
    public int currentPage = 0;
    public MessageSheet upgradeSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JustifiedPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        instance = this;
        messenger = new MessageHelper(context);
        helper = new ActivityHelper(context);
        formatter = new PriceFormatWatcher(context);
        util = new AppHelper();
        sessionStore = new PreferenceStore(context);
        // Read before the upgrade-data check. The click handlers below all read session again
        // later.
        session = sessionStore.getVersion();

        adManager = new RemoteApi(context);

        TitledList upgradeData = sessionStore.getUpgrade();
        // Without stored upgrade data nothing can be drawn. After the toast the screen finishes,
        // and return skips all listener setup.
        if (upgradeData == null) {
            messenger.showToast(context.getString(ResourceIdBlockTwo.errorUpgradeDataMissing));
            closeScreen();
            return;
        }

        switch (session.getForeground()) {
            case "classic" -> {
                helper.loadBannerAd(binding.blurInclude.layoutRelative);
                binding.landingScroll.setVisibility(View.INVISIBLE);
                binding.mainFooter.setVisibility(View.VISIBLE);

                // An empty title hides the title view instead of showing a blank line in the
                // primary font.
                if (!upgradeData.getTitle().isEmpty()) {
                    binding.blurInclude.titleJustified.setText(upgradeData.getTitle());
                    binding.blurInclude.titleJustified.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_primary.ttf"));
                } else {
                    binding.blurInclude.titleJustified.setVisibility(View.GONE);
                }

                // "all" shows both links, "plan" only gotoPlan, and "upgrade" only gotoUpgrade.
                // Any other value gives a toast but leaves the links as the layout declared them.
                switch (session.getBackground()) {
                    case "all" -> {
                        binding.blurInclude.gotoUpgrade.setVisibility(View.VISIBLE);
                        binding.blurInclude.gotoPlan.setVisibility(View.VISIBLE);
                    }
                    case "plan" -> {
                        binding.blurInclude.gotoUpgrade.setVisibility(View.GONE);
                        binding.blurInclude.gotoPlan.setVisibility(View.VISIBLE);
                    }
                    case "upgrade" -> {
                        binding.blurInclude.gotoUpgrade.setVisibility(View.VISIBLE);
                        binding.blurInclude.gotoPlan.setVisibility(View.GONE);
                    }
                    default ->
                            messenger.showToast(context.getString(ResourceIdBlockTwo.errorInvalidConfig));
                }

                // "fake" hides the blur and counts the seventh text from 0 to 1378000 over 10000
                // ms through onCounterUpdate. "blur" blurs layoutThird at radius 8. Any other
                // value hides txtThird and textSeventh.
                switch (upgradeData.subtitle) {
                    case "fake" -> {
                        binding.blurInclude.blurView.setVisibility(View.INVISIBLE);

                        ValueAnimator animator = ValueAnimator.ofInt(0, 1378000);
                        animator.setDuration(10000);
                        animator.addUpdateListener(this::onCounterUpdate);
                        animator.start();
                    }
                    case "blur" -> {
                        // The window background is handed to the blur view as the drawable painted
                        // first in each blurred frame.
                        Drawable windowBackground = getWindow().getDecorView().getBackground();

                        binding.blurInclude.blurView
                                .setupWith(binding.blurInclude.layoutThird, createBlurAlgorithm())
                                .setFrameClearDrawable(windowBackground)
                                .setBlurRadius(8f);
                    }
                    default -> {
                        binding.blurInclude.txtThird.setVisibility(View.INVISIBLE);
                        binding.blurInclude.textSeventh.setVisibility(View.INVISIBLE);
                    }
                }

                // Only the first stored plate is shown. An empty list leaves the card unbound.
                List<PlateInfo> plates = sessionStore.getListPlate();
                if (plates.size() > 0) bindVehicleCard(plates.get(0));

                // A positive rank shows the reward button and starts its background animation. The
                // cast requires that background to be an AnimationDrawable.
                if (upgradeData.rank > 0) {
                    binding.blurInclude.btnTraffic.setVisibility(View.VISIBLE);

                    AnimationDrawable drawable = (AnimationDrawable) binding.blurInclude.btnTraffic.getBackground();
                    drawable.start();
                } else {
                    binding.blurInclude.btnTraffic.setVisibility(View.GONE);
                }
            }
            case "pro" -> {
                binding.mainFooter.setVisibility(View.INVISIBLE);
                binding.landingScroll.setVisibility(View.VISIBLE);

                // One pager page is made per item, and the offscreen limit equals the page count
                // so all pages stay built. The timer starts only when there is at least one page,
                // so slideTimer can stay null, which is why onDestroy checks it.
                if (upgradeData.getItems() != null) {
                    pageCount = upgradeData.getItems().size();
                    if (pageCount > 0) {
                        binding.viewPager.setAdapter(new FinesPagerAdapter(getSupportFragmentManager(), ResourceIdBlockTwo.pagerItemText, context, upgradeData.getItems()));
                        binding.viewPager.setOffscreenPageLimit(pageCount);
                        binding.viewPager.setPageTransformer(false, new PageTransformer());
                        binding.pageIndicator.setViewPager(binding.viewPager);

                        startBannerAutoScroll();
                    }
                }

                binding.textTop.setText(upgradeData.getTitle());
                binding.textTop.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font_primary.ttf"));
                binding.buttonPlan.startAnimation(AnimationUtils.loadAnimation(context, AnimRes.fadeIn));

                // "upgrade" gives the same visibility as "plan" here. Only "plan" also relabels
                // buttonPlan and zeroes its margins, since it stands alone.
                switch (session.getBackground()) {
                    case "all" -> {
                        binding.buttonPlan.setVisibility(View.VISIBLE);
                        binding.buttonUpgrade.setVisibility(View.VISIBLE);
                    }
                    case "plan" -> {
                        binding.buttonPlan.setVisibility(View.VISIBLE);
                        binding.buttonUpgrade.setVisibility(View.GONE);

                        binding.buttonPlan.setText(context.getString(ResourceIdBlockTwo.textPlanButton));
                        helper.setMargins(binding.buttonPlan, 0, 0);
                    }
                    case "upgrade" -> {
                        binding.buttonPlan.setVisibility(View.VISIBLE);
                        binding.buttonUpgrade.setVisibility(View.GONE);
                    }
                    default ->
                            messenger.showToast(context.getString(ResourceIdBlockTwo.errorInvalidConfig));
                }
            }
            default -> {
                messenger.showToast(context.getString(ResourceIdBlockTwo.errorInvalidConfig));
                closeScreen();
            }
        }

        // The wiring crosses names: buttonUpgrade and gotoPlan run onPlanClick, while buttonPlan
        // and gotoUpgrade run onUpgradeClick.
        View.OnClickListener viewClick = this::onPlanClick;
        binding.buttonUpgrade.setOnClickListener(viewClick);
        binding.blurInclude.gotoPlan.setOnClickListener(viewClick);

        viewClick = this::onUpgradeClick;
        binding.buttonPlan.setOnClickListener(viewClick);
        binding.blurInclude.gotoUpgrade.setOnClickListener(viewClick);

        viewClick = this::onTrafficClick;
        binding.buttonPay.setOnClickListener(viewClick);
        // Both pay and traffic buttons open the fine screen. The separate btnTraffic below starts
        // the reward-ad flow instead.
        binding.blurInclude.buttonTraffic.setOnClickListener(viewClick);

        binding.blurInclude.btnTraffic.setOnClickListener(this::onAdRewardClick);
        binding.backBtn.setOnClickListener(this::onCloseClick);
        binding.imgInfo.setOnClickListener(this::onInfoClick);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Cancelling stops the timer thread, so no task keeps posting page changes to this
        // destroyed screen.
        if (slideTimer != null) slideTimer.cancel();
    }

    private void onPlanClick(View v) {
        // A null from getIntentForNotification means nothing can handle the link, which is reported by toast
        // instead of starting an activity.
        Notification linkIntent = helper.createNotification(session.getTooltip());

        Intent resolvedIntent = helper.getIntentForNotification(linkIntent);
        if (resolvedIntent != null) {
            // context is this activity, so the cast for the opening transition holds.
            context.startActivity(resolvedIntent);
            ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
        } else {
            messenger.showToast(context.getString(ResourceIdBlockTwo.errorAppNotFound));
        }
    }

    private void onUpgradeClick(View v) {
        // "all" and "upgrade" open UpgradeRequiredSheet. "plan" follows the same link path as
        // onPlanClick. Any other value only gives a toast.
        switch (session.getBackground()) {
            case "all", "upgrade" -> {
                UpgradeRequiredSheet requiredSheet = new UpgradeRequiredSheet(context);
                requiredSheet.show(((BaseActivity) context).getSupportFragmentManager(), "");
            }
            case "plan" -> {
                Notification linkIntent = helper.createNotification(session.getTooltip());

                Intent resolvedIntent = helper.getIntentForNotification(linkIntent);
                if (resolvedIntent != null) {
                    context.startActivity(resolvedIntent);
                    ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
                } else {
                    messenger.showToast(context.getString(ResourceIdBlockTwo.errorAppNotFound));
                }
            }
            default ->
                    messenger.showToast(context.getString(ResourceIdBlockTwo.errorInvalidConfig));
        }
    }

    private void onTrafficClick(View v) {
        // The static field must be set before startActivity because TrafficItemsActivity reads it
        // in onCreate. Here it is always loaded with the "traffic_barcode" kind, so that screen
        // shows the barcode title.
        TrafficItemsActivity.pendingFine = helper.loadTrafficFine("traffic_barcode");
        context.startActivity(new Intent(context, TrafficItemsActivity.class));
        ((Activity) context).overridePendingTransition(AnimRes.openEnter, AnimRes.openExit);
    }

    private void onAdRewardClick(View v) {
        // Requests the free-traffic config. The answer returns through onRewardCallback to
        // onRewardResult under the name "getConfigTrafficFree".
        handleAction("getConfigTrafficFree");
    }

    private void onCloseClick(View v) {
        closeScreen();
    }

    private void onInfoClick(View v) {
        // The sheet is built once and reused on later taps.
        if (upgradeSheet == null)
            upgradeSheet = new MessageSheet(context, "upgrade");
        upgradeSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
    }

    /**
     * The first tick comes after 500 ms and then every 6000 ms. Ticks run on the Timer thread, so
     * the page change is posted to the UI thread. With pageCount 3 the ticks show pages 0, 1 and
     * 2. On the next tick the current item is 2, so currentPage resets and page 0 is shown again.
     */
    private void startBannerAutoScroll() {
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(() -> {
                    // wrap back to the first page after the last one
                    if (binding.viewPager.getCurrentItem() == pageCount - 1)
                        currentPage = 0;
                    // The post-increment shows currentPage and readies the next index. The very
                    // first tick re-selects page 0, which is already visible.
                    binding.viewPager.setCurrentItem(currentPage++, true);
                });
            }
        }, 500, 6000);
    }

    public void handleAction(String type) {
        switch (type) {
            // Any type not listed is ignored.
            case "getConfigTrafficFree" -> adManager.getTrafficFreeConfig();
            case "newAdReward" -> adManager.newAdReward();
        }
    }

    public final void onCounterUpdate(ValueAnimator animation) {
        // The animated int is turned into a string and grouped by the formatter before display.
        binding.blurInclude.textSeventh.setText(formatter.formatGrouped(animation.getAnimatedValue().toString()));
    }

    /**
     * Only "getConfigTrafficFree" responses are handled. rank is the number of ads needed and
     * score the number seen, matching the bundle keys below.
     */
    public final void onRewardResult(ApiResponse resp, TitledList data) {
        switch (resp.getName()) {
            case "getConfigTrafficFree" -> {
                // enough ads already watched
                if (data.rank > 0 && data.rank <= data.score) {
                    messenger.showSnackbar(context.getString(ResourceIdBlockTwo.messageAdsCompleted));
                    closeScreen();
                } else if (data.rank > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ads_need", data.rank);
                    bundle.putInt("my_seen", data.score);

                    PaymentInfoSheet infoSheet = new PaymentInfoSheet();
                    infoSheet.setArguments(bundle);
                    infoSheet.show(getSupportFragmentManager(), "");
                } else {
                    messenger.showDialog(context.getString(ResourceIdBlockTwo.messageAdRewardUnavailable));
                }
            }
        }
    }

    public final BlurAlgorithm createBlurAlgorithm() {
        // From Android 12 (API 31) on, the RenderEffect blur is used, and older versions fall back
        // to RenderScript.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return new RenderEffectBlur();
        else return new RenderScriptBlur(this);
    }

    public void closeScreen() {
        finish();
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
    }

    public void onRewardCallback(ApiResponse resp, TitledList data) {
        // The callback may come from a non-UI thread, and onRewardResult touches views and shows
        // dialogs, so it is posted to the UI thread.
        runOnUiThread(() -> onRewardResult(resp, data));
    }

    public void bindVehicleCard(PlateInfo data) {
        // "car" shows layoutFirst and "motor" shows layoutSecond. Any other type leaves both
        // layouts as they are.
        switch (data.getType()) {
            case "car" -> {
                binding.blurInclude.layoutFirst.setVisibility(View.VISIBLE);
                binding.blurInclude.layoutSecond.setVisibility(View.INVISIBLE);

                // The first two car plate parts get a space inserted through insertEvery with step
                // 1. The third part and the code are set unchanged.
                binding.blurInclude.textSecond.setText(helper.insertEvery(1, data.getCarFirst(), ' '));
                binding.blurInclude.textFourth.setText(helper.insertEvery(1, data.getCarSecond(), ' '));
                binding.blurInclude.textFifth.setText(data.getCarThird());
                binding.blurInclude.textFirst.setText(data.getCarCode());

                // Receives the plate code together with the card and all plate views, so it can
                // restyle them as a group after the texts are set.
                helper.bindPlateDetails(
                        data.getCarCode(),
                        binding.blurInclude.cardView,
                        binding.blurInclude.textFirst,
                        binding.blurInclude.imageFirst,
                        binding.blurInclude.textSecond,
                        binding.blurInclude.textFourth,
                        binding.blurInclude.textFifth
                );
            }
            case "motor" -> {
                binding.blurInclude.layoutFirst.setVisibility(View.INVISIBLE);
                binding.blurInclude.layoutSecond.setVisibility(View.VISIBLE);

                binding.blurInclude.textThird.setText(helper.insertEvery(1, data.getMotorFirst(), ' '));
                binding.blurInclude.textSixth.setText(helper.insertEvery(1, data.getMotorSecond(), ' '));

                // Motorbike plates get a fixed card color from resources instead of the per-code
                // styling used for cars.
                binding.blurInclude.cardView.setCardBackgroundColor(context.getResources().getColor(ColorRes.cardBackground));
            }
        }
    }
}
