package app.dashboard.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

/**
 * High channel utilization help, placed below the anchor like a position 2 InfoDialog. Its close
 * button goes on to the list of the radios concerned.
 */
public class InfoPopup extends InfoDialog {
    public final LinearLayout content;
    public final View arrow;
    public final TextView closeButton;

    public InfoPopup(Context context) {
        super(context, R.layout.dialog_info_popup);
        content = contentLayout;
        arrow = dialog.findViewById(R.id.iv_arrow);
        closeButton = dialog.findViewById(R.id.tv_close);
    }

    /**
     * The activity whose visible frame the popup is placed against, or null when there is none.
     */
    public final Activity dialogFor(Context context) {
        return findActivity(context);
    }
}
