/*
 * Builds the PoE scheduling info dialog: a full-screen window with a transparent background and a
 * bottom-to-top animation. The caller fills the five public text views and calls show on dialog.
 * Tapping the empty area closes it through DispatchClickListener case 0; the close text, the back
 * key, and outside touches close it as well.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import app.dashboard.handlers.TargetActionClickListener;
import app.dashboard.handlers.BackKeyDismissListener;

public class PoePortInfoDialog {
    public final Dialog dialog;
    public TextView portText;
    public TextView weekdayText;
    public TextView statusText;
    public TextView statusTimeText;
    public TextView resetText;



    public PoePortInfoDialog(Context context)
    /* create dialog with layout ,view */ {
        // One flag drives both cancel settings, so back presses and outside touches are allowed or
        // refused together.
        boolean canceled = true;
        boolean canceledTouchOutside = canceled;

        this.dialog = new Dialog(context, R.style.BottomDialog);
        this.dialog.setContentView(R.layout.dialog_poe_scheduling_info);
        this.dialog.setCancelable(canceled);
        this.dialog.setCanceledOnTouchOutside(canceledTouchOutside);
        // Key events go to BackKeyDismissListener with id 2, which is given this dialog object.
        this.dialog.setOnKeyListener(new BackKeyDismissListener(this, 2));
        ViewGroup ln = (ConstraintLayout)this.dialog.findViewById(R.id.cl_empty);
        TextView tv = (TextView)this.dialog.findViewById(R.id.tv_close);
        ln.setOnClickListener(new DispatchClickListener(this, 0));
        // The close text uses a different listener, TargetActionClickListener with id 28.
        tv.setOnClickListener(new TargetActionClickListener(this, 28));

        this.portText = (TextView)this.dialog.findViewById(R.id.tv_port);
        this.weekdayText = (TextView)this.dialog.findViewById(R.id.tv_weekday);
        this.statusText = (TextView)this.dialog.findViewById(R.id.tv_status);
        this.statusTimeText = (TextView)this.dialog.findViewById(R.id.tv_status_time);
        this.resetText = (TextView)this.dialog.findViewById(R.id.tv_reset);

        try {
            Window window = this.dialog.getWindow();
            if (window != null) {
                // The window fills the screen in both directions.
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setLayout(width, height);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                // A missing window raises a NullPointerException that the catch below only prints,
                // so the dialog keeps its default size and look.
                throw new NullPointerException();
            }
        }catch(Exception e){e.printStackTrace();}
    }


}
