/*
 * Shows the plans the server offers in a slider and, when the customer profile holds an active
 * plan, a live countdown to its expiry. onCreate sends a "getPlans" request through RemoteApi.
 * Replies come back through onPlansReceived or onErrorReceived and are moved onto the UI thread
 * before handlePlansResponse or the error panel change any view. setStateVisibility switches
 * between the content, error, empty and loading panels, and the error panel's retry button resends
 * the failed request by name. The countdown reads the profile captured at creation and rebuilds
 * itself each time the seconds timer finishes.
 */
package com.star.talashakhar.khalafikhodro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;

import app.adapter.PlanAdapter;
import app.api.RemoteApi;
import app.databinding.MainScreenBinding2;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ResourceIds;

import com.airbnb.lottie.LottieAnimationView;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.CountDownView;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.ApiResponse;
import com.star.talashakhar.khalafikhodro.model.ContactRecord;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;
import com.star.talashakhar.khalafikhodro.model.VehicleInfo;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.state.AppState;

public class PlanActivity extends BaseActivity {

   /**
    * Points at the live screen from onCreate until that screen's own onDestroy, so other code can
    * reach it statically; it is null when no instance has registered.
    */
   public static PlanActivity currentInstance;
   public Context context = this;
   /**
    * Plan sent by sendRequest("activatePlan"). It is static, so it must be assigned before that
    * call, and it outlives any single instance of this screen.
    */
   public static ContactRecord selectedPlan;
   public MainScreenBinding2 binding;
   /**
    * Replaced by the list from the last non-empty "getPlans" reply.
    */
   public List plans = new ArrayList<>();
   public PlanAdapter plansAdapter;
   public RemoteApi apiService;
   public MessageHelper profileManager;
   public ActivityHelper appHelper;
   public PreferenceStore requestBuilder;
   public VehicleInfo planCache;
   public CustomerProfile session;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = MainScreenBinding2.inflate(getLayoutInflater());
      setContentView(binding.getRootLayout());
      // Set before any request is sent, so a callback that looks up currentInstance finds this
      // screen.
      currentInstance = this;
      apiService = new RemoteApi(context);
      requestBuilder = new PreferenceStore(context);
      appHelper = new ActivityHelper(context);
      planCache = requestBuilder.getAppSettings();
      profileManager = new MessageHelper(context);
      // Read once at creation, so a later reassignment of AppState.customerProfile is not seen by this
      // screen.
      session = AppState.customerProfile;
      // Sent only after the services above exist; the reply arrives through onPlansReceived or
      // onErrorReceived.
      sendRequest("getPlans");
      this.binding.backButton.setOnClickListener(this::onBackButtonClick);
      // Routes the system back gesture through closeScreen, so it plays the same closing
      // transition as the back button.
      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            closeScreen();
         }
      });
   }

   /**
    * Called from the seconds timer's onFinish to run the whole countdown computation again from
    * the clock.
    */
   public static void onCountdownFinished(PlanActivity activity) {
      activity.startCountdown();
   }

   /**
    * Splits the time left until the session's expiry into days, hours, minutes and seconds and
    * loads them into the four timer views. It hides the countdown layout when no time is left or
    * when anything throws.
    */
   private void startCountdown() {
      binding.timerOne.setAnimationStyle("from_top");
      binding.timerTwo.setAnimationStyle("from_top");
      binding.timerThree.setAnimationStyle("from_top");
      binding.timerFour.setAnimationStyle("from_top");

      try {
         // getExpiryTime() is in seconds and is turned into milliseconds before the current time
         // is subtracted; an expiry in the past gives a negative value.
         long millisInFuture = (session.getExpiryTime() * 1000L) - System.currentTimeMillis();

         // Each unit is removed from the remainder before the next smaller one is read. Example:
         // 90061000 ms gives 1 day, leaving 3661000 ms; that gives 1 hour, leaving 61000 ms; that
         // gives 1 minute, leaving 1 second.
         long daysInMillis = TimeUnit.MILLISECONDS.toDays(millisInFuture);
         millisInFuture -= TimeUnit.DAYS.toMillis(daysInMillis);

         long hoursInMillis = TimeUnit.MILLISECONDS.toHours(millisInFuture);
         millisInFuture -= TimeUnit.HOURS.toMillis(hoursInMillis);

         long minutesInMillis = TimeUnit.MILLISECONDS.toMinutes(millisInFuture);
         millisInFuture -= TimeUnit.MINUTES.toMillis(minutesInMillis);

         long secondsInMillis = TimeUnit.MILLISECONDS.toSeconds(millisInFuture);

         System.out.println("Day " + daysInMillis + " Hour " + hoursInMillis + " Minute " + minutesInMillis + " Seconds " + secondsInMillis);

         // With a zero or negative remainder every part is zero or below, so the else branch hides
         // layoutTwo.
         if (daysInMillis > 0 || hoursInMillis > 0 || minutesInMillis > 0 || secondsInMillis > 0) {

            // The day and hour timers and their labels disappear when their part is zero, so a
            // plan with only hours left shows hours, minutes and seconds.
            if (daysInMillis > 0) {
               this.binding.timerOne.setNumber((int) daysInMillis);
               this.binding.timerOne.setVisibility(View.VISIBLE);
               this.binding.titleText.setVisibility(View.VISIBLE);
            } else {
               this.binding.timerOne.setVisibility(View.GONE);
               this.binding.titleText.setVisibility(View.GONE);
            }
            if (hoursInMillis > 0) {
               this.binding.timerTwo.setNumber((int) hoursInMillis);
               this.binding.timerTwo.setVisibility(View.VISIBLE);
               this.binding.subtitleText.setVisibility(View.VISIBLE);
            } else {
               this.binding.timerTwo.setVisibility(View.GONE);
               this.binding.subtitleText.setVisibility(View.GONE);
            }

            // Only timerFour is started. The minute value in timerThree does not change until
            // onFinish recomputes everything.
            this.binding.timerFour.setTime((int) secondsInMillis, 0);
            this.binding.timerThree.setNumber((int) minutesInMillis);
            this.binding.timerFour.start();
            this.binding.timerFour.setOnTimeListener(new CountDownView.OnTimeListener() {
               @Override
               public void onTick() {

               }

               // restart the countdown so the remaining time is recomputed
               @Override
               public void onFinish() {
                  PlanActivity.onCountdownFinished(PlanActivity.this);
               }
            });
         } else {
            binding.layoutTwo.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         binding.layoutTwo.setVisibility(View.GONE);
         e.printStackTrace();
      }
   }

   private void onBackButtonClick(View v) {
      closeScreen();
   }

   /**
    * Runs on the UI thread. An "activatePlan" reply shows the server message and asks MainActivity
    * to reload the profile. A "getPlans" reply fills the slider, or shows the empty panel when the
    * list is null or empty. Any other name is ignored.
    */
   private void handlePlansResponse(ApiResponse response, List list) {
      String name = response.getName();
      if (!name.equals("activatePlan")) {
         if (name.equals("getPlans")) {
            if (list != null && list.size() > 0) {
               plans = list;
               plansAdapter = new PlanAdapter(context, list);
               binding.sliderPager.setAdapter(plansAdapter);
               setStateVisibility(1);
               // Checked in order: plan status 2 hides the countdown; so does a current plan whose
               // getWidth() is 999999. Only an active plan that passes both checks shows the
               // banner and starts the countdown.
               if (session.getPlanStatus() == 2) {
                  binding.layoutTwo.setVisibility(View.GONE);
               }
               else if(session.hasActivePlan() && session.getCurrentPlan().getWidth() == 999999) {
                  binding.layoutTwo.setVisibility(View.GONE);
               }
               else if (session.hasActivePlan()) {
                  binding.labelOne.setVisibility(View.INVISIBLE);
                  binding.bannerLayout.setVisibility(View.VISIBLE);
                  binding.layoutTwo.setVisibility(View.VISIBLE);
                  startCountdown();
               }
               else {
                  binding.layoutTwo.setVisibility(View.GONE);
               }
            } else {
                  postEmptyState();
            }
         }
      } else {
         profileManager.showMessage(response.getMessage());
         // Reaches MainActivity through its static instance, so that screen must still exist when
         // an activation reply arrives.
         MainActivity.instance.runAction("getProfile");
      }
   }

   /**
    * Maps a request name to a RemoteApi call. Unknown names send nothing, so a retry with such a
    * name does nothing.
    */
   public void sendRequest(String action) {
      if (!action.equals("activatePlan")) {
         if (action.equals("getPlans")) {
            apiService.getPlans();
         }
      } else {
         apiService.activatePlan(selectedPlan);
      }
   }

   /**
    * This and the next two post methods may be called from a worker thread; each one moves onto
    * the UI thread before changing views.
    */
   public void postConnectionError() {
      ((Activity) this.context).runOnUiThread(() -> showConnectionError());
   }

   public void postErrorResponse(ApiResponse response) {
      ((Activity) this.context).runOnUiThread(() -> showErrorState(response));
   }

   public void postEmptyState() {
      ((Activity) this.context).runOnUiThread(() -> showEmptyState());
   }

   // -2: connection error, -1: empty, 0: loading, 1: content
   public void setStateVisibility(int state) {
      // Each state makes exactly one of the header (error), the footer (empty), layoutOne
      // (content) or the progress bar visible. The others become INVISIBLE and keep their space in
      // the layout. Any other value changes nothing.
      switch (state) {
         case 1:
            binding.headerBinding.getRoot().setVisibility(View.INVISIBLE);
            binding.footerBinding.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutOne.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            break;
         case 0:
            binding.headerBinding.getRoot().setVisibility(View.INVISIBLE);
            binding.footerBinding.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutOne.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.VISIBLE);
            break;
         case -1:
            binding.headerBinding.getRoot().setVisibility(View.INVISIBLE);
            binding.footerBinding.getRoot().setVisibility(View.VISIBLE);
            binding.layoutOne.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            break;
         case -2:
            binding.headerBinding.getRoot().setVisibility(View.VISIBLE);
            binding.footerBinding.getRoot().setVisibility(View.INVISIBLE);
            binding.layoutOne.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            break;
      }
   }

   public final void onRetryClicked(View v) {
      sendRequest("getPlans");
   }

   public final void showConnectionError() {
      setStateVisibility(-2);
      LottieAnimationView animationBg = binding.headerBinding.getRoot().findViewById(ResourceIds.animationView);
      // Skipping when the animation is already playing keeps a repeated error from restarting it
      // at its first frame.
      if (!animationBg.isAnimating()) {
         animationBg.setAnimation("error_505.json");
         animationBg.playAnimation();
      }
      AppCompatButton retryButton = binding.headerBinding.getRoot().findViewById(ResourceIds.primaryButton);
      // A connection error carries no request name, so this retry always asks for the plan list
      // again.
      retryButton.setOnClickListener(v -> onRetryClicked(v));
   }

   public final void onErrorRetryClicked(ApiResponse response, View v) {
      sendRequest(response.getName());
   }

   public final void showErrorState(ApiResponse response) {
      setStateVisibility(-2);
      LottieAnimationView animationBg = binding.headerBinding.getRoot().findViewById(ResourceIds.animationView);
      if (!animationBg.isAnimating()) {
         animationBg.setAnimation("error_505.json");
         animationBg.playAnimation();
      }
      AppCompatButton retryBtn = this.binding.headerBinding.getRoot().findViewById(ResourceIds.primaryButton);
      TextView messageTxt = this.binding.headerBinding.getRoot().findViewById(ResourceIds.animationMessage);
      messageTxt.setText(response.getMessage());
      // The listener captures this response, so retry resends the request it names; an
      // "activatePlan" retry sends whatever selectedPlan holds at that moment.
      retryBtn.setOnClickListener(v -> onErrorRetryClicked(response, v));
   }

   public final void showEmptyState() {
      setStateVisibility(-1);
      LottieAnimationView animationBg = binding.footerBinding.getRoot().findViewById(ResourceIds.animationView);
      if (!animationBg.isAnimating()) {
         animationBg.setAnimation("search.json");
         animationBg.playAnimation();
      }
   }

   public void closeScreen() {
      finish();
      // Called after finish so that it sets the animation for this closing transition.
      overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit);
   }

   public void onErrorReceived(ApiResponse response) {
      postErrorResponse(response);
   }

   public void onPlansReceived(ApiResponse response, List list) {
      runOnUiThread(() -> handlePlansResponse(response, list));
   }

   @Override
   public void attachBaseContext(Context newBase) {
      super.attachBaseContext(ActivityHelper.wrapContext(newBase));
   }

   @Override
   protected void onDestroy() {
      // Clears the static only while it still points here, so a newer instance created before this
      // one is destroyed keeps its reference.
      if (currentInstance == this) {
         currentInstance = null;
      }
      super.onDestroy();
   }
}
