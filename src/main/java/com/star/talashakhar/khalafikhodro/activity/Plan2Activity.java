/*
 * Lists membership plans from the API, shows the user's current plan and the time left on it, and
 * starts activation of a selected plan. onCreate reads the profile from AppState, binds any
 * existing plan and requests getPlans; the response comes back through handlePlansOnUi to
 * handlePlansResponse, which fills the list and chooses the status section. bindPlan stores the
 * shown plan in the static currentPlan, which the activate button and the activatePlan request
 * both read. Free plans are activated directly with the wallet option. Paid plans open the payment
 * screen with method activatePlan, and PaymentMethodActivity calls back into requestAction through
 * the static instance.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.MessageHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.CountDownView;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;
import com.star.talashakhar.khalafikhodro.model.ContactRecord;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.res.AnimRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import app.adapter.PlanListAdapter;
import app.api.RemoteApi;

import app.databinding.CountdownScreenBinding;

import app.state.AppState;

/**
 * This Class Bring Us List Of Membership Plans From Online Api,
 * Then Give User Chance To View Different Plans And Activate
 * One Of Them.
 * **/

public class Plan2Activity extends BaseActivity {

    //--------------------------------------------------------------------------------------------//
    public static ContactRecord currentPlan = null;
    public CountdownScreenBinding binding;
    public Context context = this;
    /**
     * Static handle used by PaymentMethodActivity to send activatePlan here; onDestroy clears it
     * only when it still points at the instance being destroyed.
     */
    public static Plan2Activity instance;
    //--------------------------------------------------------------------------------------------//
    public int selectedId = -1;
    /**
     * Replaced with the list from each non-empty getPlans response.
     */
    public List<ContactRecord> plans = new ArrayList<>();
    //--------------------------------------------------------------------------------------------//
    public RemoteApi apiClient;
    public ActivityHelper accountManager;
    public MessageHelper profileService;
    public PreferenceStore database;
    public PlanListAdapter planAdapter;
    public VehicleInfo discountInfo;
    public CustomerProfile userProfile;
    //--------------------------------------------------------------------------------------------//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CountdownScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Cleared on every creation, so a plan chosen on an earlier screen is not activated by
        // mistake.
        currentPlan = null;

        instance = this;

        apiClient = new RemoteApi(context);
        database = new PreferenceStore(context);
        accountManager = new ActivityHelper(context);
        discountInfo = database.getAppSettings();
        profileService = new MessageHelper(context);
        // Read straight from AppState and used without a null check, so a profile must be loaded
        // before this screen opens.
        userProfile = AppState.customerProfile;
        //----------------------------------------------------------------------------------------//
        binding.planList.setLayoutManager(new LinearLayoutManager(context , RecyclerView.VERTICAL , false));

        // Stays -1 when there is no plan. The adapter and bindPlan compare plan ids against it to
        // tell the current plan apart.
        if (userProfile.hasPlan() && userProfile.getPlan() != null)
            selectedId = userProfile.getPlan().getId();

        //----------------------------------------------------------------------------------------//
        if (userProfile.hasPlan()){
            // Shows the current plan before the list arrives, which also sets currentPlan so the
            // activate button works straight away.
            ContactRecord plan = userProfile.getPlan();
            if (plan != null)
                bindPlan(plan);
        }
        //----------------------------------------------------------------------------------------//
        requestAction("getPlans");
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.activateButton.setOnClickListener(this::onActivateClick);

