/*
 * A Runnable that makes one of three UI updates on the target it was given, chosen by kind; index
 * means something different for each kind. Kind 0 fills the channel statistics card for one time
 * slot. It reads the traffic and channel-utilization entries at the same index, then applies
 * threshold rules for 2.4G and 5G to build a possible-issues text. Kind 1 sets the top padding of
 * a settings fragment's advanced panel, and any other kind selects a tab in a view. It touches
 * views directly, so it has to run on the UI thread.
 */
package app.dashboard.devicedetail;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.ChannelStatisticsActivity;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.util.EzmUtils;

import general.NetworkSettingsFragment;
import app.ui.QuariViaView;
import androidx.core.content.ContextCompat;

@SuppressWarnings("unused")
public final class DashboardUpdateTask implements Runnable {

    /**
     * Picks the branch in run: 0 is channel statistics, 1 is panel padding, and anything else is
     * tab selection. The runtime type of target must match, or the cast in run throws
     * ClassCastException.
     */
    public final int kind;
    @NonNull public final Object target;
    /**
     * Per kind, this is the slot position in trafficList and channelList, the top padding in
     * pixels, or the tab to select.
     */
    public final int index;

    public DashboardUpdateTask(@NonNull Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChannelStatisticsActivity activity = (ChannelStatisticsActivity) target;

                // Both trafficList and channelList are read at the same slot, so index must be
                // valid in each; otherwise get throws IndexOutOfBoundsException.
                String time = activity.trafficList.get(index).getTime();
                activity.timeText.setText(time);

                activity.throughput24gText.setText(activity.formatBytes(activity.trafficList.get(index).getTraffic24()));
                activity.throughput5gText.setText(activity.formatBytes(activity.trafficList.get(index).getTraffic5()));
                activity.throughput6gText.setText(activity.formatBytes(activity.trafficList.get(index).getTraffic6()));

                activity.channel24gText.setText(activity.channelList.get(index).getUtilization24() + " %");
                activity.channel5gText.setText(activity.channelList.get(index).getUtilization5() + " %");
                activity.channel6gText.setText(activity.channelList.get(index).getUtilization6() + " %");

                float percent;
                List<SpannableString> list24;
                List<SpannableString> list5;

                int clients24G = activity.trafficList.get(index).getClients24();
                int traffic24G = activity.trafficList.get(index).getTraffic24();

                // The 2.4G rule needs all three conditions: utilization above 60, throughput under
                // 20% of 150,000,000 (under 30,000,000), and fewer than 5 clients. Example:
                // utilization 70 and traffic 20,000,000 give about 13.3%, so with 3 clients the
                // interference hint is added.
                if ((activity.channelList.get(index).getUtilization24()) > 60 &&
                        ((traffic24G / 150000000f * 100) < 20.0f) &&
                        clients24G < 5) {
                    list24 = new ArrayList<>();
                    SpannableString span24 = new SpannableString("2.4G\n1. non-802.11 interfering\n2. Bluetooth channel interfering");
                    // Span 0 to 4 covers the "2.4G" heading, which is bold in the primary color;
                    // everything after it gets the secondary color.
                    span24.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    int colorPrimaryText = ContextCompat.getColor(activity, R.color.textColorPrimary);
                    int colorSubText = ContextCompat.getColor(activity, R.color.textColorSecondary);

                    span24.setSpan(new ForegroundColorSpan(colorPrimaryText), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    span24.setSpan(new ForegroundColorSpan(colorSubText), 4, span24.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    list24.add(span24);
                } else {
                    // An empty list tells the combining step below that 2.4G has no issue.
                    list24 = Collections.emptyList();
                }

                // The 5G rules are checked only when utilization is above 60; otherwise list5 is
                // empty.
                if (activity.channelList.get(index).getUtilization5() > 60) {
                    int clients5G = activity.trafficList.get(index).getClients5();
                    int traffic5G = activity.trafficList.get(index).getTraffic5();

                    // Each 5G branch that fires adds exactly two entries, issue then action. So
                    // list5 holds either zero or two entries, and the get(1) calls below rely on
                    // that.
                    list5 = new ArrayList<>();

                    // Casting to float before dividing keeps the fraction. percent is traffic as a
                    // share of 200,000,000; for example, 150,000,000 gives 75.
                    percent = (float)traffic5G / 200000000 * 100;
                    // Low load with few clients gives the neighbor-conflict hint. A percent from
                    // 20 to 60, or under 20 with 5 or more clients, leaves list5 empty even though
                    // utilization is high.
                    if (percent < 20.0f && clients5G < 5) {
                        SpannableString span5 = new SpannableString("5G\n1. Channel conflict with adjacent AP");
                        span5.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        int colorPrimary = ContextCompat.getColor(activity, R.color.textColorPrimary);
                        int colorSecondary = ContextCompat.getColor(activity, R.color.textColorSecondary);

                        span5.setSpan(new ForegroundColorSpan(colorPrimary), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span5.setSpan(new ForegroundColorSpan(colorSecondary), 2, span5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        list5.add(span5);

                        SpannableString span5Act = new SpannableString("Action\nIf floor map available, Check the heatmap of this AP and its neighborhood");
                        span5Act.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        int colorPrimaryAct = ContextCompat.getColor(activity, R.color.textColorPrimary);
                        int colorSecondaryAct = ContextCompat.getColor(activity, R.color.textColorSecondary);

                        span5Act.setSpan(new ForegroundColorSpan(colorPrimaryAct), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        span5Act.setSpan(new ForegroundColorSpan(colorSecondaryAct), 6, span5Act.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        list5.add(span5Act);
                    } else if (percent > 60.0f) {
                        if (clients5G < 20) {
                            SpannableString span5 = new SpannableString("5G\n1. Too much traffic sent through clients");
                            span5.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            int colorPrimary = ContextCompat.getColor(activity, R.color.textColorPrimary);
                            int colorSecondary = ContextCompat.getColor(activity, R.color.textColorSecondary);

                            span5.setSpan(new ForegroundColorSpan(colorPrimary), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            span5.setSpan(new ForegroundColorSpan(colorSecondary), 2, span5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            list5.add(span5);

                            SpannableString span5Act = new SpannableString("Action\nCheck which client sent out most traffic");
                            span5Act.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            int colorPrimaryAct = ContextCompat.getColor(activity, R.color.textColorPrimary);
                            int colorSecondaryAct = ContextCompat.getColor(activity, R.color.textColorSecondary);

                            span5Act.setSpan(new ForegroundColorSpan(colorPrimaryAct), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            span5Act.setSpan(new ForegroundColorSpan(colorSecondaryAct), 6, span5Act.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            list5.add(span5Act);
                        } else { // clients >= 20
                            SpannableString span5 = new SpannableString("5G\n1. Too many clients will slow down the client performance");
                            span5.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            int colorPrimary = ContextCompat.getColor(activity, R.color.textColorPrimary);
                            int colorSecondary = ContextCompat.getColor(activity, R.color.textColorSecondary);

                            span5.setSpan(new ForegroundColorSpan(colorPrimary), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            span5.setSpan(new ForegroundColorSpan(colorSecondary), 2, span5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            list5.add(span5);

                            SpannableString span5Act = new SpannableString("Action\nLower and limit the threshold of # of client");
                            span5Act.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            int colorPrimaryAct = ContextCompat.getColor(activity, R.color.textColorPrimary);
                            int colorSecondaryAct = ContextCompat.getColor(activity, R.color.textColorSecondary);

                            span5Act.setSpan(new ForegroundColorSpan(colorPrimaryAct), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            span5Act.setSpan(new ForegroundColorSpan(colorSecondaryAct), 6, span5Act.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                            list5.add(span5Act);
                        }
                    }
                } else {
                    list5 = Collections.emptyList();
                }

                SpannableStringBuilder builder;

                List<SpannableString> ssbList = new ArrayList<>();

                // The branches key off emptiness: list24 holds at most one entry, and list5 holds
                // zero or two.
                if (list24.isEmpty() && list5.isEmpty()) {
                    // All are empty → clear content
                    SpannableStringBuilder emptyBuilder = new SpannableStringBuilder();
                    builder = emptyBuilder;
                } else if (list24.size() > 0 && list5.size() > 0) {
                    // Both 2.4G and 5G have issue
                    SpannableStringBuilder ssb = new SpannableStringBuilder();

                    // When both bands fire, the order is 5G issue, 2.4G issue, then the 5G action,
                    // so the action line comes last.
                    builder = ssb.append(list5.get(0)).append("\n").append(list24.get(0)).append("\n").append(list5.get(1));
                }
                else if (list24.size() > 0) {
                    // Only 2.4G issue
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(list24.get(0));
                    builder = ssb;
                }
                else {
                    // Only 5G issue
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(list5.get(0)).append("\n").append(list5.get(1));
                    builder = ssb;
                }

                // Every span added above is non-empty, so length zero happens only in the no-issue
                // branch.
                if (builder.length() > 0) {
                    activity.statusText.setText(activity.getString(R.string.Possible_issue));
                    activity.issuesText.setText(builder);
                    activity.issuesText.setVisibility(View.VISIBLE);
                } else {
                    activity.statusText.setText(activity.getString(R.string.ChannelUtilNoIssueMessage));
                    activity.issuesText.setText("");
                    activity.issuesText.setVisibility(View.GONE);
                }
                // The card is made visible in both cases, after its texts are set.
                activity.informationCard.setVisibility(View.VISIBLE);

                break;
            }
            case 1: {
                NetworkSettingsFragment fragment = (NetworkSettingsFragment) target;
                // Bottom padding is a fixed 14dp converted to pixels; requireContext throws if the
                // fragment is not attached.
                fragment.advancedPanel.setPadding(0, index, 0, EzmUtils.convertDPtoPixel(fragment.requireContext(), 14.0f));
                break;
            }
            default: {
                QuariViaView quariViaView = (QuariViaView) target;
                // Without permission, the requested index is ignored and monitorTab is selected.
                quariViaView.selectTab(quariViaView.hasPermission ? index : quariViaView.monitorTab);
            }
        }
    }
}
