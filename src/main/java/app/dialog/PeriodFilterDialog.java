/*
 * Shows a full-screen dialog for choosing a client-list time period from eight choices, Any
 * through Last_1_month, and reports the outcome to a PeriodDialogListener. show builds the views,
 * wires every label, icon, button and the backdrop to this object's onClick, seeds selectedPeriod
 * from initialPeriod and paints the check icons before displaying anything. Tapping a row changes
 * selectedPeriod and repaints while keeping the dialog open. OK reports the visibility change and
 * then the chosen period before closing. Cancel, a backdrop tap or a system cancel only report
 * that the dialog is hidden.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class PeriodFilterDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * onVisibilityChanged receives true when the dialog appears and false whenever it closes
     * through a button, the backdrop or a cancel; onPeriodConfirmed is called only for the OK
     * button.
     */
    public interface PeriodDialogListener {
        void onVisibilityChanged(boolean shown);
        void onPeriodConfirmed(EzmUtils.ClientListPeriodType period);
    }

    public final Context context;
    public final PeriodDialogListener listener;
    public Dialog dialog;
    public final EzmUtils.ClientListPeriodType initialPeriod;
    /**
     * Working choice while the dialog is open; it is reset to initialPeriod on every show call and
     * is handed to the listener only when OK is pressed.
     */
    public EzmUtils.ClientListPeriodType selectedPeriod;

    /**
     * Check marks beside each period row; they are assigned in show, so updateSelection and the
     * click handler need show to have run first.
     */
    public ImageView anyIcon,
                     fiveMinutesIcon,
                     halfHourIcon,
                     hourIcon,
                     dayIcon,
                     weekIcon,
                     twoWeeksIcon,
                     monthIcon;

    public PeriodFilterDialog(Context context, PeriodDialogListener listener, EzmUtils.ClientListPeriodType period) {

        this.context = context;
        this.listener = listener;
        // Without a period, Last_1_day is preselected.
        this.initialPeriod = (period == null) ? EzmUtils.ClientListPeriodType.Last_1_day : period;
    }

    /**
     * Each call creates a new Dialog and replaces the dialog and icon fields, and it returns this
     * so the call can be chained after the constructor.
     */
    public PeriodFilterDialog show() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_client_filter);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Being cancelable and cancelled on outside touch routes Back presses and outside taps to
        // onCancel, which reports the hidden state before dismissing.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);

        // Buttons
        Button cancelBtn = dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        Button okBtn = dialog.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(this);

        // Dialog layouts
        RelativeLayout rootLayout = dialog.findViewById(R.id.root_layout);
        // The full-screen root acts as a tap-to-close backdrop and is handled like Cancel in
        // onClick.
        rootLayout.setOnClickListener(this);
        RelativeLayout contentLayout = dialog.findViewById(R.id.layout_controller);
        // setOnClickListener makes the panel clickable even with a null listener, so taps inside
        // the panel are consumed there and do not reach the root's close handler.
        contentLayout.setOnClickListener(null);

        // Icons
        anyIcon = dialog.findViewById(R.id.iv_any);
        fiveMinutesIcon = dialog.findViewById(R.id.iv_five_minutes);
        halfHourIcon = dialog.findViewById(R.id.iv_half_hour);
        hourIcon = dialog.findViewById(R.id.iv_hour);
        dayIcon = dialog.findViewById(R.id.iv_day);
        weekIcon = dialog.findViewById(R.id.iv_week);
        twoWeeksIcon = dialog.findViewById(R.id.iv_two_weeks);
        monthIcon = dialog.findViewById(R.id.iv_month);

        // Labels
        TextView anyLabel = dialog.findViewById(R.id.tv_any);
        TextView fiveMinutesLabel = dialog.findViewById(R.id.tv_five_minutes);
        TextView halfHourLabel = dialog.findViewById(R.id.tv_half_hour);
        TextView hourLabel = dialog.findViewById(R.id.tv_hour);
        TextView dayLabel = dialog.findViewById(R.id.tv_day);
        TextView weekLabel = dialog.findViewById(R.id.tv_week);
        TextView twoWeeksLabel = dialog.findViewById(R.id.tv_two_weeks);
        TextView monthLabel = dialog.findViewById(R.id.tv_month);

        anyLabel.setOnClickListener(this);
        fiveMinutesLabel.setOnClickListener(this);
        halfHourLabel.setOnClickListener(this);
        hourLabel.setOnClickListener(this);
        dayLabel.setOnClickListener(this);
        weekLabel.setOnClickListener(this);
        twoWeeksLabel.setOnClickListener(this);
        monthLabel.setOnClickListener(this);

        anyIcon.setOnClickListener(this);
        fiveMinutesIcon.setOnClickListener(this);
        halfHourIcon.setOnClickListener(this);
        hourIcon.setOnClickListener(this);
        dayIcon.setOnClickListener(this);
        weekIcon.setOnClickListener(this);
        twoWeeksIcon.setOnClickListener(this);
        monthIcon.setOnClickListener(this);

        // Selection restarts from initialPeriod, so a pick made during an earlier, unconfirmed
        // showing is not carried over.
        selectedPeriod = initialPeriod;
        updateSelection();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The listener learns that the dialog is visible before dialog.show() displays it.
        if (listener != null) listener.onVisibilityChanged(true);
        dialog.show();

        return this;
    }

    /**
     * Null is rejected with false and leaves selectedPeriod unchanged; onClick repaints only when
     * this returns true.
     */
    public final boolean selectPeriod(EzmUtils.ClientListPeriodType period) {
        if (period == null) return false;
        selectedPeriod = period;
        return true;
    }

    /**
     * All eight icons are hidden first so a previous choice never stays visible; then one icon is
     * picked by comparing selectedPeriod, for example Last_1_week shows weekIcon at full alpha.
     */
    public final void updateSelection() {

        anyIcon.setAlpha(0.0F);
        fiveMinutesIcon.setAlpha(0.0F);
        halfHourIcon.setAlpha(0.0F);
        hourIcon.setAlpha(0.0F);
        dayIcon.setAlpha(0.0F);
        weekIcon.setAlpha(0.0F);
        twoWeeksIcon.setAlpha(0.0F);
        monthIcon.setAlpha(0.0F);

        // Only the icon of the selected period is shown
        EzmUtils.ClientListPeriodType period = selectedPeriod;
        ImageView selectedIcon;
        if (period == EzmUtils.ClientListPeriodType.Any) {
            selectedIcon = anyIcon;
        } else if (period == EzmUtils.ClientListPeriodType.Last_5_minutes) {
            selectedIcon = fiveMinutesIcon;
        } else if (period == EzmUtils.ClientListPeriodType.Last_30_minutes) {
            selectedIcon = halfHourIcon;
        } else if (period == EzmUtils.ClientListPeriodType.Last_1_hour) {
            selectedIcon = hourIcon;
        } else if (period == EzmUtils.ClientListPeriodType.Last_1_day) {
            selectedIcon = dayIcon;
        } else if (period == EzmUtils.ClientListPeriodType.Last_1_week) {
            selectedIcon = weekIcon;
        } else if (period == EzmUtils.ClientListPeriodType.Last_2_weeks) {
            selectedIcon = twoWeeksIcon;
        } else {
            // A null or unlisted period returns here with every icon left hidden, since there is
            // no matching view to show.
            if (period != EzmUtils.ClientListPeriodType.Last_1_month) {
                return;
            }
            selectedIcon = monthIcon;
        }
        selectedIcon.setAlpha(1.0F);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (listener != null) listener.onVisibilityChanged(false);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {

        // Close actions break out of the switch to reach dialog.dismiss below, while row taps and
        // unknown views return early and leave the dialog open.
        switch (view.getId()) {

            case R.id.btn_cancel:
            case R.id.root_layout:
                if (listener != null) listener.onVisibilityChanged(false);
                break;
            case R.id.btn_ok:
                // With no listener, OK still closes the dialog, but the chosen period is not
                // reported anywhere.
                if (listener != null) {
                    listener.onVisibilityChanged(false);
                    listener.onPeriodConfirmed(selectedPeriod);
                }
                break;
            case R.id.tv_any:
            case R.id.iv_any:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Any)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_five_minutes:
            case R.id.iv_five_minutes:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_5_minutes)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_half_hour:
            case R.id.iv_half_hour:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_30_minutes)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_hour:
            case R.id.iv_hour:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_1_hour)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_day:
            case R.id.iv_day:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_1_day)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_week:
            case R.id.iv_week:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_1_week)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_two_weeks:
            case R.id.iv_two_weeks:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_2_weeks)) {
                    updateSelection();
                    return;
                }
                return;
            case R.id.tv_month:
            case R.id.iv_month:
                if (selectPeriod(EzmUtils.ClientListPeriodType.Last_1_month)) {
                    updateSelection();
                    return;
                }
                return;
            default:
                return;
        }
        // Reached only from the cancel, backdrop and OK cases.
        dialog.dismiss();
    }
}
