/*
 * Requests a support ticket for ticketId through createSupportTicket and parses the reply as a
 * SupportTicket, the type from which PassCodeResultListener reads the code, ticket and expiry.
 */
package app.account.tasks;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;
import com.lorsara.util.pelvato.model.SupportTicket;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SupportTicketTask extends EzmAsyncTask {
    /**
     * Passed unchanged as the only argument of the request.
     */
    public final int ticketId;

    public SupportTicketTask(PassCodeActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener, int ticketId) {
        super(handler, resultListener);
        this.ticketId = ticketId;
    }

    @Override
    public void setFinish() {

    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmApi = EzmUtils.getEzmClient();
        return EzmGsonUtils.parseJsonResult(SupportTicket.class,
                ezmApi.createSupportTicket(ticketId));
    }
}
