/*
 * Sets up a settings row card. The second row is always hidden, and the first row is shown or
 * hidden according to hideCard. The label and callback are kept, and the callback, which must be a
 * QuariViaSupportActivity, pads the divider for the status bar.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.QuariViaSupportActivity;

import my.BaseBinder;
import app.databinding.SettingsRowBinding;

public class OrgSupportCardHolder extends BaseBinder {

    public QuariViaCallback callback;
    public TextView label;

    public interface QuariViaCallback { }

    public OrgSupportCardHolder(Context context, boolean hideCard, SettingsRowBinding binding, QuariViaCallback callback) {
        this.label = binding.label;
        binding.secondRow.setVisibility(View.GONE);

        // Both branches set the visibility explicitly, so the row never keeps whatever state the
        // inflated layout had.
        if (hideCard) {
            binding.firstRow.setVisibility(View.GONE);
        } else {
            binding.firstRow.setVisibility(View.VISIBLE);
        }

        // callback must be an QuariViaSupportActivity, because it pads the divider.
        this.callback = callback;
        ((QuariViaSupportActivity) callback).applyStatusBarPadding(binding.divider, false);
    }
}
