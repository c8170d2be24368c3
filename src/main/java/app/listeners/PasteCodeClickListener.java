/*
 * Click handler on TFARegisterActivity with two actions. Action 0 finishes the activity. Any other
 * action reads the first item of the clipboard's primary clip. When that text is exactly six
 * characters and parses as an int, one character goes into each of the six digit fields in order.
 * Every exception along the way is printed and swallowed, so the click never crashes the screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.melberel.melberelCloud.TFARegisterActivity;

import java.util.Objects;

public final class PasteCodeClickListener implements View.OnClickListener {
    public final int action;
    public final TFARegisterActivity activity;

    public PasteCodeClickListener(TFARegisterActivity tFARegisterActivity, int i) {
        this.action = i;
        this.activity = tFARegisterActivity;
    }

    @Override public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Activity activity = this.activity;
                activity.finish();
                return;
            default:
                TFARegisterActivity tFARegisterActivity = this.activity;
                Objects.requireNonNull(tFARegisterActivity);
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) tFARegisterActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // With no primary clip, the click does nothing.
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        Objects.requireNonNull(primaryClip);
                        // For an item without text, getText returns null, and the resulting
                        // exception goes to the catch below, which leaves the fields empty.
                        String item = primaryClip.getItemAt(0).getText().toString();
                        // Spread a pasted six-digit numeric code over the digit fields
                        if (item.length() == 6) {
                            // The parsed value is discarded and serves only as a check: "12a456"
                            // throws NumberFormatException before any field is set.
                            Integer.parseInt(item);
                            // Example: "482913" puts "4" in digit1, "8" in digit2, "2" in digit3,
                            // "9" in digit4, "1" in digit5 and "3" in digit6.
                            tFARegisterActivity.digit1.setText(item.substring(0, 1));
                            tFARegisterActivity.digit2.setText(item.substring(1, 2));
                            tFARegisterActivity.digit3.setText(item.substring(2, 3));
                            tFARegisterActivity.digit4.setText(item.substring(3, 4));
                            tFARegisterActivity.digit5.setText(item.substring(4, 5));
                            tFARegisterActivity.digit6.setText(item.substring(5, 6));
                            return;
                        }
                        // Clipboard text of any other length, such as a five-digit "48291", is
                        // ignored silently.
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
