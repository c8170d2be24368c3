/*
 * Captures an Application, org and hv ids and a DolphinService at construction, and passes the
 * same four values to a fresh view model on every create call. The result is cast unchecked to T,
 * so requesting an unrelated class surfaces as a ClassCastException where the caller uses it.
 */
package app.viewmodel;

import app.diag.DiagChannelUtilizationViewModel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import sse.DolphinService;

/**
 * Ignores modelClass and always builds a DiagChannelUtilizationViewModel from the stored ids and
 * service.
 */
public final class DolphinViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   public final Application application;
   public final DolphinService dolphinService;
   public final String hvId;
   public final String orgId;

   public DolphinViewModelFactory(Application application, String orgId, String hvId, DolphinService dolphinService) {
      super();
      this.application = application;
      this.orgId = orgId;
      this.hvId = hvId;
      this.dolphinService = dolphinService;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)(new DiagChannelUtilizationViewModel(this.application, this.orgId, this.hvId, this.dolphinService));
   }
}
