/*
 * Click listener for the wireless SSID detail fragment whose behavior depends on the action number
 * given at construction. 0 brings the advanced section into view, posts a delayed scroll and
 * dismisses invalidDialog. 1 offers a bridge or NAT choice and 2 starts PelmeNixActivity for a
 * result. 3 and 4 show info popups placed beside icons. Any other number commits the edited SSID
 * name to the pending details and the screen.
 */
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

public final class SsidDetailClickAction implements View.OnClickListener {
    public final int action;
    public final WirelessSsidFragment owner;

    public SsidDetailClickAction(final WirelessSsidFragment owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        switch (action) {
            case 0: {
                // A hidden advanced section is opened through the expand control; an
                // open one is scrolled 900 px down instead.
                if (owner.advancedLayout.getVisibility() != View.VISIBLE) {
                    owner.expandLayout.callOnClick();
                }
                else {
                    owner.scrollView.smoothScrollBy(0, 900);
                }
                // The handler is tied to the current thread's looper, and the ScrollRunnable runs
                // 250 ms after this click returns.
                new Handler().postDelayed(new ScrollRunnable(owner, 1), 250L);
                owner.invalidDialog.dialog.dismiss();
                return;
            }

            case 1: {
                final Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
                // The stored values bridge and nat pair by index with the localized labels in
                // options.
                final String[] array = { "bridge", "nat" };
                final String[] options = new String[2];
                options[0] = owner.requireContext().getString(R.string.Bridge_Mode);
                options[1] = owner.requireContext().getString(R.string.NAT_Mode);
                // The current IP mode text is passed to show.
                new MonthPickerDialog(view.getContext(), new MultiItemClickListener(owner, array, options, 2), options).show(owner.ipModeText.getText().toString());
                return;
            }

            case 2: {
                final Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
                final Intent setClass = new Intent(owner.requireActivity(), PelmeNixActivity.class);
                setClass.putExtra("orgId", owner.orgId);
                setClass.putExtra("hvId", owner.hvId);
                setClass.putExtra("networkId", owner.networkId);
                // The profileId extra is the SSID's own id taken from ssidDetails.
                setClass.putExtra("profileId", owner.ssidDetails.id);
                setClass.putExtra("KEY_PARAM_SSID", owner.ssidJson);
                // The result comes back to the fragment tagged with request code 1001.
                owner.startActivityForResult(setClass, 1001);
                return;
            }

            case 3: {
                final int[] array2 = new int[2];
                owner.securityClientIcon.getLocationInWindow(array2);
                // The popup sits to the right of the icon at its vertical middle: a left edge of
                // 100 px, a width of 48 px and 8 dp equal to 24 px give x 172, and a top of 500 px
                // with a height of 48 px gives y 524.
                array2[0] += owner.securityClientIcon.getWidth() + EzmUtils.convertDPtoPixel(owner.requireContext(), 8.0f);
                array2[1] = (int) (owner.securityClientIcon.getHeight() / 2.0f + array2[1]);
                new InfoDialog(view.getContext(), owner.requireContext().getString(R.string.Protected_Managed_Frame)).showAt(array2);
                return;
            }

            case 4: {
                final int[] array3 = new int[2];
                owner.bcmcIcon.getLocationInWindow(array3);
                // Here the popup anchors at the icon's horizontal center and bottom edge, using
                // measured sizes.
                array3[0] = (int) (owner.bcmcIcon.getMeasuredWidth() / 2.0f + array3[0]);
                array3[1] += owner.bcmcIcon.getMeasuredHeight();
                new InfoDialog(view.getContext(), owner.requireContext().getString(R.string.BCMCInfo), 2, true).showAt(array3);
                return;
            }

            default: {
                final Pattern pattern = WirelessSsidFragment.vlanPoolPattern;
                // Focus is cleared before the typed name is read and copied to the model.
                owner.clearFocus2();
                // Surrounding spaces are removed, so a typed "  Home " is stored and shown as
                // "Home".
                final String trim = owner.nameInput.getText().toString().trim();
                owner.pendingDetails.ssid_name = trim;
                owner.nameText.setText(trim);
                owner.nameInput.setText(trim);
                // The hidden edit row keeps its space; the name row shows.
                owner.editNameLayout.setVisibility(View.INVISIBLE);
                owner.nameLayout.setVisibility(View.VISIBLE);
                final WirelessSsidFragment.WirelessListener listener = owner.listener;
                // The title update is skipped when no listener is attached.
                if (listener != null) {
                    listener.setTitleText(trim);
                }
            }
        }
    }
}
