/*
 * Shows a full-screen dialog for choosing which field an overview is sorted by (name, created time
 * or modified time) and in which direction. The values passed to the constructor are copied into a
 * working pair that clicks edit. Tapping the current field flips the direction, and tapping
 * another field selects it. After each change showSort redraws the indicators. Only the OK button
 * reports the working pair through onSortDone. Every path that opens or closes the dialog reports
 * visibility through onSortShow, and cancel, back, outside taps and the backdrop all discard the
 * edits.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;

import my.util.EzmUtils;

public class HvOverviewSort implements DialogInterface.OnCancelListener, View.OnClickListener {
    public interface OverviewSortListener {
        void onSortShow(boolean isShow);
        void onSortDone(EzmUtils.HvOverviewSortType sortType, boolean descendant);
    }

    private final Context mContext;
    private final OverviewSortListener mListener;
    private Dialog mDialog;
    /**
     * Committed starting values from the constructor. sortType2 and descendant2 below are the
     * working copy edited by clicks and reported on OK.
     */
    private final EzmUtils.HvOverviewSortType sortType;
    private final boolean descendant;
    private EzmUtils.HvOverviewSortType sortType2;
    private boolean descendant2;

    private ImageView down_name;
    private ImageView down_createtime;
    private ImageView down_modifytime;
    private ImageView iv_name;
    private ImageView iv_createtime;
    private ImageView iv_modifytime;

    public HvOverviewSort(Context context, OverviewSortListener listener, EzmUtils.HvOverviewSortType type, boolean descendant) {
        mContext = context;
        mListener = listener;
        // A null type falls back to sorting by name, so the working copy always starts with a
        // known field.
        sortType = (type == null) ? EzmUtils.HvOverviewSortType.name : type;
        this.descendant = descendant;
    }

    /**
     * Each call builds a new Dialog and rebinds its views. initData resets the working pair from
     * the constructor values, so a later show() starts from those, not from an earlier confirmed
     * choice.
     */
    public HvOverviewSort show() {
        mDialog = new Dialog(new ContextThemeWrapper(mContext, R.style.FilterDialog));

        mDialog.setContentView(R.layout.dialog_overview_sort);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(this);

        Button btnCancel = mDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        Button btnOk = mDialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        this.down_name = mDialog.findViewById(R.id.down_name);
        this.down_createtime = mDialog.findViewById(R.id.down_createtime);
        this.down_modifytime = mDialog.findViewById(R.id.down_modifytime);
        this.iv_name = mDialog.findViewById(R.id.iv_name);
        this.iv_createtime = mDialog.findViewById(R.id.iv_createtime);
        this.iv_modifytime = mDialog.findViewById(R.id.iv_modifytime);
        this.down_name.setOnClickListener(this);
        this.down_createtime.setOnClickListener(this);
        this.down_modifytime.setOnClickListener(this);

        RelativeLayout root = mDialog.findViewById(R.id.root_layout);
        root.setOnClickListener(this);
        RelativeLayout container = mDialog.findViewById(R.id.layout_controller);
        // Setting a listener, even null, makes the view clickable. Taps inside the controls panel
        // are therefore consumed here rather than reaching root_layout, which would dismiss the
        // dialog.
        container.setOnClickListener(null);
        TextView tvName = mDialog.findViewById(R.id.tv_name);
        TextView tvCreatetime = mDialog.findViewById(R.id.tv_createtime);
        TextView tvModifytime = mDialog.findViewById(R.id.tv_modifytime);
        tvName.setOnClickListener(this);
        tvCreatetime.setOnClickListener(this);
        tvModifytime.setOnClickListener(this);

        this.iv_name.setOnClickListener(this);
        this.iv_createtime.setOnClickListener(this);
        this.iv_modifytime.setOnClickListener(this);

        initData();

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // The listener hears true before the dialog appears. Every close path (cancel, backdrop,
        // OK, cancel button) later sends false.
        if (this.mListener != null) {
            this.mListener.onSortShow(true);
        }

        mDialog.show();

        return this;
    }

    /**
     * Called for back presses and outside touches, because the dialog is cancelable and this
     * object is its cancel listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.mListener != null) {
            this.mListener.onSortShow(false);
        }
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the backdrop behaves like cancel: working changes are dropped and
            // onSortDone is not called.
            case R.id.root_layout:
                if (this.mListener != null) {
                    this.mListener.onSortShow(false);
                }
                mDialog.dismiss();
                break;
            case R.id.tv_name:
            case R.id.iv_name:
                if (procSortType(EzmUtils.HvOverviewSortType.name)) {
                    showSort();
                }
                break;
            case R.id.tv_createtime:
            case R.id.iv_createtime:
                if (procSortType(EzmUtils.HvOverviewSortType.created_time)) {
                    showSort();
                }
                break;
            case R.id.tv_modifytime:
            case R.id.iv_modifytime:
                if (procSortType(EzmUtils.HvOverviewSortType.modified_time)) {
                    showSort();
                }
                break;
            case R.id.down_name:
            case R.id.down_createtime:
            case R.id.down_modifytime:
                if (procSortOrder(v.getId())) {
                    showSort();
                }
                break;
            // onSortDone gets the working copy, which differs from the constructor values only if
            // the user changed something. With no listener the choice is simply lost.
            case R.id.btn_ok:
                if (this.mListener != null) {
                    this.mListener.onSortShow(false);
                    this.mListener.onSortDone(this.sortType2, this.descendant2);
                }
                mDialog.dismiss();
                break;
            case R.id.btn_cancel:
                if (this.mListener != null) {
                    this.mListener.onSortShow(false);
                }
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Must run after the views are bound, because showSort touches the icon and arrow views.
     */
    private void initData() {
        this.sortType2 = this.sortType;
        this.descendant2 = this.descendant;
        showSort();
    }

    /**
     * Example: with sortType2 = name and descendant2 = false, tapping name sets descendant2 to
     * true. Tapping created_time next switches the field but keeps descendant2 = true. It returns
     * true whenever state changed, which triggers a redraw.
     */
    private boolean procSortType(EzmUtils.HvOverviewSortType type) {
        if (type == null) return false;

        if (type == this.sortType2) {
            this.descendant2 = !this.descendant2;
        } else {
            this.sortType2 = type;
        }

        return true;
    }

    /**
     * Maps an arrow's view id to its field and then applies the same rule as procSortType: the
     * current field's arrow flips direction, and another field's arrow selects that field. An
     * unknown id changes nothing and returns false.
     */
    private boolean procSortOrder(int id) {
        EzmUtils.HvOverviewSortType type = null;
        switch(id) {
            case R.id.down_name:
                type = EzmUtils.HvOverviewSortType.name;
                break;
            case R.id.down_createtime:
                type = EzmUtils.HvOverviewSortType.created_time;
                break;
            case R.id.down_modifytime:
                type = EzmUtils.HvOverviewSortType.modified_time;
                break;
        }

        if (type == null) return false;

        if (type != this.sortType2) {
            this.sortType2 = type;
        } else {
            this.descendant2 = !this.descendant2;
        }

        return true;
    }

    /**
     * Resets all three rows to hidden first, so exactly one field's icon and arrow are shown at a
     * time. The arrow is rotated 180 degrees for descending and left at 0 for ascending. If
     * sortType2 matches no branch, every indicator stays hidden.
     */
    private void showSort() {
        this.iv_name.setAlpha(0f);
        this.down_name.setVisibility(View.INVISIBLE);
        this.iv_createtime.setAlpha(0f);
        this.down_createtime.setVisibility(View.INVISIBLE);
        this.iv_modifytime.setAlpha(0f);
        this.down_modifytime.setVisibility(View.INVISIBLE);

        if (this.sortType2 == EzmUtils.HvOverviewSortType.name) {
            this.iv_name.setAlpha(1f);
            this.down_name.setVisibility(View.VISIBLE);
            this.down_name.setRotation(this.descendant2 ? 180f : 0f);
        } else if (this.sortType2 == EzmUtils.HvOverviewSortType.created_time) {
            this.iv_createtime.setAlpha(1f);
            this.down_createtime.setVisibility(View.VISIBLE);
            this.down_createtime.setRotation(this.descendant2 ? 180f : 0f);
        } else if (this.sortType2 == EzmUtils.HvOverviewSortType.modified_time) {
            this.iv_modifytime.setAlpha(1f);
            this.down_modifytime.setVisibility(View.VISIBLE);
            this.down_modifytime.setRotation(this.descendant2 ? 180f : 0f);
        }
    }
}
