/*
 * Fills a client detail screen from one client's statistics and wires its click and text handlers.
 * The constructor maps the binding's views onto named fields, sets up the list adapter and
 * registers the listeners. bindStatistics fills the labels, picks the band colours and passes
 * block or VIP state to bindBlockState. The name field and favourite star share state:
 * savedFavorite and a view tag on favoriteIcon let hideSaveUnlessFavoriteChanged tell whether a
 * star change is still pending. saveName reads both before handing a save task to the hosting
 * activity under that activity's handler lock, and setLoading covers the screen while that work
 * runs.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import my.BaseBinder;
import app.dashboard.handlers.ClientListListener;
import app.dashboard.handlers.ClientListTask;
import app.databinding.SearchBinding;
import app.diag.EditTextUtils;
import app.handlers.DispatchClickListener;
import app.quarivia.ViewClickDispatcher;
import compat.ThemeResources;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardClientActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ClientStatistics;

import java.text.DecimalFormat;
import java.util.List;
import java.util.TimeZone;

import my.util.ApplicationIconUtility;
import my.util.EzmUtils;

/**
 * Passes itself as the style resolver to its own list adapter in the constructor.
 */
public class ClientDetailView extends BaseBinder implements ClientListAdapter.StyleResolver {

    /**
     * True while the name is being edited; exitEditMode resets it to false.
     */
    public boolean editing = false;
    public Context context;
    public Resources resources;
    /**
     * Must be the dashboard client activity, because the constructor, exitEditMode and saveName
     * cast it to that type; any other implementation fails there with ClassCastException.
     */
    public ClientDetailListener listener;

    public ConstraintLayout nameContainer, blockLayout, vipLayout;
    public RelativeLayout loadingOverlay;
    public EditText nameEdit;
    public TextView nameLabel, titleLabel, adminLabel, bandLabel;
    public TextView blockMessage, vipMessage, macText, ipText, apNameText, ssidText, signalText, vendorText, lastSeenText,
            hintText, downloadText, uploadText;
    public ImageView clientIcon, signalIcon, favoriteIcon, osIcon, removeIcon;
    public LinearLayout actionBlock, actionVip, actionPanelLeft, actionPanelRight, blockPanel, journeyPanel, lockedPanel;
    public RecyclerView contentList;
    public ClientListAdapter adapter;

    /**
     * ssidList and timeZone go straight to the adapter; the listener is cast for the status-bar
     * padding and for the network admin check.
     */
    public ClientDetailView(Context context, SearchBinding binding, ClientDetailListener listener, List<String> ssidList, TimeZone timeZone) {
        this.context = context;
        this.listener = listener;
        this.resources = context.getResources();

        loadingOverlay = binding.relativeLayout;
        journeyPanel = binding.getRoot().findViewById(R.id.ll_pro);
        lockedPanel = binding.getRoot().findViewById(R.id.ll_basic);
        nameContainer = binding.layoutRoot;
        nameLabel = binding.textTwo;
        titleLabel = binding.textTwelve;
        clientIcon = binding.imageOne;
        nameEdit = binding.editSearch;
        adminLabel = binding.textFour;
        signalIcon = binding.imageFour;
        bandLabel = binding.textTen;
        favoriteIcon = binding.imageTwo;
        favoriteIcon.setVisibility(View.VISIBLE);
        downloadText = binding.textThree;
        uploadText = binding.textFourteen;
        blockPanel = binding.layoutFive;
        blockLayout = binding.layoutContent;
        blockMessage = binding.textOne;
        vipLayout = binding.layoutSearch;
        vipMessage = binding.textSixteen;
        macText = binding.textEight;
        ipText = binding.textFive;
        apNameText = binding.textSix;
        ssidText = binding.textThirteen;
        signalText = binding.textEleven;
        vendorText = binding.textFifteen;
        osIcon = binding.imageThree;
        lastSeenText = binding.textSeven;
        actionBlock = binding.layoutOne;
        actionVip = binding.layoutThree;
        actionPanelLeft = binding.layoutTwo;
        actionPanelRight = binding.layoutFour;
        removeIcon = binding.imageFive;
        hintText = binding.textNine;
        contentList = binding.recyclerView;

        binding.layoutSix.setVisibility(View.VISIBLE);
        ((DashboardClientActivity) listener).applyStatusBarPadding(binding.constraintLayout, true);

        // The admin label is only made visible, never hidden, so for non-admins it keeps the
        // layout's default visibility.
        if (EzmUtils.getOrgIDInfo().isOrgNetworkAdmin(
                ((DashboardClientActivity) listener).hvId,
                ((DashboardClientActivity) listener).networkId
        ))
            adminLabel.setVisibility(View.VISIBLE);

        adapter = new ClientListAdapter(this, timeZone, ssidList);
        // Stable ids let the RecyclerView keep item views matched across data changes, which holds
        // only if the adapter returns the same id for the same item.
        adapter.setHasStableIds(true);

        contentList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        contentList.setHasFixedSize(false);
        // Keeps up to 10 off-screen item views ready before they go back to the recycled pool.
        contentList.setItemViewCacheSize(10);
        contentList.setAdapter(adapter);

        // Each handler receives this view plus an integer selector, and the same handler class is
        // used with different selectors on different views.
        nameContainer.setOnClickListener(new DashboardClickListener(this,0));
        nameEdit.addTextChangedListener(new ClientNameWatcher(this));

        blockLayout.setOnClickListener(new ClientActionClickListener(this,0));

        vipLayout.setOnClickListener(new ViewClickDispatcher(this,8));

        removeIcon.setOnClickListener(new DispatchClickListener(this,22));
        actionBlock.setOnClickListener(new DashboardClickListener(this,1));
        actionVip.setOnClickListener(new ClientActionClickListener(this,1));
    }


