/*
 * Shows SSIDs as rows, each with a name, a security summary, a smart-cast icon and the enabled
 * radio bands. Binding turns the SSID's auth type, plus its captive portal type when enabled, into
 * display text. It then shows each band label from ssid_types and uses a ConstraintSet to place
 * the 6G label beside or below the 5G label. The band flags are shared between that loop and the
 * layout step. Click listeners are fixed per holder at creation, with the value 29.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SsidTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.handlers.ClickDispatcher;
import app.handlers.DispatchClickListener;
import my.util.EzmUtils;
import views.ViewInflater;

// SSID list adapter
public class SsidListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public SsidListener listener;
    public List<SsidDetails> ssidDetailsList;
    public boolean showDivider;
    public final boolean pelmeNixEnabled;
    
    /**
     * pelmeNixEnabled is fixed at construction and gates the 6G label.
     */
    public SsidListAdapter(SsidListener ssidListener, boolean pelmeNixEnabled) {
        this.ssidDetailsList = new ArrayList<>();
        this.showDivider = true;
        this.pelmeNixEnabled = pelmeNixEnabled;
        this.listener = ssidListener;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_dashboard_ssid, parent, false);
        return new SsidViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SsidViewHolder viewHolder = (SsidViewHolder) holder;
        SsidDetails ssidDetail = ssidDetailsList.get(position);
        
        // Build security display text
        String authType = ssidDetail.security.auth_type != null ? ssidDetail.security.auth_type : "";
        String securityText = "";
        
        switch (authType) {
            case "WPA3-Enterprise":
                securityText = "WPA3 Enterprise";
                break;
            case "WPA3-Personal":
                securityText = "WPA3-PSK(SAE) - WPA3 only";
                break;
            case "WPA2-PSK":
                securityText = "WPA2-PSK";
                break;
            case "WPA2-Enterprise":
                securityText = "WPA2 Enterprise";
                break;
            case "WPA2/WPA3-Personal":
                securityText = "WPA3/WPA2-PSK mixed";
                break;
            case "OWE":
                securityText = "OWE";
                break;
            case "disabled":
                Context ctx = viewHolder.context;
                securityText = ctx.getString(R.string.OpenSecurityDisplay);
                break;
        }
        
        // Portal text is appended to this builder, giving for example "WPA2-PSK, Click-Through".
        StringBuilder securityBuilder = new StringBuilder(securityText);
        
        // Add captive portal if enabled
        try {
            String portalAuthType;
            SsidDetails.CaptivePortal captivePortal = ssidDetail.captive_portal;
            // The portal part is added only when auth_type is set and is_enable is true.
            if (captivePortal.auth_type != null) {
                if (captivePortal.is_enable) {
                    securityBuilder.append(", ");
                    
                    portalAuthType = ssidDetail.captive_portal.auth_type;
                    Objects.requireNonNull(portalAuthType);
                    
                    switch (portalAuthType) {
                        case "click-through":
                            portalAuthType = "Click-Through";
                            break;

                        case "facebook_wifi":
                            portalAuthType = "Facebook Wi-Fi";
                            break;

                        case "custom_radius":
                            portalAuthType = "Custom Radius";
                            break;

                        case "hot-spot":
                            portalAuthType = "Voucher Service";
                            break;

                        case "social_login":
                            portalAuthType = "Social Login";
                            break;

                        case "melberel_radius":
                            portalAuthType = "MelbeRel Authentication";
                            break;

                        default:
                            portalAuthType = "";
                    }
                    securityBuilder.append(portalAuthType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        viewHolder.nameView.setText(ssidDetail.ssid_name);
        viewHolder.securityView.setText(securityBuilder.toString());
        
        // PelmeNix visibility
        int pelmeNixVisibility = View.GONE;
        // The smart-cast icon depends only on the category matching the SmartTV tag, not on
        // pelmeNixEnabled.
        if (EzmUtils.WifiType.SmartTV.getTag().equals(ssidDetail.ssid_category)) {
            pelmeNixVisibility = View.VISIBLE;
        }
        viewHolder.pelmeNixIcon.setVisibility(pelmeNixVisibility);
        
        try {
            // Each band label follows its is_enable flag, and 6G also needs pelmeNixEnabled. A
            // band missing from ssid_types is hidden, and its flag stays false for the layout
            // below. A repeated band entry overwrites the earlier one.
            List<SsidTypeList.SsidType> ssidTypes = ssidDetail.ssid_types;
            boolean show24G = false;
            boolean show5G = false;
            boolean show6G = false;
            
            // All three are hidden first so that a recycled row keeps no band from its previous
            // SSID.
            viewHolder.radio24View.setVisibility(View.GONE);
            viewHolder.radio5View.setVisibility(View.GONE);
            viewHolder.radio6View.setVisibility(View.GONE);
            for (SsidTypeList.SsidType ssidType : ssidTypes) {
                String radioType = ssidType.type;
                int visibility;
                
                // A null type throws in this switch, and so does a null ssid_types list at the
                // loop. In both cases the catch below hides all three labels. Unknown types are
                // skipped.
                switch (radioType) {
                    case "2_4G":
                        show24G = ssidType.is_enable;
                        visibility = show24G ? View.VISIBLE : View.GONE;
                        viewHolder.radio24View.setVisibility(visibility);
                        break;
                    case "5G":
                        show5G = ssidType.is_enable;
                        visibility = show5G ? View.VISIBLE : View.GONE;
                        viewHolder.radio5View.setVisibility(visibility);
                        break;
                    case "6G":
                        show6G = pelmeNixEnabled && ssidType.is_enable;
                        visibility = show6G ? View.VISIBLE : View.GONE;
                        viewHolder.radio6View.setVisibility(visibility);
                        break;
                }
            }
            
            // Position tv_radio6 relative to tv_radio5
            boolean needs6GNewLine = !show24G && show6G;
            
            // The constraints are cloned from the current layout, so each bind edits whatever the
            // previous bind applied.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(viewHolder.radioLayout);
            
            // Drop the current anchors of tv_radio6 before reconnecting it
            constraintSet.clear(R.id.tv_radio6, 2);
            constraintSet.clear(R.id.tv_radio6, 1);
            constraintSet.clear(R.id.tv_radio6, 4);
            
            int width;
            int topSide;
            int bottomSide;
            int topMargin;
            
            if (needs6GNewLine) {
                // The padding and the margins below are plain pixel values, not dp.
                viewHolder.radioLayout.setPadding(0, 0, 0, 0);
                width = 0;
                // width is 0, which is ConstraintSet.PARENT_ID, so this pins the right edge of
                // tv_radio6 to the parent's right edge.
                constraintSet.connect(R.id.tv_radio6, 2, width, 2);
                // When 5G also shows, tv_radio6 sits 12 pixels below tv_radio5. Otherwise its top
                // joins the bottom of tv_radio5 with no gap.
                if (show5G) {
                    topMargin = 12;
                    topSide = 3;
                    bottomSide = 4;
                } else {
                    topMargin = 0;
                    topSide = 3;
                    bottomSide = 4;
                }
            } else {
                // Top padding is 12 pixels when 2.4G shows beside another band, else 0. It is set
                // here, and the other path sets it to 0.
                if (show24G && (show5G || show6G)) {
                    topSide = 12;
                } else {
                    topSide = 0;
                }
                
                viewHolder.radioLayout.setPadding(0, topSide, 0, 0);
                
                width = 0;
                // On this path the bottom of tv_radio6 is pinned to the parent's bottom.
                constraintSet.connect(R.id.tv_radio6, 4, width, 4);
                
                // A 10-pixel margin separates 6G from 5G only when 2.4G and 5G both show.
                if (show24G && show5G) {
                    topMargin = 10;
                } else {
                    topMargin = 0;
                }
                
                // topSide now holds a side constant instead of the padding, so the right edge of
                // tv_radio6 joins the left edge of tv_radio5.
                topSide = 2;
                bottomSide = 1;
            }
            
            // Worked case, with 2.4G and 5G on and 6G off: the padding top is 12, and the right
            // edge of tv_radio6 joins the left edge of tv_radio5 with a 10-pixel margin.
            constraintSet.connect(R.id.tv_radio6, topSide, R.id.tv_radio5, bottomSide, topMargin);
            
            // Nothing changes on screen until applyTo writes the edited set back to radioLayout.
            constraintSet.applyTo(viewHolder.radioLayout);
        } catch (Exception e) {
            // Any failure in the band or layout step leaves all three band labels hidden.
            viewHolder.radio24View.setVisibility(View.GONE);
            viewHolder.radio5View.setVisibility(View.GONE);
            viewHolder.radio6View.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
    
    @Override
    public int getItemCount() {
        return ssidDetailsList.size();
    }
    
    public interface SsidListener {
    }
    
    public class SsidViewHolder extends RecyclerView.ViewHolder {
        public final SsidListAdapter adapter = SsidListAdapter.this;
        public Context context;
        public ConstraintLayout itemLayout;
        public TextView nameView;
        public TextView securityView;
        public TextView radio24View;
        public TextView radio5View;
        public TextView radio6View;
        public ConstraintLayout radioLayout;
        public ImageView pelmeNixIcon;
        public ConstraintLayout deleteLayout;
        
        public SsidViewHolder(@NonNull View itemView) {
            super(itemView);
            Context ctx = itemView.getContext();
            this.context = ctx;
            Resources resources = ctx.getResources();
            
            itemLayout = itemView.findViewById(R.id.cl_item);
            nameView = itemView.findViewById(R.id.tv_name);
            securityView = itemView.findViewById(R.id.tv_security);
            radio24View = itemView.findViewById(R.id.tv_radio24);
            radio5View = itemView.findViewById(R.id.tv_radio5);
            radio6View = itemView.findViewById(R.id.tv_radio6);
            radioLayout = itemView.findViewById(R.id.layout_radio2);
            pelmeNixIcon = itemView.findViewById(R.id.iv_smart_cast);
            ImageView nextIcon = itemView.findViewById(R.id.iv_next);
            deleteLayout = itemView.findViewById(R.id.cl_delete);
            
            // Both listeners receive the holder rather than an SSID, since they are set once per
            // holder and outlive any single bind.
            itemLayout.setOnClickListener(new DispatchClickListener(this, 29));
            deleteLayout.setOnClickListener(new ClickDispatcher(this, 29));
        }
    }
}
