package app.callbacks;

import android.view.View;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.User2;

import my.util.EzmAsyncTask;

/**
 * Handles the reply of the e-mail check. A successful call means the address already has an
 * account.
 */
public class EmailCheckResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final CreateAccountFragment fragment;
    public final String email;

    public EmailCheckResultListener(CreateAccountFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void onSuccess(Object data) {
        User2 user = (User2) data;
        if (!this.fragment.isAdded()) return;
        this.fragment.invalidEmailText.setText(this.fragment.requireContext().getString(R.string.AlreadyTakenEmail));
        this.fragment.invalidEmailText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error) {
        // Nothing happens once the fragment is detached or the host activity is finishing. On a
        // 404 the e-mail is kept in the host's token field, and the pager moves to page 1.
        // 404 means the e-mail is not registered yet, so account creation can go on
        if (this.fragment.isAdded() && !this.fragment.getHostActivity().isFinishing())
            if (error.status == 404) {
                this.fragment.getHostActivity().token = this.email;
                this.fragment.getHostActivity().viewPager.setCurrentItem(1);
            } else {
                // Every failure other than 404, network errors included, shows the same
                // already-taken text.
                this.fragment.invalidEmailText.setText(this.fragment.requireContext().getString(R.string.AlreadyTakenEmail));
                this.fragment.invalidEmailText.setVisibility(View.VISIBLE);
            }
    }
}
