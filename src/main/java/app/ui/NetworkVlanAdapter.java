/*
 * Lists network VLANs, one row each, showing the VLAN id, its name, a yes or no for voice VLAN
 * use, and one text line per attached SSID profile. The constructor copies the given list, so the
 * adapter shows a snapshot of it. Each row holder reads the selectable flag when it is created.
 * That flag decides whether the row gets a click handler and a visible detail icon.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickHandler;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkVLAN;
import views.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class NetworkVlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This flag is only read when a holder is constructed, so changing it later leaves existing
     * holders as they were.
     */
    public boolean selectable = false;
    public final VlanListener listener;
    public final List<NetworkVLAN> vlans;

    public interface VlanListener {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_network_vlan, parent, false);
        return new VlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VlanViewHolder viewHolder = (VlanViewHolder) holder;
        NetworkVLAN vlan = vlans.get(position);


        viewHolder.idText.setText(String.valueOf(vlan.id));
        viewHolder.nameText.setText(vlan.name);
        String isApplied = viewHolder.context.getString(vlan.isAppliedByVoiceVlan() ? R.string.YES : R.string.No);
        viewHolder.voiceText.setText(isApplied);


        // A recycled row still holds the previous VLAN's SSID views, so those are removed before
        // the current profiles are added. Without this step, each bind would append more lines.
        viewHolder.ssidLayout.removeAllViewsInLayout();
        for (NetworkVLAN.SSIDProfile profile : vlan.getSsidProfiles()) {
            viewHolder.ssidLayout.addView(createTextView(viewHolder.ssidLayout, profile.name));
        }
    }

    @Override
    public int getItemCount() {
        return vlans.size();
    }

    public NetworkVlanAdapter(boolean selectable, VlanListener listener, List<NetworkVLAN> vlans) {
        this.selectable = selectable;
        this.listener = listener;
        // Because the list is copied, later changes to the caller's list do not reach the adapter.
        this.vlans = new ArrayList<>(vlans);
    }

    /**
     * The holder is non-static so it can read the adapter's selectable flag. Its adapter field
     * keeps a reference to the enclosing adapter.
     */
    public class VlanViewHolder extends RecyclerView.ViewHolder {
        public final NetworkVlanAdapter adapter = NetworkVlanAdapter.this;

        public Context context;

        public LinearLayout vlanLayout;
        public TextView idText;
        public TextView nameText;
        public TextView voiceText;
        public LinearLayout ssidLayout;
        public ImageView detailIcon;

        public VlanViewHolder(@NonNull View itemView) {
            super(itemView);

            context = itemView.getContext();
            Resources resources = context.getResources();

            vlanLayout = itemView.findViewById(R.id.ll_vlan);
            idText = itemView.findViewById(R.id.tv_id);
            nameText = itemView.findViewById(R.id.tv_name);
            voiceText = itemView.findViewById(R.id.tv_voice_vlan);
            ssidLayout = itemView.findViewById(R.id.ll_ssid);
            detailIcon = itemView.findViewById(R.id.iv_detail);

            // Only selectable lists put a click handler on the row, created with this holder and
            // 17, and show the detail icon. Otherwise the icon is GONE and takes no space.
            if (selectable) {
                vlanLayout.setOnClickListener(new ClickHandler(this, 17));
            }

            detailIcon.setVisibility(selectable ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Builds one SSID line: 15sp text in the primary text colour, set in the regular font family
     * named by a string resource and kept to a single line.
     */
    private TextView createTextView(ViewGroup parentView, String text) {
        Context context = parentView.getContext();
        TextView textView = new TextView(context);

        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(context.getColor(R.color.textColorPrimary));

        Typeface typeface = Typeface.create(context.getString(R.string.font_family_regular), Typeface.NORMAL);
        textView.setTypeface(typeface);

        textView.setSingleLine();
        textView.setMaxLines(1);

        return textView;
    }
}
