/*
 * Binds one client's detail screen: a generated view binding supplies the widgets, and
 * `initClientInfo` and `setAccessControl` fill them from a `ClientStatistics` record. A
 * `TimelineAdapter` shows paged session history; its page requests go through `onGetJourneyEvent`
 * to the caller, and `updateClientJourney` delivers the results. Rename and favourite edits are
 * tracked through the Save button's visibility and a view tag holding the pending favourite state,
 * and the edits are committed through `ClientCallback.updateClientInfo`. The constructor must run
 * before any other call, because it wires every widget and listener.
 */
package my.binder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.databinding.ClientBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientStatistics;
import com.lorsara.util.pelvato.model.RegularClientSession;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TimeZone;

import my.BaseBinder;
import my.util.EzmUtils;

public class DashboardClientBinder extends BaseBinder implements TimelineAdapter.OnTimelineCallback {

    private static final String TAG = "QuariViaDevBinder";
    private static final boolean DEBUG = false;

    /**
     * Key for the `ivFavorite` view tag that holds the favourite state currently shown, which can
     * differ from `savedFavorite` until the user saves.
     */
    private static final int TAG_IS_FAVORITE = 1000000000;
    private static final int RECYCLER_VIEW_CACHE_SIZE = 10;

    private Context mContext;
    private ClientCallback callback;

    private Resources mResources;
    private RelativeLayout layoutLoading;
    private ConstraintLayout clBack;
    private TextView tvCancel, tvSave, tvEdit, tvRadio, tvDownload, tvUpload, tvBlockDescription, tvVIPDescription, tvMac,
            tvIP, tvLastAP, tvSSID, tvSecurity, tvRssi, tvVendor, tvLastSeen, tvNoData;
    private EditText etClient;
    private ImageView ivClientStatus, ivRssi, ivFavorite, ivOS, ivTimelineInfo;
    private LinearLayout llStatus;
    private ConstraintLayout clBlock, clVIP;
    private LinearLayout llAccessControl, llKick, llBasic, llPro, llTimelineSession;
    private TimelineAdapter mTimelineAdapter;
    private RecyclerView rvTimeline;

    private String clientName;
    /**
     * Favourite state as loaded by `initClientInfo`; `onCancelClick` compares the tag against it
     * to decide whether a change is still pending.
     */
    private boolean savedFavorite;

    /**
     * True from `onEditNameClick` until `completeEdit`; the caller reads it through
     * `isEditMode()`.
     */
    private boolean isEditMode = false;


    /**
     * Implemented by the hosting screen. The binder only forwards user actions and paging requests
     * here and performs no network or data work itself.
     */
    public interface ClientCallback {
        boolean isAdmin();
        void goBack();
        void updateClientInfo(String name, Boolean isFavorite);
        void onGetJourneyEvent(int pageNum);
        void gotoAccessControl();
        void onKick();
    }

    /**
     * Widgets are cached from the binding first, so the listeners wired by `setListeners()` at the
     * end can reference them. `data` and `timezone` are handed straight to the timeline adapter.
     */
    public DashboardClientBinder(Context context, ClientBinding mBinding, ClientCallback callback, List<String> data, TimeZone timezone) {

        mContext = context;
        this.callback = callback;
        mResources = mContext.getResources();
        layoutLoading = mBinding.layoutLoading;
        clBack = mBinding.clBack;
        tvCancel = mBinding.tvCancel;
        tvSave = mBinding.tvSave;
        ivClientStatus = mBinding.ivClientStatus;
        etClient = mBinding.etName;
        tvEdit = mBinding.tvEdit;
        ivRssi = mBinding.ivRssi;
        tvRadio = mBinding.tvRadio;
        ivFavorite = mBinding.ivFavorite;
        ivFavorite.setVisibility(View.VISIBLE);
        tvDownload = mBinding.tvDownTotal;
        tvUpload = mBinding.tvUpTotal;
        llStatus = mBinding.llStatus;
        clBlock = mBinding.clBlock;
        tvBlockDescription = mBinding.tvBlockDescription;
        clVIP = mBinding.clVip;
        tvVIPDescription = mBinding.tvVipDescription;
        tvMac = mBinding.tvMac;
        tvIP = mBinding.tvIp;
        tvLastAP = mBinding.tvLastAp;
        tvSSID = mBinding.tvSsid;
        tvSecurity = mBinding.tvSecurity;
        tvRssi = mBinding.tvRssi;
        tvVendor = mBinding.tvVendor;
        ivOS = mBinding.ivOs;
        tvLastSeen = mBinding.tvLastSeen;

        llAccessControl = mBinding.llAccessControl;
        llKick = mBinding.llKick;

        llBasic = mBinding.llBasic;
        llPro = mBinding.llPro;
        llTimelineSession = mBinding.llTimeline;
        ivTimelineInfo = mBinding.ivTimelineInfo;
        tvNoData = mBinding.tvNoData;
        rvTimeline = mBinding.rv;


        llTimelineSession.setVisibility(View.VISIBLE);

        // Only admins get the rename button; for everyone else its visibility stays as the layout
        // defines it.
        if (callback.isAdmin()) {
            tvEdit.setVisibility(View.VISIBLE);
        }

        initRecyclerView(data, timezone);
        setListeners();
    }

