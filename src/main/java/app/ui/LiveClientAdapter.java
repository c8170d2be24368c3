/*
 * Shows a list of ClientStatus records in a RecyclerView. onCreateViewHolder inflates the item
 * layout, looks up each required child view in turn, and wraps them in an ItemLiveClientBinding
 * held by a ClientViewHolder. onBindViewHolder then fills those views from the item at the given
 * position and uses the holder's formatBytes for the traffic counters. The DiffUtil callback
 * treats two records as the same client when their MAC matches and as unchanged when they are
 * equal, so a newly submitted list rebinds only the rows that differ.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.text.DecimalFormat;
import java.util.Objects;

import compat.ThemeResources;
import bitmap.transcode.ViewFinder;
import my.util.ApplicationIconUtility;
import my.util.EzmUtils;
import app.databinding.ItemLiveClientBinding;
import net.welrolor.ClientStatus;
import app.dolphin.SseNetworkClient;

public final class LiveClientAdapter extends ListAdapter<ClientStatus, RecyclerView.ViewHolder> {

    /**
     * Row identity is the MAC address and row content is the whole record. A client whose MAC
     * stays the same but whose other fields change is updated in place rather than removed and
     * re-added.
     */
    public static final DiffUtil.ItemCallback<ClientStatus> diffCallback = new DiffUtil.ItemCallback<ClientStatus>() {
        @Override
        public boolean areItemsTheSame(ClientStatus oldData, ClientStatus newData) {
            // Objects.equals also accepts nulls, so two records with null MACs count as the same
            // client.
            return Objects.equals(oldData.mac, newData.mac);
        }

        @Override
        public boolean areContentsTheSame(ClientStatus oldData, ClientStatus newData) {
            // Which fields count as a content change is decided by ClientStatus.equals.
            return Objects.equals(oldData, newData);
        }
    };

    public LiveClientAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The cast holds because onCreateViewHolder returns a ClientViewHolder on every path that
        // returns at all.
        ClientViewHolder viewHolder = (ClientViewHolder) holder;

        final ClientStatus data = getItem(i);

        final ClientStatus clientStatus = data;
        final View itemView = viewHolder.itemView;
        final Context context = itemView.getContext();
        final ApplicationIconUtility instance = ApplicationIconUtility.INSTANCE;
        // The OS value goes through mappingOs first, and getApplicationIcon then resolves the
        // drawable from that result.
        viewHolder.binding.ivOs.setImageDrawable(instance.getApplicationIcon(context, instance.mappingOs(clientStatus.os)));
        viewHolder.binding.tvName.setText(clientStatus.name);
        viewHolder.binding.tvMac.setText(clientStatus.mac);
        viewHolder.binding.tvIp.setText(clientStatus.ip);
        // Counters are shown in decimal units. For example, a download of 1,500,000 bytes is shown
        // as "1.5 MB".
        viewHolder.binding.tvDownload.setText(viewHolder.formatBytes(clientStatus.download));
        viewHolder.binding.tvUpload.setText(viewHolder.formatBytes(clientStatus.upload));
        viewHolder.binding.tvSsidName.setText(clientStatus.ssidName);
        // The icon is chosen by EzmUtils from the raw RSSI value, while the text view next to it
        // shows the number itself.
        viewHolder.binding.ivRssi.setImageResource(EzmUtils.getRssiIconID(clientStatus.rssi));
        viewHolder.binding.tvRssi.setText(String.valueOf(clientStatus.rssi));
        SseNetworkClient.RadioBand radioBand = clientStatus.radioType;
        // Switching on an enum throws NullPointerException when radioType is null. Each known band
        // sets its own label, text colour and background drawable.
        switch (radioBand) {
            case Radio24g: {
                viewHolder.binding.tvRadio.setText("2.4G");
                TextView textView = viewHolder.binding.tvRadio;
                textView.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textRadio24));
                viewHolder.binding.tvRadio.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_radio_24));
                break;
            }

            case Radio5g: {
                viewHolder.binding.tvRadio.setText("5G");
                TextView textView = viewHolder.binding.tvRadio;
                textView.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textRadio5));
                viewHolder.binding.tvRadio.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_radio_5));
                break;
            }

            case Radio6g: {
                viewHolder.binding.tvRadio.setText("6G");
                TextView textView = viewHolder.binding.tvRadio;
                textView.setTextColor(ThemeResources.ColorResolver.getColor(context, R.color.textRadio6));
                viewHolder.binding.tvRadio.setBackground(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.background_radio_6));
                break;
            }

            // An unknown band leaves the radio label as it is, so the label keeps whatever the
            // recycled view last displayed.
            default:
                break;
        }
        // Asks for a fresh layout pass so that the name and SSID views are measured again for the
        // new text.
        viewHolder.binding.tvName.requestLayout();
        viewHolder.binding.tvSsidName.requestLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_live_client, viewGroup, false);

        // The id of the first view that is missing from the layout, if any.
        int missingId;
        // Each lookup first stores the id it is about to check and then leaves the block on null.
        // Reaching the code after the block therefore means missingId names the first view that
        // was not found.
        bind: {
            missingId = R.id.cl_name;
            ConstraintLayout clName = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_name);
            if (clName == null) break bind;
            missingId = R.id.divider_mac;
            View dividerMac = ViewFinder.findChildViewById(view, R.id.divider_mac);
            if (dividerMac == null) break bind;
            missingId = R.id.iv_os;
            ImageView ivOs = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_os);
            if (ivOs == null) break bind;
            missingId = R.id.iv_rssi;
            ImageView ivRssi = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_rssi);
            if (ivRssi == null) break bind;
            missingId = R.id.iv_upload;
            ImageView ivUpload = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_upload);
            if (ivUpload == null) break bind;
            missingId = R.id.ll_rssi;
            LinearLayout llRssi = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_rssi);
            if (llRssi == null) break bind;
            missingId = R.id.ll_throughput;
            LinearLayout llThroughput = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_throughput);
            if (llThroughput == null) break bind;
            missingId = R.id.tv_download;
            TextView tvDownload = (TextView) ViewFinder.findChildViewById(view, R.id.tv_download);
            if (tvDownload == null) break bind;
            missingId = R.id.tv_ip;
            TextView tvIp = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ip);
            if (tvIp == null) break bind;
            missingId = R.id.tv_mac;
            TextView tvMac = (TextView) ViewFinder.findChildViewById(view, R.id.tv_mac);
            if (tvMac == null) break bind;
            missingId = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_name);
            if (tvName == null) break bind;
            missingId = R.id.tv_radio;
            TextView tvRadio = (TextView) ViewFinder.findChildViewById(view, R.id.tv_radio);
            if (tvRadio == null) break bind;
            missingId = R.id.tv_rssi;
            TextView tvRssi = (TextView) ViewFinder.findChildViewById(view, R.id.tv_rssi);
            if (tvRssi == null) break bind;
            missingId = R.id.tv_ssid_name;
            TextView tvSsidName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_ssid_name);
            if (tvSsidName == null) break bind;
            missingId = R.id.tv_upload;
            TextView tvUpload = (TextView) ViewFinder.findChildViewById(view, R.id.tv_upload);
            if (tvUpload == null) break bind;

            // The inflated root is cast to ConstraintLayout, so the top-level element of the item
            // layout must be a ConstraintLayout.
            ItemLiveClientBinding binding = new ItemLiveClientBinding((ConstraintLayout) view, clName, dividerMac,
                    ivOs, ivRssi, ivUpload, llRssi, llThroughput, tvDownload, tvIp, tvMac, tvName, tvRadio,
                    tvRssi, tvSsidName, tvUpload);
            return new ClientViewHolder(binding);
        }
        // The resource name, not the numeric id, goes into the message so that the missing view
        // can be identified.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the binding created in onCreateViewHolder, so binding a row involves no further view
     * lookups.
     */
    public static final class ClientViewHolder extends RecyclerView.ViewHolder {
        public final ItemLiveClientBinding binding;
        public ClientViewHolder(ItemLiveClientBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        /**
         * Divides by 1000 until the value drops below 1000 and counts the steps to choose the
         * unit. For example, 1,234,567 becomes 1234.567 and then 1.234567 after two steps, which
         * gives "MB". Negative and sub-1000 values skip the loop and stay in "B".
         */
        public final String formatBytes(long bytes) {
            float value = (float)bytes;
            int count = 0;
            while (value >= 1000.0f) {
                value /= 1000.0f;
                ++count;
            }
            String unit = "B";
            switch (count) {
                case 1:
                    unit = "KB";
                    break;
                case 2:
                    unit = "MB";
                    break;
                case 3:
                    unit = "GB";
                    break;
                case 4:
                    unit = "TB";
                    break;
            }
            // The pattern adds grouping separators and keeps at most two decimals, so 1.234567 is
            // shown as "1.23 MB" and 999 as "999 B". The separators follow the default locale.
            return new DecimalFormat("#,###.##").format(value) + " " + unit;
        }
    }
}
