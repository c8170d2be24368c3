/*
 * Lists inventory devices as single-choice radio rows for picking a replacement device. The
 * constructor copies the incoming list, and selectedPosition records the chosen row, with -1 for
 * none. onBindViewHolder checks only the row at that position while filling the name, model icon,
 * model and MAC. Each DeviceViewHolder keeps a reference to its adapter and registers click
 * handlers for its radio button and its whole row.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import java.util.ArrayList;
import java.util.List;

import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import compat.ThemeResources;
import my.util.EzmUtils;
import views.ViewInflater;

public class ReplaceDeviceAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<OrgInventoryInfoList.OrgInventoryInfo> items;
    public OnReplaceDeviceListener listener;
    public int selectedPosition     = -1; // Default is none selected

    public interface OnReplaceDeviceListener {
        
    }

    public ReplaceDeviceAdapter(List<OrgInventoryInfoList.OrgInventoryInfo> items, OnReplaceDeviceListener listener) {
        // The list is copied, so later changes to the caller's list do not change the rows shown.
        this.items = new ArrayList<>(items);
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_replace_device, parent, false);
        return new DeviceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceVH = (DeviceViewHolder)holder;
        // Both branches are needed because holders are recycled; a reused row must be unchecked
        // explicitly.
        if (deviceVH.adapter.selectedPosition == position) {
            deviceVH.radioButton.setChecked(true);
        }
        else {
            deviceVH.radioButton.setChecked(false);
        }

        OrgInventoryInfoList.OrgInventoryInfo item = deviceVH.adapter.items.get(position);
        // Two leading spaces keep the name apart from the icon drawn to the left of the text.
        deviceVH.radioButton.setText(new StringBuilder("  ").append(item.name).toString());
        
        Context ctx = deviceVH.itemView.getContext();
        int drawableResource = EzmUtils.getDeviceModelIconID(item.model);

        Drawable deviceIcon = ThemeResources.DrawableResolver.resolve(ctx, drawableResource);
        if (deviceIcon != null) {
            // setCompoundDrawables draws with the drawable's bounds, so the icon is sized here to
            // a 48dp square in pixels. A null icon leaves the row with no left drawable.
            int drawablePixel = EzmUtils.convertDPtoPixel(deviceVH.context, 48.0F);
            deviceIcon.setBounds( 0, 0, drawablePixel, drawablePixel );
        }
        deviceVH.radioButton.setCompoundDrawables( deviceIcon, null, null, null );

        deviceVH.modelText.setText(item.model);
        // The MAC is shown in upper case, whatever case the inventory returns.
        deviceVH.macText.setText(item.mac.toUpperCase());
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        // Outer class reference
        public ReplaceDeviceAdapter adapter;
        public Context context;

        public RadioButton radioButton;
        public TextView modelText;
        public TextView macText;
        
        public DeviceViewHolder(View view) {
            super(view);
            // As an inner class, the holder captures the enclosing adapter, and bind code reads
            // items and selectedPosition through this reference.
            adapter = ReplaceDeviceAdapter.this;
            
            context = view.getContext();
            context.getResources();
            
            radioButton = view.findViewById(R.id.rb_replace);
            modelText = view.findViewById(R.id.tv_model);
            macText = view.findViewById(R.id.tv_mac);

            // Radio and row clicks go to separate handler classes with different action codes.
            radioButton.setOnClickListener(new ClickDispatcher(this,22));
            view.setOnClickListener(new ClickHandler(this,15));
        }
    }
}
