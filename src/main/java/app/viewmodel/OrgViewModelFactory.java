/*
 * Factory that ignores the requested class and returns a new DiagViewModel on each create, built
 * from the four stored strings in constructor order; no Application is passed.
 */
package app.viewmodel;

import app.diag.DiagViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class OrgViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final String orgId;
   public final String hvId;
   public final String networkId;
   public final String mac;

   public OrgViewModelFactory(String orgId, String hvId, String networkId, String mac) {
      super();
      this.orgId = orgId;
      this.hvId = hvId;
      this.networkId = networkId;
      this.mac = mac;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)(new DiagViewModel(this.orgId, this.hvId, this.networkId, this.mac));
   }
}
