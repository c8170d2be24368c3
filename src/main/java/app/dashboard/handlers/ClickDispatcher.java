/*
 * Routes clicks from many screens through one listener class, choosing the action by an integer
 * mode fixed at construction. Each case casts the stored target and payload to the types that mode
 * expects, so a listener built with mismatched objects fails with a ClassCastException at click
 * time. Modes 0 to 9 each have their own branch, and any other mode falls through to the Wi-Fi
 * type branch. Most branches update state held by an activity, fragment, adapter or dialog that
 * the target reaches, then dismiss or show a dialog.
 */
package app.dashboard.handlers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import compat.ThemeResources;
import app.listeners.GenericClickListener;
import app.callbacks.ListenerHolder;
import app.org.OrgSelectCallback;
import app.report.ReportClickListener;
import app.report.ReportItemClickListener;
import app.ui.DashboardPanel;
import app.ui.EnterpriseServerAdapter;
import app.ui.NetworkSelectorAdapter;
import app.ui.OrgSelectorAdapter;
import app.ui.PortDetailView;
import app.ui.ReportAdapter;
import app.ui.callback.EventRelay;
import app.callbacks.MultiCallback;
import app.dialog.EmptyStateDialog;
import app.dialog.NetworkSelectorDialog;
import app.dialog.OrgSelectorDialog;
import app.dialog.RegularDialog;
import app.dialog.PelmeNixDnsDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailPhotoGalleryActivity;
import com.melberel.melberelCloud.report.ReportFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgStatInfo;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import my.util.EzmUtils;
import pelmenix.WifiTypeDialog;

