/*
 * Lets the user pick one of three sort keys (name, created time or modified time) and an ascending
 * or descending direction. The constructor only stores the starting key and direction. show()
 * builds a fresh Dialog, copies those values into the working sortType and descending fields,
 * draws the markers with updateArrows and tells the listener the dialog is visible. Tapping a
 * key's label, icon or arrow either switches to that key or, if it is already chosen, flips the
 * direction. OK reports the working pair to the listener, and OK, Cancel, a backdrop tap and a
 * system cancel all report the dialog hidden and close it.
 */
package app.dialog;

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

public class OverviewSortDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    public final Context context;
    public ImageView createTimeArrow;
    public ImageView createTimeIcon;
    public Dialog dialog;
    public boolean descending;
    public final boolean initialDescending;
    public final EzmUtils.HvOverviewSortType initialSortType;
    public final SortListener listener;
    public ImageView modifyTimeArrow;
    public ImageView modifyTimeIcon;
    public ImageView nameArrow;
    public ImageView nameIcon;
    public EzmUtils.HvOverviewSortType sortType;

    public interface SortListener {
        void onSortSelected(EzmUtils.HvOverviewSortType hvOverviewSortType, boolean z);

        void onDialogVisibilityChanged(boolean z);
    }

    public OverviewSortDialog show() {
        Dialog dialog = new Dialog(new ContextThemeWrapper(this.context, R.style.FilterDialog));
        this.dialog = dialog;
        dialog.setContentView(R.layout.dialog_overview_sort);
        // Filling the screen makes root_layout act as a backdrop: a tap anywhere outside the inner
        // panel lands on it and closes the dialog through onClick.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(this);
        ((Button) this.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(this);
        ((Button) this.dialog.findViewById(R.id.btn_ok)).setOnClickListener(this);
        this.nameArrow = (ImageView) this.dialog.findViewById(R.id.down_name);
        this.createTimeArrow = (ImageView) this.dialog.findViewById(R.id.down_createtime);
        this.modifyTimeArrow = (ImageView) this.dialog.findViewById(R.id.down_modifytime);
        this.nameIcon = (ImageView) this.dialog.findViewById(R.id.iv_name);
        this.createTimeIcon = (ImageView) this.dialog.findViewById(R.id.iv_createtime);
        this.modifyTimeIcon = (ImageView) this.dialog.findViewById(R.id.iv_modifytime);
        this.nameArrow.setOnClickListener(this);
        this.createTimeArrow.setOnClickListener(this);
        this.modifyTimeArrow.setOnClickListener(this);
        ((RelativeLayout) this.dialog.findViewById(R.id.root_layout)).setOnClickListener(this);
        ((RelativeLayout) this.dialog.findViewById(R.id.layout_controller)).setOnClickListener(null);
        TextView textView = (TextView) this.dialog.findViewById(R.id.tv_name);
        TextView textView2 = (TextView) this.dialog.findViewById(R.id.tv_createtime);
        TextView textView3 = (TextView) this.dialog.findViewById(R.id.tv_modifytime);
        textView.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
        this.nameIcon.setOnClickListener(this);
        this.createTimeIcon.setOnClickListener(this);
        this.modifyTimeIcon.setOnClickListener(this);
        // The working values restart from the constructor's arguments on every show(). Because the
        // initial fields are final, even a choice confirmed with OK is not what a later show() on
        // the same instance starts from.
        this.descending = this.initialDescending;
        this.sortType = this.initialSortType;
        updateArrows();
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The listener hears about visibility before the dialog is actually shown, and each exit
        // path below sends the matching false.
        if (listener != null) {
            listener.onDialogVisibilityChanged(true);
        }
        this.dialog.show();
        return this;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // Only the arrow branch uses this flag, and it becomes true whenever one of the three
        // arrow ids matches.
        boolean changed = false;
        switch (id) {
            case R.id.btn_cancel:
            // Cancel and backdrop taps break out to the dismiss at the end without reporting a
            // sort choice.
            case R.id.root_layout: {
                if (listener != null) {
                    listener.onDialogVisibilityChanged(false);
                }
                break;
            }
            case R.id.btn_ok: {
                if (listener != null) {
                    listener.onDialogVisibilityChanged(false);
                    // The choice is reported only when a listener is present, but the dialog
                    // closes either way.
                    this.listener.onSortSelected(this.sortType, this.descending);
                }
                break;
            }
            case R.id.down_createtime:
            case R.id.down_modifytime:
            // Only the current key's arrow is VISIBLE, and invisible views receive no touches, so
            // in practice this branch flips the direction of the active key. It follows the same
            // rule as selectSortType.
            case R.id.down_name: {
                EzmUtils.HvOverviewSortType hvOverviewSortType;
                switch (id) {
                    case R.id.down_createtime:
                        hvOverviewSortType = EzmUtils.HvOverviewSortType.created_time;
                        break;
                    case R.id.down_modifytime:
                        hvOverviewSortType = EzmUtils.HvOverviewSortType.modified_time;
                        break;
                    case R.id.down_name:
                        hvOverviewSortType = EzmUtils.HvOverviewSortType.name;
                        break;
                    default:
                        hvOverviewSortType = null;
                        break;
                }
                if (hvOverviewSortType != null) {
                    if (hvOverviewSortType != this.sortType) {
                        this.sortType = hvOverviewSortType;
                    } else {
                        this.descending = !this.descending;
                    }
                    changed = true;
                }
                if (changed) {
                    updateArrows();
                    return;
                }
                return;
            }
            // Icon and label taps share one case per key. Returning here keeps the dialog open
            // while the user adjusts the choice.
            case R.id.iv_createtime:
            case R.id.tv_createtime:
                if (selectSortType(EzmUtils.HvOverviewSortType.created_time)) {
                    updateArrows();
                    return;
                }
                return;
            case R.id.iv_modifytime:
            case R.id.tv_modifytime:
                if (selectSortType(EzmUtils.HvOverviewSortType.modified_time)) {
                    updateArrows();
                    return;
                }
                return;
            case R.id.iv_name:
            case R.id.tv_name:
                if (selectSortType(EzmUtils.HvOverviewSortType.name)) {
                    updateArrows();
                    return;
                }
                return;
            default:
                return;
        }
        this.dialog.dismiss();
    }

    public OverviewSortDialog(Context context, SortListener sortListener, EzmUtils.HvOverviewSortType hvOverviewSortType, boolean z) {
        this.context = context;
        this.listener = sortListener;
        if (hvOverviewSortType == null) {
            hvOverviewSortType = EzmUtils.HvOverviewSortType.name;
        }
        this.initialSortType = hvOverviewSortType;
        this.initialDescending = z;
    }

    /**
     * Switching to a new key keeps the current direction, while choosing the active key flips it.
     * Example: starting from name descending, tapping created time gives created_time descending,
     * and tapping it again gives created_time ascending. Null returns false so that the caller
     * skips the redraw.
     */
    public final boolean selectSortType(EzmUtils.HvOverviewSortType hvOverviewSortType) {
        if (hvOverviewSortType == null) {
            return false;
        }
        if (hvOverviewSortType == this.sortType) {
            this.descending = !this.descending;
        } else {
            this.sortType = hvOverviewSortType;
        }
        return true;
    }

    /**
     * All three keys are reset first, and then only the active one is drawn: its icon at full
     * alpha and its arrow visible, rotated 180 degrees for descending or 0 for ascending. Icons
     * are hidden through alpha rather than visibility, so they stay tappable while hidden, whereas
     * INVISIBLE arrows receive no touches.
     */
    public final void updateArrows() {
        this.nameIcon.setAlpha(0.0f);
        this.nameArrow.setVisibility(View.INVISIBLE);
        this.createTimeIcon.setAlpha(0.0f);
        this.createTimeArrow.setVisibility(View.INVISIBLE);
        this.modifyTimeIcon.setAlpha(0.0f);
        this.modifyTimeArrow.setVisibility(View.INVISIBLE);
        EzmUtils.HvOverviewSortType hvOverviewSortType = this.sortType;
        if (hvOverviewSortType == EzmUtils.HvOverviewSortType.name) {
            this.nameIcon.setAlpha(1.0f);
            this.nameArrow.setVisibility(View.VISIBLE);
            this.nameArrow.setRotation(this.descending ? 180.0f : 0.0f);
        } else if (hvOverviewSortType == EzmUtils.HvOverviewSortType.created_time) {
            this.createTimeIcon.setAlpha(1.0f);
            this.createTimeArrow.setVisibility(View.VISIBLE);
            this.createTimeArrow.setRotation(this.descending ? 180.0f : 0.0f);
        } else if (hvOverviewSortType == EzmUtils.HvOverviewSortType.modified_time) {
            this.modifyTimeIcon.setAlpha(1.0f);
            this.modifyTimeArrow.setVisibility(View.VISIBLE);
            this.modifyTimeArrow.setRotation(this.descending ? 180.0f : 0.0f);
        }
    }

    /**
     * Runs on a back press or an outside touch, because show() registered this object as the
     * cancel listener. It reports the dialog hidden without a sort choice.
     */
    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDialogVisibilityChanged(false);
        }
        this.dialog.dismiss();
    }
}
