/*
 * Debounces edits to the port and address inputs on the proxy setting screen. Each change made
 * while either field has focus cancels the pending callback and schedules it again 500 ms later.
 * The callback therefore runs only after the user stops typing for that long.
 */
package app.dashboard;

import android.text.Editable;
import android.text.TextWatcher;

import com.melberel.melberelCloud.LocalConnection.LocalWebProxySettingActivity;

public class SearchTextWatcher implements TextWatcher {

        public final LocalWebProxySettingActivity activity;

        public SearchTextWatcher(LocalWebProxySettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text changed while neither field has focus does not schedule the callback.
            if (activity.portInput.isFocused() || activity.addressInput.isFocused()) {
                // 移除之前可能存在的延迟回调，再重新延迟执行
                activity.handler.removeCallbacks(activity.pendingCallback);
                activity.handler.postDelayed(activity.pendingCallback, 500);
            }
        }
    }
