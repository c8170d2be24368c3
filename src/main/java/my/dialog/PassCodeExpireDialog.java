/*
 * Shows a full-screen dialog with six expiry choices. Tapping one reports its length in hours to
 * OnExpireListener and then dismisses the dialog. Each choice calls the listener directly, so it
 * must be non-null by the time a choice is tapped.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melberel.pelvato.R;

public class PassCodeExpireDialog{

    private Dialog mDialog;
    private TextView tv1Hour, tv3Hour, tv12Hour, tv1Day, tv3Day, tv7Day;
    private OnExpireListener onExpireListener = null;

    public interface OnExpireListener {
        /**
         * Receives one of 1, 3, 12, 24, 72 or 168.
         */
        void onExpireResponse(int hours);
    }

    public PassCodeExpireDialog(Context context, OnExpireListener listener){
        mDialog = new Dialog(context, R.style.RegularDialogActivity);
        mDialog.setContentView(R.layout.dialog_pass_code_expire);
        this.tv1Hour = mDialog.findViewById(R.id.tv_1_hour);
        this.tv3Hour = mDialog.findViewById(R.id.tv_3_hour);
        this.tv12Hour = mDialog.findViewById(R.id.tv_12_hour);
        this.tv1Day = mDialog.findViewById(R.id.tv_1_day);
        this.tv3Day = mDialog.findViewById(R.id.tv_3_day);
        this.tv7Day = mDialog.findViewById(R.id.tv_7_day);

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        this.onExpireListener = listener;
        setListeners();

        // If the dialog has no window, the thrown exception is only printed, and the dialog keeps
        // its default size and background.
        try {
            Window window = mDialog.getWindow();
            if(window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent );
            }else
                throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each choice calls the listener before closing, so the listener runs while the dialog is
     * still showing.
     */
    private void setListeners(){
        this.tv1Hour.setOnClickListener(v -> {
            onExpireListener.onExpireResponse(1); // hours
            close();
        });

        this.tv3Hour.setOnClickListener(v -> {
            onExpireListener.onExpireResponse(3); // hours
            close();
        });

        this.tv12Hour.setOnClickListener(v -> {
            onExpireListener.onExpireResponse(12); // hours
            close();
        });

        this.tv1Day.setOnClickListener(v -> {
            onExpireListener.onExpireResponse(24); // hours
            close();
        });

        this.tv3Day.setOnClickListener(v -> {
            // Three days is 3 × 24 = 72 hours.
            onExpireListener.onExpireResponse(72); // hours
            close();
        });

        this.tv7Day.setOnClickListener(v -> {
            // Seven days is 7 × 24 = 168 hours.
            onExpireListener.onExpireResponse(168); // hours, 1 week
            close();
        });

    }

    public void show(){
        mDialog.show();
    }

    public void close(){
        mDialog.dismiss();
    }
}
