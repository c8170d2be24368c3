/*
 * TextWatcher that, after any edit, makes the given view fully opaque and enabled; the text is not
 * checked, so even clearing the field enables the view.
 */
package app.report;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.melberel.melberelCloud.report.ReportDetailActivity;

import java.util.Objects;

public class ReportDetailEnableWatcher implements TextWatcher {
    public final ReportDetailActivity activity;
    public final TextView view;

    public ReportDetailEnableWatcher(ReportDetailActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        s.toString();
        // Throws NullPointerException when the watcher was built with a null activity.
        Objects.requireNonNull(activity);
        view.setAlpha(1f);
        view.setEnabled(true);
    }
}
