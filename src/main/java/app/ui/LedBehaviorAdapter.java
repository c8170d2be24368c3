/*
 * Lists LED indicators in a RecyclerView, each row showing a localized event name and flash
 * pattern. The row whose index equals selectedPosition is highlighted with the on icon, the
 * selected background and the medium font, and every other row gets the off styling. The
 * constructor copies the given list. Each holder forwards taps on its container to a
 * ViewClickDispatcher built with the holder and the code 11.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivia.ViewClickDispatcher;
import views.ViewInflater;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_LEDBehavior;
import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

public class LedBehaviorAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no index, so no row is highlighted until a caller sets it; a new value shows only
     * on rows that are rebound afterwards.
     */
    public int selectedPosition = -1;
    public LedBehaviorListener listener;
    public List<DashboardDeviceDetailActivity_LEDBehavior.LedIndicator> behaviors;

    /**
     * Declares no methods; the adapter only keeps the instance passed in.
     */
    public interface LedBehaviorListener {
    }

    public LedBehaviorAdapter(List<DashboardDeviceDetailActivity_LEDBehavior.LedIndicator> behaviors, LedBehaviorListener listener) {
        this.listener = listener;

        // Copying detaches the adapter from later changes to the caller's list, and a null list
        // gives an empty adapter rather than a failure in getItemCount.
        if(behaviors!=null)
            this.behaviors = new ArrayList<>(behaviors);
        else
            this.behaviors = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_led_behavior, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DashboardDeviceDetailActivity_LEDBehavior.LedIndicator indicator = behaviors.get(position);

        // Both branches set icon, background and typeface because holders are recycled; a row that
        // was highlighted would otherwise keep that look when bound to another position.
        if (selectedPosition == position) {
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(viewHolder.context, R.drawable.ic_led_behavior_on));
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(viewHolder.context, R.color.background_layout_selected));
            // The font is created from a family name held in a string resource, in NORMAL style.
            viewHolder.titleText.setTypeface(Typeface.create(viewHolder.context.getString(R.string.font_family_medium), Typeface.NORMAL));
        } else {
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(viewHolder.context, R.drawable.ic_led_behavior_off));
            viewHolder.container.setBackgroundColor(ContextCompat.getColor(viewHolder.context, R.color.background_layout));
            viewHolder.titleText.setTypeface(Typeface.create(viewHolder.context.getString(R.string.font_family_regular), Typeface.NORMAL));
        }

        Context context = viewHolder.context;
        // Starts empty so that a pattern outside the four handled cases clears the status text of
        // a recycled row instead of leaving the old text.
        String status = "";
        String name;
        // Switching on an enum throws NullPointerException when event is null, and any event not
        // listed falls to the default and gets an empty title.
        switch (indicator.event) {
            case CONNECTING_CLOUD:
                name = context.getString(R.string.LEDConnectingToCloud);
                break;
            case CONNECTED_CLOUD:
                name = context.getString(R.string.LEDCloudConnected);
                break;
            case DISCONNECTED_CLOUD:
                name = context.getString(R.string.LEDCloudDisconnected);
                break;
            case CONNECTED_LAN:
                name = context.getString(R.string.LEDLANConnected);
                break;
            case TRANSMITTING_LAN:
                name = context.getString(R.string.LEDLANTransmitting);
                break;
            case WIFI_INTERFACE_ON:
                name = context.getString(R.string.LEDWiFiInterfaceON);
                break;
            case WIFI_TRANSMITTING:
                name = context.getString(R.string.LEDWiFiTransmitting);
                break;
            case FIRMWARE_UPGRADING:
                name = context.getString(R.string.LEDFirmwareUpgrade);
                break;
            case RESET_DEFAULT:
                name = context.getString(R.string.ResetToDefaultTitle);
                break;
            case BLINKING:
                name = context.getString(R.string.LEDBlinkingMode);
                break;
            case MESH_CONNECTION:
                name = context.getString(R.string.LEDMeshConnection);
                break;
            case MESH_AUTO_PAIRING:
                name = context.getString(R.string.led_behavior_mesh_auto_pairing);
                break;
            default:
                name = "";
                break;
        }
        viewHolder.titleText.setText(name);
        // Same rule as for event: a null pattern throws, leaving the status text unchanged.
        switch (indicator.pattern) {
            case SLOW_FLASHING:
                status = context.getString(R.string.Slow_Flashing);
                break;
            case FAST_FLASHING:
                status = context.getString(R.string.Fast_Flashing);
                break;
            case SOLID_ON:
                status = context.getString(R.string.Solid_ON);
                break;
            case FLASHING:
                status = context.getString(R.string.Flashing);
                break;
            default:
                break;
        }
        viewHolder.statusText.setText(status);
    }

    @Override
    public int getItemCount() {
        return behaviors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView icon;
        public TextView titleText;
        public TextView statusText;
        public Context context;

        /**
         * Context and views are looked up once per holder; if the layout lacks cl_behavior, the
         * click setup below throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            container = itemView.findViewById(R.id.cl_behavior);
            icon = itemView.findViewById(R.id.iv_connecting_cloud);
            titleText = itemView.findViewById(R.id.tv_connecting_cloud);
            statusText = itemView.findViewById(R.id.tv_connecting_cloud_status);

            // Attached once at creation with the holder itself and 11, not on each bind, so the
            // listener is not replaced when the holder is rebound to another position.
            container.setOnClickListener(new ViewClickDispatcher(this, 11));
        }
    }
}
