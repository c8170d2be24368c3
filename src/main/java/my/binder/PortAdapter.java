/*
 * Draws switch ports in a RecyclerView grid from a PortDataHandler, either as a status view with
 * blocked, uplink and PoE icons or, when built with a VLAN, as a VLAN membership view that marks
 * each port tagged or untagged. getItemViewType picks an empty or a regular holder for each
 * display slot. PortViewHolder places borders, the index label side and icon margins by position
 * parity, unless the data handler reports a single row. Clicks go to OnPortClickedListener in
 * plain mode, or to OnVLANTagListener in editable VLAN mode. A caller can apply a chosen change
 * through setRegularVLAN or setTrunkVLAN, which change the adapter's VLAN and redraw; trunk ports
 * are keyed in the VLAN as "t" plus their group id.
 */
package my.binder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import my.data.VLAN;
import my.util.EzmUtils;
import my.util.PortDataHandler;

public class PortAdapter extends RecyclerView.Adapter {
    /**
     * Membership of a port in the current VLAN. NONE means the port is in neither the tagged nor
     * the untagged lists, and setRegularVLAN and setTrunkVLAN treat it as "no list to remove from
     * or add to".
     */
    public enum VLANStatus {
        NONE, TAGGED, UNTAGGED
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; only
     * TYPE_REGULAR is compared, so any other value gets an EmptyViewHolder.
     */
    private static final int TYPE_REGULAR = 10000;
    private static final int TYPE_EMPTY = 10001;
    private final PortDataHandler mDataHandler;
    /**
     * Read once from the data handler at construction. When true, every cell is laid out as a
     * top-row cell regardless of parity.
     */
    private final boolean isOneRow;
    private boolean isVLANMode = false;
    private boolean isEditable = false;
    /**
     * Working VLAN state, set only by the VLAN-mode constructor and updateVlans, and changed in
     * place by setRegularVLAN and setTrunkVLAN. The plain constructor leaves it null, and the tag
     * lookups that read it run only in VLAN mode.
     */
    private VLAN mVlan;
    private OnVLANTagListener mVLANTagListener;
    private OnPortClickedListener mPortClickedListener;

    public PortAdapter(PortDataHandler dataHandler) {
        this.mDataHandler = dataHandler;
        this.isOneRow = dataHandler.isOneRow();
    }

    /**
     * Builds the VLAN-mode adapter: the delegated constructor sets the data handler and row layout
     * first, then the flags. isEditable decides, per holder at creation time, which click listener
     * is attached.
     */
    public PortAdapter(boolean isReadOnly,
                       PortDataHandler dataHandler,
                       VLAN vlan) {
        this(dataHandler);
        isVLANMode = true;
        isEditable = !isReadOnly;
        mVlan = new VLAN(vlan);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both holder types inflate the same port layout; EmptyViewHolder differs only in hiding
        // its parts when bound.
        return viewType == TYPE_REGULAR ?
               new PortViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_port, viewGroup, false)) :
               new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_port, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder class created for this position's view type. Any holder that is
        // not a PortViewHolder is cast to EmptyViewHolder.
        if (viewHolder instanceof PortViewHolder) {
            ((PortViewHolder) viewHolder).bindView(position);
        } else ((EmptyViewHolder) viewHolder).bindView(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A slot counts as empty only when the handler returns an EmptyPort there; any other port
        // type is drawn as a regular port.
        if (mDataHandler.getDisplayPort(position) instanceof PortDataHandler.EmptyPort) return TYPE_EMPTY;
        return TYPE_REGULAR;
    }

    @Override
    public int getItemCount() {
        return mDataHandler.getDisplayListSize();
    }

    public void setVLANTagListener(OnVLANTagListener vlanTagListener) {
        this.mVLANTagListener = vlanTagListener;
    }

    public void setPortClickedListener(OnPortClickedListener listener) {
        this.mPortClickedListener = listener;
    }

    public interface OnVLANTagListener {
        void onRegularPortClicked(int adapterPosition, Integer portIndex, VLANStatus newStatus);

