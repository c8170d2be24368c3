/*
 * Binds PortDataHandler's display list to a RecyclerView grid of port cells and blank slots, in
 * one row or in two rows where even positions form the upper cell. getItemViewType splits entries
 * into ports and empty slots. onBindViewHolder fills port cells in one of two modes: tagging mode,
 * set up by the VLAN constructor, tints icons and writes T or U from the VLAN's tag sets, while
 * status mode shows blocked, uplink and PoE icons. Both modes end in PortViewHolder.bindPort,
 * which places the index text and margins by row.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import java.util.Set;

import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;

import compat.ThemeResources.ColorResolver;
import compat.ThemeResources.DrawableResolver;

import my.data.VLAN;
import my.util.EzmUtils;
import my.util.PortDataHandler;

import views.ViewInflater;

/**
 * Adapter for port list which can display two lines or one line.
 */
public class PortListAdapter extends RecyclerView.Adapter {
    // view type of a port
    private static final int ITEM_TYPE_PORT     = 10000;
    // view type of an empty slot
    private static final int ITEM_TYPE_EMPTY    = 10001;

    /**
     * Source of every count, view type and port bound here; positions index its display list,
     * which includes empty slots.
     */
    public final PortDataHandler portData;

    /**
     * Click listener.
     */
    public interface PortClickListener {};

    /**
     * Tag status.
     */
    public enum TagStatus {
        /**
         * Neither tagged nor untagged
         */
        NONE,
        /**
         * Tagged
         */
        TAGGED,
        /**
         * Untagged
         */
        UNTAGGED
    };
    /**
     * Flag for tagging status.
     */
    public boolean taggingEnabled = false;
    /**
     * VLAN configuration used for tagging.
     */
    public VLAN vlanConfig;
    /**
     * Icon loader.
     */
    public IconLoader tagListener;
    /**
     * Click listener.
     */
    public PortClickListener listener;
    /**
     * flag to identify if the port list is readonly
     */
    public boolean readOnly = false;

    /**
     * One row or two rows?
     */
    public final boolean oneRow;

    /**
     * Status mode: taggingEnabled stays false, vlanConfig null and readOnly false; oneRow is fixed
     * from the handler here.
     */
    public PortListAdapter(PortDataHandler portDataHandler) {
        super();
        this.portData = portDataHandler;
        this.oneRow = portDataHandler.isOneRow();
    }

    /**
     * Tagging mode; editable false makes the list read-only. A new VLAN is built from the one
     * given, and later binds read the tag sets from that instance rather than the caller's object.
     */
    public PortListAdapter(boolean editable, PortDataHandler portDataHandler, VLAN vlan) {
        super();
        this.portData = portDataHandler;
        this.oneRow = portDataHandler.isOneRow();
        this.taggingEnabled = true;
        this.readOnly = !editable;
        this.vlanConfig = new VLAN(vlan);
    }

