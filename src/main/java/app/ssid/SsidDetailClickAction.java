package app.ssid;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.PelmeNixActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.pelvato.R;

import app.dashboard.devicedetail.MultiItemClickListener;
import app.dashboard.handlers.InfoDialog;

import java.util.regex.Pattern;

import my.util.EzmUtils;

/**
 * One click listener for several WirelessSsidFragment controls; action selects the behaviour, and
 * codes above 4 save the edited name.
 */
public final class SsidDetailClickAction implements View.OnClickListener {
    public final int action;
    public final WirelessSsidFragment owner;

    public SsidDetailClickAction(final WirelessSsidFragment owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final WirelessSsidFragment fragment = owner;
        final int action = this.action;
        switch (action) {
            case 0: {
                // 0 is VISIBLE. A hidden advanced section is opened through the expand control; an
                // open one is scrolled 900 px down instead.
                if (fragment.advancedLayout.getVisibility() != 0) {
                    fragment.expandLayout.callOnClick();
                }
                else {
                    fragment.scrollView.smoothScrollBy(0, 900);
                }
                // ScrollRunnable runs 250 ms later in both cases, after the expand or scroll has
                // begun.
                new Handler().postDelayed(new ScrollRunnable(fragment, 1), 250L);
                fragment.invalidDialog.dialog.dismiss();
                return;
            }

            case 1: {
                final Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
                // Stored values and localized labels share their order, so index i of one matches
                // index i of the other.
                final String[] array = { "bridge", "nat" };
                final String[] options = new String[2];
                options[0] = fragment.requireContext().getString(R.string.Bridge_Mode);
                options[1] = fragment.requireContext().getString(R.string.NAT_Mode);
                new MonthPickerDialog(view.getContext(), new MultiItemClickListener(fragment, array, options, 2), options).show(fragment.ipModeText.getText().toString());
                return;
            }

            case 2: {
                final Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
                final Intent setClass = new Intent(fragment.requireActivity(), PelmeNixActivity.class);
                setClass.putExtra("orgId", fragment.orgId);
                setClass.putExtra("hvId", fragment.hvId);
                setClass.putExtra("networkId", fragment.networkId);
                // profileId carries the id of the SSID details, not a profile argument.
                setClass.putExtra("profileId", fragment.ssidDetails.id);
                setClass.putExtra("KEY_PARAM_SSID", fragment.ssidJson);
                // Request code 1001 identifies this launch when its result comes back.
                fragment.startActivityForResult(setClass, 1001);
                return;
            }

            case 3: {
                final int[] array2 = new int[2];
                fragment.securityClientIcon.getLocationInWindow(array2);
                // Anchors the dialog 8 dp right of the icon's right edge, level with its centre.
                // E.g. icon at (100, 500), 40x40, 8 dp = 24 px gives (164, 520).
                array2[0] += fragment.securityClientIcon.getWidth() + EzmUtils.convertDPtoPixel(fragment.requireContext(), 8.0f);
                array2[1] = (int) (fragment.securityClientIcon.getHeight() / 2.0f + array2[1]);
                new InfoDialog(view.getContext(), fragment.requireContext().getString(R.string.Protected_Managed_Frame)).showAt(array2);
                return;
            }

            case 4: {
                final int[] array3 = new int[2];
                fragment.bcmcIcon.getLocationInWindow(array3);
                // Anchors at the icon's horizontal centre and bottom edge, using measured size.
                // E.g. (100, 500) with 40x40 gives (120, 540).
                array3[0] = (int) (fragment.bcmcIcon.getMeasuredWidth() / 2.0f + array3[0]);
                array3[1] += fragment.bcmcIcon.getMeasuredHeight();
                new InfoDialog(view.getContext(), fragment.requireContext().getString(R.string.BCMCInfo), 2, true).showAt(array3);
                return;
            }

            default: {
                final Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
                fragment.clearFocus2();
                final String trim = fragment.nameInput.getText().toString().trim();
                // The trimmed name goes into pendingDetails and back into both views, so all three
                // agree.
                fragment.pendingDetails.ssid_name = trim;
                fragment.nameText.setText(trim);
                fragment.nameInput.setText(trim);
                // 4 is INVISIBLE, so the edit row keeps its space; 0 shows the name row.
                fragment.editNameLayout.setVisibility(4);
                fragment.nameLayout.setVisibility(0);
                final WirelessSsidFragment.WirelessListener listener = fragment.listener;
                // With no listener, the rename is stored but not reported.
                if (listener != null) {
                    listener.setTitleText(trim);
                }
            }
        }
    }
}
