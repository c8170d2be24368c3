package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding of item_traceroute, one cell of the traceroute table. The variant is the
 * kind of table cell the adapter made it for (1 column header, 4 data cell).
 */
public final class ItemTracerouteBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvData;
    public final int variant;

    public ItemTracerouteBinding(@NonNull LinearLayout root, @NonNull TextView tvData, int variant) {
        this.root = root;
        this.tvData = tvData;
        this.variant = variant;
    }
}
