/*
 * Bottom sheet that lists the organisation's scopes from EzmUtils and reports the one the user
 * applies. The constructor works out the starting scope from the org and network ids, marks it
 * selected in the adapter and scrolls to it. Each row tap from the adapter replaces the scope
 * field and redraws the rows between the old and new selection. Apply sends the current scope to
 * the ScopeListener and closes the sheet.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import app.dashboard.handlers.DialogDismissClickListener;
import app.ui.ScopeAdapter;
import my.data.Scope;
import my.util.EzmUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ScopeDialog implements ScopeAdapter.OnScopeSelectedListener {
   public final ScopeAdapter adapter;
   /**
    * Current choice: the constructor's scope at first, then replaced on each row pick; Apply reads
    * it at tap time.
    */
   public Scope scope;

   @Override
   public void onScopeSelected(int position, Scope scope) {
      this.scope = scope;
      ScopeAdapter adapter = this.adapter;
      // Position of the previously selected scope; if it is not in the list, the tapped position
      // is used so that only that row is redrawn.
      int index = adapter.getCurrentList().indexOf(adapter.getSelectedScope());
      if (index < 0) index = position;
      adapter.setSelectedScope(scope);
      // Redraws every row from the old selection to the new one. For example, old index 2 and
      // tapped position 5 give notifyItemRangeChanged(2, 4), covering rows 2 to 5.
      adapter.notifyItemRangeChanged(Math.min(index, position), Math.abs(index - position) + 1);
   }

   public ScopeDialog(Context context, ScopeListener handler, String orgId, String networkId) {
      // A null networkId means an organisation-level scope (isHV true) named by its parent path;
      // otherwise the scope is the network, named after it.
      if (networkId == null) {
         String parentName = EzmUtils.getOrgIDInfo().getParentPathByHVId(orgId);
         this.scope = new Scope(true, orgId, parentName);
      } else {
         NetworkHierarchy network = EzmUtils.getOrgIDInfo().getNetwork(orgId, networkId);
         String networkName = network.getName();
         this.scope = new Scope(false, networkId, networkName);
      }

      BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetRoundDialog);
      dialog.setContentView(R.layout.dialog_scope);

      // Opens fully expanded rather than in the peek state.
      dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

      View v = dialog.findViewById(R.id.tv_cancel);
      ((TextView) v).setOnClickListener(new DialogDismissClickListener(dialog, 2));

      v = dialog.findViewById(R.id.tv_apply);
      TextView tvApply = (TextView) v;
      // Apply hands the chosen scope, as "hv" or "network" and its id, to the handler and closes.
      tvApply.setOnClickListener(view -> {
         // The type string is "hv" for organisation-level scopes and "network" otherwise, sent
         // together with the scope id.
         handler.onScopeConfirmed(scope.isHV() ? "hv" : "network", scope.getId());
         dialog.dismiss();
      });

      v = dialog.findViewById(R.id.rv);
      RecyclerView rv = (RecyclerView) v;

      this.adapter = new ScopeAdapter(this, this.scope);
      this.adapter.setHasStableIds(true);
      rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      rv.setAdapter(this.adapter);
      this.adapter.submitList(EzmUtils.getOrgIDInfo().getScopeList());

      // indexOf relies on Scope equality to find the starting scope in the submitted list, so the
      // list can open scrolled to it.
      int scrollPosition = this.adapter.getCurrentList().indexOf(this.scope);
      rv.scrollToPosition(scrollPosition);
      dialog.show();
   }

   public interface ScopeListener {
      void onScopeConfirmed(String type, String mValue);
   }
}
