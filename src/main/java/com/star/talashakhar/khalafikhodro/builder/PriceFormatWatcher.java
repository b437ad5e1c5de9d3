/*
 * Adds commas between groups of three integer digits, either on demand through formatNumber,
 * formatGrouped and formatAmount, or live as a TextWatcher on an EditText. All four share one
 * algorithm. They split at '.', walk the integer part from its last character backwards and put a
 * comma before every fourth digit, then add the fraction back. afterTextChanged detaches itself
 * from the EditText while it rewrites the text and reattaches afterwards.
 */
package com.star.talashakhar.khalafikhodro.builder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

public class PriceFormatWatcher implements TextWatcher {

    public EditText editText;
    /**
     * A leading '.' is expanded into this value plus '.'. afterTextChanged also clears any text
     * that starts with this value unless a '.' follows it.
     */
    public String defaultValue;
    public Context context;

    public PriceFormatWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
        this.defaultValue = "0";
    }
    /**
     * Leaves editText null. An instance built this way serves the format methods, since
     * afterTextChanged works on editText.
     */
    public PriceFormatWatcher(Context context) {
        this.context = context;
        this.defaultValue = "0";
    }

    public String formatNumber(Integer n) {
        String temp = String.valueOf(n);
        String str1 = temp;
        String str2 = "";

        // Only the first two pieces are kept, so "1.2.3" becomes "1.2". A string with one piece,
        // such as "12.", stays whole and is handled by the trailing-dot check below.
        StringTokenizer tok = new StringTokenizer(temp, ".");
        if (tok.countTokens() > 1) {
            str1 = tok.nextToken();
            str2 = tok.nextToken();
        }

        char[] nums = str1.toCharArray();

        int m = 0, j = 0;
        String resultnum = "";

        // An empty integer part makes the index -1 and throws ArrayIndexOutOfBoundsException. A
        // trailing '.' is skipped here and kept at the end, so "1234." gives "1,234.".
        if (nums[nums.length - 1] == '.') {
            j = nums.length - 2;
            resultnum = ".";
        } else {
            j = nums.length - 1;
        }

        for (int i = j; i >= 0; i--) {
            // m counts the characters placed since the last comma. The minus check stops a comma
            // landing after the sign, so -123456 gives -123,456, not -,123,456.
            if (m == 3 && nums[i] != '-') {
                resultnum = "," + resultnum;
                m = 0;
            }
            resultnum = nums[i] + resultnum;
            m++;
        }

        if (str2.length() > 0)
            resultnum = resultnum + "." + str2;
        return resultnum;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Detached first so the setText calls below do not re-enter this method; it is
            // reattached on both the normal path and the exception path.
            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();

            if (value != null) {
                if (!value.equals("")) {
                    // These tests use the original value. "." becomes "0.", while "0" or "05" (a
                    // leading 0 with no '.' after it) is cleared to empty.
                    if (value.startsWith(".")) {
                        editText.setText(defaultValue + ".");
                    }
                    if (value.startsWith(defaultValue)) {
                        if (!value.startsWith(defaultValue + ".")) {
                            editText.setText("");
                        }
                    }

                    String text = editText.getText().toString();

                    // Existing commas are removed so the text is regrouped from scratch; "1,2345"
                    // becomes "12345" and then "12,345".
                    String str1 = text.replaceAll(",", "");
                    String str2 = "";

                    // Skipped when the checks above cleared the field, since grouping an empty
                    // string would throw.
                    if (!text.equals("")) {

                        StringTokenizer tok = new StringTokenizer(str1, ".");
                        if (tok.countTokens() > 1) {
                            str1 = tok.nextToken();
                            str2 = tok.nextToken();
                        }

                        char[] nums = str1.toCharArray();


                        int m = 0, j = 0;
                        String resultnum = "";
                        if (nums[nums.length - 1] == '.') {
                            j = nums.length - 2;
                            resultnum = ".";
                        } else {
                            j = nums.length - 1;
                        }

                        for (int i = j; i >= 0; i--) {
                            if (m == 3) {
                                resultnum = "," + resultnum;
                                m = 0;
                            }
                            resultnum = nums[i] + resultnum;
                            m++;
                        }

                        if (str2.length() > 0)
                            resultnum = resultnum + "." + str2;


                        editText.setText(resultnum);
                    }
                    // Puts the cursor at the end of the rewritten text.
                    editText.setSelection(editText.getText().toString().length());
                }
            }

            editText.addTextChangedListener(this);

        } catch (Exception ex) {
            // The failure is only printed. Reattaching the watcher keeps later edits formatted.
            ex.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Same grouping as formatAmount. String.valueOf turns a null argument into the text "null", so
     * null does not reach StringTokenizer.
     */
    public String formatGrouped(String str) {
        String temp = String.valueOf(str);
        String str1 = temp;
        String str2 = "";

        StringTokenizer tok = new StringTokenizer(temp, ".");
        if (tok.countTokens() > 1) {
            str1 = tok.nextToken();
            str2 = tok.nextToken();
        }

        char[] nums = str1.toCharArray();

        int m = 0, j = 0;
        String resultnum = "";
        if (nums[nums.length - 1] == '.') {
            j = nums.length - 2;
            resultnum = ".";
        } else {
            j = nums.length - 1;
        }

        for (int i = j; i >= 0; i--) {
            if (m == 3) {
                resultnum = "," + resultnum;
                m = 0;
            }
            resultnum = nums[i] + resultnum;
            m++;
        }

        if (str2.length() > 0)
            resultnum = resultnum + "." + str2;


        return resultnum;
    }

    /**
     * An empty string throws when nums is indexed, and a null string throws in StringTokenizer.
     */
    public final String formatAmount(String temp) {
        String str1 = temp;
        String str2 = "";

        StringTokenizer tok = new StringTokenizer(temp, ".");
        if (tok.countTokens() > 1) {
            str1 = tok.nextToken();
            str2 = tok.nextToken();
        }

        char[] nums = str1.toCharArray();

        int m = 0, j = 0;
        String resultnum = "";
        if (nums[nums.length - 1] == '.') {
            j = nums.length - 2;
            resultnum = ".";
        } else {
            j = nums.length - 1;
        }

        for (int i = j; i >= 0; i--) {
            if (m == 3) {
                resultnum = "," + resultnum;
                m = 0;
            }
            resultnum = nums[i] + resultnum;
            m++;
        }

        if (str2.length() > 0)
            resultnum = resultnum + "." + str2;


        return resultnum;
    }
}
