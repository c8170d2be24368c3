/*
 * Holds a single callback object that can stand in for several listener interfaces, each of which
 * acts on the object stored in target. onRefresh and onChanged branch on kind to decide what
 * target is and what to do with it, while onRegionSelected and onResult always cast target to one
 * fixed type. If target is not the type a callback expects, the cast throws ClassCastException.
 * onChanged toggles loading indicators and, for task details, loads an image.
 */
package app.syvinor;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ActivityRadioSettingBinding;
import app.databinding.TaskDetailBinding;
import app.report.ImageLoadListener;
import app.ui.DashboardPanel;
import app.ui.OrgHierarchyView;
import app.ui.LoginForm;
import app.ui.NetworkVlanAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.melberel.melberelCloud.Login.RegionPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingActivity;
import com.melberel.melberelCloud.QuariVia.OrgMonitorFragment;
import com.melberel.melberelCloud.QuariVia.QuariViaMemberActivity;
import com.melberel.melberelCloud.report.TaskActivity;
import com.melberel.melberelCloud.report.TaskDetailActivity;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import my.util.WebviewFetcher;

import kotlin.jvm.internal.Intrinsics;

public final class RadioCallbacks implements Observer, NetworkVlanAdapter.VlanListener, SwipeRefreshLayout.OnRefreshListener,
        RegionPickerDialog.RegionSelectListener, WebviewFetcher.JavascriptListener {

    /**
     * Only onRefresh and onChanged read this. Each sends any value it does not list to
     * its default branch.
     */
    public final int kind;
    /**
     * The object the callbacks act on; its type must match the callback and, where branching
     * applies, the kind.
     */
    public final Object target;

    /**
     * The first argument can be any of the target types, not only a fragment.
     */
    public RadioCallbacks(Object fragment, int method) {
        this.kind = method;
        this.target = fragment;
    }

    @Override
    public void onRegionSelected(int position) {
        LoginForm obj = (LoginForm) this.target;
        // The chained assignment stores the region picked at that position and then shows the same
        // string in the account label.
        String selected = obj.selectedItem = obj.regions.get(position);
        obj.accountLabel.setText(selected);
    }

    @Override
    public void onRefresh() {
        switch (kind){
            case 2:
                QuariViaMemberActivity quariViaMemberActivity = (QuariViaMemberActivity) this.target;
                quariViaMemberActivity.loadMembers();
                break;
            case 3:
                TaskActivity taskActivity = (TaskActivity) this.target;
                taskActivity.loadTasks();
                break;
            default:
                // In the default branch, target must be an OrgHierarchyView whose listener is an
                // OrgMonitorFragment.
                OrgMonitorFragment orgMonitorFragment = (OrgMonitorFragment) ((OrgHierarchyView) this.target).listener;
                orgMonitorFragment.getHostActivity().refreshData();
                // Marks the fragment's presenter as loading after the host activity has been asked
                // to refresh.
                orgMonitorFragment.presenter.setLoading(true, false);
                break;
        }

    }

    @Override
    public void onChanged(Object obj2) {
        switch (kind){
            case 0:
                // Kind 0 expects a non-null Boolean; checkNotNullExpressionValue throws if the
                // value is null.
                SyviNorSettingActivity syviNorSettingActivity = (SyviNorSettingActivity) this.target;
                Boolean bool = (Boolean) obj2;
                Intrinsics.checkNotNullParameter(syviNorSettingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    ActivityRadioSettingBinding activityRadioSettingBinding = syviNorSettingActivity.binding;
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    if (activityRadioSettingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityRadioSettingBinding.loadingView.setVisibility(View.VISIBLE);
                    // While true, FLAG_NOT_TOUCHABLE stops the window from receiving touches, and
                    // the return skips the hide path.
                    syviNorSettingActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    return;
                }
                ActivityRadioSettingBinding activityRadioSettingBinding = syviNorSettingActivity.binding;
                if (activityRadioSettingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // INVISIBLE hides the loading view but keeps its layout space, and clearing the
                // flag lets touches through again.
                activityRadioSettingBinding.loadingView.setVisibility(View.INVISIBLE);
                syviNorSettingActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            default:
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(taskDetailActivity, "this$0");
                // A null value only hides the loading bar and loads nothing.
                if (obj2 == null) {
                    TaskDetailBinding taskDetailBinding = taskDetailActivity.mBinding;
                    if (taskDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    taskDetailBinding.loadingBar.setVisibility(View.INVISIBLE);
                    return;
                }
                TaskDetailBinding taskDetailBinding = taskDetailActivity.mBinding;
                if (taskDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                taskDetailBinding.loadingBar.setVisibility(View.VISIBLE);
                // The bar is shown before the load starts; ImageLoadListener is given the activity
                // and receives the outcome of the load.
                RequestBuilder requestBuilder = Glide.with(taskDetailActivity).load(obj2).listener(new ImageLoadListener(taskDetailActivity));
                TaskDetailBinding imageBinding = taskDetailActivity.mBinding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                ImageView imageView = imageBinding.deleteIcon;
                // The view's scale type picks the transformation, and the image loads into the view.
                requestBuilder.into(imageView);
                return;
        }
    }

    @Override
    public void onResult(String str) {
        // The JavaScript result string is not read; any result ends the AP loading state.
        DashboardPanel dashboardPanel = (DashboardPanel) this.target;
        dashboardPanel.setApLoading(false);
    }

}
