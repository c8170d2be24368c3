/*
 * Dialog for choosing which network profiles filter a notification list. originalItems is the full
 * list and the adapter holds the current selection; the select-all and clear-all buttons change
 * that selection, and updateButtons then refreshes the button states. On OK the selection is
 * written straight into the calling NotificationListActivity, which must therefore be the
 * callback, and the activity's label and notification load are updated before the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.Notification.NotificationListActivity;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.profile.NetworkProfile;
import app.ui.NotificationFilterAdapter;

public class NotificationFilterDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    public final Context context;
    public final Callback callback;
    public final List<NetworkProfile> originalItems;
    public List<NetworkProfile> items;
    public Dialog dialog;
    public NotificationFilterAdapter adapter;
    public RecyclerView recyclerView;
    public Button okButton, clearButton;
    public TextView selectAllText;

    public NotificationFilterDialog(Context context, Callback callback,
                                    List<NetworkProfile> orgs, List<NetworkProfile> items) {

        this.context = context;
        this.callback = callback;
        originalItems = orgs;
        this.items = items;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            Objects.requireNonNull(callback);
        }
        // Cancelling applies nothing; it only closes the dialog.
        this.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (callback != null) {
                    Objects.requireNonNull(callback);
                }
                dialog.dismiss();
                break;
            case R.id.btn_ok:
                if (callback != null) {
                    Objects.requireNonNull(callback);
                    List<NetworkProfile> selected = adapter.getSelectedItems();
                    // Comparing counts decides whether every profile is chosen, which clears the
                    // label: with 3 profiles and 3 selected, setOrgLabel gets null.
                    boolean allSelected = originalItems.size() == ((ArrayList) adapter.getSelectedItems()).size();
                    NotificationListActivity activity = (NotificationListActivity) callback;
                    // The activity's previous ids are replaced, not merged, by the keys of this
                    // selection.
                    activity.selectedIds.clear();
                    // Join the non-empty names of the selected profiles for the filter label
                    String names = "";
                    for (NetworkProfile profile : selected) {
                        if (!profile.name.isEmpty()) {
                            if (names.isEmpty()) {
                                names = profile.name;
                            } else {
                                names = new StringBuilder().append(names).append(", ").append(profile.name).toString();
                            }
                        }
                        // Every selected key is added, even for a profile whose name is empty;
                        // only the label skips those, so names A, empty and B give the label "A,
                        // B" and three ids.
                        activity.selectedIds.add(profile.key);
                    }
                    activity.presenter.setOrgLabel(allSelected ? null : names);
                    // Loads for the first selected key; updateButtons disables OK while nothing is
                    // selected.
                    activity.loadNotifications(activity.selectedIds.get(0));
                }
                dialog.dismiss();
                break;
            case R.id.btn_clear_all:
                adapter.selectAll(false);
                updateButtons();
                break;
            case R.id.select_all:
                adapter.selectAll(true);
                updateButtons();
                break;
        }
    }


    /**
     * With 4 profiles and 0 selected, OK and clear are disabled at half opacity and select-all is
     * enabled; with 4 of 4 selected, select-all is disabled and drawn in the selected-row color.
     */
    public final void updateButtons() {
        int selectedSize = ((ArrayList) adapter.getSelectedItems()).size();
        int originalSize = originalItems.size();

        okButton.setEnabled(selectedSize > 0);
        okButton.setAlpha(selectedSize > 0 ? 1.0f : 0.5f);

        clearButton.setEnabled(selectedSize > 0);
        clearButton.setAlpha(selectedSize > 0 ? 1.0f : 0.5f);

        selectAllText.setEnabled(selectedSize != originalSize);

        selectAllText.setTextColor(context.getColor(selectedSize == originalSize ? R.color.orglist_item_bg_select : R.color.colorPrimary));
    }

    public interface Callback {
    }
}
