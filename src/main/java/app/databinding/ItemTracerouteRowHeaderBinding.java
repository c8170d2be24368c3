package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding of item_traceroute_row_header, one cell of the traceroute table.
 */
public final class ItemTracerouteRowHeaderBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvRow;

    public ItemTracerouteRowHeaderBinding(@NonNull LinearLayout root, @NonNull TextView tvRow) {
        this.root = root;
        this.tvRow = tvRow;
    }
}
