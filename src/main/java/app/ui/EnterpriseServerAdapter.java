/*
 * Lists enterprise servers through a ListAdapter, so rows come from submitList and are diffed by
 * diffCallback instead of being rebuilt with notify calls. Each row shows host, port and admin
 * name, plus the password in an EditText. The password field's tag is reset on every bind, and the
 * row's toggle icon hands its clicks to ClickDispatcher together with this holder and the row
 * view. getItemId derives ids from each server's hashCode. RecyclerView only uses those ids when
 * stable ids are turned on.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.handlers.ClickDispatcher;
import views.ViewInflater;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

public class EnterpriseServerAdapter extends ListAdapter<SsidDetails.EnterpriseServer, EnterpriseServerAdapter.EnterpriseServerViewHolder> {
    /**
     * Host and port together identify a server, while admin and password only count as content.
     * For example, the same host and port with a new password is treated as the same item with
     * changed content, so the row is rebound in place rather than removed and reinserted. Each
     * compared field must be non-null, since equals is called on the old item's value.
     */
    public static final DiffUtil.ItemCallback<SsidDetails.EnterpriseServer> diffCallback = new DiffUtil.ItemCallback<SsidDetails.EnterpriseServer>() {
        @Override
        public boolean areItemsTheSame(@NonNull SsidDetails.EnterpriseServer oldItem, @NonNull SsidDetails.EnterpriseServer newItem) {
            return oldItem.host.equals(newItem.host) &&
                oldItem.port.equals(newItem.port);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SsidDetails.EnterpriseServer oldItem, @NonNull SsidDetails.EnterpriseServer newItem) {
            return oldItem.host.equals(newItem.host) &&
                oldItem.port.equals(newItem.port) &&
                oldItem.admin.equals(newItem.admin) &&
                oldItem.password.equals(newItem.password);
        }
    };

    public EnterpriseServerAdapter() {
        super(diffCallback);
    }

    @NonNull
    @Override
    public EnterpriseServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnterpriseServerViewHolder(ViewInflater.inflate(parent, R.layout.item_enterprise_server, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EnterpriseServerViewHolder holder, int position) {
        // getItem reads the list last submitted and diffed, so position refers to that list.
        SsidDetails.EnterpriseServer item = getItem(position);
        holder.hostText.setText(item.host);
        holder.portText.setText(item.port);
        holder.adminText.setText(item.admin);
        holder.passwordText.setText(item.password);
        // Every bind resets the tag to false, so a recycled holder starts from the same state
        // whatever the previous row left behind.
        holder.passwordText.setTag(false);
    }

    @Override
    public long getItemId(int position) {
        // The id follows EnterpriseServer.hashCode, so it changes whenever any field that hashCode
        // covers changes.
        SsidDetails.EnterpriseServer item = getCurrentList().get(position);
        return item.hashCode();
    }

    // ViewHolder
    public static class EnterpriseServerViewHolder extends RecyclerView.ViewHolder {
        public final TextView hostText;
        public final TextView portText;
        public final TextView adminText;
        public final EditText passwordText;
        public final ImageView passwordToggle;

        public EnterpriseServerViewHolder(@NonNull View itemView) {
            super(itemView);
            hostText = itemView.findViewById(R.id.tv_host);
            portText = itemView.findViewById(R.id.tv_port);
            adminText = itemView.findViewById(R.id.tv_admin);
            passwordText = itemView.findViewById(R.id.et_password);
            passwordToggle = itemView.findViewById(R.id.iv_password);
            // Only the toggle icon is clickable here. ClickDispatcher receives the holder and the
            // whole row view so it can work with the password field.
            passwordToggle.setOnClickListener(new ClickDispatcher(this, itemView, 4));
        }
    }
}
