/*
 * Turns a tap on a channel-utilization chart into a ChannelInfoDialog. It rounds the tapped float
 * span to whole numbers and takes its context from the held fragment.
 */
package app.diag;

import app.channel.ChannelTapListener;
import app.channel.ChannelUtilization;
import app.dialog.ChannelInfoDialog;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagChannelUtilizationFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ChannelRangeCallback implements ChannelTapListener {
   public final DiagChannelUtilizationFragment fragment;

   public ChannelRangeCallback(DiagChannelUtilizationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChannelTapped(ChannelUtilization utilization, String title, String frequencyRange, float start, float end) {
      Intrinsics.checkNotNullParameter(frequencyRange, "frequencyRange");
      // roundToInt goes to the nearest integer, so start 35.6 and end 48.2 give {36, 48}. A NaN
      // bound makes roundToInt throw instead.
      int[] range = {MathKt.roundToInt(start), MathKt.roundToInt(end)};
      // requireContext throws IllegalStateException if the fragment is no longer attached when the
      // tap arrives.
      new ChannelInfoDialog(this.fragment.requireContext(), range, utilization, title, frequencyRange);
   }
}
