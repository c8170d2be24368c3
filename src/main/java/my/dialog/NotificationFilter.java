/*
 * Shows a full-screen dialog in which the user picks some of the given organization notification
 * profiles, then returns the picks through NotificationFilterListener. Nothing is built until
 * show() runs. It inflates the layout, wires the four buttons to onClick and calls initData, which
 * creates the adapter with the full list and the preselected entries. Every selection change,
 * whether from a row click or from the select-all or clear-all button, goes through updateButton,
 * so the button states follow the adapter's current selection. The listener hears
 * onFilterShow(true) on opening and onFilterShow(false) on each way of closing.
 */
package my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.NotificationData.OrgNotificationProfile;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

import my.binder.NotificationFilterAdapter;

public class NotificationFilter implements DialogInterface.OnCancelListener, View.OnClickListener{
    private static final String TAG = "NotifiFilter";
    private static final boolean DEBUG = false;

    private final Context mContext;
    private Dialog mDialog;
    private final NotificationFilterListener mListener;
    private RecyclerView recyclerView;
    private NotificationFilterAdapter adapter;
    /**
     * An absent list becomes an empty one, so the size checks in updateButton, onClick and the
     * row-click guard never see null.
     */
    private final List<OrgNotificationProfile> orgList;
    private List<OrgNotificationProfile> selectedOrgs;
    private Button btn_clear_all, btnOk;
    private TextView select_all;

    public NotificationFilter(Context context, NotificationFilterListener listener, List<OrgNotificationProfile> orgList, List<OrgNotificationProfile> selectedOrgs){
        this.mContext = context;
        this.mListener = listener;
        this.orgList = orgList == null ? new ArrayList<>() : orgList;
        this.selectedOrgs = orgList == null ? new ArrayList<>() : selectedOrgs;
    }

    /**
     * Must run before any click arrives, because onClick and updateButton use the adapter and
     * buttons assigned here.
     */
    public NotificationFilter show(){
        mDialog = new Dialog(mContext);
        mDialog.setContentView(R.layout.dialog_notification_filter);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back press and outside touch both end in onCancel, which reports the dialog hidden
        // before dismissing it.
        mDialog.setOnCancelListener(this);

        recyclerView = mDialog.findViewById(R.id.recyclerview);
        Button btn_cancel = mDialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);

        btnOk = mDialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);

        select_all = mDialog.findViewById(R.id.select_all);
        select_all.setOnClickListener(this);

        btn_clear_all = mDialog.findViewById(R.id.btn_clear_all);
        btn_clear_all.setOnClickListener(this);

        // Runs after all buttons are found, because updateButton at the end of initData sets their
        // enabled state.
        initData();

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; // 添加動畫

        if(mListener != null)
            mListener.onFilterShow(true);
        mDialog.show();
        return  this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(mListener != null)
            mListener.onFilterShow(false);
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                if(mListener != null)
                    mListener.onFilterShow(false);
                mDialog.dismiss();
                break;
            case R.id.btn_ok:
                if(mListener != null){
                    mListener.onFilterShow(false);
                    // The second argument is true only when every profile is selected. For
                    // example, 4 of 4 gives true and 3 of 4 gives false.
                    mListener.onFilterDone(adapter.getSelectedItems(), orgList.size() == adapter.getSelectedItems().size() ? true : false);
                }
                mDialog.dismiss();
                break;
            case R.id.select_all:
                adapter.setSelectedAll();
                updateButton();
                break;
            case R.id.btn_clear_all:
                adapter.clearSelectedAll();
                updateButton();
                break;
        }
    }

    private void initData() {
        adapter = new NotificationFilterAdapter(mContext);
        adapter.setOnItemClickListener((view, position) -> {
            // A click reported at a position past the end of orgList leaves the buttons as they
            // are.
            if (orgList.size() > position) {
                updateButton();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setData(orgList, selectedOrgs);

        updateButton();
    }

    /**
     * With nothing selected, OK and clear-all are disabled and drawn at half opacity. Once the
     * selection count equals the list size, select-all is disabled and recolored. For example, 0
     * of 3 disables OK and clear-all, 3 of 3 disables select-all, and 1 of 3 enables all three. An
     * empty list gives 0 of 0, which disables all three.
     */
    private void updateButton(){
        int selectSize = adapter.getSelectedItems().size();
        int orgSize = orgList.size();
        boolean isOK = selectSize > 0;
        btnOk.setEnabled(isOK);
        btnOk.setAlpha(isOK ? 1.0f:0.5f);

        btn_clear_all.setEnabled(isOK);
        btn_clear_all.setAlpha(isOK ? 1.0f:0.5f);

        select_all.setEnabled(selectSize == orgSize ? false : true);
        select_all.setTextColor(mContext.getColor(selectSize == orgSize ? R.color.orglist_item_bg_select : R.color.background_navy));
    }


    public interface NotificationFilterListener {
        void onFilterShow(boolean isShow);
        void onFilterDone(List<OrgNotificationProfile> selectedItems, boolean isSelectAll);
    }
}
