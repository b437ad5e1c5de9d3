// Stand-in for the BlurView library (eightbitlab.com.blurview, JitPack only, not served here): the
// plain-Java box blur behind both of its algorithms (no RenderScript or RenderEffect here).
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

final class BoxBlur {

    private BoxBlur() {
    }

    /** Blurs a mutable bitmap in place: two passes of a horizontal and a vertical box blur. */
    static Bitmap blur(Bitmap bitmap, float blurRadius) {
        int radius = Math.max(1, Math.round(blurRadius / 2f));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        int[] scratch = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pass(pixels, scratch, w, h, radius, 1, w);
            pass(scratch, pixels, h, w, radius, w, 1);
        }
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One box pass along lines of length n (step apart within a line), lines count of them
     * (lineStep apart), averaging each channel over the 2*radius+1 neighbours, edges clamped.
     */
    private static void pass(int[] in, int[] out, int n, int lines, int radius, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + clamp(i, n) * step];
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < n; i++) {
                out[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int add = in[base + clamp(i + radius + 1, n) * step];
                int drop = in[base + clamp(i - radius, n) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xFF) - ((drop >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((drop >> 8) & 0xFF);
                b += (add & 0xFF) - (drop & 0xFF);
            }
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
