/*
 * Shows SSIDs as a single-choice list with radio buttons; each row gives the name, a security and
 * captive-portal summary, and 2.4G and 5G badges. The choice is one index, selectPosition, which
 * starts at 0, so the first row is preselected. Tapping the row or checking its radio button moves
 * the index and schedules a full refresh, so that only the chosen row stays checked. getSelectSSID
 * returns the chosen entry, falls back to the first entry, or returns null when the list is empty.
 */
package my.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;

import java.util.ArrayList;
import java.util.List;

public class CloneSSIDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SsidDetails> mSSIDList = new ArrayList<>();
    /**
     * Index into mSSIDList of the chosen row; it is changed only by user taps.
     */
    private int selectPosition = 0;

    public CloneSSIDAdapter(List<SsidDetails> ssidDetails) {
        // A null argument leaves the adapter empty rather than failing.
        if (ssidDetails != null) {
            mSSIDList.addAll(new ArrayList<>(ssidDetails));
        }
    }

    class SSIDViewHolder extends RecyclerView.ViewHolder {
        Context context;
        Resources resources;
        ConstraintLayout clItem;
        TextView tvName, tvSecurity, tvRadio24, tvRadio5;
        RadioButton radioButton;

        SSIDViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            resources = context.getResources();

            clItem = itemView.findViewById(R.id.cl_item);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSecurity = itemView.findViewById(R.id.tv_security);
            tvRadio24 = itemView.findViewById(R.id.tv_radio24);
            tvRadio5 = itemView.findViewById(R.id.tv_radio5);
            radioButton = itemView.findViewById(R.id.rb);

            // bindView's setChecked(true) also fires this listener, but on that row selectPosition
            // already equals the position, so the inequality test stops a refresh loop.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    if (selectPosition != getAdapterPosition()) {
                        selectPosition = getAdapterPosition();
                        selectedCallback();
                    }
                }
            });

            // Tapping anywhere on the row selects it the same way as the radio button does.
            clItem.setOnClickListener(view -> {
                if (selectPosition != getAdapterPosition()) {
                    selectPosition = getAdapterPosition();
                    selectedCallback();
                }
            });
        }

        void bindView(int position) {
            SsidDetails ssidDetails = mSSIDList.get(position);
            // A null auth_type becomes "", which convertSecurityType maps to an empty label.
            String type = ssidDetails.security.auth_type == null ? "" : ssidDetails.security.auth_type;
            StringBuilder authInfo = new StringBuilder(convertSecurityType(type));

            // A missing captive_portal object throws and is caught, leaving only the security
            // text. For example, WPA2-PSK with click-through enabled shows "WPA2-PSK,
            // Click-Through".
            try {
                if (ssidDetails.captive_portal.auth_type != null) {
                    if (ssidDetails.captive_portal.is_enable) {
                        authInfo.append(", ");
                        authInfo.append(convertCaptivePortal(ssidDetails.captive_portal.auth_type));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tvName.setText(ssidDetails.ssid_name);
            tvSecurity.setText(authInfo.toString());

            try {
                // Both badges are hidden first, so a recycled row does not keep the previous
                // SSID's badges; an enabled type then turns its badge on. If ssid_types is null,
                // both stay hidden.
                tvRadio24.setVisibility(View.GONE);
                tvRadio5.setVisibility(View.GONE);
                for (SsidTypeList.SsidType ssidType : ssidDetails.ssid_types) {
                    if (ssidType.type.equals("2_4G")) {
                        if (ssidType.is_enable) {
                            tvRadio24.setVisibility(View.VISIBLE);
                        }
                        else {
                            tvRadio24.setVisibility(View.GONE);
                        }
                    }
                    else if (ssidType.type.equals("5G")) {
                        if (ssidType.is_enable) {
                            tvRadio5.setVisibility(View.VISIBLE);
                        }
                        else {
                            tvRadio5.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                tvRadio24.setVisibility(View.GONE);
                tvRadio5.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // The checked state is set explicitly on every bind, because recycled radio buttons
            // keep their old state.
            if (selectPosition == position) {
                radioButton.setChecked(true);
            }
            else {
                radioButton.setChecked(false);
            }
        }

        /**
         * Maps the server's auth type to display text; values not listed give an empty string.
         */
        private String convertSecurityType(String type) {
            switch (type) {
                case "disabled":
                    return context.getString(R.string.dashboard_ssid_security_type_open);
                case "WPA2-PSK":
                    return "WPA2-PSK";
                case "WPA3-Personal":
                    return "WPA3-PSK(SAE) - WPA3 only";
                case "WPA2/WPA3-Personal":
                    return "WPA3/WPA2-PSK mixed";
                case "WPA2-Enterprise":
                    return "WPA2 Enterprise";
                case "WPA3-Enterprise":
                    return "WPA3 Enterprise";
                case "OWE":
                    return "OWE";
                default:
                    return "";
            }
        }

        /**
         * Maps the captive-portal type to display text; values not listed give an empty string, so
         * the summary can end in ", ".
         */
        private String convertCaptivePortal(String type) {
            switch (type) {
                case "social_login":
                    return "Social Login";

                case "click-through":
                    return "Click-Through";

                case "hot-spot":
                    return "Voucher Service";

                case "facebook_wifi":
                    return "Facebook Wi-Fi";

                case "melberel_radius":
                    return "MelbeRel Authentication";

                case "custom_radius":
                    return "Custom Radius";
                default:
                    return "";
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_dashboard_select_ssid, parent, false);

        return new SSIDViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SSIDViewHolder typeViewHolder = (SSIDViewHolder) holder;
        typeViewHolder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return mSSIDList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectedCallback() {
        // Posting defers the refresh to a later message on this thread's looper, so
        // notifyDataSetChanged does not run inside a check-change callback that may fire while
        // rows are being bound.
        new Handler().post(this::notifyDataSetChanged);
    }

    public SsidDetails getSelectSSID() {
        // An in-range index returns its entry; otherwise the first entry is used, and an empty
        // list gives null.
        if (selectPosition < mSSIDList.size()) {
            return mSSIDList.get(selectPosition);
        }
        else if (mSSIDList.size() > 0) {
            return mSSIDList.get(0);
        }
        else {
            return null;
        }
    }
}
