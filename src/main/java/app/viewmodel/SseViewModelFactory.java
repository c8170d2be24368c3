/*
 * Factory that ignores the requested class and returns a new DiagConnectivityViewModel on each
 * create, passing the stored Application, orgId, hvId, DolphinService and SSE client in that
 * order. The return is an unchecked cast to T, so a request for any class the result is not an
 * instance of leads to a ClassCastException where the result is used.
 */
package app.viewmodel;

import app.diag.DiagConnectivityViewModel;

import app.dolphin.SseNetworkClient;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import sse.DolphinService;

public final class SseViewModelFactory extends ViewModelProvider.NewInstanceFactory  {
   public final Application application;
   public final DolphinService dolphinService;
   public final String hvId;
   public final String orgId;
   public final SseNetworkClient sseAPI;

   public SseViewModelFactory(Application application, String orgId, String hvId, DolphinService dolphinService, SseNetworkClient sseAPI) {
      super();
      this.application = application;
      this.orgId = orgId;
      this.hvId = hvId;
      this.dolphinService = dolphinService;
      this.sseAPI = sseAPI;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)(new DiagConnectivityViewModel(this.application, this.orgId, this.hvId, this.dolphinService, this.sseAPI));
   }
}
