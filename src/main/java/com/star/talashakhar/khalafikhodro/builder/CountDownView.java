/*
 * A text view that counts down by posting one Runnable to a main-thread Handler. start arms it,
 * and each run lowers the value and reposts itself until the end value is reached. stop, setTime
 * and detaching from the window all cancel the pending run. Every shown value passes through show,
 * which formats and animates it.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Two-digit counter. setNumber shows a fixed value; setTime(from, to) and start() count down once
 * a second from "from" to "to", calling the listener's onTick after each step and onFinish when
 * "to" is reached. setAnimationStyle picks how a new value slides in: "from_top", "from_bottom",
 * or anything else for no animation.
 */
public class CountDownView extends AppCompatTextView {

    public interface OnTimeListener {
        void onTick();

        void onFinish();
    }

    private static final long STEP_MILLIS = 1000L;
    private static final long ANIMATION_MILLIS = 250L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance, so removeCallbacks(step) in stop cancels exactly the run that start or
     * countDown posted.
     */
    private final Runnable step = this::countDown;

    private OnTimeListener onTimeListener;
    private String animationStyle = "";
    private int current;
    private int end;
    private boolean running;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimationStyle(String animationStyle) {
        this.animationStyle = animationStyle == null ? "" : animationStyle;
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    public void setNumber(int number) {
        current = number;
        show(number);
    }

    public void setTime(int from, int to) {
        stop();
        current = from;
        end = to;
        show(from);
    }

    public void start() {
        // Cancelling first keeps a single chain of steps, so a second start call restarts the
        // one-second wait rather than doubling the speed.
        stop();
        running = true;
        handler.postDelayed(step, STEP_MILLIS);
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(step);
    }

    private void countDown() {
        // A step that runs after stop does nothing.
        if (!running) {
            return;
        }
        // For setTime(3, 0), the steps show 02, 01 and 00, calling onTick each time, then onFinish
        // after 00 with no further post. If from is already <= to, the first step calls only
        // onFinish.
        if (current > end) {
            current--;
            show(current);
            if (onTimeListener != null) {
                onTimeListener.onTick();
            }
        }
        if (current <= end) {
            running = false;
            if (onTimeListener != null) {
                onTimeListener.onFinish();
            }
        } else {
            handler.postDelayed(step, STEP_MILLIS);
        }
    }

    private void show(int value) {
        // The value is padded to two digits, so 5 shows 05, while 100 shows 100.
        setText(String.format(Locale.US, "%02d", value));
        // Before layout the height is 0, so the text size serves as the slide distance.
        float offset = getHeight() > 0 ? getHeight() : getTextSize();
        switch (animationStyle) {
            case "from_top":
                setTranslationY(-offset);
                animate().translationY(0f).setDuration(ANIMATION_MILLIS).start();
                break;
            case "from_bottom":
                setTranslationY(offset);
                animate().translationY(0f).setDuration(ANIMATION_MILLIS).start();
                break;
            default:
                setTranslationY(0f);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, a pending step could still update the view and call the listener after the
        // view has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}
