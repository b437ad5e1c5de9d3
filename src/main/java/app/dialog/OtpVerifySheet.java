/*
 * Runs a code-entry bottom sheet over TrafficFinesPlateActivity. onCreateView builds the input
 * field, an optional banner pager and the buttons, then applies any pendingCode and starts the
 * countdown. Every path to sending goes through verifyCode, which requires exactly 5 characters,
 * stores the code on TrafficFinesPlateActivity.instance.fine and asks the host to handle
 * trafficVerifyOtp. setCode and startCountdown both check binding, so calls made before the view
 * exists or after it is destroyed do not touch any views.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.star.talashakhar.khalafikhodro.activity.TrafficFinesPlateActivity;
import com.star.talashakhar.khalafikhodro.builder.AppHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;

import java.util.List;

import app.adapter.CardPagerAdapter;
import app.databinding.DialogInputBinding;

import app.res.DrawableRes;
import app.res.ResourceIdBlockThree;
import app.res.ResourceIdBlockTwo;

/**
 * The owner's code for a plate inquiry (trafficFinesPlate2 status 100), shown over
 * TrafficFinesPlateActivity. The code is typed or filled by the SMS retriever (setCode) and sent
 * with trafficVerifyOtp when it has 5 digits; the host dismisses the sheet on success. When the
 * countdown ends the code can be sent again, which repeats the inquiry. The list holds the
 * answer's banners.
 */
public class OtpVerifySheet extends BottomSheetDialogFragment {
    /**
     * A raw list handed unchanged to CardPagerAdapter. A null or empty list hides the banner
     * frame.
     */
    public List banners;
    public Context context;
    public DialogInputBinding binding;
    public PreferenceStore store;
    public AppHelper helper;
    /**
     * Only one timer runs at a time, because startCountdown cancels the old one before creating a
     * new one.
     */
    public CountDownTimer countDownTimer;
    /**
     * A code received before the view exists is filled in when it is created.
     */
    public String pendingCode = "";

    public OtpVerifySheet(List banners) {
        this.banners = banners;
    }

    /**
     * Before the view exists, only pendingCode is stored, and onCreateView fills it in later.
     */
    public void setCode(String code) {
        pendingCode = code;
        if (binding != null) {
            // Five digits send the code from the text watcher.
            binding.inputEditText.setText(code);
        }
    }

    /**
     * Restarts the wait for a new code; the resend button is hidden until it ends.
     */
    public void startCountdown() {
        if (binding == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.buttonSecond.setVisibility(View.INVISIBLE);
        // The length in seconds comes from getCapacity() in the stored settings, and the timer
        // ticks once per second. For example, 120 gives 120000 ms.
        countDownTimer = new CountDownTimer(store.getAppSettings().getCapacity() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 75500 ms left gives 75 seconds, which is shown as 1:15.
                long seconds = millisUntilFinished / 1000;
                binding.inputLayout.setHelperText(String.format("%d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                binding.inputLayout.setHelperText("");
                // Only once the countdown ends can the user ask for a new code.
                binding.buttonSecond.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    public final void verifyCode() {
        String code = helper.toDigits(binding.inputEditText.getText().toString().trim());
        // Anything other than exactly 5 characters after trimming and toDigits shows the
        // invalid-code error and sends nothing.
        if (code.length() != 5) {
            binding.inputLayout.setError(context.getString(ResourceIdBlockTwo.screen_otp_invalid));
        } else {
            binding.inputLayout.setError(null);
            // The code is stored on the activity's shared fine object before the host action runs.
            TrafficFinesPlateActivity.instance.fine.setOtpCode(code);
            ((TrafficFinesPlateActivity) context).handleTrafficAction("trafficVerifyOtp");
        }
    }

    private void onConfirmClick(View view) {
        verifyCode();
    }

    private void onResendClick(View view) {
        // Hidden again right away. The countdown is not restarted here, so the button stays hidden
        // until startCountdown runs again.
        binding.buttonSecond.setVisibility(View.INVISIBLE);
        ((TrafficFinesPlateActivity) context).handleTrafficAction("trafficFinesPlate2");
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ResourceIdBlockThree.bottomSheetStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogInputBinding.inflateWithParent(inflater, container, false);
        store = new PreferenceStore(context);
        helper = new AppHelper();

        binding.imageView.setImageResource(DrawableRes.phoneIcon);
        binding.textView.setText(context.getString(ResourceIdBlockTwo.screen_otp_message)
                .replace("{mobile}", TrafficFinesPlateActivity.plateSegment6));
        binding.inputLayout.setHint(context.getString(ResourceIdBlockTwo.screen_otp_hint));
        binding.inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the field at 5 characters, the length verifyCode requires.
        binding.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires when the field reaches 5 characters, whether they were typed or set by
                // setCode, so a complete code is sent without a tap.
                if (s.length() == 5) {
                    verifyCode();
                }
            }
        });
        binding.buttonFirst.setText(context.getString(ResourceIdBlockTwo.screen_otp_confirm));
        binding.buttonSecond.setText(context.getString(ResourceIdBlockTwo.screen_otp_resend));
        binding.buttonFirst.setOnClickListener(this::onConfirmClick);
        binding.buttonSecond.setOnClickListener(this::onResendClick);
        binding.imageButton.setOnClickListener(this::onCloseClick);

        // With banners, a ViewPager created in code fills the frame. Without banners, the frame is
        // hidden.
        if (banners != null && banners.size() > 0) {
            ViewPager pager = new ViewPager(context);
            pager.setAdapter(new CardPagerAdapter(context, banners));
            binding.frameLayout.addView(pager, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            binding.frameLayout.setVisibility(View.VISIBLE);
        } else {
            binding.frameLayout.setVisibility(View.GONE);
        }

        // Applies a code that arrived before the view was created. Because the watcher may call
        // verifyCode right away, helper and the listeners have to be set up first, as they are
        // above.
        if (!pendingCode.isEmpty()) {
            binding.inputEditText.setText(pendingCode);
        }
        // Runs last, once binding and store exist, since the countdown reads both.
        startCountdown();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks that would otherwise keep writing to views that are being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cleared so that setCode and startCountdown fall back to their no-view paths.
        binding = null;
    }
}
