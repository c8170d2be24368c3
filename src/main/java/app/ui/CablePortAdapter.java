/*
 * Renders ports from a PortDataHandler in a RecyclerView, with the handler supplying both the item
 * count and the port at each position. A caller-owned list of selected port indexes is shared by
 * the adapter and every PortViewHolder. getItemViewType splits positions into real ports (10000)
 * and empty spacers (10001), and onCreateViewHolder builds the matching holder from one shared
 * item layout. Binding a real port picks its text color and background from its state: disabled or
 * fiber ports come first, then selection, then disconnection. Each PortViewHolder gets a callback
 * that calls notifyItemChanged on this adapter, so the holder can ask for one item to be rebound.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TopicTokenListener;
import app.handlers.ClickDispatcher;
import com.melberel.pelvato.R;

import java.util.List;

import my.util.PortDataHandler;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

public final class CablePortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Lets a holder ask the adapter to rebind one item. The adapter's implementation passes the
     * value straight to notifyItemChanged, so it is treated as an adapter position, not a port
     * number.
     */
    public interface PortItemChangedListener {
        /**
         * 某個 port 的狀態改變時呼叫
         *
         * @param portIndex port 的 index
         */
        void onItemChanged(int portIndex);
    }

    /**
     * Indexes of selected ports, held by reference. Changes made by the caller show up at the next
     * bind, and the same list is handed to every PortViewHolder.
     */
    public final List<Integer> selectedPorts;
    public final PortDataHandler portData;
    public final PortClickListener portClickListener;

    /**
     * Receives a port click together with an enabled flag.
     */
    public interface PortClickListener {

        void onPortClicked(boolean enabled, PortDataHandler.Port port);
    }

    @Override
    public int getItemCount() {
        // The count comes from the handler's display list, which includes EmptyPort spacer entries
        // as well as real ports.
        return portData.getDisplayListSize();
    }

    public CablePortAdapter(PortDataHandler mDataHandler, List<Integer> selectedPorts,
                        PortClickListener portClickListener) {
        super();
        this.portData = mDataHandler;
        this.selectedPorts = selectedPorts;
        this.portClickListener = portClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Spacer slots are EmptyPort instances. Every other port, fiber ports included, uses the
        // regular type, and both constants must match the check in onCreateViewHolder.
        PortDataHandler.Port displayPort = portData.getDisplayPort(position);
        if (displayPort instanceof PortDataHandler.EmptyPort)
            return 10001;
        return 10000;
    }

    public static class PortViewHolder extends RecyclerView.ViewHolder {

        public final TopicTokenListener binding;
        public final List<Integer> portList;
        public final PortDataHandler dataHandler;
        public final PortClickListener clickListener;
        public final PortItemChangedListener itemClickListener;
        /**
         * Set on each bind to the port's own index. This can differ from the adapter position when
         * spacers come before the port.
         */
        public Integer portIndex;
        public static final int defaultIndex = 0;
        public final Context context;

        public PortViewHolder(TopicTokenListener binding, List<Integer> portList,
                              PortDataHandler mDataHandler,
                              PortClickListener mPortClickedListener,
                              PortItemChangedListener itemClickListener) {
            super((ConstraintLayout) binding.replaceCurrent);
            this.binding = binding;
            this.portList = portList;
            this.dataHandler = mDataHandler;
            this.clickListener = mPortClickedListener;
            this.itemClickListener = itemClickListener;
            ConstraintLayout constraintLayout = (ConstraintLayout) binding.replaceCurrent;
            // The context is taken from the root view once, so the color and drawable lookups at
            // bind time can use it directly.
            Context context = constraintLayout.getContext();
            this.context = context;
            ((ConstraintLayout) binding.firebaseFirestore).setOnClickListener(new ClickDispatcher(PortViewHolder.this, 19));
        }

    }

    public static final class EmptyPortViewHolder extends RecyclerView.ViewHolder {
        public final TopicTokenListener binding;

        public EmptyPortViewHolder(TopicTokenListener binding, PortDataHandler mDataHandler) {
            super((ConstraintLayout) binding.replaceCurrent);
            this.binding = binding;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(viewGroup.getContext());
        // Both view types inflate the same item_cable_port layout. Spacers differ only in how
        // onBindViewHolder treats them.
        View inflate = layoutInflaterFrom.inflate(R.layout.item_cable_port, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        TextView indexText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_index);
        // tv_index is the only child looked up. If it is missing, creation fails at once with its
        // resource name in the message.
        if (indexText == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.tv_index);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root ConstraintLayout is passed for two of the binding's slots, so no separate inner
        // container is looked up.
        TopicTokenListener topicTokenListener = new TopicTokenListener(constraintLayout, constraintLayout, indexText);
        // Any view type other than 10000 produces a spacer holder. Port holders share the selected
        // list, the handler and the click listener, and the anonymous change listener keeps a
        // reference to this adapter.
        return viewType == 10000 ? new PortViewHolder(topicTokenListener, selectedPorts, portData,
                portClickListener, new PortItemChangedListener() {
            @Override
            public void onItemChanged(int i) {
                CablePortAdapter.this.notifyItemChanged(i);
            }
        }) :
                new EmptyPortViewHolder(topicTokenListener, portData);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PortViewHolder) {
            PortViewHolder portViewHolder = (PortViewHolder) holder;
            PortDataHandler.Port port = portViewHolder.dataHandler.getDisplayPort(position);
            // portIndex is set before the type check. A port that is not a RegularPort still
            // updates portIndex, but nothing else in its row is rebound.
            portViewHolder.portIndex = port.getIndex();

            if (port instanceof PortDataHandler.RegularPort) {
                PortDataHandler.RegularPort regularPort = (PortDataHandler.RegularPort) port;

                boolean disabled = false;
                // Fiber ports always count as disabled, whatever isEnable returns.
                if (!regularPort.isEnable() || regularPort instanceof PortDataHandler.FiberPort)
                    disabled = true;

                // These are the defaults: the normal text color and the unselected background. The
                // chain below overrides them in priority order: disabled, then selected, then
                // disconnected. For example, an enabled copper port that is both selected and
                // disconnected shows the selected background with white text.
                int colorDefault = ContextCompat.getColor(portViewHolder.context, R.color.textColorPort);
                Drawable drawableDefault = ContextCompat.getDrawable(portViewHolder.context, R.drawable.corner_port_unselected);

                Drawable drawableDisable;
                Drawable drawableSelected;
                Drawable drawableDisconnected;
                // disabled also decides setEnabled on the port box further down. A disabled box
                // gets no click dispatched, and because this is set on every bind, it also resets
                // the state a recycled holder carried over.
                if (disabled) {
                    colorDefault = ContextCompat.getColor(portViewHolder.context, R.color.textWhite);
                    drawableDisable = ContextCompat.getDrawable(portViewHolder.context, R.drawable.corner_port_disable);
                    drawableDefault = drawableDisable;
                } else if (portViewHolder.portList.contains(port.getIndex())) {
                    // The selection test calls contains with the boxed index, so it compares
                    // Integer values by equals and never treats the index as a list position.
                    colorDefault = ContextCompat.getColor(portViewHolder.context, R.color.textWhite);
                    drawableSelected = ContextCompat.getDrawable(portViewHolder.context, R.drawable.corner_port_selected);
                    drawableDefault = drawableSelected;
                } else if (regularPort.isDisconnected()) {
                    // A disconnected port keeps the default text color; only its background
                    // changes.
                    drawableDisconnected = ContextCompat.getDrawable(portViewHolder.context, R.drawable.corner_port_disconnect);
                    drawableDefault = drawableDisconnected;
                }
                ((ConstraintLayout) portViewHolder.binding.firebaseFirestore).setEnabled(disabled == false);
                ((ConstraintLayout) portViewHolder.binding.firebaseFirestore).setBackground(drawableDefault);

                TopicTokenListener topicTokenListener = portViewHolder.binding;
                TopicTokenListener portBinding = topicTokenListener;
                ((TextView) portBinding.TopicTokenListener).setText(String.valueOf(portViewHolder.portIndex));
                ((TextView) portBinding.TopicTokenListener).setTextColor(colorDefault);
            }
        } else {
            // Spacers are hidden with INVISIBLE, not GONE, so they still take space. Their
            // width is forced to 18, which layout params read as pixels.
            EmptyPortViewHolder emptyPortViewHolder = (EmptyPortViewHolder) holder;
            ((ConstraintLayout) emptyPortViewHolder.binding.firebaseFirestore).setVisibility(View.INVISIBLE);
            ((TextView) emptyPortViewHolder.binding.TopicTokenListener).setVisibility(View.INVISIBLE);
            ((ConstraintLayout) emptyPortViewHolder.binding.firebaseFirestore).getLayoutParams().width = 18;
        }

    }

}
