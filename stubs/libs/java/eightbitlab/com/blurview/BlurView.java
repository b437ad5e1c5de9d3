// Stand-in for the BlurView library (eightbitlab.com.blurview, JitPack only, not served here): a
// FrameLayout whose background is a blurred copy of what its root view shows behind it, tinted with
// app:blurOverlayColor. Only the members the app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    // The background is captured at 1/SCALE of the view's size, which also widens the blur.
    private static final int SCALE = 8;

    private ViewGroup root;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private int overlayColor;
    private boolean capturing;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's own R is not generated here, so the attribute is looked up by name.
        int attr = getResources().getIdentifier("blurOverlayColor", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            overlayColor = a.getColor(0, 0);
            a.recycle();
        }
        setWillNotDraw(false);
    }

    /** Blurs what rootView shows behind this view with algorithm. */
    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.root = rootView;
        this.algorithm = algorithm;
        invalidate();
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
                frameClearDrawable = drawable;
                invalidate();
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float radius) {
                blurRadius = radius;
                invalidate();
                return this;
            }
        };
    }

    @Override
    public void draw(Canvas canvas) {
        // While the root is being captured this view draws nothing, so it does not blur itself.
        if (capturing) {
            return;
        }
        if (root != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap blurred = capture();
            if (blurred != null) {
                canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), bitmapPaint);
            }
        }
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        super.draw(canvas);
    }

    private Bitmap capture() {
        int w = Math.max(1, getWidth() / SCALE);
        int h = Math.max(1, getHeight() / SCALE);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas capture = new Canvas(bitmap);
        capture.scale(1f / SCALE, 1f / SCALE);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
            frameClearDrawable.draw(capture);
        }
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        root.getLocationInWindow(theirs);
        // Moves the root so that the part behind this view lands on the bitmap.
        capture.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
        capturing = true;
        try {
            root.draw(capture);
        } finally {
            capturing = false;
        }
        return algorithm.blur(bitmap, blurRadius / SCALE * 2f);
    }
}