    @SuppressLint("SetTextI18n")
    public void bindStatistics(ClientStatistics statistics) {
        // A null or empty user-set name falls back to the original name, and deviceName keeps
        // whichever one was chosen.
        String name = statistics.deviceName;
        if (name == null || name.isEmpty())
            name = statistics.originalName;
        deviceName = name;

        nameEdit.setText(name);
        signalIcon.setImageDrawable(ThemeResources.DrawableApi.getDrawable(context, EzmUtils.getRssiIconID(statistics.getRSSI())));
        String band = statistics.getDisplayRadioBand();
        // Any band other than exactly "2.4G" or "5G" gets the 6 GHz colours, including unexpected
        // strings; a null band would throw on equals.
        if (band.equals("2.4G")) {
            bandLabel.setTextColor(ThemeResources.ColorApi.getColor(context, R.color.textRadio24));
            bandLabel.setBackground(ThemeResources.DrawableApi.getDrawable(context, R.drawable.background_radio_24));
        } else if (band.equals("5G")) {
            bandLabel.setTextColor(ThemeResources.ColorApi.getColor(context, R.color.textRadio5));
            bandLabel.setBackground(ThemeResources.DrawableApi.getDrawable(context, R.drawable.background_radio_5));
        } else {
            bandLabel.setTextColor(ThemeResources.ColorApi.getColor(context, R.color.textRadio6));
            bandLabel.setBackground(ThemeResources.DrawableApi.getDrawable(context, R.drawable.background_radio_6));
        }

        bandLabel.setText(band);
        // The favourite state is stored under a fixed tag key on the star and copied to
        // savedFavorite, so a later comparison of the two shows whether the star was changed.
        favoriteIcon.setTag(1000000000, statistics.isFavorite);
        savedFavorite = statistics.isFavorite;
        // The star is only switched to solid here; a non-favourite keeps whatever drawable the
        // view already shows.
        if (statistics.isFavorite)
            favoriteIcon.setImageDrawable(ThemeResources.DrawableApi.getDrawable(context, R.drawable.ic_star_solid));

        downloadText.setText(formatBytes(statistics.download));
        uploadText.setText(formatBytes(statistics.upload));
        bindBlockState(statistics);
        macText.setText(EzmUtils.getMacString(statistics.macAddress));
        ipText.setText(statistics.ip);
        apNameText.setText(statistics.lastAPName);
        ssidText.setText(statistics.ssidName);
        // The raw RSSI is followed by the dBm string, so -65 prints as "-65" plus that unit.
        signalText.setText(statistics.getRSSI() + resources.getString(R.string.dBm));
        vendorText.setText(statistics.vendor);

        // The OS value is first mapped to an icon key, and that key then selects the drawable.
        String icon = ApplicationIconUtility.INSTANCE.mappingOs(statistics.os);
        osIcon.setImageDrawable(ApplicationIconUtility.INSTANCE.getApplicationIcon(context, icon));

        long lastSeen = statistics.getLastSeen();

        long now = System.currentTimeMillis();
        // Milliseconds become whole seconds by truncation; a client last seen 90,500 ms ago gives
        // 90.
        long lastSeenSeconds = (now - lastSeen) / 1000;

        // A last-seen time later than the device clock would give a negative age, so the age is
        // clamped to zero.
        if (lastSeenSeconds < 0) {
            lastSeenSeconds = 0;
        }
        // This local shadows the field of the same name, which is why the next line reaches the
        // field through this.
        String lastSeenText = EzmUtils.getLastTimeFromSeconds(context, lastSeenSeconds, false, true);
        this.lastSeenText.setText(lastSeenText);

    }

    public String deviceName;
    public boolean savedFavorite;

    /**
     * A cancelled name edit hides Save, unless the favourite star was changed too and still waits
     * to be saved.
     */
    public void hideSaveUnlessFavoriteChanged() {
        // Boolean.valueOf boxes the saved flag so that it can be compared with the boxed tag; a
        // null tag never matches, so Save stays visible.
        if (Boolean.valueOf(savedFavorite).equals(favoriteIcon.getTag(1000000000)))
            titleLabel.setVisibility(View.GONE);
    }

