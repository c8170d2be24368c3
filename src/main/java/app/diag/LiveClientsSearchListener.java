/*
 * Sends each edit of the live-clients search box to the fragment's view model. The query is
 * trimmed and lower-cased, and null becomes an empty string, so filtering receives one normalized
 * form.
 */
package app.diag;

import androidx.appcompat.widget.SearchView;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps.DiagLiveClientsFragment;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LiveClientsSearchListener implements SearchView.OnQueryTextListener {
   public final DiagLiveClientsFragment fragment;

   public LiveClientsSearchListener(DiagLiveClientsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onQueryTextChange(String query) {
      String normalized;
      if (query == null) {
         normalized = "";
      } else {
         normalized = StringsKt.trim(query).toString();
         if (normalized == null) {
            normalized = "";
         } else {
            // Locale.ROOT keeps lower-casing independent of the device language. For example, "
            // AbC " becomes "abc".
            normalized = normalized.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(normalized, "this as java.lang.String).toLowerCase(Locale.ROOT)");
         }
      }

      fragment.getViewModel().onSearchChanged(normalized);
      // Returning true tells SearchView the change was handled.
      return true;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      // Returning false leaves submit to SearchView's default handling. Filtering already happens
      // on each change.
      return false;
   }
}
