/*
 * Shows ping targets, each row with a host name and icon, the latest reply, and a line chart of
 * every reply so far. Rows are diffed by host. updateResponse appends one reply to an item, then a
 * payload makes only the reply text and chart refresh, leaving name and icon alone. A full bind
 * redoes everything and attaches a ClickForwarder that reports the row to the listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import my.data.PingInformation;
import my.util.ApplicationIconUtility;

public class PingListAdapter extends ListAdapter<PingInformation, PingListAdapter.PingViewHolder> {

    /**
     * Payload tags passed to notifyItemChanged; onBindViewHolder compares against them to choose a
     * partial rebind.
     */
    private static final String PAYLOAD_UPDATE_DATA = "PAYLOAD_UPDATE_DATA";
    private static final String PAYLOAD_UPDATE_NAME = "PAYLOAD_UPDATE_NAME";

    public final OnPingClickListener listener;

    /**
     * Rows with the same host count as the same item, so a changed reply list under one host is
     * treated as an update rather than a remove plus insert. Content equality goes through
     * PingInformation.equals.
     */
    public static final DiffUtil.ItemCallback<PingInformation> DIFF_CALLBACK =
        new DiffUtil.ItemCallback<PingInformation>() {
            @Override
            public boolean areItemsTheSame(@NonNull PingInformation oldItem, @NonNull PingInformation newItem) {return oldItem.getHost().equals(newItem.getHost());}

            @Override
            public boolean areContentsTheSame(@NonNull PingInformation oldItem, @NonNull PingInformation newItem) {return oldItem.equals(newItem);}
        };

    public PingListAdapter(OnPingClickListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public PingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PingViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                                                           R.layout.item_ping,
                                                           parent,
                                                           false));
    }

    @Override
    public void onBindViewHolder(@NonNull PingViewHolder holder, int position, @Nullable List<Object> payloads) {
        PingInformation item = getItem(position);
        // No payloads means a full bind is needed. Several payloads can arrive batched in one
        // call, so each is applied in turn, and an unknown one falls back to a full bind.
        if (payloads == null || payloads.isEmpty()) {
            // 全量绑定
            holder.bind(item, listener);
        } else {
            // 增量更新
            for (Object payload : payloads) {
                if (PAYLOAD_UPDATE_DATA.equals(payload)) {
                    holder.bindResponse(item);
                } else if(PAYLOAD_UPDATE_NAME.equals(payload)) {
                    holder.bindHost(item.getHostName(),item.getHost());
                } else{
                    holder.bind(item, listener);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PingViewHolder holder, int position) {
        PingInformation item = getItem(position);
        holder.bind(item, listener);
    }

    public void updateResponse(int position, Object response){
        // Positions at or past the current count are dropped; for example, position 5 in a 5-item
        // list does nothing. The reply is appended to the existing item object, and the payload
        // limits the refresh to bindResponse.
        if (position >= getItemCount()) return;
        getItem(position).getResponseList().add(response);
        notifyItemChanged(position,PAYLOAD_UPDATE_DATA);
    }

    @Override
    public long getItemId(int position) {
        return getCurrentList().get(position).hashCode();
    }

    public static class PingViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameText;
        public final TextView responseText;
        public final LineChart chart;

        public PingViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_host);
            nameText = itemView.findViewById(R.id.tv_name);
            responseText = itemView.findViewById(R.id.tv_response);
            chart = itemView.findViewById(R.id.chart);

            // Configures the chart as a display-only sparkline: touch and zoom are off, axis
            // lines, labels, legend and description are hidden, and offsets are zero so the line
            // fills the view.
            chart.setTouchEnabled(false);
            chart.setDoubleTapToZoomEnabled(false);

            chart.getAxisLeft().setDrawAxisLine(false);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getAxisLeft().setDrawLabels(false);

            XAxis x = chart.getXAxis();
            // The x minimum is 0 because entries are placed at x equal to their index, starting
            // from 0.
            x.setAxisMinimum(0f); // 设置最小值

            // 禁用右侧 Y 轴
            chart.getAxisRight().setDrawAxisLine(false);
            chart.getAxisRight().setDrawGridLines(false);
            chart.getAxisRight().setDrawLabels(false);

            chart.getXAxis().setDrawAxisLine(false);
            chart.getXAxis().setDrawLabels(false);

            // 创建虚线效果
            float dashLineLength = 5f;
            float spaceLength = 5f;
            XAxis xAxis = chart.getXAxis();
            // The X axis grid lines are not turned off, so they are drawn dashed, 5 on and 5 off.
            xAxis.setGridDashedLine(new DashPathEffect(new float[]{dashLineLength, spaceLength}, 0f));
            chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

            XAxis x2 = chart.getXAxis();
            x2.setAxisMinimum(0f); // 设置最小值

            chart.setDrawBorders(false);
            chart.setDrawGridBackground(false);
            chart.getLegend().setEnabled(false);
            chart.getDescription().setEnabled(false);


            // 设置偏移量
            chart.setExtraLeftOffset(0f);
            chart.setExtraTopOffset(0f);
            chart.setExtraRightOffset(0f);
            chart.setExtraBottomOffset(0f);

            chart.setViewPortOffsets(0f, 0f, 0f, 0f);
            // The empty no-data text leaves a row with nothing plotted blank instead of showing
            // the library's default message.
            chart.setNoDataText("");
        }

        public void bindHost(String hostName,String host){
            nameText.setText(hostName);
            Context context = itemView.getContext();
            boolean bIcon = false;
            int urlStart = host.indexOf("www.");
            if (urlStart == -1) {
                urlStart = 0;
            } else {
                urlStart = urlStart + 4;
            }
            int urlEnd = host.indexOf("/");
            if (urlEnd == -1) {
                urlEnd = host.length();
            }
            String[] strs = host.substring(urlStart, urlEnd).split("\\.");
            for (String str : strs) {
                ApplicationIconUtility utility = ApplicationIconUtility.INSTANCE;
                boolean on = utility.getPingIconOrNull(context,str)!=null;
                if(on){
                    icon.setImageDrawable(utility.getApplicationIcon(context,str));
                    bIcon = true;
                    break;
                }
            }
            if (!bIcon) {
                icon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_default_host));
            }
        }

        public void bindResponse(PingInformation info){
            SpannableString ss;
            Context context = itemView.getContext();
            // Only the newest reply drives the text. Replies must be Float, String or null, since
            // any other type fails the String cast below.
            Object response = info.getResponseList().last();
            if(response!= null && response instanceof Float){
                float resp = (Float) response;
                // For example, 23.5f gives "23.5 ms". The value span 0–4 is primary text color up
                // to 50 ms and orange above. The last two characters "ms" get the secondary color
                // and 14 dp size.
                String content = resp+" ms";
                ss = new SpannableString(content);
                int color;
                if(resp <= 50){
                    color = ContextCompat.getColor(context, R.color.textColorPrimary);
                    ss.setSpan(new ForegroundColorSpan(color), 0, Float.toString(resp).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else{
                    color = ContextCompat.getColor(context, R.color.orangePrimary);
                    ss.setSpan(new ForegroundColorSpan(color), 0, Float.toString(resp).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                color = ContextCompat.getColor(context, R.color.textColorSecondary);
                ss.setSpan(new ForegroundColorSpan(color), ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(14,true), ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else{
                String content = (String) response;
                // 空字符串表示超时，null 显示为空
                boolean timeout = content != null && content.isEmpty();
                if (timeout) {
                    content = "timeout";
                } else if (content == null) {
                    content = "";
                }
                ss = new SpannableString(content);
                int color;
                if(timeout){
                    color = ContextCompat.getColor(context, R.color.orangePrimary);
                } else{
                    color = ContextCompat.getColor(context, R.color.textColorSecondary);
                }
                // Timeout text is orange. Any other string, including the blank shown for null,
                // uses the secondary color over its whole length.
                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            responseText.setText(ss);
            List<Object> dataList = info.getResponseList().toList();
            int timeoutColor = ContextCompat.getColor(itemView.getContext(), R.color.textColorSecondary);
            int transparentColor = ContextCompat.getColor(itemView.getContext(), R.color.transparent);
            List<Entry>        entries       = new ArrayList<>();
            List<Integer>       colors   = new ArrayList<>();
            // One entry per stored reply, placed at x equal to its index. Non-Float replies are
            // plotted at 0 with a transparent color, so they vanish visually while later points
            // keep their index. colors runs parallel to entries and becomes the data set's line
            // colors.
            for (int i = 0; i < dataList.size(); i++) {
                Object data = dataList.get(i);
                if (data == null || !(data instanceof Float)) {
                    colors.add(transparentColor);
                    entries.add(new Entry( i, 0f));
                    continue;
                }

                colors.add(timeoutColor);
                entries.add(new Entry(i, (float)data));
            }
            // The data set is rebuilt from the full reply list on every call, so the chart always
            // matches the list; invalidate forces the redraw.
            LineDataSet dataSet = new LineDataSet(entries, null);
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setColors(colors);
            dataSet.setLineWidth(1.5f);
            LineData lineData = new LineData(dataSet);
            chart.setData(lineData);
            chart.invalidate();
        }

        public void bind(PingInformation info, OnPingClickListener listener) {
            // Kind 0 with (holder, listener, info) is the order ClickForwarder's ping branch
            // casts.
            itemView.setOnClickListener(new ClickForwarder(this,listener,info,0));
            bindHost(info.getHostName(),info.getHost());
            bindResponse(info);
        }
    }

    public interface OnPingClickListener {
        /**
         * Receives the row's position at click time and that row's PingInformation.
         */
        void onItemClick(int position, PingInformation info);
    }
}
