/*
 * Presents a full-screen time-range picker for the dashboard client list and reports the outcome
 * through ClientFilterListener. The constructor fixes the starting period, defaulting to one day.
 * Each show builds a fresh dialog, copies that period into a working selection and marks it.
 * Tapping an option's icon or label changes only the working selection and moves the mark; the
 * selection reaches the listener only through OK. The listener is told the dialog is showing
 * before it opens, and told it is hidden on every close path: OK, Cancel, a backdrop tap or a
 * system cancel.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class DashboardClientFilter implements DialogInterface.OnCancelListener, View.OnClickListener {

    private final Context mContext;
    /**
     * Starting period, never changed, so reopening with show starts from it again rather than from
     * an unconfirmed choice.
     */
    private final EzmUtils.PeriodType2 filterPeriod;
    private final ClientFilterListener mListener;

    private Dialog mDialog;
    private ImageView iv_any, iv_five_minutes, iv_half_hour, iv_hour, iv_day, iv_week, iv_two_weeks, iv_month;
    /**
     * Working selection, changed by option taps and sent on OK.
     */
    private EzmUtils.PeriodType2 filterPeriod2;

    public DashboardClientFilter(Context context, ClientFilterListener listener, EzmUtils.PeriodType2 period) {
        mContext = context;
        mListener = listener;
        // A null period becomes Last_1_day, so the day option is marked when the dialog opens.
        filterPeriod = period == null ? EzmUtils.PeriodType2.Last_1_day : period;
    }

    public DashboardClientFilter show() {
        // Creates a new Dialog on each call; mDialog refers only to the latest one, and every
        // close handler dismisses that one.
        mDialog = new Dialog(mContext);
        mDialog.setContentView(R.layout.dialog_client_filter);

        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back presses and outside touches go to onCancel, which reports the hide.
        mDialog.setOnCancelListener(this);

        Button btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        Button btn_ok = mDialog.findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        RelativeLayout rootLayout = mDialog.findViewById(R.id.root_layout);
        RelativeLayout contentLayout = mDialog.findViewById(R.id.layout_controller);
        // Taps on the backdrop around the content act like Cancel.
        rootLayout.setOnClickListener(this);
        // Passing a null listener still marks the content view clickable, so taps inside it are
        // consumed and do not reach the backdrop's handler.
        contentLayout.setOnClickListener(null);

        iv_any = mDialog.findViewById(R.id.iv_any);
        iv_five_minutes = mDialog.findViewById(R.id.iv_five_minutes);
        iv_half_hour = mDialog.findViewById(R.id.iv_half_hour);
        iv_hour = mDialog.findViewById(R.id.iv_hour);
        iv_day = mDialog.findViewById(R.id.iv_day);
        iv_week = mDialog.findViewById(R.id.iv_week);
        iv_two_weeks = mDialog.findViewById(R.id.iv_two_weeks);
        iv_month = mDialog.findViewById(R.id.iv_month);

        TextView tv_any = mDialog.findViewById(R.id.tv_any);
        TextView tv_five_minutes = mDialog.findViewById(R.id.tv_five_minutes);
        TextView tv_half_hour = mDialog.findViewById(R.id.tv_half_hour);
        TextView tv_hour = mDialog.findViewById(R.id.tv_hour);
        TextView tv_day = mDialog.findViewById(R.id.tv_day);
        TextView tv_week = mDialog.findViewById(R.id.tv_week);
        TextView tv_two_weeks = mDialog.findViewById(R.id.tv_two_weeks);
        TextView tv_month = mDialog.findViewById(R.id.tv_month);

        tv_any.setOnClickListener(this);
        tv_five_minutes.setOnClickListener(this);
        tv_half_hour.setOnClickListener(this);
        tv_hour.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_two_weeks.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        iv_any.setOnClickListener(this);
        iv_five_minutes.setOnClickListener(this);
        iv_half_hour.setOnClickListener(this);
        iv_hour.setOnClickListener(this);
        iv_day.setOnClickListener(this);
        iv_week.setOnClickListener(this);
        iv_two_weeks.setOnClickListener(this);
        iv_month.setOnClickListener(this);

        // Must follow the icon lookups, because showFilter sets the alpha of each icon.
        initData();

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // Reported before the dialog appears, so the caller can react while it is open.
        if (null != mListener) mListener.onFilterShow(true);

        mDialog.show();

        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != mListener) mListener.onFilterShow(false);

        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // An option's icon and label share a case, so tapping either one selects it.
        switch (v.getId()) {
            case R.id.iv_five_minutes:
            case R.id.tv_five_minutes:
                if (procFilterTime(EzmUtils.PeriodType2.Last_5_minutes)) showFilter();
                break;
            case R.id.iv_half_hour:
            case R.id.tv_half_hour:
                if (procFilterTime(EzmUtils.PeriodType2.Last_30_minutes)) showFilter();
                break;
            case R.id.iv_hour:
            case R.id.tv_hour:
                if (procFilterTime(EzmUtils.PeriodType2.Last_1_hour)) showFilter();
                break;
            case R.id.iv_day:
            case R.id.tv_day:
                if (procFilterTime(EzmUtils.PeriodType2.Last_1_day)) showFilter();
                break;
            case R.id.iv_week:
            case R.id.tv_week:
                if (procFilterTime(EzmUtils.PeriodType2.Last_1_week)) showFilter();
                break;
            case R.id.iv_two_weeks:
            case R.id.tv_two_weeks:
                if (procFilterTime(EzmUtils.PeriodType2.Last_2_weeks)) showFilter();
                break;
            case R.id.iv_month:
            case R.id.tv_month:
                if (procFilterTime(EzmUtils.PeriodType2.Last_1_month)) showFilter();
                break;
            case R.id.iv_any:
            case R.id.tv_any:
                if (procFilterTime(EzmUtils.PeriodType2.Any)) showFilter();
                break;


            case R.id.btn_ok:
                if (null != mListener) {
                    mListener.onFilterShow(false);
                    // The working selection is sent even when unchanged; with no listener, OK only
                    // closes the dialog.
                    mListener.onFilterDone(filterPeriod2);
                }
                mDialog.dismiss();
                break;
            case R.id.btn_cancel:
            case R.id.root_layout:
                // Closing without OK discards the working selection.
                if (null != mListener) mListener.onFilterShow(false);
                mDialog.dismiss();
                break;
        }
    }

    private void initData() {
        filterPeriod2 = filterPeriod;
        showFilter();
    }

    /**
     * Returns false only for a null period, which leaves the selection and the marks untouched.
     */
    private boolean procFilterTime(EzmUtils.PeriodType2 period) {
        if (period == null) return false;
        filterPeriod2 = period;
        return true;
    }

    private void showFilter() {
        // Every mark is cleared first and at most one is restored, so no more than one icon is
        // opaque; transparent icons stay in place and can still be tapped.
        iv_any.setAlpha(0.0f);
        iv_five_minutes.setAlpha(0.0f);
        iv_half_hour.setAlpha(0.0f);
        iv_hour.setAlpha(0.0f);
        iv_day.setAlpha(0.0f);
        iv_week.setAlpha(0.0f);
        iv_two_weeks.setAlpha(0.0f);
        iv_month.setAlpha(0.0f);

        if (filterPeriod2 == EzmUtils.PeriodType2.Any) {
            iv_any.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_5_minutes) {
            iv_five_minutes.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_30_minutes) {
            iv_half_hour.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_1_hour) {
            iv_hour.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_1_day) {
            iv_day.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_1_week) {
            iv_week.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_2_weeks) {
            iv_two_weeks.setAlpha(1.0f);
        } else if (filterPeriod2 == EzmUtils.PeriodType2.Last_1_month) {
            iv_month.setAlpha(1.0f);
        }
    }

    public interface ClientFilterListener {
        void onFilterShow(boolean show);

        void onFilterDone(EzmUtils.PeriodType2 type);
    }
}
