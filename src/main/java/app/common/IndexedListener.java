package app.common;

import android.view.View;

import app.base.BaseRecyclerAdapter;
import app.dialog.NotificationFilterDialog;

/**
 * Item-click listener of a list inside a dialog; kind says what the click updates. Kind 10: a row
 * of the notification filter was toggled, so the dialog's buttons follow the new selection.
 */
public final class IndexedListener implements BaseRecyclerAdapter.OnItemClickListener {
    public final Object target;
    public final int kind;

    public IndexedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View v, int position) {
        ((NotificationFilterDialog) target).updateButtons();
    }
}
