/*
 * Forwards a view click to one of two adapter callbacks chosen by kind: 0 reports a ping row, and
 * any other value reports a scope selection.
 */
package app.ui;

import android.view.View;

import my.data.PingInformation;
import my.data.Scope;

public final class ClickForwarder implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    /**
     * The three slots change role by kind, so callers must pass them in the order the matching
     * branch casts them. Otherwise the click throws ClassCastException.
     */
    public ClickForwarder(Object first,Object second,Object third,int kind){
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            default:
                ScopeAdapter.OnScopeSelectedListener listener = (ScopeAdapter.OnScopeSelectedListener) first;
                ScopeAdapter.ScopeViewHolder holder = (ScopeAdapter.ScopeViewHolder) second;
                Scope scope = (Scope) third;
                // The position is read when the click happens, so it reflects where the row sits
                // now, not where it sat when this listener was built.
                listener.onScopeSelected(holder.getAdapterPosition(), scope);
                break;
            case 0:
                PingListAdapter.PingViewHolder v = (PingListAdapter.PingViewHolder) first;
                PingListAdapter.OnPingClickListener l = (PingListAdapter.OnPingClickListener) second;
                PingInformation info = (PingInformation) third;
                l.onItemClick(v.getBindingAdapterPosition(), info);
                break;
        }
    }
}
