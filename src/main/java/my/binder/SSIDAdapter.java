/*
 * Shows a list of SSID entries in a RecyclerView, one row per SsidDetails item. updateList
 * replaces the adapter's own copy of the data and triggers a full rebind. Each row's holder then
 * fills in the name, a security summary built from the security and captive-portal auth types, and
 * two radio-band labels. Taps on a row or its delete area go to the OnClickListener with the
 * adapter position. A single adapter-wide flag blocks further taps on every row for two seconds
 * after any tap.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;

import java.util.ArrayList;
import java.util.List;

public class SSIDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "SSID_ADAPTER";
    private static final boolean DEBUG = false;

    /**
     * Receives taps from rows; both methods get the adapter position as it stands at the moment of
     * the tap.
     */
    public interface OnClickListener{
        void onClick(int position);
        void onDelete(int position);
    }

    /**
     * Adapter-owned copy of the data; only updateList changes it, and bindView reads it by
     * position.
     */
    private List<SsidDetails> mSSIDList;
    private OnClickListener mListener;
    /**
     * Shared by all rows, so a tap on any row blocks taps on every row until its delayed reset
     * runs.
     */
    private boolean clickable = true;

    public SSIDAdapter(OnClickListener l){
        //Init List
        mSSIDList = new ArrayList<SsidDetails>();
        mListener = l;
    }

    class SSIDViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clItem;
        TextView tvName;
        TextView tvSecurity;
        TextView tvRadio24;
        TextView tvRadio5;
        ImageView ivNext;

        ConstraintLayout clDelete;

        Resources resources;
        Context context;

        SSIDViewHolder(View itemView){
            super(itemView);

            context = itemView.getContext();
            resources = context.getResources();
            clItem = itemView.findViewById(R.id.cl_item);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSecurity = itemView.findViewById(R.id.tv_security);
            tvRadio24 = itemView.findViewById(R.id.tv_radio24);
            tvRadio5 = itemView.findViewById(R.id.tv_radio5);
            ivNext = itemView.findViewById(R.id.iv_next);

            clDelete = itemView.findViewById(R.id.cl_delete);

            // The flag is cleared before the listener runs and restored 2000 ms later by a Handler
            // on the current thread's looper, so a double tap within two seconds reaches the
            // listener only once.
            clItem.setOnClickListener(v -> {
                if(clickable){
                    clickable = false;
                    mListener.onClick(getAdapterPosition());
                    new Handler().postDelayed(() -> clickable = true, 2000);
                }
            });
            // Uses the same shared flag as the row tap, so opening a row also blocks deleting for
            // two seconds, and the other way round.
            clDelete.setOnClickListener( v -> {
                if(clickable){
                    clickable = false;
                    mListener.onDelete(getAdapterPosition());
                    new Handler().postDelayed(() -> clickable = true, 2000);
                }
            });
        }

        /**
         * Builds the security text first; a null auth type becomes an empty string and so maps to
         * an empty label. Example: auth type "WPA2-PSK" with an enabled "hot-spot" portal shows
         * "WPA2-PSK, Voucher Service".
         */
        void bindView(int position){
            //load item
            SsidDetails item = mSSIDList.get(position);

            //load security
            String securityType = item.security.auth_type == null ? "" :item.security.auth_type;
            StringBuilder sbSecutiy = new StringBuilder(convertSecurityType(securityType));

            // Any exception while reading the captive portal, such as a missing portal object, is
            // caught, so the row still shows the security text without a portal suffix.
            try{
                //load captive portal
                if(item.captive_portal.auth_type != null && item.captive_portal.is_enable){
                    sbSecutiy.append(", ").append(convertCaptivePortal(item.captive_portal.auth_type));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            tvName.setText(item.ssid_name);
            tvSecurity.setText(sbSecutiy.toString());

            //load radio type
            try {
                List<SsidTypeList.SsidType> radioTypes = item.ssid_types;
                // Both labels start hidden, so a band missing from ssid_types stays hidden; if
                // several entries name the same band, the last one decides.
                tvRadio24.setVisibility(View.GONE);
                tvRadio5.setVisibility(View.GONE);

                for(SsidTypeList.SsidType type : radioTypes) {
                    if(type.type.equals("2_4G") ){
                        if( type.is_enable ) {
                            tvRadio24.setVisibility(View.VISIBLE);
                        } else {
                            tvRadio24.setVisibility(View.GONE);
                        }
                    } else if(type.type.equals("5G") ){
                        if( type.is_enable ){
                            tvRadio5.setVisibility(View.VISIBLE);
                        }else {
                            tvRadio5.setVisibility(View.GONE);
                        }
                    }
                }

            }catch (Exception e){
                // A null type list or a null entry type lands here and leaves both band labels
                // hidden.
                tvRadio24.setVisibility(View.GONE);
                tvRadio5.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        /**
         * Maps raw auth types to display text; "disabled" uses a localized string and any value
         * not listed yields an empty string.
         */
        private String convertSecurityType(String security){
            switch (security){
                case "WPA3-Enterprise":
                    return "WPA3 Enterprise";
                case "WPA2-Enterprise":
                    return "WPA2 Enterprise";
                case "WPA3-Personal":
                    return "WPA3-PSK(SAE) - WPA3 only";
                case "WPA2/WPA3-Personal":
                    return "WPA3/WPA2-PSK mixed";
                case "WPA2-PSK":
                    return "WPA2-PSK";
                case "OWE":
                    return "OWE";
                case "disabled":
                   return context.getString(R.string.dashboard_ssid_security_type_open);
            }
            return "";
        }

        /**
         * Maps captive-portal auth types to display labels; any value not listed yields an empty
         * label.
         */
        private String convertCaptivePortal(String source){

            switch (source){
                case "click-through":
                    return "Click-Through";
                case "hot-spot":
                    return "Voucher Service";
                case "social_login":
                    return "Social Login";
                case "facebook_wifi":
                    return "Facebook Wi-Fi";
                case "custom_radius":
                    return "Custom Radius";
                case "melberel_radius":
                    return "MelbeRel Authentication";
            }
            return "";
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_ssid, parent, false);
        return new SSIDAdapter.SSIDViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((SSIDViewHolder)viewHolder).bindView(i);
    }

    @Override
    public int getItemCount() {
        return mSSIDList.size();
    }

    /**
     * Copies the incoming items, so later additions or removals on the caller's list do not change
     * the rows, then calls notifyDataSetChanged to rebind every visible row.
     */
    public void updateList(List<SsidDetails> newDataset){
        mSSIDList.clear();
        mSSIDList.addAll(new ArrayList<>(newDataset));

        notifyDataSetChanged();
    }
}
