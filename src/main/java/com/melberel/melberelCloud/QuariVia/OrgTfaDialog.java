/*
 * Shows a full-screen dialog describing whether two-factor enforcement is on for the organisation,
 * with one button that offers the opposite action. The constructor sets an edge-to-edge window
 * with a transparent status bar whose icon contrast follows the app's dark mode setting. It then
 * fills the image, title, description and button text from isEnabling, and attaches the back area,
 * key and button handlers.
 */
package com.melberel.melberelCloud.QuariVia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import app.ssid.DispatchClickListener;

import app.handlers.ClickHandler;

import my.util.EzmUtils;

import app.dashboard.handlers.DialogKeyListener;
import androidx.core.content.ContextCompat;

/**
 * Dialog for enabling / disabling organisation-level 2FA enforcement.
 */
public class OrgTfaDialog {

    public interface TfaHost {
    }

    public Context context;
    public Dialog dialog;
    public TfaHost host;

    public Button actionButton;
    public TextView statusText, descriptionText;
    public ImageView tfaImage;
    public ConstraintLayout loadingLayout;

    /**
     * Chooses the "enabled" image and texts when true; the action button then offers to disable
     * enforcement, and the reverse when false.
     */
    public boolean isEnabling;

    public OrgTfaDialog(Context ctx, TfaHost host, boolean isEnabling) {
        context = ctx;
        this.host = host;
        this.isEnabling = isEnabling;
        dialog = new Dialog(context, R.style.Theme_AppCompat_NoActionBar);
        dialog.setContentView(R.layout.dialog_org_tfa);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Key events go to a DialogKeyListener with code 5, and the back area gets a ClickHandler
        // with code 2.
        dialog.setOnKeyListener(new DialogKeyListener(this, 5));

        ConstraintLayout cl_back = dialog.findViewById(R.id.cl_back);
        cl_back.setOnClickListener(new ClickHandler(this, 2));

        try {
            Window window = dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The light-status-bar flag is set only outside dark mode, which gives dark icons on a
            // light background. Both branches draw the layout behind the status bar.
            if (EzmUtils.getDarkMode(context)) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
            // The transparent colour lets the layout drawn behind the status bar show through.
            window.setStatusBarColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tfaImage = dialog.findViewById(R.id.iv_tfa);
        statusText = dialog.findViewById(R.id.tv_status);
        descriptionText = dialog.findViewById(R.id.tv_description);
        actionButton = dialog.findViewById(R.id.btn_tfa);
        loadingLayout = dialog.findViewById(R.id.cl_loading);

        actionButton.setOnClickListener(new DispatchClickListener(this, 29));

        if (this.isEnabling) {
            tfaImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.two_factor));
            statusText.setText(context.getString(R.string.TFAEnableTitle));
            descriptionText.setText(context.getString(R.string.TFAOrgEnableMessage));
            actionButton.setText(context.getString(R.string.Disable_2FA_Enforcement));
        } else {
            tfaImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.two_factor_disable));
            statusText.setText(context.getString(R.string.TFADisableTitle));
            descriptionText.setText(context.getString(R.string.TFAOrgDisableMessage));
            actionButton.setText(context.getString(R.string.Enable_2FA_Enforcement));
        }
    }
}
