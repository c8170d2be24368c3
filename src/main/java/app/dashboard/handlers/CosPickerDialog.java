package app.dashboard.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.ActivityActionClickListener;

/**
 * Edits a CoS (8 rows) or DSCP (64 rows) to queue mapping. Rows are copies, so the caller's list
 * changes only when save hands the whole list to the listener.
 */
public class CosPickerDialog {

    public enum PickerType {
        COS, DSCP
    }

    public interface Listener {
        void onCosMappingChanged(List<SwitchSetting.QueueMappingItem> cosMappingList);

        void onDscpMappingChanged(List<SwitchSetting.QueueMappingItem> dscpMappingList);
    }

    public final PickerType pickerType;
    public final Context context;
    public final Listener listener;
    public final List<SwitchSetting.QueueMappingItem> items = new ArrayList<>();
    /** The list handed to the listener on save. */
    public final List<SwitchSetting.QueueMappingItem> value = items;
    public final Dialog dialog;
    /** The save button, shown once a queue has changed. */
    public final TextView container;
    public MonthPickerDialog monthPicker;

    public CosPickerDialog(PickerType type, Context context, Listener listener, boolean editable,
                           List<SwitchSetting.QueueMappingItem> queue) {
        this.pickerType = type;
        this.context = context;
        this.listener = listener;
        // A list of the wrong size is replaced by the default mapping: CoS i to queue i+1, DSCP i
        // to queue i/8+1.
        int size = type == PickerType.COS ? 8 : 64;
        if (queue == null || queue.size() != size) {
            queue = new ArrayList<>();
            for (int i = 0; i < size; ++i) {
                queue.add(new SwitchSetting.QueueMappingItem(i, type == PickerType.COS ? i + 1 : i / 8 + 1));
            }
        }
        for (SwitchSetting.QueueMappingItem q : queue) {
            items.add(new SwitchSetting.QueueMappingItem(q.id, q.queue));
        }

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_qos);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new BackKeyDismissListener(this, 0));
        dialog.findViewById(R.id.tv_close).setOnClickListener(new ActivityActionClickListener(this, 29));
        container = dialog.findViewById(R.id.tv_save);
        container.setOnClickListener(new TargetActionClickListener(this, 3));
        try {
            Window window = dialog.getWindow();
            if (null == window) throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String title = context.getString(type == PickerType.COS ? R.string.dashboard_switch_cos : R.string.dashboard_switch_dscp);
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.item_title)).setText(title);
        LinearLayout itemLayout = dialog.findViewById(R.id.ll_item);
        for (int i = 0; i < items.size(); ++i) {
            SwitchSetting.QueueMappingItem q = items.get(i);
            LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_qos, itemLayout, false);
            ((TextView) row.findViewById(R.id.tv_cos)).setText(String.valueOf(q.id));
            TextView queueText = row.findViewById(R.id.tv_queue);
            queueText.setText(String.valueOf(q.queue));
            if (editable) {
                row.findViewById(R.id.ll_queue).setOnClickListener(new ClickHandler(this, i, queueText, 0));
            }
            itemLayout.addView(row);
        }
    }
}