        void onTrunkPortClicked(String groupId, VLANStatus newStatus);
    }

    public interface OnPortClickedListener {
        void onPortClicked(PortDataHandler.Port diagramViewPort);
    }


    /**
     * View Elements
     */

    class PortViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        private final ConstraintLayout clPort;
        private final ImageView ivPort;
        private final ImageView ivBlocked;
        private final ImageView ivUpLink;
        private final ImageView ivCombination;
        private final ImageView ivPoE;
        private final TextView tvTag;
        private final TextView tvIndexTop;
        private final TextView tvIndexBottom;
        private final View borderTop;
        private final View borderBottom;
        private final View borderLeft;
        private final View borderRight;
        private Integer portIndex;

        PortViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.clPort        = itemView.findViewById(R.id.item_port);
            this.ivPort        = itemView.findViewById(R.id.iv_port);
            this.ivBlocked     = itemView.findViewById(R.id.iv_blocked);
            this.ivUpLink      = itemView.findViewById(R.id.iv_up_link);
            this.ivCombination = itemView.findViewById(R.id.iv_combination);
            this.ivPoE         = itemView.findViewById(R.id.iv_PoE);
            this.tvTag         = itemView.findViewById(R.id.tv_type);
            this.tvIndexTop    = itemView.findViewById(R.id.tv_index_top);
            this.tvIndexBottom = itemView.findViewById(R.id.tv_index_bottom);
            this.borderTop     = itemView.findViewById(R.id.divider_top);
            this.borderBottom  = itemView.findViewById(R.id.divider_bottom);
            this.borderLeft    = itemView.findViewById(R.id.divider_left);
            this.borderRight   = itemView.findViewById(R.id.divider_right);

