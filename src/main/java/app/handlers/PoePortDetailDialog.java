/*
 * Builds a bottom-styled dialog from dialog_poe_port_detail and keeps its two port texts and its
 * list container in public fields so callers can fill them. The constructor attaches a key
 * listener and two click listeners, one on the empty outer area and one on the close text. Each
 * listener receives this wrapper and an integer action code. It then stretches the window to full
 * screen. Nothing here calls show().
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import app.ssid.ClickDispatcher;
import app.ssid.DispatchClickListener;

import app.dashboard.handlers.DialogKeyListener;

public class PoePortDetailDialog {
    public Dialog dialog;

    public LinearLayout poeListLayout;
    public TextView middlePortText;
    public TextView endPortText;

    public PoePortDetailDialog(Context context) {
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_poe_port_detail);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogKeyListener(this, 4));

        // These lookups must come after setContentView, because before that findViewById has no
        // layout to search and returns null.
        ViewGroup outer = (ConstraintLayout) dialog.findViewById(R.id.cl_empty);
        TextView cancelText = (TextView) dialog.findViewById(R.id.tv_close);
        middlePortText = (TextView) dialog.findViewById(R.id.tv_single_port_middle);
        endPortText = (TextView) dialog.findViewById(R.id.tv_single_port_end);
        poeListLayout = (LinearLayout) dialog.findViewById(R.id.ll_poe_list);

        outer.setOnClickListener(new ClickDispatcher(this, 22));
        cancelText.setOnClickListener(new DispatchClickListener(this, 23));
        // Any failure in window setup is only printed, including a null window that is turned into
        // a NullPointerException. The dialog stays built but keeps its default size, background
        // and animation.
        try {
            Window window = dialog.getWindow();
            if (window != null) {
                // Filling the screen with a transparent background lets the layout's empty outer
                // area cover the rest of the screen, and that area carries its own click listener.
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.windowAnimations = R.style.Animation_bottom_top;
            } else throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
