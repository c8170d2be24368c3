/*
 * Shows a newly issued pass code. On a 200 reply that carries a ticket, it stores the code, fills
 * the code and expiry texts and switches the layouts to the code view. Success and failure both
 * clear the activity's task reference and end loading, so the screen leaves its busy state on
 * every outcome.
 */
package app.account.tasks;

import android.view.View;

import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SupportTicket;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.util.EzmAsyncTask;

public class PassCodeResultListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final PassCodeActivity activity;

    public PassCodeResultListener(PassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result){
        SupportTicket ticket = (SupportTicket)result;

        activity.task = null;
        if (ticket.code == 200) {
            String ticketCode = ticket.ticket;
            Long expirationDate = ticket.expiration_date;
            // A 200 reply without a ticket string changes nothing on screen; loading still ends
            // below.
            if (ticketCode != null) {
                activity.passCode = ticketCode;
                activity.passCodeView.setText(String.format(activity.getString(R.string.PassCodeMessage), ticketCode));
                if (expirationDate == null) {
                    // INVISIBLE hides the expiry text but keeps its space in the layout.
                    activity.expireView.setVisibility(View.INVISIBLE);
                } else {
                    // expiration_date is read as milliseconds since the epoch. It is formatted to
                    // the minute in the device's default time zone, and the fixed English locale
                    // keeps the digits in a stable form.
                    String expireTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                            .format(new Date(expirationDate));
                    activity.expireView.setText(String.format(activity.getString(R.string.PassCodeExpireMessage), expireTime));
                }
                // These visibilities are the exact reverse of those PassCodeStatusListener sets
                // after a 200 reply.
                activity.cancelLayout.setVisibility(View.INVISIBLE);
                activity.backLayout.setVisibility(View.VISIBLE);
                activity.closeLayout.setVisibility(View.VISIBLE);
                activity.generateButton.setVisibility(View.GONE);
                activity.passCodeLayout.setVisibility(View.VISIBLE);
            }
        }
        activity.setLoading(false);
    }

    @Override
    public void onFailure(EzmAsyncTask.EzmTaskError error){
        activity.task = null;
        activity.setLoading(false);
    }
}