    /**
     * Stable ids let the `RecyclerView` match rows across `setSessionList` updates. Caching 10
     * off-screen item views avoids rebinding rows when the user scrolls back a short distance.
     */
    private void initRecyclerView(List<String> data, TimeZone timezone) {
        mTimelineAdapter = new TimelineAdapter(DashboardClientBinder.this, timezone, data);
        mTimelineAdapter.setHasStableIds(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
        rvTimeline.setLayoutManager(layoutManager);
        rvTimeline.setHasFixedSize(false);
        rvTimeline.setItemViewCacheSize(RECYCLER_VIEW_CACHE_SIZE);
        rvTimeline.setAdapter(mTimelineAdapter);
    }

    /**
     * Falls back to `originalName` when `deviceName` is null or empty. The chosen name is kept in
     * `clientName`, so Cancel can restore it.
     */
    public void initClientInfo(ClientStatistics info) {
        clientName = (info.deviceName == null || info.deviceName.isEmpty()) ? info.originalName : info.deviceName;
        etClient.setText(clientName);
        ivRssi.setImageDrawable(ContextCompat.getDrawable(mContext, EzmUtils.getRssiIconID(info.getRSSI())));

        String radioBand = info.getDisplayRadioBand();
        // Only the exact string "2.4G" gets the blue tag; every other band value, including
        // unexpected ones, gets the green tag.
        if (radioBand.equals("2.4G")) {
            tvRadio.setTextColor(ContextCompat.getColor(mContext, R.color.tag_blue));
            tvRadio.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corner_blue_tag));
        } else {
            tvRadio.setTextColor(ContextCompat.getColor(mContext, R.color.tag_green));
            tvRadio.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corner_green_tag));
        }
        tvRadio.setText(radioBand);

        ivFavorite.setTag(TAG_IS_FAVORITE, info.isFavorite);
        savedFavorite = info.isFavorite;
        // Only the solid star is set here; the unfavourited image is whatever the layout provides
        // until `onFavoriteChanged` runs.
        if (info.isFavorite)
            ivFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_solid));

        tvDownload.setText(displayBytes(info.download));
        tvUpload.setText(displayBytes(info.upload));

        setAccessControl(info);

        tvMac.setText(EzmUtils.getMacString(info.macAddress));
        tvIP.setText(info.ip);
        tvLastAP.setText(info.lastAPName);
        tvSSID.setText(info.ssidName);
        tvRssi.setText(info.getRSSI() + mResources.getString(R.string.unit_dbm));
        tvVendor.setText(info.vendor);
        ivOS.setImageDrawable(EzmUtils.getDevOsIcon(mContext, info.os));

        // Converts the last-seen timestamp in milliseconds into elapsed seconds. A timestamp ahead
        // of the device clock would give a negative age, so the age is clamped to 0.
        long lastSeen = info.getLastSeen();
        long lastAPSeconds = (System.currentTimeMillis() - lastSeen) / 1000;
        if (lastAPSeconds < 0)
            lastAPSeconds = 0;
        tvLastSeen.setText(EzmUtils.getLastTimeFromSeconds(mContext, lastAPSeconds, false, true));
    }

    /**
     * Block takes priority over VIP when both flags are set. The icon is reset to the regular one
     * first, so a repeated call on a client that is no longer blocked does not keep the block
     * icon.
     */
    public void setAccessControl(ClientStatistics info) {
        ivClientStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_clients_regular));
        if (info.isBlock()) {
            clVIP.setVisibility(View.GONE);
            clBlock.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.VISIBLE);
            ivClientStatus.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_clients_block));
            // A scope of exactly "network" picks the first description; a null or any other scope
            // picks the second.
            if (info.scope != null && info.scope.equals("network"))
                tvBlockDescription.setText(mContext.getString(R.string.dashboard_client_timeline_block_description));
            else
                tvBlockDescription.setText(mContext.getString(R.string.dashboard_client_timeline_block_description2));
        } else if (info.isVIP()) {
            clBlock.setVisibility(View.GONE);
            clVIP.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.VISIBLE);
            if (info.scope != null && info.scope.equals("network"))
                tvVIPDescription.setText(mContext.getString(R.string.dashboard_client_timeline_vip_description));
            else
                tvVIPDescription.setText(mContext.getString(R.string.dashboard_client_timeline_vip_description2));
        } else {
            llStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Switches from the basic-plan view to the pro timeline and passes the page to the adapter,
     * which decides how `pageNum` merges with rows already shown.
     */
    public void updateClientJourney(int pageNum, List<RegularClientSession> journeyEventArrayList) {

        llBasic.setVisibility(View.GONE);

        tvNoData.setVisibility(View.GONE);
        mTimelineAdapter.setSessionList(pageNum, journeyEventArrayList);
        rvTimeline.setVisibility(View.VISIBLE);
        llPro.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of `updateClientJourney`; it only toggles the two containers and leaves the
     * timeline data untouched.
     */
    public void setBasicPlanView() {
        llPro.setVisibility(View.GONE);
        llBasic.setVisibility(View.VISIBLE);
    }


    /**
     * Divides by 1024 until the value drops below 1024, counting steps to pick the unit. For
     * example, 1536 goes through one step to 1.5 and gives "1.5KB", and 1023 gives "1,023B". A
     * value of 0 or less skips the loop and stays in bytes.
     */
    private String displayBytes(long bytes) {
        double dataSize = bytes;
        int i = 0;
        String unit = "B";
        while (dataSize >= 1024) {
            dataSize /= 1024;
            i++;
        }
        switch (i) {
            case 0:
                unit = "B";
                break;
            case 1:
                unit = "KB";
                break;
            case 2:
                unit = "MB";
                break;
            case 3:
                unit = "GB";
                break;
            case 4:
                unit = "TB";
                break;
        }
        // The pattern groups thousands and keeps at most two decimals, dropping trailing zeros:
        // 2.0 prints as "2".
        DecimalFormat df = new DecimalFormat("#,###.##");
        return df.format(dataSize) + unit;
    }

    @Override
    public void onGetJourneyEvent(int pageNum) {
        callback.onGetJourneyEvent(pageNum);
    }

    public void onEditNameClick() {
        isEditMode = true;
        clBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
        etClient.setEnabled(true);
        etClient.requestFocus();
        // Places the cursor after the existing name rather than at the start.
        etClient.setSelection(etClient.getText().length());
    }

    public void onCancelClick() {
        // Save stays for a favourite change that is still unsaved.
        if (Boolean.valueOf(savedFavorite).equals(ivFavorite.getTag(TAG_IS_FAVORITE)))
            tvSave.setVisibility(View.GONE);
        // Focus is cleared before the text is restored, so the `TextWatcher`, which reacts only
        // while the field is focused, does not show Save again.
        completeEdit();
        etClient.setText(clientName);
    }

    public void onSaveClick() {
        tvSave.setVisibility(View.GONE);
        completeEdit();

        String newName = etClient.getEditableText().toString().trim();
        // The trimmed name and the tag's favourite state are sent together, so a rename and a
        // favourite toggle are committed in one update.
        callback.updateClientInfo(newName, (Boolean) ivFavorite.getTag(TAG_IS_FAVORITE));
    }

    private void completeEdit() {
        isEditMode = false;
        tvCancel.setVisibility(View.GONE);
        clBack.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);
        etClient.clearFocus();
        etClient.setEnabled(false);
    }

    /**
     * Toggles the tag state, treating a missing tag as false, and swaps the star image. Save is
     * shown even if the toggle returns to the loaded state; Cancel then hides it.
     */
    public void onFavoriteChanged() {
        tvSave.setVisibility(View.VISIBLE);
        Boolean isFavorite = (Boolean) ivFavorite.getTag(TAG_IS_FAVORITE);
        if (isFavorite == null)
            isFavorite = false;
        isFavorite = !isFavorite;
        ivFavorite.setTag(TAG_IS_FAVORITE, isFavorite);
        if (isFavorite)
            ivFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_solid));
        else
            ivFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_regular));
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * The Save button's visibility serves as the unsaved-changes flag: the text watcher and
     * `onFavoriteChanged` set it, and Save or Cancel clears it.
     */
    public boolean checkUnsaved() {
        return tvSave.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            layoutLoading.setVisibility(View.VISIBLE);
            // `FLAG_NOT_TOUCHABLE` stops the whole window from receiving touches while loading; it
            // is set only when the context is an `Activity`, since only then is a window
            // reachable.
            if (mContext != null && mContext instanceof Activity) {
                ((Activity) mContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
        else {
            layoutLoading.setVisibility(View.GONE);
            if (mContext != null && mContext instanceof Activity) {
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

        }
    }

    public void onBackClick() {
        if (callback != null) {
            callback.goBack();
        }
    }

    private void setListeners() {
        clBack.setOnClickListener(view -> onBackClick());
        etClient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only edits typed while the field has focus mark the form dirty; programmatic
                // `setText` calls on the unfocused field do not.
                if (etClient.isFocused())
                    tvSave.setVisibility(View.VISIBLE);
            }
        });
        clBlock.setOnClickListener(view -> {
            if (callback != null)
                callback.gotoAccessControl();
        });
        clVIP.setOnClickListener(view -> {
            if (callback != null)
                callback.gotoAccessControl();
        });
        ivTimelineInfo.setOnClickListener(view -> {
            // The icon's window coordinates are passed to `InfoDialog.show` so the dialog can be
            // positioned relative to the icon.
            int[] location = new int[2];
            ivTimelineInfo.getLocationInWindow(location);
            InfoDialog dialog = new InfoDialog(view.getContext(), view.getContext().getString(R.string.client_timeline_available_info), 2, true);
            dialog.show(location);

        });
        llAccessControl.setOnClickListener(view -> {
            if (callback != null)
                callback.gotoAccessControl();
        });
        llKick.setOnClickListener(view -> {
            if (callback != null)
                callback.onKick();
        });
    }
}
