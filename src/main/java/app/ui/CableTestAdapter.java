/*
 * Shows one row per cable-test result in a RecyclerView, with the port number and the status of
 * the four wire pairs A to D. ListAdapter diffs each submitted list with DIFF_CALLBACK.
 * onCreateViewHolder builds the row binding by looking up each required child view.
 * onBindViewHolder fills the row through the holder's parseStatus and bindStatus helpers. Rows are
 * matched across lists by port, so a port whose pair statuses change is redrawn in place rather
 * than removed and re-added.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.melberel.sse.network.data.CableTestResponse;

import java.util.List;
import java.util.Objects;

import app.databinding.ItemActPortBinding;
import bitmap.transcode.ViewFinder;
import my.util.EzmUtils;
import kotlin.text.StringsKt;

// 線短測試
public final class CableTestAdapter extends ListAdapter<CableTestResponse, CableTestAdapter.CableTestViewHolder> {

    /**
     * Two rows are the same item when their port strings are equal; Objects.equals also treats two
     * null ports as equal.
     */
    public static final DiffUtil.ItemCallback<CableTestResponse> DIFF_CALLBACK = new DiffUtil.ItemCallback<CableTestResponse>() {
        @Override
        public boolean areItemsTheSame(CableTestResponse oldData, CableTestResponse newData) {
            return Objects.equals(oldData.getPort(), newData.getPort());
        }

        @Override
        public boolean areContentsTheSame(CableTestResponse oldData, CableTestResponse newData) {
            // Content comparison relies on CableTestResponse.equals, so an unchanged response
            // skips rebinding.
            return Objects.equals(oldData, newData);
        }
    };

    @Override
    public void onBindViewHolder(CableTestViewHolder holder, int position) {
        Object data = this.getItem(position);
        CableTestResponse item = (CableTestResponse)data;

        // The port text is parsed as a float and truncated toward zero: "3" shows 3 and "2.7"
        // shows 2. A non-numeric port gives null, which leaves the index text empty.
        Float portValue = StringsKt.toFloatOrNull(item.getPort());
        String fallbackText = null;
        Integer portNumber = portValue != null ? (int) portValue.floatValue() : null;
        holder.binding.tvIndex.setText(portNumber != null ? portNumber.toString() : fallbackText);

        TextView pairAView = holder.binding.tvPairA;
        // Each of the four pairs goes through the same parse-then-bind steps, so every pair is
        // re-texted and recolored on every bind and a recycled row keeps nothing from its previous
        // port.
        holder.bindStatus(pairAView, holder.parseStatus(item.getPair_a().getStatus()));
        TextView pairBView = holder.binding.tvPairB;
        holder.bindStatus(pairBView, holder.parseStatus(item.getPair_b().getStatus()));
        TextView pairCView = holder.binding.tvPairC;
        holder.bindStatus(pairCView, holder.parseStatus(item.getPair_c().getStatus()));
        TextView pairDView = holder.binding.tvPairD;
        holder.bindStatus(pairDView, holder.parseStatus(item.getPair_d().getStatus()));
    }

    @Override
    public CableTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cable_test, parent, false);
        
        // Manual ItemActPortBinding.bind(view)
        int id;
        id = R.id.cl_info;
        // Each required child is looked up in turn, and the first missing one aborts with a
        // NullPointerException naming its resource. The layout must therefore contain all seven
        // ids.
        ConstraintLayout clInfo = (ConstraintLayout)ViewFinder.findView(view, id);
        if (clInfo == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        id = R.id.divider;
        View divider = ViewFinder.findView(view, id);
        if (divider == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        id = R.id.tv_index;
        TextView tvIndex = (TextView)ViewFinder.findView(view, id);
        if (tvIndex == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        id = R.id.tv_pair_a;
        TextView tvPairA = (TextView)ViewFinder.findView(view, id);
        if (tvPairA == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        id = R.id.tv_pair_b;
        TextView tvPairB = (TextView)ViewFinder.findView(view, id);
        if (tvPairB == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        id = R.id.tv_pair_c;
        TextView tvPairC = (TextView)ViewFinder.findView(view, id);
        if (tvPairC == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        id = R.id.tv_pair_d;
        TextView tvPairD = (TextView)ViewFinder.findView(view, id);
        if (tvPairD == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException(("Missing required view with ID: ").concat(missingId));
        }
        
        // The root is cast to ConstraintLayout, so item_cable_test must have a ConstraintLayout as
        // its root view.
        ItemActPortBinding binding = new ItemActPortBinding((ConstraintLayout)view, clInfo, divider, tvIndex, tvPairA, tvPairB, tvPairC, tvPairD);
        return new CableTestViewHolder(binding);
    }

    public CableTestAdapter() {
        // DIFF_CALLBACK drives ListAdapter's diffing of each submitted list.
        super(DIFF_CALLBACK);
    }

    @Override
    public void submitList(List list) {
        // Call superclass version
        super.submitList(list);
    }

    public static final class CableTestViewHolder extends RecyclerView.ViewHolder {

        public final ItemActPortBinding binding;

        public CableTestViewHolder(ItemActPortBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Matching is case-insensitive, so "ok" and "Open" map to OK and OPEN. Null or empty maps
         * to UNDEFINED, and any other text maps to UNKNOWN carrying that text as its tag. Example:
         * "short" yields UNKNOWN with tag "short".
         */
        public final EzmUtils.CableStatus parseStatus(String status) {
            if (StringsKt.equals("OK", status, true)) {
                return EzmUtils.CableStatus.OK;
            }
            if (StringsKt.equals("OPEN", status, true)) {
                return EzmUtils.CableStatus.OPEN;
            }
            if (status == null || status.length() == 0) {
                return EzmUtils.CableStatus.UNDEFINED;
            }
            EzmUtils.CableStatus unknown = EzmUtils.CableStatus.UNKNOWN;
            unknown.setTag(status);
            return unknown;
        }

        public final void bindStatus(TextView view, EzmUtils.CableStatus status) {
            Context ctx = this.binding.getRoot().getContext();
            view.setText(status.getDisplayTag(ctx));
            // Only OK is drawn in the info color; OPEN, UNKNOWN and UNDEFINED all use the red port
            // color.
            boolean enabled = status == EzmUtils.CableStatus.OK;
            view.setTextColor(ctx.getColor(enabled ? R.color.textColorInfo : R.color.textColorRedPort));
        }
    }
}