/**
 * One instance is bound to one view, and the mode decides which branch onClick runs and what the
 * two object fields must be.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The branch selector; values outside 0 to 9 run the default branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public ClickDispatcher(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The view passed in is not used by any branch; each branch reads its views from target or
     * payload instead.
     */
    @Override
    public final void onClick(View v) {
        switch (mode) {
            // The saved network is only removed and disconnected when a connector exists, but the
            // remove-network dialog is dismissed in both cases.
            case 0: DashboardDeviceDetailActivity dDDA = (DashboardDeviceDetailActivity) target; String str = (String) payload; {
                if (dDDA.wifiConnector != null) {
                    dDDA.wifiConnector.removeSavedNetwork(str);
                    dDDA.wifiConnector.disconnect();
                }
                dDDA.removeNetworkDialog.dialog.dismiss();
            }
            return;

            // INVISIBLE keeps the hidden image's layout space, so the shown image takes its place
            // without shifting the row.
            case 1: ImageView ivAccount = (ImageView) target; ImageView ivPassword = (ImageView) payload; {
                ivAccount.setVisibility(View.VISIBLE);
                ivPassword.setVisibility(View.INVISIBLE);
            }
            return;

            case 2: DashboardPanel.RadarIssueAdapter.RadarIssueHolder rih = (DashboardPanel.RadarIssueAdapter.RadarIssueHolder) target; View v2 = (View) payload; {
                Context context = v2.getContext();
                String warningTitle = rih.issueText.getText().toString(), msg = "";
                // The row's text is compared with localized strings, so the match follows the
                // current locale; if no title matches, msg stays empty and an empty InfoDialog is
                // shown.
                if (warningTitle.equals(context.getString(R.string.High_Channel_Utilization))) {
                    msg = context.getString(R.string.HighChInfo);
                } else if (warningTitle.equals(context.getString(R.string.Offline_AP))) {
                    msg = context.getString(R.string.OfflineAPInfo);
                } else if (warningTitle.equals(context.getString(R.string.High_CPU_AP))) {
                    msg = context.getString(R.string.HighCPUAPInfo);
                } else if (warningTitle.equals(context.getString(rih.adapter.panel.is6G  ? R.string.ClientRatioTitle6G: R.string.ClientRatioTitle))) {
                    msg = context.getString(R.string.ClientRatioInfo);
                } else if (warningTitle.equals(context.getString(R.string.Offline_Switch))) {
                    msg = context.getString(R.string.OfflineSwitchInfo);
                } else if (warningTitle.equals(context.getString(R.string.High_CPU_Switch))) {
                    msg = context.getString(R.string.HighCPUSwitchInfo);
                }
                // anchor at the horizontal center, just above the bottom of the info icon
                int[] pos = new int[2];
                rih.descriptionImage.getLocationInWindow(pos);
                // The compound assignment truncates the float sum back to int. For an icon at
                // (100, 400) that is 24 by 24 px, with 4 dp = 8 px, the anchor becomes (112, 416).
                pos[0] += rih.descriptionImage.getMeasuredWidth() / 2F;
                pos[1] += rih.descriptionImage.getMeasuredHeight() - EzmUtils.convertDPtoPixel(context, 4F);

                // Only the channel-utilization warning uses the hand-placed InfoPopup; every other
                // title, matched or not, goes to InfoDialog.showAt with the same anchor.
                if (warningTitle.equals(context.getString(R.string.High_Channel_Utilization))) {
                    InfoPopup ip = new InfoPopup(context);
                    // GenericClickListener mode 8 with the holder and popup is what closes this
                    // popup.
                    ip.closeButton.setOnClickListener(new GenericClickListener(rih, ip, 8));
                    try {
                        Context c = ip.dialog.getContext();
                        Window w = ip.dialog.getWindow();
                        if (w == null) {
                            throw new NullPointerException();
                        }
                        View decorView = w.getDecorView();
                        // Measuring with UNSPECIFIED specs gives the decor view a size before the
                        // dialog is shown.
                        decorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        WindowManager.LayoutParams lp = w.getAttributes();
                        // With TOP | START gravity, lp.x and lp.y act as offsets from the top-left
                        // corner, so the anchor coordinates can be used directly.
                        lp.gravity = Gravity.TOP | Gravity.START;
                        try {
                            Rect r = new Rect();
                            // The visible frame's top is subtracted so the window-relative anchor
                            // becomes relative to the area the dialog is placed in; if this lookup
                            // throws, y is left unadjusted and the popup still opens.
                            ip.dialogFor(c).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                            pos[1] -= r.top;
                        } catch (Exception e) {
                        }
                        lp.x = pos[0];
                        lp.y = pos[1];
                        // The popup is flipped when its content (120 dp), arrow (16 dp) and a 5 dp
                        // margin would pass the screen bottom. At density 2 with 1600 px height
                        // and y = 1400: 1400 + 240 + 32 + 10 = 1682 > 1600, so it flips.
                        boolean shouldFlip = pos[1] + EzmUtils.convertDPtoPixel(c, 120F) + EzmUtils.convertDPtoPixel(c, 16F) + EzmUtils.convertDPtoPixel(c, 5F) > c.getResources().getDisplayMetrics().heightPixels;
                        if (shouldFlip) {
                            ip.content.setScaleY(-1F); // flip vertically
                            ip.arrow.setScaleY(-1F); // flip vertically
                            ip.closeButton.setScaleY(-1F); // flip vertically
                            // Content stays hidden while flipped, until the layout listener below
                            // has handled it.
                            ip.content.setVisibility(View.INVISIBLE);
                        }
                        // The listener is given the flip flag, params, anchor and context so the
                        // final placement can use the laid-out content size.
                        ip.content.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(ip, shouldFlip, lp, pos, c));
                        w.setAttributes(lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Any failure in placement is only printed, and the popup is still shown with
                    // whatever params were set.
                    ip.dialog.show();
                } else {
                    InfoDialog id = new InfoDialog(context, msg, 2, true);
                    id.showAt(pos);
                }
            }
            return;

            case 3: PortDetailView pdv = (PortDetailView) target; View fv = (View) payload; {
                // The clicked file view's child index becomes the gallery's start index.
                int pos = pdv.itemRowEight.indexOfChild(fv);
                ArrayList<Uri> uriList = new ArrayList<>();
                // URIs are gathered in child order so the list index matches pos; a child whose
                // image has no tag adds null.
                for (int i = 0; i < pdv.itemRowEight.getChildCount(); i++) {
                    View fileView = pdv.itemRowEight.getChildAt(i);
                    View imageView = fileView.findViewById(R.id.iv_photo);
                    Uri uri = (Uri) imageView.getTag(R.id.iv_photo);
                    uriList.add(uri);
                }
                if (pdv.host != null) {
                    DashboardDeviceDetailActivity_switch host = (DashboardDeviceDetailActivity_switch) pdv.host;
                    // The gallery is only opened when the host exists and has no pending images;
                    // otherwise the click does nothing.
                    if (!host.detailView.hasPendingImages()) {
                        Intent intent = new Intent(host, QuariViaDetailPhotoGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("uriList", uriList);
                        // The index goes in a separate Bundle that putExtras merges into the
                        // intent next to the URI list.
                        bundle.putInt("index", pos);
                        intent.putExtras(bundle);
                        host.startActivity(intent);
                    }
                }
            }
            return;

            case 4: EnterpriseServerAdapter.EnterpriseServerViewHolder esvh = (EnterpriseServerAdapter.EnterpriseServerViewHolder) target; View v3 = (View) payload; {
                // The tag must already hold a Boolean, because it is unboxed here; it is flipped
                // and stored back so the next click reverses it.
                boolean isEncrypted = !(boolean) esvh.passwordText.getTag();
                esvh.passwordText.setTag(isEncrypted);
                // True means the password is shown in plain text with the eye_slash icon; false
                // masks it again with the eye icon.
                if (isEncrypted) {
                    esvh.passwordToggle.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(v3.getContext(), R.drawable.eye_slash));
                    esvh.passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    esvh.passwordToggle.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(v3.getContext(), R.drawable.eye));
                    esvh.passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
            return;

            case 5: NetworkSelectorAdapter.NetworkViewHolder nvh = (NetworkSelectorAdapter.NetworkViewHolder) target; NetworkSelectorAdapter.NetworkItem item = (NetworkSelectorAdapter.NetworkItem) payload; {
                int position = nvh.getAdapterPosition();
                NetworkSelectorAdapter.NetworkItem selectedItem = nvh.adapter.items.get(position);
                // Clicks on rows that are not networks, and on the network already selected,
                // return without changing anything.
                if (!selectedItem.isNetwork || (item.isNetwork && item.networkId.equals(nvh.adapter.selectedNetworkId))) {
                    return;
                }

                // The previous row is held weakly, so if it has been collected its highlight is
                // simply not cleared.
                NetworkSelectorAdapter.NetworkViewHolder previousHolder = nvh.adapter.selectedHolder != null ? nvh.adapter.selectedHolder.get() : null;
                if (previousHolder != null) {
                    previousHolder.itemView.setBackgroundColor(nvh.adapter.context.getColor(R.color.transparent));
                }

                nvh.itemView.setBackgroundColor(nvh.adapter.context.getColor(R.color.background_layout_pressed));
                nvh.adapter.selectedPosition = position;
                nvh.adapter.selectedHolder = new WeakReference<>(nvh);
                String networkId = selectedItem.networkId;
                // The dialog is reached through the adapter's listener, which must be a
                // ListenerHolder whose target is the NetworkSelectorDialog.
                NetworkSelectorDialog dialog = (NetworkSelectorDialog) ((ListenerHolder) nvh.adapter.actionListener).target;
                dialog.selectedId = networkId;
                // Apply is only enabled when the chosen network has an id.
                dialog.setApplyEnabled(networkId != null);
            }
            return;

            case 6: OrgSelectorAdapter.OrgViewHolder ovh = (OrgSelectorAdapter.OrgViewHolder) target; OrgStatInfo psi = (OrgStatInfo) payload; {
                int pos = ovh.getAbsoluteAdapterPosition();
                OrgStatInfo si = ovh.adapter.orgs.get(pos);
                // Clicking the organization that is already selected leaves the selection and
                // highlight as they are.
                if (psi.getId().equals(ovh.adapter.selectedOrgId)) {
                    return;
                }

                OrgSelectorAdapter.OrgViewHolder previousHolder = ovh.adapter.holderRef != null ? ovh.adapter.holderRef.get() : null;
                if (previousHolder != null) {
                    previousHolder.itemView.setBackgroundColor(ovh.adapter.context.getColor(R.color.transparent));
                }

                ovh.itemView.setBackgroundColor(ovh.adapter.context.getColor(R.color.background_layout_pressed));
                ovh.adapter.selectedPosition = pos;
                ovh.adapter.holderRef = new WeakReference<>(ovh);
                String orgId = si.getId();
                // The adapter's listener must be an OrgSelectCallback; only the dialog's Apply
                // state is updated here.
                OrgSelectorDialog dialog = ((OrgSelectCallback) ovh.adapter.listener).owner;
                dialog.setApplyEnabled(orgId != null);
            }
            return;

            case 7: ReportAdapter.ReportViewHolder rvh = (ReportAdapter.ReportViewHolder) target; ReportAdapter.ReportListener listener = (ReportAdapter.ReportListener) payload; {
                int position = rvh.getAdapterPosition();
                ReportFragment fragment = (ReportFragment) listener;
                Context context = fragment.requireContext();
                // The report title is read from the adapter's current list at the holder's
                // position and inserted into the confirmation message through the format string.
                String title = fragment.reportAdapter.getCurrentList().get(position).getTitle(),
                        dialogTitle = context.getString(R.string.DeleteReportsAlertTitle),
                        message = String.format(context.getString(R.string.DeleteReportsAlertMessage), title),
                        del = context.getString(R.string.DeleteReportsAlertButtontle),
                        cancel = context.getString(R.string.Cancel);
                // Confirming runs ReportItemClickListener with this position and mode 0, and
                // cancelling runs ReportClickListener mode 1; the dialog is kept in the fragment's
                // reportFilter field.
                fragment.reportFilter = new RegularDialog(fragment.requireContext(), dialogTitle, message, del, new ReportItemClickListener(fragment, position, 0), cancel, new ReportClickListener(fragment, 1));
                // The delete button is tinted red to mark the action as destructive.
                fragment.reportFilter.setPositiveTextColor(R.color.redPrimary);
                fragment.reportFilter.dialog.show();
            }
            return;

            case 8: EmptyStateDialog esd = (EmptyStateDialog) target; EmptyStateDialog.AssignListener list = (EmptyStateDialog.AssignListener) payload; {
                ((DashboardActivityCallbackC) list).activity.finish();
                esd.dismiss();
            }
            return;

            case 9: PelmeNixDnsDialog scdd = (PelmeNixDnsDialog) target; PelmeNixDnsDialog.DnsListener dnsListener = (PelmeNixDnsDialog.DnsListener) payload; {
                // Auto mode is chosen unless the manual radio button is checked, so having no
                // checked button also counts as auto.
                boolean isMdnsAutoEnable = scdd.binding.radioGroup.getCheckedRadioButtonId() != R.id.rb_manual_enable_mdns;
                WirelessSsidFragment fragment = (WirelessSsidFragment) ((MultiCallback) dnsListener).target;
                SsidDetails details = fragment.pendingDetails;
                // Confirming this dialog always turns mDNS forwarding on, in the edits to send,
                // and the save that showed the dialog goes on.
                details.is_mdns_forward = Boolean.TRUE;
                details.is_mdns_auto_enable = isMdnsAutoEnable;
                // The pending details must already be set on the fragment, because the fields are
                // written into them before saveSettings runs.
                fragment.saveSettings();
                scdd.dialog.dismiss();
            }
            return;

            // Any mode not listed above lands here, so the target must be a WifiTypeListener that
            // is an EventRelay, and the payload must be a WifiTypeDialog.
            default: WifiTypeDialog.WifiTypeListener wtl = (WifiTypeDialog.WifiTypeListener) target; WifiTypeDialog wtd = (WifiTypeDialog) payload; {
                EzmUtils.WifiType type = wtd.wifiType;
                WirelessSsidFragment fragment = (WirelessSsidFragment) ((EventRelay) wtl).target;
                // A Smart TV type forces mDNS forwarding, which the save asks to confirm. Other types keep
                // the switch's state.
                boolean isSmartTv = type == EzmUtils.WifiType.SmartTV;
                fragment.confirmRequired = isSmartTv;
                fragment.ssidDetails.is_mdns_forward = isSmartTv || fragment.mdnsSwitch.isChecked();
                SsidDetails details = fragment.ssidDetails;
                // Clearing the auto-enable choice leaves it to be set again by the mDNS dialog
                // when a save needs confirmation.
                details.is_mdns_auto_enable = null;
                details.ssid_category = type.getTag();
                // The fragment is marked as having unsaved edits; nothing is sent until a save
                // runs.
                fragment.listener.setUnsavedEdits(true);
                fragment.wifiType = type;
                fragment.updateWifiType(type);
                wtd.dialog.dismiss();
            }
        }
    }
}
