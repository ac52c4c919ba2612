/*
 * Decides whether consent is still needed by reading one boolean from its own SharedPreferences
 * file; if it is, builds a message with two clickable links and shows a dialog the user must
 * answer. Only the agree button stores the flag. Disagreeing stores nothing, so the dialog appears
 * again on the next call.
 */
package com.learn.to.read.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.learn.to.read.R;
import com.learn.to.read.activity.PrivacyActivity;

/**
 * The consent dialog of the first start. Agreeing is remembered, so later starts go straight on.
 */
public class PrivacyDialog {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * Returns false when the user agreed before; otherwise shows the dialog and returns true.
     */
    public static boolean showPrivacy(Context context, OnClickBottomListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + context.getString(R.string.app_name)
                + "！请阅读");
        appendLink(text, "《用户协议》", context, 1);
        text.append("和");
        appendLink(text, "《隐私政策》", context, 0);
        text.append("，同意后开始使用。");
        TextView message = new TextView(context);
        message.setPadding(60, 40, 60, 0);
        message.setText(text);
        // Without LinkMovementMethod the links would still be drawn, but tapping them would do
        // nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // ends only through one of its two buttons, each of which dismisses it.
        new AlertDialog.Builder(context)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply writes to disk in the background but updates the in-memory preferences
                    // at once, so a later showPrivacy call in the same process already returns
                    // false.
                    prefs.edit().putBoolean(KEY_AGREED, true).apply();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onNegtiveClick())
                .show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, String word, Context context, int type) {
        // start is taken before appending, so the span covers exactly the new word.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as "和", out of the link.
        int start = text.length();
        text.append(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(context, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
