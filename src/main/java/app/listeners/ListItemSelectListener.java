package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;

public final class ListItemSelectListener implements DialogInterface.OnClickListener {
    public final List items;
    public final TextView view;

    public ListItemSelectListener(List list, TextView textView) {
        this.items = list;
        this.view = textView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        List list = this.items;
        TextView textView = this.view;
        // n indexes items in the order the dialog shows them. Every element must be a String or
        // the cast throws.
        textView.setText((String) list.get(n));
    }
}
