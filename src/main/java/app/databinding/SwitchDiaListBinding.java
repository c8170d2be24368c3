package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of fragment_switch_dia_list, the switch diagnostics menu.
 */
public final class SwitchDiaListBinding {
    @NonNull
    public final ConstraintLayout root;

    public final TextView statusText;
    public final View container;
    public final TextView messageText;
    public final ConstraintLayout primaryItem;
    public final ConstraintLayout restrictedItem;
    public final ImageView restrictedArrow;
    public final ConstraintLayout optionalItem;
    public final ConstraintLayout secondaryItem;
    public final ConstraintLayout tertiaryItem;
    public final TextView titleText;
    public final Group parentGroup;
    public final TextView parentIpText;
    public final ConstraintLayout unavailableView;

    public SwitchDiaListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView activity, @NonNull ImageView activityDetail, @NonNull ConstraintLayout clActivity, @NonNull ConstraintLayout clArpTable, @NonNull ConstraintLayout clCableTest, @NonNull ConstraintLayout clLiveClients, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clTraceroute, @NonNull Group groupParentSwitch, @NonNull Group groupSwitch, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView imArpTable, @NonNull ImageView imCableTest, @NonNull TextView internet, @NonNull ImageView ivInternet, @NonNull ImageView ivLiveClientsDetail, @NonNull ImageView ivParentSwitch, @NonNull ImageView ivSwitch, @NonNull TextView liveClients, @NonNull ImageView liveClientsPro, @NonNull TextView traceroute, @NonNull ImageView tracerouteDetail, @NonNull TextView tvArpTable, @NonNull TextView tvCableTest, @NonNull TextView tvParentSwitch, @NonNull TextView tvParentSwitchIp, @NonNull TextView tvSwitch, @NonNull TextView tvSwitchIp, @NonNull View viewLineParentSwitch, @NonNull View viewLineSwitch) {
        this.root = rootView;
        this.statusText = tvSwitchIp;
        this.container = groupSwitch;
        this.messageText = tvSwitch;
        this.primaryItem = clActivity;
        this.restrictedItem = clLiveClients;
        this.restrictedArrow = ivLiveClientsDetail;
        this.optionalItem = clCableTest;
        this.secondaryItem = clTraceroute;
        this.tertiaryItem = clArpTable;
        this.titleText = tvParentSwitch;
        this.parentGroup = groupParentSwitch;
        this.parentIpText = tvParentSwitchIp;
        this.unavailableView = clLoading;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
