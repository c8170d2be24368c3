/*
 * Runs one of two deferred UI actions, picked by the integer given at construction, against a
 * target object whose expected type depends on that integer. Case 0 swaps the mesh activity's
 * content to a fresh MeshFragment, and every other value switches a loading indicator on or off.
 */
package app.dashboard.devicedetail;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.DashboardDeviceDetailActivity_Mesh;

import loading.LoadingController;

import mesh.MeshFragment;

public final class ActionRunnable implements Runnable {
   public final Object target;

   public final boolean flag;

   public final int i;

    public ActionRunnable(
        Object target, boolean flag, final int i
    ) {
        this.i = i;
        this.target = target;
        this.flag = flag;
    }

   @Override
   public final void run() {
      // The target must match the case, or the cast throws ClassCastException.
      switch (this.i) {
      case 0: {
        DashboardDeviceDetailActivity_Mesh activity = (DashboardDeviceDetailActivity_Mesh) this.target;
        if (this.flag) {
            activity.getSupportFragmentManager().popBackStack();
        }
        activity.showFragment(new MeshFragment());
        return;
      }
      default: {
        LoadingController controller = (LoadingController) this.target;
        controller.setLoading(this.flag);
        return;
      }
      }
   }
}
