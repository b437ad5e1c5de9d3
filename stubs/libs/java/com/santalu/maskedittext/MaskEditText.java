// Stand-in for the mask-edittext library (com.santalu.maskedittext, JitPack only, not served here):
// an EditText that lays what the user types into its mask (attribute app:met_mask, e.g.
// "#### #### #### ####": each '#' takes one typed character, every other character is shown as
// is) and hands back the typed characters alone through getRawText(). Only the members the app calls.
package com.santalu.maskedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {

    private static final char SLOT = '#';

    private String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The library's own R is not generated here, so the attribute is looked up by name.
        int attr = getResources().getIdentifier("met_mask", "attr", getContext().getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{attr});
            mask = a.getString(0);
            a.recycle();
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyMask(s);
            }
        });
        if (mask != null && getText() != null && getText().length() > 0) {
            applyMask(getText());
        }
    }

    /** The typed characters without the mask's own characters, e.g. "1234567812345678". */
    public String getRawText() {
        CharSequence text = getText();
        return text == null ? "" : unmask(text);
    }

    private String unmask(CharSequence text) {
        if (mask == null || mask.isEmpty()) {
            return text.toString();
        }
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A mask character standing in its own place is not input.
            if (i < mask.length() && mask.charAt(i) != SLOT && mask.charAt(i) == c) {
                continue;
            }
            raw.append(c);
        }
        return raw.toString();
    }

    private void applyMask(Editable s) {
        if (formatting || mask == null || mask.isEmpty()) {
            return;
        }
        String raw = unmask(s);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            // A mask character is written only when more input follows it.
            out.append(m == SLOT ? raw.charAt(next++) : m);
        }
        if (out.toString().equals(s.toString())) {
            return;
        }
        int cursor = getSelectionEnd();
        boolean atEnd = cursor < 0 || cursor >= s.length();
        formatting = true;
        s.replace(0, s.length(), out);
        formatting = false;
        int length = s.length();
        setSelection(atEnd ? length : Math.min(cursor, length));
    }
}
