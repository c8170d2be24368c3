/*
 * Bottom-sheet dialog for choosing how the network backup list is sorted. It holds the chosen
 * field and direction in sortField and ascending, which start as name ascending. refreshSortIcons
 * redraws the four rows from that state. Each row and the OK and Cancel buttons get a click
 * listener that receives this dialog and so can read and change that state. The icons reflect a
 * change only after refreshSortIcons runs, because no other code here touches their visibility or
 * rotation.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.QuariViaNetworkBackupActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.ClickHandler;
import app.ui.ItemClickHandler;

public class NetworkBackupFilterDialog {
    public final BottomSheetDialog dialog;
    public final ImageView sortNameIcon;
    public final ImageView selectNameIcon;
    public final ImageView sortNetworkIcon;
    public final ImageView selectNetworkIcon;
    public final ImageView sortTimeIcon;
    public final ImageView timeIcon;
    public final ImageView sortCreatorIcon;
    public final ImageView selectCreatorIcon;
    public final FilterListener listener;

    /**
     * Current sort column; a value other than the four handled in refreshSortIcons leaves every
     * icon hidden.
     */
    public QuariViaNetworkBackupActivity.SortField sortField = QuariViaNetworkBackupActivity.SortField.NAME;
    /**
     * True shows the active arrow unrotated; false turns it 180 degrees.
     */
    public boolean ascending = true;

    public interface FilterListener {

    }

    public NetworkBackupFilterDialog(Context context, FilterListener listener) {
        this.listener = listener;
        this.dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        // Views are looked up only after setContentView, since findViewById on the dialog searches
        // the inflated layout.
        this.dialog.setContentView(R.layout.dialog_network_backup_filter);
        TextView ok = this.dialog.findViewById(R.id.tv_ok);
        TextView cancel = this.dialog.findViewById(R.id.tv_cancel);
        LinearLayout name = this.dialog.findViewById(R.id.ll_name);
        sortNameIcon = this.dialog.findViewById(R.id.iv_sort_name);
        selectNameIcon = this.dialog.findViewById(R.id.iv_select_name);
        LinearLayout network = this.dialog.findViewById(R.id.ll_network);
        sortNetworkIcon = this.dialog.findViewById(R.id.iv_sort_network);
        selectNetworkIcon = this.dialog.findViewById(R.id.iv_select_network);
        LinearLayout time = this.dialog.findViewById(R.id.ll_time);
        sortTimeIcon = this.dialog.findViewById(R.id.iv_sort_time);
        timeIcon = this.dialog.findViewById(R.id.iv_time);
        LinearLayout creator = this.dialog.findViewById(R.id.ll_creator);
        sortCreatorIcon = this.dialog.findViewById(R.id.iv_sort_creator);
        selectCreatorIcon = this.dialog.findViewById(R.id.iv_select_creator);

        // The name and network rows use code 0 and cancel and OK use code 1 of the same two
        // listener classes, so each class serves one row and one button.
        name.setOnClickListener(new NameSortClickListener(this, 0));
        network.setOnClickListener(new NetworkSortClickListener(this, 0));
        time.setOnClickListener(new ClickHandler(this, 3));
        creator.setOnClickListener(new ItemClickHandler(this, 6));
        cancel.setOnClickListener(new NameSortClickListener(this, 1));
        ok.setOnClickListener(new NetworkSortClickListener(this, 1));
    }

    /**
     * Hides all eight icons first, then shows the arrow and marker only for the row matching
     * sortField, so at most one row is highlighted. For example, TIME with ascending false shows
     * sortTimeIcon rotated 180 degrees plus timeIcon.
     */
    public void refreshSortIcons() {
        sortNameIcon.setVisibility(View.INVISIBLE);
        selectNameIcon.setVisibility(View.INVISIBLE);
        sortNetworkIcon.setVisibility(View.INVISIBLE);
        selectNetworkIcon.setVisibility(View.INVISIBLE);
        sortTimeIcon.setVisibility(View.INVISIBLE);
        timeIcon.setVisibility(View.INVISIBLE);
        sortCreatorIcon.setVisibility(View.INVISIBLE);
        selectCreatorIcon.setVisibility(View.INVISIBLE);
        // These are separate if blocks rather than else-if; sortField holds one value, so at most
        // one of them matches.
        if (sortField == QuariViaNetworkBackupActivity.SortField.NAME) {
            sortNameIcon.setVisibility(View.VISIBLE);
            if (ascending) {
                sortNameIcon.setRotation(0f);
            } else {
                sortNameIcon.setRotation(180f);
            }
            selectNameIcon.setVisibility(View.VISIBLE);
        }
        if (sortField == QuariViaNetworkBackupActivity.SortField.NETWORK) {
            sortNetworkIcon.setVisibility(View.VISIBLE);
            if (ascending) {
                sortNetworkIcon.setRotation(0f);
            } else {
                sortNetworkIcon.setRotation(180f);
            }
            selectNetworkIcon.setVisibility(View.VISIBLE);
        }

        if (sortField == QuariViaNetworkBackupActivity.SortField.TIME) {
            sortTimeIcon.setVisibility(View.VISIBLE);
            if (ascending) {
                sortTimeIcon.setRotation(0f);
            } else {
                sortTimeIcon.setRotation(180f);
            }
            timeIcon.setVisibility(View.VISIBLE);
        }

        if (sortField == QuariViaNetworkBackupActivity.SortField.CREATOR) {
            sortCreatorIcon.setVisibility(View.VISIBLE);
            if (ascending) {
                sortCreatorIcon.setRotation(0f);
            } else {
                sortCreatorIcon.setRotation(180f);
            }
            selectCreatorIcon.setVisibility(View.VISIBLE);
        }
    }
}
