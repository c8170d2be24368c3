package app.diag;

import app.channel.ChannelTapListener;
import app.channel.ChannelUtilization;
import app.dialog.ChannelInfoDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;

/**
 * Opens a detail dialog for a tapped channel on the utilization chart.
 */
public final class ChannelRangeCallback implements ChannelTapListener {
   public final DiagChannelUtilizationFragment fragment;

   public ChannelRangeCallback(DiagChannelUtilizationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChannelTapped(ChannelUtilization utilization, String title, String frequencyRange, float start, float end) {
      ij.k_2.f(frequencyRange, "frequencyRange");
      // The array order is always start first, then end.
      int[] range = {t9.a_2.u(start), t9.a_2.u(end)};
      // The dialog is created on each tap, and no reference to it is kept.
      new ChannelInfoDialog(this.fragment.requireContext(), range, utilization, title, frequencyRange);
   }
}
