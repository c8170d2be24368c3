/*
 * Shows a list of client entries, each row holding an icon, a formatted MAC and a name. Every row
 * gets the same icon, chosen by the adapter's accessType: the block icon for BLOCK and the VIP
 * icon otherwise. Rows read the public clients list directly when asked for a count or bound. Code
 * that changes that list has to call one of RecyclerView's notify methods itself, because nothing
 * here tracks edits.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickHandler;
import compat.ThemeResources;
import views.ViewInflater;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.AccessInfo;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmUtils;

public class ClientAccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ClientAccessType {
        BLOCK, VIP
    }

    /**
     * Read live by getItemCount and bind, so its size and order decide which rows exist and where.
     */
    public List<AccessInfo.ClientAccessInfo> clients = new ArrayList<>();
    public ClientAccessType accessType;
    /**
     * ClientAccessListener declares no methods, so this reference is only held here.
     */
    public ClientAccessListener listener;


    public ClientAccessAdapter(ClientAccessType accessType, ClientAccessListener listener) {
        this.accessType = accessType;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return clients.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_client_access_info, parent, false);
        // viewType is ignored, so every row is a ClientAccessViewHolder built from one layout.
        return new ClientAccessViewHolder(view);
    }

    /**
     * The cast holds only because onCreateViewHolder returns nothing but ClientAccessViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ClientAccessViewHolder) holder).bind(position);
    }

    public class ClientAccessViewHolder extends RecyclerView.ViewHolder {
        public final ClientAccessAdapter adapter = ClientAccessAdapter.this;

        public Context context;
        public ImageView icon;
        public TextView macText;
        public TextView nameText;

        public ClientAccessViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            context.getResources();

            icon = itemView.findViewById(R.id.image);
            macText = itemView.findViewById(R.id.tv_mac);
            nameText = itemView.findViewById(R.id.tv_name);

            ConstraintLayout clClientAccess = itemView.findViewById(R.id.cl_client_access_info);
            // The whole row container takes the click, and ClickHandler is given this holder.
            clClientAccess.setOnClickListener(new ClickHandler(this, 12));
        }

        public void bind(int position) {
            // Both branches set a drawable, so a recycled holder never keeps the icon of another
            // access type.
            if (accessType == ClientAccessType.BLOCK) {
                icon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_action_block));
            } else {
                icon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_action_vip));
            }

            // position must be within clients, or List.get throws IndexOutOfBoundsException.
            AccessInfo.ClientAccessInfo client = clients.get(position);

            macText.setText(EzmUtils.getMacString(client.getMac()));
            nameText.setText(client.getName());
        }
    }

    public interface ClientAccessListener {
    }
}
