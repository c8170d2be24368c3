/*
 * Dialog item-click callback that sets a text view to the element at the clicked index of a raw
 * list; each element must be a String, or the cast in onClick throws.
 */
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
        view.setText((String) items.get(n));
    }
}
