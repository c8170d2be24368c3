package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding of item_traceroute_column_header, one cell of the traceroute table. The variant is the
 * kind of table cell the adapter made it for (1 column header, 4 data cell).
 */
public final class ItemTracerouteColumnHeaderBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvColumn;
    public final int variant;

    public ItemTracerouteColumnHeaderBinding(@NonNull LinearLayout root, @NonNull TextView tvColumn, int variant) {
        this.root = root;
        this.tvColumn = tvColumn;
        this.variant = variant;
    }
}
