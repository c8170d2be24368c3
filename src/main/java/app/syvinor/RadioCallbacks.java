package app.syvinor;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ActivityRadioSettingBinding;
import app.databinding.TaskDetailBinding;
import app.report.ImageLoadListener;
import app.ui.DashboardPanel;
import app.ui.OrgHierarchyView;
import app.ui.RegionSelectorView;
import app.ui.VlanAdapter2;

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

import qf.i0_2;
import qf.k0;

/**
 * One object serves many listener interfaces. Where an interface method is shared between uses,
 * `kind` picks the branch, and `target` must be the type that branch casts to. A mismatch throws
 * ClassCastException only when the callback fires.
 */
public final class RadioCallbacks implements Observer, VlanAdapter2.VlanListener, SwipeRefreshLayout.OnRefreshListener,
        ob.b_2.a_2, nb.o_2.b_2, of.a_2, kd.c_2, RegionPickerDialog.RegionSelectListener, WebviewFetcher.JavascriptListener {

    /**
     * Only onRefresh, h, onChanged and then read this. Each sends any value it does not list to
     * its default branch.
     */
    public final int kind;
    public final Object target;

    /**
     * The first argument becomes `target` and the second becomes `kind`, whatever the parameter
     * names suggest.
     */
    public RadioCallbacks(Object fragment, int method) {
        this.kind = method;
        this.target = fragment;
    }

    @Override
    public void onRegionSelected(int position) {
        RegionSelectorView obj = (RegionSelectorView) this.target;
        // The region is stored on the view before the label shows it. `position` must be a valid
        // index into `regions`, or get throws.
        String selected = obj.selectedItem = obj.regions.get(position);
        obj.accountLabel.setText(selected);
    }

    @Override
    public Object apply(Object obj2) {
        nb.o_2 cacheLoader = (nb.o_2) this.target;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj2;
        db.b_2 logger = nb.o_2.F;
        // This fails before the DELETE runs, so a null target leaves both tables untouched.
        Objects.requireNonNull(cacheLoader);
        // Both statements run on the database passed in. All dropped-event rows are removed first,
        // then the upload time is stamped. The value from B.a() is concatenated straight into the
        // SQL text.
        sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
        sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + cacheLoader.B.a()).execute();
        return null;
    }

    @Override
    public void c(String str, Bundle bundle) {
        mf.a_2 listener = (mf.a_2) this.target;
        // The bundle and string are forwarded unchanged to `b`.
        listener.b.c(str, bundle);
    }

    @Override
    public void onRefresh() {
        // Kind 2 reloads members and kind 3 reloads tasks. Every other kind expects an
        // OrgHierarchyView whose `listener` is an OrgMonitorFragment.
        switch (kind){
            case 2:
                QuariViaMemberActivity quariViaMemberActivity = (QuariViaMemberActivity) this.target;
                int defaultCount = QuariViaMemberActivity.DEFAULT_COUNT;
                quariViaMemberActivity.loadMembers();
                break;
            case 3:
                TaskActivity taskActivity = (TaskActivity) this.target;
                int defaultValue = TaskActivity.defaultValue;
                taskActivity.loadTasks();
                break;
            default:
                OrgMonitorFragment orgMonitorFragment = (OrgMonitorFragment) ((OrgHierarchyView) this.target).listener;
                // The host activity refreshes before the presenter load starts.
                orgMonitorFragment.getHostActivity().refreshData();
                orgMonitorFragment.presenter.load(true, false);
                break;
        }

    }

    @Override
    public Object h() {
        // Kind 5 returns the target's result. Other kinds pass each element of b.F() with 1 to c.b
        // and return null.
        switch (kind){
            case 5:
                return ((nb.d_2) this.target).j();
            default:
                mb.k_2 initializer = (mb.k_2) this.target;
                for (gb.r_2 context : initializer.b.F()) {
                    initializer.c.b(context, 1);
                }
                return null;
        }
    }

    @Override
    public void onChanged(Object obj2) {
        switch (kind){
            case 0:
                SyviNorSettingActivity syviNorSettingActivity = (SyviNorSettingActivity) this.target;
                Boolean bool = (Boolean) obj2;
                int defaultTab = SyviNorSettingActivity.DEFAULT_TAB;
                ij.k_2.f(syviNorSettingActivity, "this$0");
                ij.k_2.e(bool, "it");
                // A true value shows the loading view and sets a window flag. False hides the view
                // and clears the same flag, so every true must be followed by a false or the flag
                // stays set.
                if (bool.booleanValue()) {
                    ActivityRadioSettingBinding activityRadioSettingBinding = syviNorSettingActivity.binding;
                    // The throw ends this branch whenever `binding` is unset, so setVisibility is
                    // never reached with a null binding.
                    if (activityRadioSettingBinding == null) {
                        ij.k_2.n("binding");
                        throw null;
                    }
                    activityRadioSettingBinding.loadingView.setVisibility(View.VISIBLE);
                    syviNorSettingActivity.getWindow().setFlags(16, 16);
                    return;
                }
                ActivityRadioSettingBinding activityRadioSettingBinding2 = syviNorSettingActivity.binding;
                if (activityRadioSettingBinding2 == null) {
                    ij.k_2.n("binding");
                    throw null;
                }
                // INVISIBLE rather than GONE keeps the view's layout space, so the layout does not
                // shift when loading ends.
                activityRadioSettingBinding2.loadingView.setVisibility(View.INVISIBLE);
                syviNorSettingActivity.getWindow().clearFlags(16);
                return;
            default:
                TaskDetailActivity taskDetailActivity = (TaskDetailActivity) this.target;
                int unset = TaskDetailActivity.UNSET;
                ij.k_2.f(taskDetailActivity, "this$0");
                // A null value only hides the loading bar; no image request is started.
                if (obj2 == null) {
                    TaskDetailBinding taskDetailBinding = taskDetailActivity.mBinding;
                    if (taskDetailBinding == null) {
                        ij.k_2.n("mBinding");
                        throw null;
                    }
                    taskDetailBinding.loadingBar.setVisibility(View.INVISIBLE);
                    return;
                }
                TaskDetailBinding taskDetailBinding2 = taskDetailActivity.mBinding;
                if (taskDetailBinding2 == null) {
                    ij.k_2.n("mBinding");
                    throw null;
                }
                taskDetailBinding2.loadingBar.setVisibility(View.VISIBLE);
                RequestManager requestManager = Glide.b(taskDetailActivity).F.d(taskDetailActivity);
                Objects.requireNonNull(requestManager);
                // The request asks Glide for a Drawable of obj2, with ImageLoadListener attached
                // for this activity.
                RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.A, requestManager, Drawable.class, requestManager.B).y(obj2).r(new ImageLoadListener(taskDetailActivity));
                TaskDetailBinding taskDetailBinding3 = taskDetailActivity.mBinding;
                if (taskDetailBinding3 == null) {
                    ij.k_2.n("mBinding");
                    throw null;
                }
                ImageView imageView = taskDetailBinding3.deleteIcon;
                Objects.requireNonNull(requestBuilder);
                n7.l_2.a();
                Objects.requireNonNull(imageView, "Argument must not be null");
                // Pick the transformation that matches the view's scale type before loading into it
                j7.a_2 options = requestBuilder;
                // clone() leaves requestBuilder's own options untouched, so only the local
                // `options` carry the scale-type transform. No transform is added when flag 2048
                // is already set, when N is false, or when there is no scale type.
                if (!j7.a_2.f(requestBuilder.A, 2048) && requestBuilder.N && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            options = requestBuilder.clone().g(a7.k_2.c, new a7.h_2());
                            break;
                        case CENTER_INSIDE:
                            options = requestBuilder.clone().g(a7.k_2.b, new a7.i_2());
                            options.Y = true;
                            break;
                        case FIT_START:
                        case FIT_END:
                        case FIT_CENTER:
                            options = requestBuilder.clone().g(a7.k_2.a, new a7.p_2());
                            options.Y = true;
                            break;
                        case FIT_XY:
                            options = requestBuilder.clone().g(a7.k_2.b, new a7.i_2());
                            options.Y = true;
                            break;
                        // CENTER and MATRIX load with no added transform.
                        default:
                            break;
                    }
                }
                GlideContext glideContext = requestBuilder.d0;
                Class transcodeClass = requestBuilder.c0;
                Objects.requireNonNull(glideContext.c);
                k7.e_2 viewTarget;
                // A Bitmap transcode class and any Drawable subtype each get their own view
                // target. Any other class throws before a load starts.
                if (Bitmap.class.equals(transcodeClass)) {
                    viewTarget = new k7.b_2(imageView);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    viewTarget = new k7.d_2(imageView);
                }
                // The load runs through the original builder but uses the possibly transformed
                // `options`.
                requestBuilder.x(viewTarget, null, options, n7.e_2.a);
                return;
        }
    }

    @Override
    public void onResult(String str) {
        DashboardPanel dashboardPanel = (DashboardPanel) this.target;
        // Any result, including null, only clears the AP loading state.
        dashboardPanel.setApLoading(false);
    }

    @Override
    public Object then(kd.l_2 task) {
        switch (kind){
            case 10:
                i0_2 coordinator = (i0_2) this.target;
                Objects.requireNonNull(coordinator);
                // Success is logged and the report file is deleted. A failed delete is only
                // logged, and the result is still true.
                if (task.o()) {
                    qf.y_2 report = (qf.y_2) task.k();
                    v2.c_2 logger = v2.c_2.G;
                    StringBuilder b2 = android.support.v4.media.a_2.b("Crashlytics report successfully enqueued to DataTransport: ");
                    b2.append(report.c());
                    logger.e(b2.toString());
                    File b3 = report.b();
                    if (b3.delete()) {
                        StringBuilder b4 = android.support.v4.media.a_2.b("Deleted report file: ");
                        b4.append(b3.getPath());
                        logger.e(b4.toString());
                    } else {
                        StringBuilder b5 = android.support.v4.media.a_2.b("Crashlytics could not delete report file: ");
                        b5.append(b3.getPath());
                        logger.h(b5.toString());
                    }
                    return true;
                }
                // When enqueueing fails, the file is left in place and false is returned.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j());
                return false;
            default:
                CountDownLatch latch = (CountDownLatch) this.target;
                ExecutorService executor = k0.a;
                // This releases one waiter; the task result itself is ignored.
                latch.countDown();
                return null;
        }
    }

}
