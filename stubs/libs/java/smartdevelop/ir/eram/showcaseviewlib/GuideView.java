// Stand-in for the ShowCaseView library (smartdevelop.ir.eram.showcaseviewlib, JitPack only, not
// served here): a guide drawn over the whole screen that dims everything but its target view,
// points at it with a line and shows a title and a text beside it; a touch dismisses it and tells
// its GuideListener. Built with GuideView.Builder; only the members the app calls. The app's
// builder also sets colours, the Back key and the pointer: the library release it was built with is
// unknown, so those setters carry names of this stand-in's own (setBackgroundColor,
// setTitleTextColor, setContentTextColor, setIndicatorColor, setIndicatorHeight, setCancelable,
// setIndicatorVisible).
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {

    /** What touch dismisses the guide. */
    public enum DismissType {
        /** Any touch on the screen. */
        anywhere
    }

    private final View target;
    private final DismissType dismissType;
    private final GuideListener listener;
    private final boolean cancelable;
    private final boolean indicatorVisible;
    private final float indicatorHeight;
    private final LinearLayout messageView;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private boolean hasTarget;

    private GuideView(Builder b) {
        super(b.context);
        target = b.targetView;
        dismissType = b.dismissType;
        listener = b.guideListener;
        cancelable = b.cancelable;
        indicatorVisible = b.indicatorVisible;
        indicatorHeight = dp(b.indicatorHeight);
        setWillNotDraw(false);
        setClickable(true);
        // Focused while shown, so that it hears the Back key.
        setFocusableInTouchMode(true);
        // The hole is cut with CLEAR, which needs an offscreen layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(0xB3000000);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        indicatorPaint.setColor(b.indicatorColor);
        indicatorPaint.setStrokeWidth(dp(2));

        messageView = new LinearLayout(b.context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(dp(12));
        messageView.setPadding(pad, pad, pad, pad);
        GradientDrawable box = new GradientDrawable();
        box.setColor(b.backgroundColor);
        box.setCornerRadius(dp(8));
        messageView.setBackground(box);
        TextView titleView = new TextView(b.context);
        titleView.setText(b.title);
        titleView.setTextColor(b.titleTextColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
        if (b.titleTypeFace != null) titleView.setTypeface(b.titleTypeFace);
        TextView contentView = new TextView(b.context);
        contentView.setText(b.contentSpan);
        contentView.setTextColor(b.contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
        if (b.contentTypeFace != null) contentView.setTypeface(b.contentTypeFace);
        if (b.title != null) messageView.addView(titleView);
        if (b.contentSpan != null) messageView.addView(contentView);
        int side = Math.round(dp(24));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(side, 0, side, 0);
        addView(messageView, params);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Puts the guide over the activity it was built for. */
    public void show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity) || getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    /** Removes the guide and tells its listener. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hasTarget = target != null && target.isAttachedToWindow() && target.getWidth() > 0;
        int width = right - left;
        int height = bottom - top;
        int mw = messageView.getMeasuredWidth();
        int mh = messageView.getMeasuredHeight();
        int x = (width - mw) / 2;
        int y = (height - mh) / 2;
        if (hasTarget) {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationOnScreen(mine);
            target.getLocationOnScreen(theirs);
            float pad = dp(6);
            targetRect.set(theirs[0] - mine[0] - pad, theirs[1] - mine[1] - pad,
                    theirs[0] - mine[0] + target.getWidth() + pad, theirs[1] - mine[1] + target.getHeight() + pad);
            // Below a target in the upper half, above one in the lower half.
            y = targetRect.centerY() < height / 2f
                    ? Math.round(targetRect.bottom + indicatorHeight)
                    : Math.round(targetRect.top - indicatorHeight - mh);
            y = Math.max(0, Math.min(height - mh, y));
        }
        messageView.layout(x, y, x + mw, y + mh);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (hasTarget) {
            canvas.drawRoundRect(targetRect, dp(8), dp(8), holePaint);
            if (indicatorVisible) {
                boolean below = messageView.getTop() >= targetRect.bottom;
                float from = below ? targetRect.bottom : targetRect.top;
                float to = below ? messageView.getTop() : messageView.getBottom();
                float x = targetRect.centerX();
                canvas.drawLine(x, from, x, to, indicatorPaint);
                canvas.drawCircle(x, from, dp(4), indicatorPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissType == DismissType.anywhere) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        // Back closes a cancelable guide; a guide that is not cancelable keeps it from the screen.
        if (cancelable && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private Spannable contentSpan;
        private View targetView;
        private Typeface titleTypeFace;
        private Typeface contentTypeFace;
        private int titleTextSize = 16;
        private int contentTextSize = 14;
        private DismissType dismissType = DismissType.anywhere;
        private GuideListener guideListener;
        private int backgroundColor = Color.WHITE;
        private int titleTextColor = Color.BLACK;
        private int contentTextColor = Color.DKGRAY;
        private int indicatorColor = Color.WHITE;
        private float indicatorHeight = 40;
        private boolean cancelable = true;
        private boolean indicatorVisible = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentSpan(Spannable span) {
            this.contentSpan = span;
            return this;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setTitleTypeFace(Typeface typeFace) {
            this.titleTypeFace = typeFace;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeFace) {
            this.contentTypeFace = typeFace;
            return this;
        }

        /** In sp. */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        /** In sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.guideListener = listener;
            return this;
        }

        /** Colour of the box behind the title and text. */
        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder setContentTextColor(int color) {
            this.contentTextColor = color;
            return this;
        }

        /** Colour of the line and dot pointing at the target. */
        public Builder setIndicatorColor(int color) {
            this.indicatorColor = color;
            return this;
        }

        /** Length of the pointer line, in dp. */
        public Builder setIndicatorHeight(float height) {
            this.indicatorHeight = height;
            return this;
        }

        /** Whether the Back key dismisses the guide. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether the line and dot pointing at the target are drawn. */
        public Builder setIndicatorVisible(boolean visible) {
            this.indicatorVisible = visible;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