    /**
     * Leaves edit mode first, then marks the activity result as a refresh with code 100001 and
     * shows the loading overlay before the task is built.
     */
    public void saveName() {


        // reset UI
        titleLabel.setVisibility(View.GONE);
        exitEditMode();

        String name = EditTextUtils.getTrimmedText(nameEdit);
        // Null if bindStatistics never set the tag, and in that case null is passed on to the
        // task.
        Boolean favorite = (Boolean) favoriteIcon.getTag(1000000000);
        DashboardClientActivity activity = (DashboardClientActivity) listener;
        Intent intent = activity.getIntent();
        intent.putExtra("RESULT_PARAMS_IS_REFRESH", true);
        activity.setResult(100001, intent);
        // Goes through the activity's field, which is this same view only when the activity holds
        // this instance.
        activity.clientDetailView.setLoading(true);
        ClientListListener callback = new ClientListListener(activity);
        ClientListTask task = new ClientListTask(activity, activity.handler, callback, name, favorite);
        // Hand the save task over to the activity under its lock
        synchronized (activity.handler) {
            // Publishing the task inside the handler's monitor lets code that synchronizes on the
            // same handler see it consistently.
            activity.journeyTask = task;
        }
    }

    /**
     * Switches the header back to display mode, and disables the field after dropping its focus so
     * that it takes no more input.
     */
    public final void exitEditMode() {
        editing = false;
        nameLabel.setVisibility(View.GONE);
        nameContainer.setVisibility(View.VISIBLE);
        if (EzmUtils.getOrgIDInfo().isOrgNetworkAdmin(
                ((DashboardClientActivity) listener).hvId,
                ((DashboardClientActivity) listener).networkId
        ))
            adminLabel.setVisibility(View.VISIBLE);

        nameEdit.clearFocus();
        nameEdit.setEnabled(false);
    }

    /**
     * Block wins over VIP, so a client flagged as both shows only the block layout. The icon is
     * reset to the regular one first, so a client that is no longer blocked loses the block icon
     * when bound again.
     */
    public void bindBlockState(ClientStatistics statistics) {

        clientIcon.setImageDrawable(ThemeResources.DrawableApi.getDrawable(context,
                R.drawable.ic_clients_regular));

        if (statistics.isBlock()) {
            vipLayout.setVisibility(View.GONE);
            blockLayout.setVisibility(View.VISIBLE);
            blockPanel.setVisibility(View.VISIBLE);
            clientIcon.setImageDrawable(ThemeResources.DrawableApi.getDrawable(context,
                    R.drawable.ic_clients_block));

            String scopeString = statistics.scope;
            // Only a scope of exactly "network" selects the network message; null or any other
            // value gets the SSID message.
            if (scopeString != null && scopeString.equals("network"))
                blockMessage.setText(context.getString(R.string.BlockNetworkMessage));
            else
                blockMessage.setText(context.getString(R.string.BlockSSIDMessage));

        } else if (statistics.isVIP()) {
            blockLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
            blockPanel.setVisibility(View.VISIBLE);

            String scopeString = statistics.scope;
            if (scopeString != null && scopeString.equals("network"))
                vipMessage.setText(context.getString(R.string.VIPNetworkMessage));
            else
                vipMessage.setText(context.getString(R.string.VIPSSIDMessage));

        } else
            blockPanel.setVisibility(View.GONE);
    }

    /**
     * Divides by 1024 until the value is below 1024 and counts the steps to pick the unit;
     * 1,572,864 bytes divides twice to 1.5 and prints "1.5MB". A negative input never enters the
     * loop and prints with "B".
     */
    public final String formatBytes(long bytes) {
        long unit = 1024;
        double value = bytes;
        int i = 0;
        while (value >= unit) {
            value /= unit;
            i++;
        }
        String units = "B";
        switch (i) {
            case 0:
                units = "B";
                break;
            case 1:
                units = "KB";
                break;
            case 2:
                units = "MB";
                break;
            case 3:
                units = "GB";
                break;
            case 4:
                units = "TB";
                break;
        }
        // Grouping plus up to two decimals: 1023 prints "1,023B" and 1536 prints "1.5KB".
        DecimalFormat df = new DecimalFormat("#,###.##");

        return df.format(value) + units;
    }

    /**
     * Loading shows the overlay and sets FLAG_NOT_TOUCHABLE so that the window ignores touches,
     * and false undoes both; the window step is skipped when the context is not an Activity.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingOverlay.setVisibility(View.VISIBLE);
            if (context != null && context instanceof Activity)
                ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingOverlay.setVisibility(View.GONE);
            if (context != null && context instanceof Activity)
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Declares no methods; implementers must still be the dashboard client activity to survive the
     * casts above.
     */
    public interface ClientDetailListener {
    }
}
