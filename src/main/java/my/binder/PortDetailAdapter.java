/*
 * Shows switch ports as expandable RecyclerView rows, each with a port header, summary values and
 * a collapsible detail panel, plus an edit mode that adds a checkbox to each row. The adapter
 * keeps its own copy of the ports and two pieces of state indexed by adapter position: whether
 * each row's detail panel is open and which rows are checked. Full binds go through bindView.
 * Detail toggles and edit-mode switches are posted as string payloads, so only the detail panel or
 * the selection controls are rebound. Checked-row counts and taps on a row's setting button are
 * reported through OnEvent.
 */
package my.binder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import my.util.EzmUtils;
import my.util.PortDataHandler;

public class PortDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Payload tokens for partial rebinds; the payload branch of onBindViewHolder reads only the
     * first payload and switches on these values.
     */
    private static final String UPDATE_TYPE_DETAIL = "UPDATE_TYPE_DETAIL";
    private static final String UPDATE_TYPE_SELECT = "UPDATE_TYPE_SELECT";

    private final List<PortDataHandler.Port> mList;
    /**
     * One flag per port at the same index as mList, where true means the detail panel is open; it
     * must stay the same size as mList because bindView and the payload branch index it by
     * position.
     */
    private final List<Boolean> mOpenList = new ArrayList<>();
    /**
     * Adapter positions of checked rows; being a TreeSet it iterates in ascending order, so
     * checking position 4 and then position 1 still makes getSelectedPortList return port 1 before
     * port 4.
     */
    private final Set<Integer> mSelectSet = new TreeSet<>();
    /**
     * When true, the setting button gets no click listener and hideSetting hides it on every bind.
     */
    private final boolean isReadOnly;
    private final OnEvent mEvent;
    /**
     * Read by setEditModeLayout on each bind to decide whether the checkbox column is shown.
     */
    private boolean isEditMode = false;

    private static final boolean DEBUG = false;

    public PortDetailAdapter(boolean isReadOnly, OnEvent event, List<PortDataHandler.Port> list) {
        this.isReadOnly = isReadOnly;
        mEvent = event;
        // Copied so that later changes to the caller's list do not change the rows; refresh
        // replaces the contents of this copy.
        mList = new ArrayList<>(list);
        for (int i = 0; i < mList.size(); i++) {
            mOpenList.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_port_detail, parent, false);
        return new PortDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PortDetailViewHolder) holder).bindView(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, the base class forwards to the two-argument onBindViewHolder, which
        // does a full bindView.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is used, and the cast expects every payload posted for this
            // adapter to be one of the two string tokens.
            String update = (String) payloads.get(0);
            switch (update) {
                case UPDATE_TYPE_DETAIL:
                    PortDetailViewHolder vh = (PortDetailViewHolder) holder;
                    boolean b = mOpenList.get(position);
                    // Detail texts are refilled only when the panel is open; a closed panel is
                    // just hidden.
                    if (b) {
                        vh.setDetail();
                    }
                    vh.setDetailLayoutVisibility(b);
                    break;
                case UPDATE_TYPE_SELECT:
                    vh = (PortDetailViewHolder) holder;
                    // Rebinds only checkbox visibility, check state and the guidelines; the rest
                    // of the row is left as it is.
                    vh.setEditModeLayout();
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setEdit(boolean isEdit) {
        // Selection is cleared both when entering and when leaving edit mode, so each edit session
        // starts empty. Every row is then notified with the select payload so only its selection
        // controls change.
        mSelectSet.clear();
        isEditMode = isEdit;
        notifyItemRangeChanged(0, mList.size(), UPDATE_TYPE_SELECT);
    }

    public List<PortDataHandler.Port> getSelectedPortList() {
        List<PortDataHandler.Port> selectedList = new ArrayList<>();
        // Maps each stored position back to its port, in ascending position order.
        for (Integer i : mSelectSet) {
            selectedList.add(mList.get(i));
        }
        return selectedList;
    }

    public void refresh(List<PortDataHandler.Port> list) {
        mList.clear();
        mList.addAll(new ArrayList<>(list));
        // Open flags and selection survive a refresh when the new list has the same size, so open
        // panels and checks stay at the same positions; any change in size resets every row to
        // closed and unchecked.
        if (mOpenList.size() != mList.size()) {
            mOpenList.clear();
            for (int i = 0; i < mList.size(); i++) {
                mOpenList.add(false);
            }
            mSelectSet.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the host: the port whose setting button was tapped, and the number of checked
     * rows after each checkbox tap.
     */
    public interface OnEvent {
        void onSelectCallback(PortDataHandler.Port port);

        void onSelectTotalCallback(int count);
    }

    /**
     * Caches every view of one row and reads the adapter's list and state directly, since it is an
     * inner class.
     */
    class PortDetailViewHolder extends RecyclerView.ViewHolder {
        private final Context context;

        private final Guideline gl;
        private final Guideline glDetail;

        private final AppCompatCheckBox cb;
        private final ImageView ivDetail;
        private final AppCompatCheckBox cbReference;

        private final ConstraintLayout clPort;
        private final ImageView ivPort;
        private final ImageView ivBlocked;
        private final ImageView ivUpLink;
        private final ImageView ivPoE;
        private final ImageView ivCombination;
        private final TextView tvPort;
        private final TextView tvTrunkId;

        private final TextView tvLabel;
        private final TextView tvPvId;
        private final TextView tvPvIdTitle;
        private final TextView tvSpeed;
        private final TextView tvSpeedTitle;

        private final ConstraintLayout clDetail;

        private final TextView tvUntagged;
        private final TextView tvUntaggedTitle;
        private final TextView tvTagged;
        private final TextView tvTaggedTitle;

        private final TextView tvPoE;
        private final TextView tvPoETitle;
        private final TextView tvTx;
        private final TextView tvTxTitle;
        private final TextView tvIsolation;
        private final TextView tvIsolationTitle;

        private final TextView tvFlowControl;
        private final TextView tvFlowControlTitle;
        private final TextView tvQos;
        private final TextView tvQosTitle;
        private final TextView tvPDLifeguard;
        private final TextView tvPDLifeguardTitle;

        private final TextView tvSetting;

        PortDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            gl = itemView.findViewById(R.id.gl_start);
            glDetail = itemView.findViewById(R.id.gl_start_detail);
            cb = itemView.findViewById(R.id.cb);
            cbReference = itemView.findViewById(R.id.cb_reference);
            ivDetail = itemView.findViewById(R.id.iv_detail);

            clPort = itemView.findViewById(R.id.cl_port);
            ivPort = itemView.findViewById(R.id.iv_port);
            ivBlocked = itemView.findViewById(R.id.iv_blocked);
            ivUpLink = itemView.findViewById(R.id.iv_up_link);
            ivPoE = itemView.findViewById(R.id.iv_PoE);
            ivCombination = itemView.findViewById(R.id.iv_combination);
            tvPort = itemView.findViewById(R.id.tv_port);
            tvTrunkId = itemView.findViewById(R.id.tv_trunk_id);

            tvLabel = itemView.findViewById(R.id.tv_label);
            tvPvId = itemView.findViewById(R.id.tv_pvid);
            tvPvIdTitle = itemView.findViewById(R.id.pvid);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvSpeedTitle = itemView.findViewById(R.id.speed);

            clDetail = itemView.findViewById(R.id.cl_detail);

            tvUntagged = itemView.findViewById(R.id.tv_untagged);
            tvUntaggedTitle = itemView.findViewById(R.id.untagged);
            tvTagged = itemView.findViewById(R.id.tv_tagged);
            tvTaggedTitle = itemView.findViewById(R.id.tagged);

            tvPoE = itemView.findViewById(R.id.tv_poe);
            tvPoETitle = itemView.findViewById(R.id.poe);
            tvTx = itemView.findViewById(R.id.tv_tx);
            tvTxTitle = itemView.findViewById(R.id.tx);
            tvIsolation = itemView.findViewById(R.id.tv_isolation);
            tvIsolationTitle = itemView.findViewById(R.id.isolation);

            tvFlowControl = itemView.findViewById(R.id.tv_flow_control);
            tvFlowControlTitle = itemView.findViewById(R.id.flow_control);
            tvQos = itemView.findViewById(R.id.tv_qos);
            tvQosTitle = itemView.findViewById(R.id.qos);
            tvPDLifeguard = itemView.findViewById(R.id.tv_pd_lifeguard);
            tvPDLifeguardTitle = itemView.findViewById(R.id.pd_lifeguard);

            tvSetting = itemView.findViewById(R.id.tv_setting);

            // The toggle follows the panel's current visibility, not mOpenList. The flag is
            // updated to match, and the payload rebind that follows fills the detail texts when
            // the panel opens.
            ivDetail.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (clDetail.getVisibility() == View.VISIBLE) {
                    setDetailLayoutVisibility(false);
                    mOpenList.set(pos, false);
                } else {
                    setDetailLayoutVisibility(true);
                    mOpenList.set(pos, true);
                }

                // update detail only
                notifyItemChanged(pos, UPDATE_TYPE_DETAIL);
            });

            cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only user taps pass this check. The programmatic setChecked in setEditModeLayout
                // during binding would otherwise add or remove positions and fire the count
                // callback.
                if (!buttonView.isPressed()) return;
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                if (isChecked) {
                    mSelectSet.add(pos);
                } else {
                    mSelectSet.remove(pos);
                }

                // Reports the new number of checked rows after each change.
                mEvent.onSelectTotalCallback(mSelectSet.size());
            });

            if (!isReadOnly) {
                // Passes the port at the holder's current adapter position at the moment of the
                // tap.
                tvSetting.setOnClickListener(v -> mEvent.onSelectCallback(mList.get(getAdapterPosition())));
            }
        }

        void bindView(int position) {
            PortDataHandler.Port p = mList.get(position);
            // A port counts as enabled unless it is a RegularPort that is a trunk member; a
            // TrunkPort is always enabled. Disabled rows get greyed colors, no setting button and
            // no checkbox in edit mode.
            boolean isEnable = (!(p instanceof PortDataHandler.RegularPort)) || !p.isTrunk();

            // An argument of true means disabled. This must run before setDetail, which tints "-"
            // values secondary on top of this base color.
            setTextViewColor(!isEnable);
            hideSetting(isReadOnly || !isEnable);

            // setPort
            if (p instanceof PortDataHandler.RegularPort) {
                // The label is the R.string.port text plus the row number, so position 0 shows as
                // that text followed by 1; the number comes from the position, not the port id.
                tvPort.setText(context.getString(R.string.port) + " " + (position + 1));
                if (p.isTrunk()) {
                    // A trunk group id of 3 shows as "(t3)".
                    tvTrunkId.setText("(t" + p.getTrunkGroupId() + ")");
                    tvTrunkId.setVisibility(View.VISIBLE);
                } else {
                    tvTrunkId.setVisibility(View.GONE);
                }
                setPortIcon((PortDataHandler.RegularPort) p);
                clPort.setVisibility(View.VISIBLE);
            } else if (p instanceof PortDataHandler.TrunkPort) {
                // Trunk rows use the port id as the name. The icon area and trunk tag are
                // INVISIBLE rather than GONE, so they keep their space.
                tvPort.setText(p.getId());
                clPort.setVisibility(View.INVISIBLE);
                tvTrunkId.setVisibility(View.INVISIBLE);
            }

            // The background color resource comes from the port itself.
            tvPort.setBackgroundColor(ContextCompat.getColor(context, p.getTrunkBackground()));

            // setAdditional
            tvLabel.setText(p.getLabel());
            tvPvId.setText(String.valueOf(p.getPvId()));
            tvSpeed.setText(p.getDuplexDisplay(context));

            // setDetail
            boolean open = mOpenList.get(getAdapterPosition());
            if (open) {
                setDetail();
            }
            // Visibility is applied whether the panel is open or closed, so a recycled holder
            // never keeps the previous row's panel state.
            setDetailLayoutVisibility(open);

            // setSelection
            setEditModeLayout();
        }

        /**
         * Fills the detail panel for the holder's current adapter position. A value shown as "-"
         * gets the secondary color only on enabled rows; disabled rows keep the disable color set
         * by setTextViewColor.
         */
        void setDetail() {
            PortDataHandler.Port p = mList.get(getAdapterPosition());
            boolean isEnable = (!(p instanceof PortDataHandler.RegularPort)) || !p.isTrunk();

            String untagged = p.getUntaggedVLAN();
            tvUntagged.setText(untagged);
            if (isEnable && "-".equals(untagged)) {
                tvUntagged.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }

            String taged = p.getTaggedVLAN();
            tvTagged.setText(taged);
            if (isEnable && "-".equals(taged)) {
                tvTagged.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }

            if (p.isFlowControl()) {
                tvFlowControl.setText(context.getString(R.string.on));
            } else {
                tvFlowControl.setText("-");
                if (isEnable) {
                    tvFlowControl.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
                }
            }

            if (p instanceof PortDataHandler.RegularPort) {
                PortDataHandler.RegularPort rp = (PortDataHandler.RegularPort) p;

                tvPoE.setText(rp.getPoEPriorityDisplay(context));
                if (rp.isIsolation()) {
                    tvIsolation.setText(context.getString(R.string.on));
                } else {
                    tvIsolation.setText("-");
                    if (isEnable) {
                        tvIsolation.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
                    }
                }

                String tx = rp.getRateLimitTxDisplay();
                String rx = rp.getRateLimitRxDisplay();
                tvTx.setText(tx + " / " + rx);
                // TX and RX are shown as one field, and either side being "-" greys the whole
                // field, e.g. "10 / -".
                if (isEnable && ("-".equals(tx) || "-".equals(rx))) {
                    tvTx.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
                }

                tvQos.setText(String.valueOf(rp.getQos()));
                // Missing lifeguard settings are shown the same way as disabled ones.
                if (rp.getPdLifeguardSettings() != null && rp.getPdLifeguardSettings().isEnabled) {
                    tvPDLifeguard.setText(context.getString(R.string.on));
                } else {
                    tvPDLifeguard.setText("-");
                    if (isEnable) {
                        tvPDLifeguard.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
                    }
                }
            } else {
                // Ports that are not RegularPort have no PoE, isolation, rate-limit, QoS or
                // lifeguard values. All of these show "-" in the secondary color, whether the row
                // is enabled or not.
                tvPoE.setText("-");
                tvPoE.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

                tvIsolation.setText("-");
                tvIsolation.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

                tvTx.setText("- / -");
                tvTx.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

                tvQos.setText("-");
                tvQos.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

                tvPDLifeguard.setText("-");
                tvPDLifeguard.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
            }
        }

        /**
         * The arrow is rotated -90 degrees when the panel is open and 90 degrees when it is
         * closed.
         */
        void setDetailLayoutVisibility(boolean isOpen) {
            if (isOpen) {
                clDetail.setVisibility(View.VISIBLE);
                ivDetail.setRotation(-90.0F);
            } else {
                clDetail.setVisibility(View.GONE);
                ivDetail.setRotation(90);
            }
        }

        private void setPortIcon(PortDataHandler.RegularPort p) {
            ivPort.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), p.getPortDrawable()));
            ivPort.setVisibility(View.VISIBLE);

            // The combined state needs both PoE and uplink and replaces their two separate icons
            // with one animated icon.
            boolean isCombination = p.isPoE() && p.isUpLink();

            // blocked
            if (p.isBlocked()) {
                // Blocked takes precedence: only the blocked icon shows, even if PoE or uplink is
                // also set.
                ivBlocked.setVisibility(View.VISIBLE);
                ivUpLink.setVisibility(View.INVISIBLE);
                ivPoE.setVisibility(View.INVISIBLE);
                ivCombination.setVisibility(View.INVISIBLE);
            } else {
                // combination
                if (isCombination) {
                    ivBlocked.setVisibility(View.INVISIBLE);
                    ivUpLink.setVisibility(View.INVISIBLE);
                    ivPoE.setVisibility(View.INVISIBLE);
                    ivCombination.setVisibility(View.VISIBLE);
                    // The cast expects the combination view's drawable to be an AnimationDrawable;
                    // the animation is started each time a row in the combined state is bound.
                    AnimationDrawable ad = (AnimationDrawable) ivCombination.getDrawable();
                    ad.start();
                } else {
                    // up link
                    ivBlocked.setVisibility(View.INVISIBLE);
                    ivCombination.setVisibility(View.INVISIBLE);
                    // Here at most one of uplink and PoE is true, because the case with both was
                    // handled above.
                    if (p.isUpLink()) {
                        ivUpLink.setVisibility(View.VISIBLE);
                    } else {
                        ivUpLink.setVisibility(View.INVISIBLE);
                    }

                    // PoE
                    if (p.isPoE()) {
                        ivPoE.setVisibility(View.VISIBLE);
                    } else {
                        ivPoE.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Icon margins are set for every regular port, whichever icon ends up visible.
            setMargin(p);
        }

        private void setMargin(PortDataHandler.Port p) {
            // ivUpLink's margins are copied to all four status icons, each keeping its own params
            // instance.
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) ivUpLink.getLayoutParams();
            // Fiber ports get a 1.5dp bottom margin; all other ports get a 3dp top margin. The
            // remaining sides are zero in both cases.
            if (p instanceof PortDataHandler.FiberPort) {
                param.setMargins(0, 0, 0, EzmUtils.convertDPtoPixel(context, 1.5F));
            } else {
                param.setMargins(0, EzmUtils.convertDPtoPixel(context, 3F), 0, 0);
            }

            for (ImageView icon : new ImageView[] {ivBlocked, ivUpLink, ivPoE, ivCombination}) {
                ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
                iconParams.setMargins(param.leftMargin, param.topMargin, param.rightMargin, param.bottomMargin);
                icon.setLayoutParams(iconParams);
            }
        }

        /**
         * Titles use the secondary color, values the primary color and the setting text the
         * library colorPrimary. An argument of true replaces all three with disable_color.
         */
        void setTextViewColor(boolean isEnable) {
            int colorD = ContextCompat.getColor(context, R.color.textColorSecondary);
            int colorE = ContextCompat.getColor(context, R.color.textColorPrimary);
            int colorF = ContextCompat.getColor(context, com.jaygoo.widget.R.color.colorPrimary);
            if (isEnable) {
                colorD = ContextCompat.getColor(context, R.color.disable_color);
                colorE = ContextCompat.getColor(context, R.color.disable_color);
                colorF = ContextCompat.getColor(context, R.color.disable_color);
            }
            tvLabel.setTextColor(colorE);
            tvPvId.setTextColor(colorE);
            tvPvIdTitle.setTextColor(colorD);
            tvSpeed.setTextColor(colorE);
            tvSpeedTitle.setTextColor(colorD);

            tvUntagged.setTextColor(colorE);
            tvUntaggedTitle.setTextColor(colorD);
            tvTagged.setTextColor(colorE);
            tvTaggedTitle.setTextColor(colorD);

            tvPoE.setTextColor(colorE);
            tvPoETitle.setTextColor(colorD);
            tvIsolation.setTextColor(colorE);
            tvIsolationTitle.setTextColor(colorD);
            tvTx.setTextColor(colorE);
            tvTxTitle.setTextColor(colorD);

            tvFlowControl.setTextColor(colorE);
            tvFlowControlTitle.setTextColor(colorD);
            tvQos.setTextColor(colorE);
            tvQosTitle.setTextColor(colorD);
            tvPDLifeguard.setTextColor(colorE);
            tvPDLifeguardTitle.setTextColor(colorD);

            // The setting text color comes from the com.jaygoo.widget library resources, not the
            // app's own.
            tvSetting.setTextColor(colorF);
        }

        void setEditModeLayout() {
            // The checkbox shows only in edit mode, and not for RegularPort trunk members. Those
            // get INVISIBLE instead, so the column keeps its width.
            boolean isEnable = isEditMode;

            PortDataHandler.Port p = mList.get(getAdapterPosition());
            if (p instanceof PortDataHandler.RegularPort && p.isTrunk()) {
                isEnable = false;
            }

            if (isEditMode) {
                if (isEnable) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.INVISIBLE);
                }
                cbReference.setVisibility(View.INVISIBLE);
                // Both guidelines move together, to 0.56 of the parent width in edit mode and 0.46
                // otherwise, so the header and detail columns stay aligned.
                gl.setGuidelinePercent(0.56F);
                glDetail.setGuidelinePercent(0.56F);

                // check
                cb.setChecked(mSelectSet.contains(getAdapterPosition()));
            } else {
                cb.setVisibility(View.GONE);
                cbReference.setVisibility(View.GONE);
                gl.setGuidelinePercent(0.46F);
                glDetail.setGuidelinePercent(0.46F);
            }
        }

        /**
         * The setting button and the view_pd_lifeguard view are always shown or hidden together.
         */
        private void hideSetting(boolean isHidden) {
            if (isHidden) {
                tvSetting.setVisibility(View.GONE);
                itemView.findViewById(R.id.view_pd_lifeguard).setVisibility(View.GONE);
            } else {
                tvSetting.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.view_pd_lifeguard).setVisibility(View.VISIBLE);
            }
        }
    }
}
