/*
 * RecyclerView adapter for a list of SsidDetails.MelberelRadiusPlan entries. Each row shows the
 * plan's access value with a localized unit and its simultaneous-user limit, plus a delete icon
 * wired to a ClickDispatcher. The adapter keeps its own list copy, and setPlans refills that copy
 * in place and redraws every row.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ClickDispatcher;

import views.ViewInflater;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SsidDetails.MelberelRadiusPlan> plans;
    public PlanListener listener;
    public boolean changed = false;

    public interface PlanListener {
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder
    {
        public TextView accessTimeText;
        public TextView simultaneousUsersText;
        public final Context context;
        /**
         * Reference to the enclosing adapter, reachable by code that is handed this holder.
         */
        public final PlanAdapter adapter = PlanAdapter.this;

        public PlanViewHolder(@NonNull final View itemView) {
            super(itemView);

            context = itemView.getContext();
            accessTimeText = itemView.findViewById(R.id.tv_access_time);
            simultaneousUsersText = itemView.findViewById(R.id.tv_access_simultaneous);

            ImageView trash = itemView.findViewById(R.id.iv_delete);
            // The holder itself is passed to the dispatcher, so the click can be tied to this row.
            trash.setOnClickListener(new ClickDispatcher(this, 23));
        }
    }

    public PlanAdapter(PlanListener listener, List<SsidDetails.MelberelRadiusPlan> plans)
    {
        this.listener = listener;
        this.plans = plans != null ? new ArrayList<>(plans) : new ArrayList<>(); // wrap obj to avoid to modify source value
    }

    /**
     * Clears and refills the same list object instead of replacing it. Null data leaves an empty
     * list and still triggers a full redraw.
     */
    public void setPlans(List<SsidDetails.MelberelRadiusPlan> data) {
        if (plans == null) {
            plans = new ArrayList<>();
        } else {
            plans.clear();
        }

        if (data != null) {
            plans.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Payloads are ignored, so partial-change notifications do a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlanViewHolder(ViewInflater.inflate(parent, R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int pos) {

        // The cast holds because onCreateViewHolder only ever creates PlanViewHolder.
        PlanViewHolder holder = (PlanViewHolder) viewHolder;
        SsidDetails.MelberelRadiusPlan plan = plans.get(pos);

        // Localize the known plan units
        String unitName = plan.access_plan_unit;
        // Only "hours" and "days" are mapped to string resources; any other unit is shown as
        // stored. For example, value 3 with unit "days" shows 3 followed by the Days string.
        try {
            if ("hours".equals(plan.access_plan_unit)) {
                unitName = holder.context.getString(R.string.Hours);
            }else if ("days".equals(plan.access_plan_unit)) {
                unitName = holder.context.getString(R.string.Days);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        String accessTime_str = plan.access_plan_value + " " + unitName;
        holder.accessTimeText.setText(accessTime_str);

        // Zero or negative means no limit. A null value clears the text.
        if(plan.simultaneous_use != null) {
            if (plan.simultaneous_use <= 0)
                holder.simultaneousUsersText.setText(holder.context.getString(R.string.Unlimited_users));
            else
                holder.simultaneousUsersText.setText(plan.simultaneous_use + " " + holder.context.getString(R.string.Users));
        } else {
            holder.simultaneousUsersText.setText("");
        }
    }
}