    @Override
    public int getItemCount() {
        return this.portData.getDisplayListSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not an EmptyPort is treated as a port, and onBindViewHolder then casts
        // it to RegularPort.
        return this.portData.getDisplayPort(position) instanceof PortDataHandler.EmptyPort ? ITEM_TYPE_EMPTY : ITEM_TYPE_PORT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate item_port; empty slots hide its parts while binding but keep the
        // layout's size.
        if (viewType == ITEM_TYPE_PORT) {
            View portView = ViewInflater.inflate(parent, R.layout.item_port, parent, false);
            return new PortViewHolder(portView);
        } else {
            View portView = ViewInflater.inflate(parent, R.layout.item_port, parent, false);
            return new EmptyViewHolder(portView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PortViewHolder) {
            // port build
            PortViewHolder portHolder = (PortViewHolder)holder;
            // Port-type entries must be RegularPort, or this cast throws ClassCastException.
            // portIndex is set before bindPort reads it.
            PortDataHandler.RegularPort port = (PortDataHandler.RegularPort)portData.getDisplayPort(position);
            portHolder.portIndex = port.getIndex();

            portHolder.dividerLeft.setVisibility(View.VISIBLE);

            // The right divider is hidden before the last getEmptyQuantity() positions; with 10
            // entries and 2 empty, positions 0 to 7 hide it and 8 and 9 show it.
            if (position < (portData.getDisplayListSize() - portData.getEmptyQuantity())) {
                portHolder.dividerRight.setVisibility(View.GONE);
            } else {
                portHolder.dividerRight.setVisibility(View.VISIBLE);
            }

            // Only the upper cell of a two-row column draws the top divider, while in one-row mode
            // every cell does; position 4 draws it, position 5 does not.
            if (oneRow || position % 2 == 0) {
                portHolder.dividerTop.setVisibility(View.VISIBLE);
            } else {
                portHolder.dividerTop.setVisibility(View.GONE);
            }

            portHolder.dividerBottom.setVisibility(View.VISIBLE);

            // Background comes from the port's trunk color resource, resolved against the holder's
            // context.
            portHolder.itemLayout.setBackgroundColor(ColorResolver.resolve(portHolder.context, port.getTrunkBackground()));

            // set icon
            if (taggingEnabled) {
                // Fiber ports get their own icon and, when tagged or untagged, a different
                // drawable instead of a tint.
                boolean isFiberPort = port instanceof PortDataHandler.FiberPort;
                int portDrawableId = isFiberPort ?
                        R.drawable.ic_fiber : R.drawable.ic_port;

                portHolder.portIcon.setImageDrawable(DrawableResolver.resolve(portHolder.context, portDrawableId));
                // Bound before the tag lookup, so the index text and margins are set whatever the
                // tag state.
                portHolder.bindPort(port, portHolder.getAdapterPosition());

                // Defaults for a port in neither set: a transparent tint and empty text.
                int color = portHolder.context.getColor(R.color.transparent);
                String statusString = "";

                Set<?> tagged;
                Object idObject;

                // Trunk members are looked up by "t" plus the trunk group id, other ports by their
                // index; a port in trunk group 3 is matched against "t3", and its own index is not
                // checked.
                if (port.isTrunk()) {
                    tagged = vlanConfig.getTaggedWithTrunk();
                    idObject = "t"+port.getTrunkGroupId();
                } else {
                    tagged = vlanConfig.getTaggedWithoutTrunk();
                    idObject = port.getIndex();
                }

                // Tagged is checked first and the untagged sets only when the key is not tagged,
                // so a key present in both shows T.
                if (tagged.contains(idObject)) {
                    statusString = "T";
                    if (isFiberPort)
                        portHolder.portIcon.setImageDrawable(
                                DrawableResolver.resolve(portHolder.context, R.drawable.ic_port_fiber_tagged));
                    else
                        color = portHolder.context.getColor(R.color.portTagged);
                } else {
                    Set<?> untagged;

                    if (port.isTrunk()) {
                        untagged = vlanConfig.getUnTaggedWithTrunk();
                        idObject = "t"+port.getTrunkGroupId();
                    } else {
                        untagged = vlanConfig.getUnTaggedWithoutTrunk();
                        idObject = port.getIndex();
                    }

                    if (untagged.contains(idObject)) {
                        statusString = "U";
                        if (isFiberPort)
                            portHolder.portIcon.setImageDrawable(
                                    DrawableResolver.resolve(portHolder.context, R.drawable.ic_port_fiber_untagged));
                        else
                            color = portHolder.context.getColor(R.color.portUnTagged);
                    }
                }
                // The filter is set on every bind, so a recycled view loses the tint of the port
                // it showed before; fiber ports keep the transparent color and rely on their
                // drawable.
                portHolder.portIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP) ;

                portHolder.typeText.setText(statusString);
                portHolder.typeText.setTextColor(portHolder.context.getColor(R.color.textWhite));
                portHolder.typeText.setVisibility(View.VISIBLE);
            } else {
                // Status mode: the port's own drawable, then exactly one of the status
                // combinations below.
                portHolder.portIcon.setImageDrawable(DrawableResolver.resolve(portHolder.itemView.getContext(), port.getPortDrawable()));

                // Set status icon
                boolean isPoEUplink = port.isPoE() && port.isUpLink();
                // Blocked takes precedence over every other state and hides the uplink, PoE and
                // combined icons.
                if (port.isBlocked()) {
                    portHolder.blockedIcon.setVisibility(View.VISIBLE);
                    portHolder.upLinkIcon.setVisibility(View.INVISIBLE);
                    portHolder.poeIcon.setVisibility(View.INVISIBLE);
                    portHolder.combinationIcon.setVisibility(View.INVISIBLE);
                } else if (isPoEUplink) {
                    // A port that is both PoE and uplink shows only the combined icon, whose
                    // drawable must be an AnimationDrawable; it is started on each such bind.
                    portHolder.blockedIcon.setVisibility(View.INVISIBLE);
                    portHolder.upLinkIcon.setVisibility(View.INVISIBLE);
                    portHolder.poeIcon.setVisibility(View.INVISIBLE);
                    portHolder.combinationIcon.setVisibility(View.VISIBLE);

                    AnimationDrawable animationDrawable = (AnimationDrawable) portHolder.combinationIcon.getDrawable();
                    animationDrawable.start();
                } else {
                    // Otherwise the uplink and PoE icons are shown independently, so a port can
                    // show either, both or none.
                    portHolder.blockedIcon.setVisibility(View.INVISIBLE);
                    portHolder.combinationIcon.setVisibility(View.INVISIBLE);
                    if (port.isUpLink()) {
                        portHolder.upLinkIcon.setVisibility(View.VISIBLE);
                    } else {
                        portHolder.upLinkIcon.setVisibility(View.INVISIBLE);
                    }
                    if (port.isPoE()) {
                        portHolder.poeIcon.setVisibility(View.VISIBLE);
                    } else {
                        portHolder.poeIcon.setVisibility(View.INVISIBLE);
                    }
                }

                // Clears any T or U text a recycled view may still carry from a tagging-mode bind.
                portHolder.typeText.setText("");
                portHolder.itemLayout.setBackgroundColor(ColorResolver.resolve(portHolder.context, port.getTrunkBackground()));
                portHolder.bindPort(port, portHolder.getAdapterPosition());
            }
        } else {
            // Empty slot: the cell and most dividers become INVISIBLE so the slot still takes
            // space, and only the left divider is drawn.
            EmptyViewHolder portHolder = (EmptyViewHolder) holder;

            portHolder.itemView.findViewById(R.id.item_port).setVisibility(View.INVISIBLE);
            portHolder.itemView.findViewById(R.id.divider_top).setVisibility(View.INVISIBLE);
            portHolder.itemView.findViewById(R.id.divider_bottom).setVisibility(View.INVISIBLE);
            portHolder.itemView.findViewById(R.id.tv_index_bottom).setVisibility(View.INVISIBLE);
            portHolder.itemView.findViewById(R.id.divider_left).setVisibility(View.VISIBLE);
            portHolder.itemView.findViewById(R.id.divider_right).setVisibility(View.INVISIBLE);
            // The index text of the slot's own row stays INVISIBLE and the other becomes GONE,
            // matching how bindPort shows one index text and removes the other for a port in that
            // row.
            if (oneRow || position % 2 == 0) {
                portHolder.itemView.findViewById(R.id.tv_index_top).setVisibility(View.INVISIBLE);
                portHolder.itemView.findViewById(R.id.tv_index_bottom).setVisibility(View.GONE);
            } else {
                portHolder.itemView.findViewById(R.id.tv_index_bottom).setVisibility(View.INVISIBLE);
                portHolder.itemView.findViewById(R.id.tv_index_top).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the item_port child views once and fixes the click listener; bindPort then updates
     * them for each port.
     */
    public class PortViewHolder extends RecyclerView.ViewHolder {
        public final PortListAdapter adapter = PortListAdapter.this;
        public final ConstraintLayout itemLayout;
        public final ImageView portIcon;
        public final ImageView blockedIcon;
        public final ImageView upLinkIcon;
        public final ImageView poeIcon;
        public final ImageView combinationIcon;
        public final TextView typeText;
        public final TextView topIndexText;
        public final TextView bottomIndexText;
        public final View dividerTop;
        public final View dividerBottom;
        public final View dividerLeft;
        public final View dividerRight;

        public final Context context;

        /**
         * Set by onBindViewHolder before bindPort prints it; it is null until the first bind.
         */
        public Integer portIndex;

        public PortViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            itemLayout = itemView.findViewById(R.id.item_port);

            portIcon = itemView.findViewById(R.id.iv_port);

            blockedIcon = itemView.findViewById(R.id.iv_blocked);
            upLinkIcon = itemView.findViewById(R.id.iv_up_link);
            combinationIcon = itemView.findViewById(R.id.iv_combination);
            poeIcon = itemView.findViewById(R.id.iv_PoE);

            typeText = itemView.findViewById(R.id.tv_type);

            topIndexText = itemView.findViewById(R.id.tv_index_top);
            bottomIndexText = itemView.findViewById(R.id.tv_index_bottom);

            dividerTop = itemView.findViewById(R.id.divider_top);
            dividerBottom = itemView.findViewById(R.id.divider_bottom);
            dividerLeft = itemView.findViewById(R.id.divider_left);
            dividerRight = itemView.findViewById(R.id.divider_right);

            // readOnly is read when the holder is created, so changing it later affects only
            // holders created afterwards.
            itemLayout.setOnClickListener(
                    readOnly ? new ClickDispatcher(this, 27)
                            : new ClickHandler(this, 19));
        }

        /**
         * Shows portIndex in the top or bottom index text, outlines it when PD lifeguard is
         * enabled, and sets the margins of the status icons and type text.
         */
        public final void bindPort(PortDataHandler.Port port, int position) {
            // Only a RegularPort with non-null lifeguard settings whose isEnabled is true gets the
            // border; any other port's index text gets a null background.
            boolean isPdLifeguardEnabled = false;
            if (port instanceof PortDataHandler.RegularPort) {
                PortDataHandler.RegularPort regularPort = (PortDataHandler.RegularPort) port;
                if (regularPort.getPdLifeguardSettings() != null
                        && regularPort.getPdLifeguardSettings().isEnabled) {
                    isPdLifeguardEnabled = true;
                }
            }

            // The row comes from getAdapterPosition(), not the position argument; a holder without
            // a position gets -1, and -1 % 2 is -1 in Java, so it is laid out as a lower cell.
            if (oneRow || getAdapterPosition() % 2 == 0) {
                topIndexText.setText(String.valueOf(portIndex));
                if (isPdLifeguardEnabled) {
                    topIndexText.setBackground(DrawableResolver.resolve(context, R.drawable.border_pd_lifeguard));
                } else {
                    topIndexText.setBackground(null);
                }
                topIndexText.setVisibility(View.VISIBLE);
                bottomIndexText.setVisibility(View.GONE);

                portIcon.setRotation(0);
            } else {
                bottomIndexText.setText(String.valueOf(portIndex));
                if (isPdLifeguardEnabled) {
                    bottomIndexText.setBackground(DrawableResolver.resolve(context, R.drawable.border_pd_lifeguard));
                } else {
                    bottomIndexText.setBackground(null);
                }
                bottomIndexText.setVisibility(View.VISIBLE);
                topIndexText.setVisibility(View.GONE);

                // Lower cells turn non-fiber port icons upside down; fiber icons stay upright.
                if (!(port instanceof PortDataHandler.FiberPort)) {
                    portIcon.setRotation(180);
                } else {
                    portIcon.setRotation(0);
                }
            }

            // The uplink icon's margins are copied to all four status icons, each keeping its own
            // params instance.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) upLinkIcon.getLayoutParams();
            ConstraintLayout.LayoutParams textLayoutParams = (ConstraintLayout.LayoutParams) typeText.getLayoutParams();
            // This choice uses the position argument. One-row mode, or an even non-fiber position,
            // puts the margins on top; everything else puts them at the bottom, so an
            // even-position fiber port gets bottom margins of 3dp and 3.5dp.
            if (oneRow || ((position % 2 == 0) &&
                    !(port instanceof PortDataHandler.FiberPort))) {
                layoutParams.setMargins(0, EzmUtils.convertDPtoPixel(context, 3), 0, 0);
                textLayoutParams.setMargins(0, EzmUtils.convertDPtoPixel(context, 1.5f), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, EzmUtils.convertDPtoPixel(context, 3));
                textLayoutParams.setMargins(0, 0, 0, EzmUtils.convertDPtoPixel(context, 3.5f));
            }
            // upLinkIcon is in the loop too, so it is reassigned its own values, and every icon
            // gets setLayoutParams, which requests a new layout.
            for (ImageView icon : new ImageView[] {blockedIcon, upLinkIcon, poeIcon, combinationIcon}) {
                ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
                iconParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                icon.setLayoutParams(iconParams);
            }
            // textLayoutParams was changed in place; setting it back makes the change take effect.
            typeText.setLayoutParams(textLayoutParams);
        }
    }

    /**
     * Holds no view fields; onBindViewHolder finds the empty slot's views by id on each bind.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Icon loader.
     */
    public interface IconLoader {}
}