            // The click handler is fixed here, when the holder is created, so it depends on the
            // mode the adapter was built in rather than on anything bound later.
            if (isEditable) {
                // Reports the port's current tag state, read from the tag label
                clPort.setOnClickListener(view -> {
                    if (mVLANTagListener == null) return;
                    // The port is looked up again at click time by the current adapter position,
                    // so a recycled holder reports the port it now shows.
                    PortDataHandler.Port displayPort = mDataHandler.getDisplayPort(getAdapterPosition());

                    String type = this.tvTag.getText().toString();

                    switch (type) {
                        case "U":
                            if (displayPort.isTrunk()) {
                                // The trunk key is built as "t" plus the group id, e.g. group 3
                                // gives "t3", the same form isTagged and isUnTagged look up in the
                                // VLAN.
                                mVLANTagListener.onTrunkPortClicked(("t" + displayPort.getTrunkGroupId()), VLANStatus.UNTAGGED);
                            } else
                                mVLANTagListener.onRegularPortClicked(getAdapterPosition(), portIndex, VLANStatus.UNTAGGED);
                            break;
                        case "T":
                            if (displayPort.isTrunk()) {
                                mVLANTagListener.onTrunkPortClicked(("t" + displayPort.getTrunkGroupId()),
                                                                    VLANStatus.TAGGED);
                            } else
                                mVLANTagListener.onRegularPortClicked(getAdapterPosition(), portIndex, VLANStatus.TAGGED);
                            break;
                        // A blank label is what setEditPortView writes for a port in neither list,
                        // so it maps to NONE.
                        case "":
                            if (displayPort.isTrunk()) {
                                mVLANTagListener.onTrunkPortClicked(("t" + displayPort.getTrunkGroupId()),
                                                                    VLANStatus.NONE);
                            } else
                                mVLANTagListener.onRegularPortClicked(getAdapterPosition(), portIndex, VLANStatus.NONE);
                            break;
                        default:
                            break;
                    }
                });
            } else clPort.setOnClickListener(view -> {
                // In plain mode a click hands the whole display port to the listener, and is
                // ignored when no listener is set.
                if (mPortClickedListener == null) return;
                mPortClickedListener.onPortClicked(mDataHandler.getDisplayPort(getAdapterPosition()));
            });
        }

        void bindView(int position) {
            // The cast relies on getItemViewType having sent only non-EmptyPort slots to this
            // holder.
            PortDataHandler.RegularPort displayPort = (PortDataHandler.RegularPort) mDataHandler.getDisplayPort(position);
            // portIndex is stored for the click handler and for the index label text drawn by
            // setIndexView.
            portIndex = displayPort.getIndex();
            setBorder(position);
            clPort.setBackgroundColor(ContextCompat.getColor(context, displayPort.getTrunkBackground()));
            if (isVLANMode) setEditPortView(displayPort);
            else {
                // In VLAN mode the port image is chosen by setEditPortView instead, from fiber
                // type and tag state.
                ivPort.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), displayPort.getPortDrawable()));
                setPortView(displayPort);
            }
        }

        private void setBorder(int position) {
            this.borderLeft.setVisibility(View.VISIBLE);
            // The right border is shown only from the first position of the trailing empty count
            // onward. With 10 display slots and 2 empties, positions 0 to 7 hide it and 8 and 9
            // show it.
            if (position < mDataHandler.getDisplayListSize() - mDataHandler.getEmptyQuantity())
                borderRight.setVisibility(View.GONE);
            else borderRight.setVisibility(View.VISIBLE);
            // Even positions are the top row of a two-row layout, so only they, or every cell in
            // one-row mode, draw the top border.
            if (isOneRow || position % 2 == 0) borderTop.setVisibility(View.VISIBLE);
            else borderTop.setVisibility(View.GONE);
            borderBottom.setVisibility(View.VISIBLE);
        }


        /**
         * Setup Port Views
         */

        private void setPortView(PortDataHandler.RegularPort port) {
            // Blocked has priority over everything, then the PoE-plus-uplink combination, then the
            // individual uplink and PoE icons. Each branch sets all four icons, so a recycled
            // holder keeps no icon from its previous port.
            boolean hasCombination = port.isPoE() && port.isUpLink();
            if (port.isBlocked()) {
                this.ivBlocked.setVisibility(View.VISIBLE);
                this.ivUpLink.setVisibility(View.INVISIBLE);
                this.ivPoE.setVisibility(View.INVISIBLE);
                this.ivCombination.setVisibility(View.INVISIBLE);
            } else if (hasCombination) {
                this.ivBlocked.setVisibility(View.INVISIBLE);
                this.ivUpLink.setVisibility(View.INVISIBLE);
                this.ivPoE.setVisibility(View.INVISIBLE);
                this.ivCombination.setVisibility(View.VISIBLE);
                ((AnimationDrawable) this.ivCombination.getDrawable()).start();
            } else {
                this.ivBlocked.setVisibility(View.INVISIBLE);
                this.ivCombination.setVisibility(View.INVISIBLE);
                if (port.isUpLink()) this.ivUpLink.setVisibility(View.VISIBLE);
                else this.ivUpLink.setVisibility(View.INVISIBLE);
                if (port.isPoE()) this.ivPoE.setVisibility(View.VISIBLE);
                else this.ivPoE.setVisibility(View.INVISIBLE);
            }
            // Status mode shows no VLAN tag, so the label is cleared.
            this.tvTag.setText("");
            clPort.setBackgroundColor(ContextCompat.getColor(context, port.getTrunkBackground()));
            setIndexView(port, getAdapterPosition());
        }

        private void setEditPortView(PortDataHandler.RegularPort port) {
            boolean isFiberPort = port instanceof PortDataHandler.FiberPort;
            // Fiber ports show their state by swapping the drawable, while other ports keep
            // ic_port and get a colour tint below. Either way, a port in neither list keeps the
            // plain image and a transparent tint.
            if (isFiberPort) this.ivPort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fiber));
            else this.ivPort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_port));
            setIndexView(port, getAdapterPosition());

            String tag = "";
            int color = context.getColor(R.color.transparent);
            // Tagged is checked before untagged, so a port found in both lists is shown as "T".
            if (isTagged(port)) {
                tag = "T";
                if (isFiberPort) this.ivPort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_port_fiber_tagged));
                else color = context.getColor(R.color.portTagged);
            } else if (isUnTagged(port)) {
                tag = "U";
                if (isFiberPort) this.ivPort.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_port_fiber_untagged));
                else color = context.getColor(R.color.portUnTagged);
            }
            // SRC_ATOP paints the colour over the image's opaque pixels only; transparent removes
            // any tint left on a recycled holder.
            this.ivPort.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            this.tvTag.setText(tag);
            this.tvTag.setTextColor(context.getColor(R.color.white));
            this.tvTag.setVisibility(View.VISIBLE);
        }

        private boolean isTagged(PortDataHandler.RegularPort port) {
            // Trunk members are looked up by their group key, so all ports of one trunk show the
            // same state, while single ports are looked up by index.
            if (port.isTrunk()) return mVlan.getTaggedWithTrunk().contains("t" + port.getTrunkGroupId());
            else return mVlan.getTaggedWithoutTrunk().contains(port.getIndex());
        }

        protected boolean isUnTagged(PortDataHandler.RegularPort port) {
            if (port.isTrunk()) return mVlan.getUnTaggedWithTrunk().contains("t" + port.getTrunkGroupId());
            else return mVlan.getUnTaggedWithoutTrunk().contains(port.getIndex());
        }

        private void setIndexView(PortDataHandler.Port port, int position) {
            // The index label gets a highlighted border only when lifeguard settings exist and are
            // enabled; missing settings count as disabled.
            boolean isPdLifeGuard = false;
            if (port instanceof PortDataHandler.RegularPort) {
                PortDataHandler.RegularPort regularPort = (PortDataHandler.RegularPort) port;
                if (regularPort.getPdLifeguardSettings() != null) {
                    isPdLifeGuard = regularPort.getPdLifeguardSettings().isEnabled;
                }
            }
            // Top-row cells show the index above the port; bottom-row cells show it below and turn
            // non-fiber port images by 180 degrees, while fiber images stay upright.
            if (isOneRow || getAdapterPosition() % 2 == 0) {
                this.tvIndexTop.setText(String.valueOf(portIndex));
                if (isPdLifeGuard) {
                    this.tvIndexTop.setBackground(ContextCompat.getDrawable(context,
                                                                            R.drawable.border_pd_lifeguard));
                } else this.tvIndexTop.setBackground(null);
                this.tvIndexTop.setVisibility(View.VISIBLE);
                this.tvIndexBottom.setVisibility(View.GONE);
                this.ivPort.setRotation(0f);
            } else {
                this.tvIndexBottom.setText(String.valueOf(portIndex));
                if (isPdLifeGuard) {
                    this.tvIndexBottom.setBackground(ContextCompat.getDrawable(context,
                                                                               R.drawable.border_pd_lifeguard));
                } else this.tvIndexBottom.setBackground(null);
                this.tvIndexBottom.setVisibility(View.VISIBLE);
                this.tvIndexTop.setVisibility(View.GONE);
                if (port instanceof PortDataHandler.FiberPort) this.ivPort.setRotation(0f);
                else this.ivPort.setRotation(180f);
            }
            setMargin(port, position);
        }

        private void setMargin(PortDataHandler.Port port, int position) {
            ConstraintLayout.LayoutParams portParams = (ConstraintLayout.LayoutParams) this.ivUpLink.getLayoutParams();
            ConstraintLayout.LayoutParams tagParams = (ConstraintLayout.LayoutParams) this.tvTag.getLayoutParams();
            // Because && binds tighter than ||, this branch runs in one-row mode, or for even
            // positions holding a non-fiber port. Odd positions and even fiber ports take the
            // bottom-margin branch.
            if (isOneRow || position % 2 == 0 && !(port instanceof PortDataHandler.FiberPort)) {
                // Margins are converted from dp to pixels, here 3 dp for the icons and 1.5 dp for
                // the tag label.
                portParams.setMargins(0, EzmUtils.convertDPtoPixel(context, 3f), 0, 0);
                tagParams.setMargins(0, EzmUtils.convertDPtoPixel(context, 1.5f), 0, 0);
            } else {
                portParams.setMargins(0, 0, 0, EzmUtils.convertDPtoPixel(context, 3f));
                tagParams.setMargins(0, 0, 0, EzmUtils.convertDPtoPixel(context, 3.5f));
            }
            // ivUpLink's margins are copied to all four icons, each keeping its own params instance.
            for (ImageView icon : new ImageView[] {this.ivBlocked, this.ivUpLink, this.ivPoE, this.ivCombination}) {
                ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
                iconParams.setMargins(portParams.leftMargin, portParams.topMargin, portParams.rightMargin, portParams.bottomMargin);
                icon.setLayoutParams(iconParams);
            }
            // The tag params are set again so the layout picks up the margin change made above.
            this.tvTag.setLayoutParams(tagParams);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Parts are made INVISIBLE rather than GONE so the empty cell keeps the same space as a
         * regular one. The left divider stays visible so the grid line continues.
         */
        void bindView(int position) {
            this.itemView.findViewById(R.id.item_port).setVisibility(View.INVISIBLE);
            this.itemView.findViewById(R.id.divider_top).setVisibility(View.INVISIBLE);
            this.itemView.findViewById(R.id.divider_bottom).setVisibility(View.INVISIBLE);
            this.itemView.findViewById(R.id.tv_index_bottom).setVisibility(View.INVISIBLE);
            this.itemView.findViewById(R.id.divider_left).setVisibility(View.VISIBLE);
            this.itemView.findViewById(R.id.divider_right).setVisibility(View.INVISIBLE);

            // The index label on the side a regular cell would use at this parity keeps its space,
            // and the other is removed, as in setIndexView.
            if (isOneRow || position % 2 == 0) {
                this.itemView.findViewById(R.id.tv_index_top).setVisibility(View.INVISIBLE);
                this.itemView.findViewById(R.id.tv_index_bottom).setVisibility(View.GONE);
            } else {
                this.itemView.findViewById(R.id.tv_index_bottom).setVisibility(View.INVISIBLE);
                this.itemView.findViewById(R.id.tv_index_top).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the working VLAN with a new instance built from the given one and redraws every
     * cell.
     */
    public void updateVlans(VLAN vlan) {
        this.mVlan = new VLAN(vlan);
        notifyDataSetChanged();
    }

    /**
     * Moves one port from its old list to its new one. NONE on either side skips that step, so
     * NONE to TAGGED only adds, and TAGGED to NONE only removes. Only the clicked position is
     * redrawn, since a single port appears once.
     */
    public void setRegularVLAN(int pos, Integer portIndex, VLANStatus from, VLANStatus to) {
        if (from == VLANStatus.TAGGED) mVlan.removeTagged(portIndex);
        else if (from == VLANStatus.UNTAGGED) mVlan.removeUnTagged(portIndex);

        if (to == VLANStatus.TAGGED) mVlan.addTagged(portIndex);
        else if (to == VLANStatus.UNTAGGED) mVlan.addUnTagged(portIndex);
        notifyItemChanged(pos);
    }

    public void setTrunkVLAN(String groupId, VLANStatus from, VLANStatus to) {
        if (from == VLANStatus.TAGGED) mVlan.removeTagged(groupId);
        else if (from == VLANStatus.UNTAGGED) mVlan.removeUnTagged(groupId);

        if (to == VLANStatus.TAGGED) mVlan.addTagged(groupId);
        else if (to == VLANStatus.UNTAGGED) mVlan.addUnTagged(groupId);
        // A whole redraw is needed because every member port of the trunk shares the group key and
        // must change together.
        notifyDataSetChanged();
    }

    /**
     * Returns the working instance itself, including all changes made by setRegularVLAN and
     * setTrunkVLAN.
     */
    public VLAN getVlan() {
        return this.mVlan;
    }
}
