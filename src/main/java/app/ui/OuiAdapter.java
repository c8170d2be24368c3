/*
 * Lists OUI entries, one row per entry, showing its address and description. The entries are
 * copied once in the constructor, and nothing in this class changes them afterwards. The row count
 * and contents therefore follow that snapshot.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SwitchSetting;

import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;

// OUI adapter
public class OuiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public final List<SwitchSetting.Ouis> ouiList;
    
    public OuiAdapter(List<SwitchSetting.Ouis> ouis) {
        // A null argument yields zero rows. Otherwise the elements are copied, so later changes to
        // the caller's list are not seen here.
        this.ouiList = new ArrayList<>();
        if (ouis != null) {
            this.ouiList.addAll(new ArrayList<>(ouis));
        }
    }
    
    @Override
    public int getItemCount() {
        return ouiList.size();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_oui, parent, false);
        return new OuiViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates an OuiViewHolder.
        OuiViewHolder viewHolder = (OuiViewHolder) holder;
        SwitchSetting.Ouis oui = ouiList.get(position);
        
        // Bind data to views
        viewHolder.addressView.setText(oui.address);
        viewHolder.descriptionView.setText(oui.description);
    }
    
    // OUI view holder
    public class OuiViewHolder extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once per inflated row and reused on every later bind of that
         * holder.
         */
        public TextView addressView;
        public TextView descriptionView;
        
        public OuiViewHolder(View view) {
            super(view);
            Context context = view.getContext();
            Resources resources = context.getResources();
            
            addressView = view.findViewById(R.id.tv_oui);
            descriptionView = view.findViewById(R.id.tv_description);
        }
    }
}
