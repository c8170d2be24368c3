/*
 * Presents a full-screen picker for which device detail the dashboard client list shows (SSID,
 * last AP or last seen) and reports the choice through DeviceOptionListener. The constructor fixes
 * the starting option, defaulting to ssid_name. show builds a dialog themed with FilterDialog and
 * marks a working copy of that option. Tapping an option moves the mark, and only OK hands the
 * working option to the listener. onOptionShow(true) is sent before the dialog opens, and
 * onOptionShow(false) on OK, Cancel, a backdrop tap or a system cancel.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class DashboardClientOption implements DialogInterface.OnCancelListener, View.OnClickListener {

    private final Context mContext;
    /**
     * Starting option, kept unchanged so each show begins from it.
     */
    private final EzmUtils.DeviceOption option1;
    private final DeviceOptionListener mListener;

    private Dialog mDialog;
    private ImageView iv_ssid, iv_last_ap, iv_last_seen;
    /**
     * Working option, changed by taps and passed to onOptionDone.
     */
    private EzmUtils.DeviceOption option2;

    public DashboardClientOption(Context context, DeviceOptionListener listener, EzmUtils.DeviceOption option) {
        mContext = context;
        mListener = listener;
        option1 = option == null ? EzmUtils.DeviceOption.ssid_name : option;
    }

    public DashboardClientOption show() {
        // The dialog takes the FilterDialog style from the wrapped context.
        mDialog = new Dialog(new ContextThemeWrapper(mContext, R.style.FilterDialog));
        mDialog.setContentView(R.layout.dialog_client_option);

        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back presses and outside touches go through onCancel, which reports the hide before
        // dismissing.
        mDialog.setOnCancelListener(this);

        Button btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        Button btn_ok = mDialog.findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        RelativeLayout rootLayout = mDialog.findViewById(R.id.root_layout);
        RelativeLayout contentLayout = mDialog.findViewById(R.id.layout_controller);
        rootLayout.setOnClickListener(this);
        // Marks the content clickable so taps inside it stop there instead of reaching the
        // backdrop's cancel handler.
        contentLayout.setOnClickListener(null);

        iv_ssid = mDialog.findViewById(R.id.iv_ssid);
        iv_last_ap = mDialog.findViewById(R.id.iv_last_ap);
        iv_last_seen = mDialog.findViewById(R.id.iv_last_seen);

        TextView tv_ssid = mDialog.findViewById(R.id.tv_ssid);
        TextView tv_last_ap = mDialog.findViewById(R.id.tv_last_ap);
        TextView tv_last_seen = mDialog.findViewById(R.id.tv_last_seen);

        tv_ssid.setOnClickListener(this);
        tv_last_ap.setOnClickListener(this);
        tv_last_seen.setOnClickListener(this);

        iv_ssid.setOnClickListener(this);
        iv_last_ap.setOnClickListener(this);
        iv_last_seen.setOnClickListener(this);

        // Runs after the three icons are found, since showOption sets their alpha.
        initData();

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        if (null != mListener) mListener.onOptionShow(true);

        mDialog.show();

        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != mListener) mListener.onOptionShow(false);

        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The icon and label of the same option share a case, so tapping either one selects it.
        switch (v.getId()) {
            case R.id.iv_last_ap:
            case R.id.tv_last_ap:
                if (procOption(EzmUtils.DeviceOption.last_ap)) showOption();
                break;
            case R.id.iv_last_seen:
            case R.id.tv_last_seen:
                if (procOption(EzmUtils.DeviceOption.last_seen)) showOption();
                break;
            case R.id.iv_ssid:
            case R.id.tv_ssid:
                if (procOption(EzmUtils.DeviceOption.ssid_name)) showOption();
                break;


            case R.id.btn_ok:
                if (null != mListener) {
                    mListener.onOptionShow(false);
                    // Sends the working option even when it equals the starting one; without a
                    // listener, OK just closes the dialog.
                    mListener.onOptionDone(option2);
                }
                mDialog.dismiss();
                break;
            case R.id.btn_cancel:
            case R.id.root_layout:
                // Cancel and backdrop taps discard the working option.
                if (null != mListener) mListener.onOptionShow(false);
                mDialog.dismiss();
                break;
        }
    }

    private void initData() {
        option2 = option1;
        showOption();
    }

    private boolean procOption(EzmUtils.DeviceOption option) {
        if (option == null) return false;
        option2 = option;
        return true;
    }

    /**
     * Clears all three marks, then makes the chosen one opaque; e.g. a null option passed to the
     * constructor becomes ssid_name, so only iv_ssid is shown.
     */
    private void showOption() {
        iv_ssid.setAlpha(0.0f);
        iv_last_ap.setAlpha(0.0f);
        iv_last_seen.setAlpha(0.0f);

        if (option2 == EzmUtils.DeviceOption.last_ap) {
            iv_last_ap.setAlpha(1.0f);
        } else if (option2 == EzmUtils.DeviceOption.ssid_name) {
            iv_ssid.setAlpha(1.0f);
        } else if (option2 == EzmUtils.DeviceOption.last_seen) {
            iv_last_seen.setAlpha(1.0f);
        }
    }

    public interface DeviceOptionListener {
        void onOptionShow(boolean show);

        void onOptionDone(EzmUtils.DeviceOption option);
    }
}
