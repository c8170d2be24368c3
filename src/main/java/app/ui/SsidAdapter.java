/*
 * Lists network SSIDs as rows with a radio button and band labels. Each row's security text joins
 * the mapped auth type with an optional portal label, and the 2.4, 5 and 6 GHz labels are shown
 * per enabled band. tv_radio6 is re-anchored with a ConstraintSet depending on which bands are
 * visible. The radio button is checked only for selectedPosition. Views are looked up once in
 * onCreateViewHolder and packed into a SwitchClientBinding. Listeners are attached once per
 * holder.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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

import bitmap.transcode.ViewFinder;
import app.handlers.ClickDispatcher;
import my.view.ScrollableListItemLayout;
import app.databinding.SwitchClientBinding;
import app.dashboard.devicedetail.SettingCheckedChangeListener;

/**
 * The adapter keeps its own list and gets no diffing, so callers that change ssids or
 * selectedPosition must notify it for rows to be redrawn.
 */
public class SsidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0, so the first row's radio button is checked until it is changed; it is read only
     * during binding.
     */
    public int selectedPosition = 0;
    /**
     * Filled only by the constructor here; it is a copy, so later changes to the caller's list are
     * not seen.
     */
    public final List<SsidDetails> ssids = new ArrayList<>();
    /**
     * Gates the 6 GHz label: with false, that band is never shown, whatever ssid_types says.
     */
    public final boolean pelmeNixEnabled;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_ssid, parent, false);

        // id always holds the id being looked up, so when a lookup returns null the chain falls
        // through and the exception below names that exact view.
        int id = R.id.cl_delete;
        ConstraintLayout deleteLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);

        if (deleteLayout != null) {
            id = R.id.cl_divider;
            View divider = ViewFinder.findView(rootView, id);

            if (divider != null) {
                id = R.id.cl_item;
                ConstraintLayout itemLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);

                if (itemLayout != null) {
                    id = R.id.delete;
                    ImageView delete = (ImageView) ViewFinder.findView(rootView, id);

                    if (delete != null) {
                        id = R.id.iv_next;
                        ImageView next = (ImageView) ViewFinder.findView(rootView, id);

                        if (next != null) {
                            id = R.id.iv_smart_cast;
                            ImageView pelmeNix = (ImageView) ViewFinder.findView(rootView, id);

                            if (pelmeNix != null) {
                                id = R.id.layout_radio;
                                ConstraintLayout radioLayout = (ConstraintLayout) ViewFinder.findView(rootView, id);

                                if (radioLayout != null) {
                                    id = R.id.layout_radio2;
                                    ConstraintLayout radioLayout2 = (ConstraintLayout) ViewFinder.findView(rootView, id);

                                    if (radioLayout2 != null) {
                                        id = R.id.menu;
                                        RelativeLayout menu = (RelativeLayout) ViewFinder.findView(rootView, id);

                                        if (menu != null) {
                                            id = R.id.rb;
                                            RadioButton radioButton = (RadioButton) ViewFinder.findView(rootView, id);

                                            if (radioButton != null) {
                                                id = R.id.tv_delete;
                                                TextView tvDelete = (TextView) ViewFinder.findView(rootView, id);

                                                if (tvDelete != null) {
                                                    id = R.id.tv_name;
                                                    TextView name = (TextView) ViewFinder.findView(rootView, id);

                                                    if (name != null) {
                                                        id = R.id.tv_radio24;
                                                        TextView radio24 = (TextView) ViewFinder.findView(rootView, id);

                                                        if (radio24 != null) {
                                                            id = R.id.tv_radio5;
                                                            TextView radio5 = (TextView) ViewFinder.findView(rootView, id);

                                                            if (radio5 != null) {
                                                                id = R.id.tv_radio6;
                                                                TextView radio6 = (TextView) ViewFinder.findView(rootView, id);

                                                                if (radio6 != null) {
                                                                    id = R.id.tv_security;
                                                                    TextView security = (TextView) ViewFinder.findView(rootView, id);

                                                                    if (security != null) {
                                                                        // rootView is cast to ScrollableListItemLayout, so
                                                                        // the layout's root must be that type or the cast
                                                                        // throws.
                                                                        SwitchClientBinding ssidBinding = new SwitchClientBinding(
                                                                                (ScrollableListItemLayout) rootView,
                                                                                deleteLayout,
                                                                                divider,
                                                                                itemLayout,
                                                                                delete,
                                                                                next,
                                                                                pelmeNix,
                                                                                radioLayout,
                                                                                radioLayout2,
                                                                                menu,
                                                                                radioButton,
                                                                                tvDelete,
                                                                                name,
                                                                                radio24,
                                                                                radio5,
                                                                                radio6,
                                                                                security
                                                                        );

                                                                        return new SsidViewHolder(ssidBinding);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full "package:type/entry" name, which makes the missing view
        // easy to find in the layout.
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SsidViewHolder ssidViewHolder = (SsidViewHolder) holder;
        // position must be within ssids; data.security must be non-null because auth_type is read
        // from it outside any try.
        SsidDetails data = ssids.get(position);
        Context cx = ssidViewHolder.context;

        //security and portal auth
        String security = null;

        // A null auth type becomes the empty string because a switch on a null String throws
        // NullPointerException; the empty string then falls to the default case.
        if (data.security.auth_type != null) {
            security = data.security.auth_type;
        }
        else {
            security = "";
        }

        // Raw auth types map to display labels; "disabled" uses a localized string, and any value
        // not listed gives an empty label. For example, "WPA2/WPA3-Personal" becomes
        // "WPA3/WPA2-PSK mixed".
        switch (security) {
            case "disabled":
                security = cx.getString(R.string.OpenSecurityDisplay);
                break;
            case "WPA2-PSK":
                security = "WPA2-PSK";
                break;
            case "WPA3-Personal":
                security = "WPA3-PSK(SAE) - WPA3 only";
                break;
            case "WPA2/WPA3-Personal":
                security = "WPA3/WPA2-PSK mixed";
                break;
            case "WPA2-Enterprise":
                security = "WPA2 Enterprise";
                break;
            case "WPA3-Enterprise":
                security = "WPA3 Enterprise";
                break;
            case "OWE":
                security = "OWE";
                break;
            default:
                security = "";
        }

        // If captive_portal is null, the exception is thrown before anything is appended, so the
        // security label stays as mapped above.
        try {
            if (data.captive_portal.auth_type != null && data.captive_portal.is_enable) {
                // The separator is added before the portal type is matched, so a portal type not
                // listed below leaves the label ending in ", ". For example, "WPA2-PSK" with
                // "click-through" gives "WPA2-PSK, Click-Through".
                security = security + ", ";

                String portalAuth = "";
                String portal = data.captive_portal.auth_type;

                switch (portal) {
                    case "melberel_radius":
                        portalAuth = "Acme Authentication";
                        break;
                    case "social_login":
                        portalAuth = "Social Login";
                        break;
                    case "hot-spot":
                        portalAuth = "Voucher Service";
                        break;
                    case "click-through":
                        portalAuth = "Click-Through";
                        break;
                    case "facebook_wifi":
                        portalAuth = "Facebook Wi-Fi";
                        break;
                    case "custom_radius":
                        portalAuth = "Custom Radius";
                }

                security += portalAuth;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //set views
        ssidViewHolder.binding.nameText.setText(data.ssid_name);
        ssidViewHolder.binding.securityText.setText(security);

        //radio
        try {
            // These flags record which band labels end up visible; the layout code after the loop
            // uses them.
            boolean show24 = false;
            boolean show5 = false;
            boolean show6 = false;

            // All three labels are hidden first because holders are reused, and a band missing
            // from ssid_types must not keep a visibility left from an earlier row.
            ssidViewHolder.binding.radio24Text.setVisibility(View.GONE);
            ssidViewHolder.binding.radio5Text.setVisibility(View.GONE);
            ssidViewHolder.binding.radio6Text.setVisibility(View.GONE);

            // If a band type appears more than once, the last entry decides it; an unknown type
            // changes nothing, and a null ssid_types throws into the catch below.
            for (SsidTypeList.SsidType ssidData : data.ssid_types) {
                switch (ssidData.type) {
                    case "2_4G":
                        show24 = ssidData.is_enable;
                        ssidViewHolder.binding.radio24Text.setVisibility(ssidData.is_enable ? View.VISIBLE : View.GONE);
                        break;
                    case "5G":
                        show5 = ssidData.is_enable;
                        ssidViewHolder.binding.radio5Text.setVisibility(ssidData.is_enable ? View.VISIBLE : View.GONE);
                        break;
                    case "6G":
                        // 6G needs both the pelmeNixEnabled flag and the band being enabled.
                        show6 = pelmeNixEnabled && ssidData.is_enable;
                        ssidViewHolder.binding.radio6Text.setVisibility(show6 ? View.VISIBLE : View.GONE);
                        break;
                }
            }

            int padding = 0;
            // true when the 6 GHz label is shown but the 2.4 GHz label is not, whether or not 5
            // GHz is shown.
            boolean onlySecond = !show24 && show6;

            ConstraintLayout layout = ssidViewHolder.binding.itemLayout;
            ConstraintSet cSet = new ConstraintSet();
            // clone copies the layout's current constraints. The right, left and bottom anchors of
            // tv_radio6 are then cleared so that connections from an earlier bind of this holder
            // do not stay. In ConstraintSet, 1 is LEFT, 2 is RIGHT, 3 is TOP, 4 is BOTTOM, and 0
            // as a target is the parent.
            cSet.clone(layout);
            cSet.clear(R.id.tv_radio6, 2); //RIGHT
            cSet.clear(R.id.tv_radio6, 1); //LEFT
            cSet.clear(R.id.tv_radio6, 4); //BOTTOM

            // tv_radio6 is pinned to the parent's right edge and placed under tv_radio5. For
            // example, with 5 and 6 shown and no 2.4, the top margin is 12; with only 6 shown, it
            // is 0.
            if (onlySecond) {
                ssidViewHolder.binding.itemLayout.setPadding(0, padding, 0, 0);
                cSet.connect(R.id.tv_radio6, 2, 0, 2); //RIGHT

                int infraction = 0;

                if (show5) {
                    infraction = 12;
                }

                cSet.connect(R.id.tv_radio6, 3, R.id.tv_radio5, 4, infraction);
            } else {
                //2.4 shown together with 5 or 6 needs extra top padding
                if (show24 && (show5 || show6)) {
                    // For example, with 2.4 and 6 shown, the padding is 12; with 2.4 alone, it
                    // stays 0.
                    padding = 12;
                }

                ssidViewHolder.binding.itemLayout.setPadding(0, padding, 0, 0);
                cSet.connect(R.id.tv_radio6, 4, 0, 4); //BOTTOM

                //both 2.4 and 5 exist, need some more space beside tv_radio5
                int infraction = 0;

                if (show24 && show5) {
                    infraction = 10;
                }

                // With 2.4 and 5 shown, the right edge of tv_radio6 sits 10 to the left of
                // tv_radio5; otherwise it sits against it.
                cSet.connect(R.id.tv_radio6, 2, R.id.tv_radio5, 1, infraction); //RIGHT to LEFT
            }

            // applyTo writes the edited constraints back, so nothing above changes the layout's
            // constraints until this call.
            cSet.applyTo(layout);
        } catch (Exception e) {
            // Any failure while reading band data hides all three labels, so a row with bad band
            // data shows no band at all rather than stale ones.
            ssidViewHolder.binding.radio24Text.setVisibility(View.GONE);
            ssidViewHolder.binding.radio5Text.setVisibility(View.GONE);
            ssidViewHolder.binding.radio6Text.setVisibility(View.GONE);
            e.printStackTrace();
        }

        //set selected item to highlight selected radio button
        ssidViewHolder.binding.radioButton.setChecked(selectedPosition == position);
    }

    @Override
    public int getItemCount() {
        // The count follows ssids directly, with no header or footer rows.
        return ssids.size();
    }

    /**
     * Inner class so each holder can reach its adapter. Listeners are attached here, once per
     * holder, instead of on every bind, so they are given the holder rather than a fixed position.
     */
    public class SsidViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the owning adapter to the listeners that receive this holder.
         */
        public final SsidAdapter adapter = SsidAdapter.this;
        public static final int DEFAULT = 0;

        public SwitchClientBinding binding;
        /**
         * Taken from the item view and used in binding for localized strings.
         */
        public Context context;

        public SsidViewHolder(@NonNull SwitchClientBinding binding) {
            super(binding.root);
            this.binding = binding;
            this.context = this.itemView.getContext();

            this.context.getResources();

            //default set
            binding.radioButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            binding.divider.setVisibility(View.INVISIBLE);

            // The radio button's listener is built with this holder and the code 9; the delete
            // area's listener below uses the code 20.
            binding.radioButton.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 9));

            binding.deleteLayout.setOnClickListener(new ClickDispatcher(this, 20));
        }
    }

    /**
     * A null list gives an empty adapter; otherwise the items are copied into ssids.
     */
    public SsidAdapter(List<SsidDetails> list, boolean pelmeNixEnabled) {
        if (list != null) {
            ssids.addAll(new ArrayList<>(list));
        }

        this.pelmeNixEnabled = pelmeNixEnabled;
    }
}