        // Back gestures go through closeScreen so they use the closing animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeScreen();
            }
        });
    }
    //--------------------------------------------------------------------------------------------//

    public final void startCountdown() {

        // set the animation style used when the timer digits change
        binding.dayCounter.setAnimationStyle("from_top");
        binding.hourCounter.setAnimationStyle("from_top");
        binding.minuteCounter.setAnimationStyle("from_top");
        binding.secondCounter.setAnimationStyle("from_top");

        try {
            // The expiry is multiplied by 1000 to compare it with currentTimeMillis, so it is read
            // as seconds. For example, 90061000 ms left gives 1 day, 1 hour, 1 minute and 1
            // second.
            long diff = ((userProfile.getPlanExpiry() * 1000L) - System.currentTimeMillis());

            // Each unit is taken from what remains after the larger units are removed, so hour is
            // 0 to 23, minute is 0 to 59 and second is 0 to 59.
            long day = TimeUnit.MILLISECONDS.toDays(diff);
            long hour = TimeUnit.MILLISECONDS.toHours(diff - TimeUnit.DAYS.toMillis(day));
            long minute = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.DAYS.toMillis(day) - TimeUnit.HOURS.toMillis(hour));
            long second = TimeUnit.MILLISECONDS.toSeconds(diff - TimeUnit.DAYS.toMillis(day) - TimeUnit.HOURS.toMillis(hour) - TimeUnit.MINUTES.toMillis(minute));

            System.out.println("Day " + day + " Hour " + hour + " Minute " + minute + " Seconds " + second);

            // When every part is zero or below, the plan has expired and the whole status section
            // is hidden.
            if ((day <= 0 && hour <= 0 && minute <= 0) && second <= 0)
                binding.planStatusLayout.setVisibility(View.GONE);
            else {

                // change day on page if only day not ended
                if (day > 0) {
                    binding.dayCounter.setNumber((int) day);
                    binding.dayCounter.setVisibility(View.VISIBLE);
                    binding.dayLabel.setVisibility(View.VISIBLE);
                } else {
                    binding.dayCounter.setVisibility(View.GONE);
                    binding.dayLabel.setVisibility(View.GONE);
                }

                // change hour on page if only hour not ended
                if (hour > 0) {
                    binding.hourCounter.setNumber((int) hour);
                    binding.hourCounter.setVisibility(View.VISIBLE);
                    binding.hourLabel.setVisibility(View.VISIBLE);
                } else {
                    binding.hourCounter.setVisibility(View.GONE);
                    binding.hourLabel.setVisibility(View.GONE);
                }

                // change minutes and seconds
                binding.secondCounter.setTime((int) second, 0);
                // The minute, hour and day counters keep fixed values; they only change when the
                // seconds timer finishes and the countdown is recomputed.
                binding.minuteCounter.setNumber((int) minute);

                // Only the seconds counter runs by itself, counting down from the remaining
                // seconds.
                binding.secondCounter.start();
                binding.secondCounter.setOnTimeListener(new CountDownView.OnTimeListener() {
                    @Override
                    public void onTick() {

                    }

                    @Override
                    public void onFinish() {
                        // When the seconds run out, everything is recomputed from the current
                        // time, which rolls the minute, hour and day values over.
                        refreshCountdown(Plan2Activity.this);
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while computing or showing the countdown hides the status section
            // instead of showing partial values.
            binding.planStatusLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Reissues getPlans only; it does not switch to the loading state first.
     */
    private void onRetryClick(View v){
        requestAction("getPlans");
    }

    /** This method try to mange error view state **/
    private void showErrorState(){
        // The error view is made visible before its animation and retry button are set up.
        setViewState(-2);

        LottieAnimationView errorAnimation = binding.errorView.getRoot().findViewById(ResourceIds.animationViewId);
        AppCompatButton retryButton        = binding.errorView.getRoot().findViewById(ResourceIds.retryButtonId);

        // Left alone if already playing, so showing the error again does not restart the
        // animation.
        if (!errorAnimation.isAnimating()) {
            errorAnimation.setAnimation("error_505.json");
            errorAnimation.playAnimation();
        }

        retryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * Retries whichever action the failed response carries, which may be getPlans or activatePlan.
     */
    private void onErrorRetry(ApiResponse message , View v){
        requestAction(message.getAction());
    }

    /** This method help display error state with clear message **/
    private void showErrorWithMessage(ApiResponse message){
        setViewState(-2);
        LottieAnimationView errorAnimation = binding.errorView.getRoot().findViewById(ResourceIds.animationViewId);
        AppCompatButton retryButton        = binding.errorView.getRoot().findViewById(ResourceIds.retryButtonId);
        TextView messageView               = binding.errorView.getRoot().findViewById(ResourceIds.messageViewId);

        if (!errorAnimation.isAnimating()) {
            errorAnimation.setAnimation("error_505.json");
            errorAnimation.playAnimation();
        }

        // The error view's text comes from the API response.
        messageView.setText(message.getMessage());
        retryButton.setOnClickListener(v -> onErrorRetry(message , v));
    }

    /** This method shows the empty (not found) state **/
    private void showSearchingState(){
        // Used when getPlans returns a null or empty list.
        setViewState(-1);
        LottieAnimationView searchAnimation = binding.notFoundView.getRoot().findViewById(ResourceIds.animationViewId);
        if (!searchAnimation.isAnimating()) {
            searchAnimation.setAnimation("search.json");
            searchAnimation.playAnimation();
        }
    }
    //--------------------------------------------------------------------------------------------//
    private void onBackClick(View v){
        closeScreen();
    }

    /**
     * Does nothing until bindPlan has set currentPlan.
     */
    private void onActivateClick(View v){
        if (currentPlan != null){
            // The && operators bind before ||, so this reads as: a monthly plan with monthly price
            // 0, or a yearly plan with yearly price 0. For example, a yearly plan priced 120000
            // goes to the payment screen with 120000.
            if (currentPlan.isMonthly() && currentPlan.getMonthlyPrice() == 0 || currentPlan.isMonthly() == false && currentPlan.getYearlyPrice() == 0){
                // Free plans skip the payment screen; the wallet option is stored as the gateway
                // before activation is requested.
                AppState.selectedGateway = accountManager.createWalletOption();
                requestAction("activatePlan");
            }else{

                // According to the selected plan, we define the appropriate price, if the selected
                // plan is monthly subscription, the monthly price of this plan is used,
                // otherwise the annual price of the selected plan is used:
                context.startActivity(accountManager.buildPaymentIntent(
                        (currentPlan.isMonthly()) ? currentPlan.getMonthlyPrice() : currentPlan.getYearlyPrice(),
                        context.getString(ResourceIdBlockTwo.planPaymentTitle),
                        currentPlan.getTitle(),

                        "activatePlan"
                ));
                ((Activity) context).overridePendingTransition(
                        AnimRes.openEnter,
                        AnimRes.openExit
                );

            }
        }
    }

    /**
     * Called from this screen and from PaymentMethodActivity. Unknown actions are ignored.
     */
    public void requestAction(String action){

       switch (action){
          case "getPlans":
              apiClient.getPlans();
              break;
          case "activatePlan":
              // Sends the static currentPlan, which is set by bindPlan.
              apiClient.activatePlan(currentPlan);
              break;
       }
    }

    //--------------------------------------------------------------------------------------------//
    public void showErrorOnUi(){
        ((Activity) context).runOnUiThread(this::showErrorState);
    }

    /**
     * Posts to the UI thread so API callbacks can report an error with its message.
     */
    public void showErrorWithMessageOnUi(ApiResponse message){
        ((Activity) context).runOnUiThread(() -> showErrorWithMessage(message));
    }
    /**
     * Wraps the not-found view in runOnUiThread, which runs at once when already on the UI thread.
     */
    public void showSearchingOnUi(){
        ((Activity) context).runOnUiThread(this::showSearchingState);
    }

    /**
     * Called by the seconds counter's onFinish to recompute the countdown on the given screen.
     */
    public static void refreshCountdown(Plan2Activity activity){
        activity.startCountdown();
    }
    //--------------------------------------------------------------------------------------------//
    public void setViewState(int faze){
        // Same four states as the payment screen, but hidden views use INVISIBLE, so they keep
        // their layout space. It is not posted to the UI thread, so callers must already be on it.
        switch (faze){
            case 0: // loading
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.VISIBLE);
                break;
            case -1: // not found
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                break;
            case -2: // error
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                break;
            case 1: // success
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.loadingView.setVisibility(View.INVISIBLE);
                break;
        }
    }
    //--------------------------------------------------------------------------------------------//
    public final void handlePlansResponse(ApiResponse response , List<ContactRecord> plansList)
    {
        // One handler for both actions; the action name in the response chooses the branch.
        switch (response.getAction()){
            case "getPlans":

                // A null or empty list both lead to the not-found state.
                if (plansList != null && plansList.size() > 0) {

                    plans = plansList;
                    // A new adapter is built on every response, using selectedId to mark the
                    // current plan.
                    planAdapter = new PlanListAdapter(context, plansList , selectedId);
                    binding.planList.setAdapter(planAdapter);

                    setViewState(1);

                    // The order matters: account type 2 shows noPlanMessage even when hasPlan is
                    // true. The 999999 days check comes next, and only after that does the
                    // countdown run.
                    if (userProfile.getAccountType() == 2) {
                        binding.planStatusLayout.setVisibility(View.VISIBLE);
                        binding.planStatusText.setVisibility(View.VISIBLE);
                        binding.countdownLayout.setVisibility(View.INVISIBLE);
                        binding.planStatusText.setText(context.getString(ResourceIdBlockTwo.noPlanMessage));
                    }

                    else if (userProfile.hasPlan() && userProfile.getPlan().getDays() == 999999) {
                        // A plan whose getDays() is 999999 shows the lifetimePlanMessage text
                        // instead of a countdown.
                        binding.planStatusLayout.setVisibility(View.VISIBLE);
                        binding.planStatusText.setVisibility(View.VISIBLE);
                        binding.countdownLayout.setVisibility(View.INVISIBLE);
                        binding.planStatusText.setText(context.getString(ResourceIdBlockTwo.lifetimePlanMessage));
                    }

                    // active plan: show the remaining time
                    else if (userProfile.hasPlan()) {
                        // The countdown replaces the status text for a plan with time left.
                        binding.planStatusText.setVisibility(View.INVISIBLE);
                        binding.countdownLayout.setVisibility(View.VISIBLE);
                        binding.planStatusLayout.setVisibility(View.VISIBLE);
                        startCountdown();
                    } else {
                        // No plan: the status section is removed from the layout.
                        binding.planStatusLayout.setVisibility(View.GONE);
                    }
                }else{
                    // Already on the UI thread here, so the post runs the not-found view at once.
                    showSearchingOnUi();
                }

                break;

            case "activatePlan":

                // activatePlan success shows the server's message.
                profileService.showSuccess(response.getMessage());
                // Asks MainActivity to run getProfile. It uses the static instance without a
                // check, so MainActivity must be alive.
                MainActivity.instance.runAction("getProfile");
                break;
        }
    }

    /**
     * finish() comes first, then overridePendingTransition sets the exit animation for that
     * finish.
     */
    public void closeScreen(){
        finish();
        overridePendingTransition(
                AnimRes.closeEnter,
                AnimRes.closeExit
        );
    }
    //--------------------------------------------------------------------------------------------//

    public void retryPlans(ApiResponse message){
        // Only shows the error view with the API message; its retry button then reissues the
        // response's action.
        showErrorWithMessageOnUi(message);
    }

    public void bindPlan(ContactRecord plan){
        // Stores the plan in the shared static field before anything else, so activation uses it
        // even when the description is blank.
        currentPlan = plan;
        // An empty description blanks both the title and the description.
        if (plan.getDescription().isEmpty()){
            binding.planTitle.setText("");
            binding.planDescription.setText("");
        }
        else{
            // The {name} placeholder in the template is replaced with the plan name.
            binding.planTitle.setText(context.getString(ResourceIdBlockTwo.planNameTemplate).replace("{name}" , plan.getName()));
            binding.planDescription.setText(plan.getDescription());
        }


        // Shows renewPlanButton on the user's current plan and activatePlanButton on any other
        // plan.
        if (selectedId == plan.getId())
            binding.activateButton.setText(context.getString(ResourceIdBlockTwo.renewPlanButton));
        else
            binding.activateButton.setText(context.getString(ResourceIdBlockTwo.activatePlanButton));

        binding.activateButton.setBackgroundResource(DrawableRes.buttonBackground);
    }

    /**
     * Entry point for the plans API callback; it moves handling onto the UI thread.
     */
    public void handlePlansOnUi(ApiResponse response , List<ContactRecord> plansList){
        runOnUiThread(() -> handlePlansResponse(response , plansList));
    }
    //--------------------------------------------------------------------------------------------//
    @Override
    public void attachBaseContext(Context base) {
        // The context is wrapped through ActivityHelper.wrapContext before the activity uses it.
        super.attachBaseContext(ActivityHelper.wrapContext(base));
    }
    //--------------------------------------------------------------------------------------------//

    @Override
    public void onDestroy() {
        // Checked so that a newer screen's handle is not cleared when an older instance is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
