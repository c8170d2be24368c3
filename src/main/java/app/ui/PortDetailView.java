/*
 * Binds a switch's detail screen: identity and status, network info, a port list, power usage and
 * per-port PoE cards, plus edit and read-only states. The constructor copies views from the
 * binding into fields, applies setEditMode(false) and then setReadOnly, and creates the PoE panel
 * that bindPortData later fills. bindPortData, bindDeviceInfo, resetStartButton and
 * setLocationText read readOnly at call time, so changing it later does not redo what those calls
 * already set. startCountdown and resetStartButton drive the start button's label through a
 * one-second countdown.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetailActivity_switch;
import com.melberel.pelvato.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import my.BaseBinder;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.databinding.QuariViaBaseBinding;
import app.handlers.PoePortDetailDialog;
import app.navigation.BottomNavListener;
import my.util.EzmUtils;
import my.util.PortDataHandler;

public class PortDetailView extends BaseBinder {
    public interface PortDetailHost {

    }

    public PortDetailHost host;

    public Activity activity;

    public ImageView coverImage;

    public ImageView iconImage;

    public ImageView deviceIcon;
    public TextView statusText;
    public TextView countText;
    public TextView subtitleText;
    public TextView labelTwoText;
    public TextView editIcon;
    public RelativeLayout editLayout;
    public RelativeLayout saveLayout;
    public RecyclerView recyclerList;
    public TextView titleText;
    public TextView nameText;
    public TextView detailText;
    public TextView hintText;
    public TextView errorText;
    public Button cancelButton;
    public SwitchCompat statusSwitch;

    public boolean readOnly;

    public PortDataHandler portDataHandler;

    public PortListAdapter portAdapter;

    public PoePortDetailDialog poePanel;

    public TreeMap<String, Image> images = new TreeMap<>();
    public HashMap<String, ImageView> imageViews = new HashMap<>();
    /**
     * It is final because hasPendingImages and clearImageCache synchronize on it, and every read
     * or change of it in those methods happens under that lock.
     */
    public final HashMap<String, ThumbnailLoadTargetA> imageRequests = new HashMap<>();
    public String serialNumber;
    public LinearLayout coverLayout;
    public volatile boolean hasLocationLabel = false;
    /**
     * Until this becomes true, hasPendingImages reports pending images even when imageRequests is
     * empty.
     */
    public boolean imageListLoaded = false;

    /**
     * Holds the name after convertNullString in bindDeviceInfo; nameEdit shows the raw name
     * instead.
     */
    public String displayName;



    public PortDetailView(Activity activity, boolean readOnly, QuariViaBaseBinding portdetailView, PortDetailHost host) {

        // Field names often differ from the binding ids: statusText holds typeText, networkText
        // holds the binding's statusText, serialValueText holds dateText, and roleText later shows
        // the MAC. Check this mapping before changing a layout.
        nameEdit = portdetailView.searchInput;
        hintText = portdetailView.hintText;
        iconImage = portdetailView.iconThree;
        statusText = portdetailView.typeText;
        titleText = portdetailView.titleText;
        detailText = portdetailView.detailText;
        countText = portdetailView.countText;
        labelTwoText = portdetailView.labelTwoText;
        subtitleText = portdetailView.subtitleText;
        roleText = portdetailView.roleText;
        emailText = portdetailView.emailText;
        timeText = portdetailView.timeText;
        serialText = portdetailView.serialText;
        noteText = portdetailView.noteText;
        versionText = portdetailView.versionText;
        macText = portdetailView.macText;
        modeText = portdetailView.labelSixText;
        networkText = portdetailView.statusText;
        uptimeText = portdetailView.uptimeText;
        serialValueText = portdetailView.dateText;
        macValueText = portdetailView.labelThreeText;
        versionValueText = portdetailView.labelFourText;

        labelThirteenText = portdetailView.labelThirteenText;
        iconSeven = portdetailView.iconSeven;
        activePortText = portdetailView.locationText;
        totalPortText = portdetailView.labelTwelveText;
        recyclerList = portdetailView.recyclerList;
        powerText = portdetailView.labelElevenText;
        usedPercentText = portdetailView.labelTenText;
        progressBar = portdetailView.progressBar;
        halfPowerText = portdetailView.ownerText;
        totalPowerText = portdetailView.countryText;
        poeHeaderText = portdetailView.labelEightText;
        poeLayout = portdetailView.itemRowEleven;
        iconSix = portdetailView.iconSix;
        itemRowThirteen = portdetailView.itemRowThirteen;
        itemRowFive = portdetailView.itemRowFive;
        itemRowFourteen = portdetailView.itemRowFourteen;
        itemRowSix = portdetailView.itemRowSix;
        itemRowTwo = portdetailView.itemRowTwo;
        rememberCheckBox = portdetailView.rememberCheckBox;
        statusSwitch = portdetailView.statusSwitch;
        iconFive = portdetailView.iconFive;
        switchStateText = portdetailView.labelSevenText;
        startButton = portdetailView.confirmButton;
        iconFour = portdetailView.iconFour;
        labelNineText = portdetailView.labelNineText;
        itemRowEight = portdetailView.itemRowEight;
        errorText = portdetailView.errorText;
        modelText = portdetailView.modelText;
        nameText = portdetailView.nameText;
        deviceIcon = portdetailView.iconTwo;
        editIcon = portdetailView.labelFiveText;
        editLayout = portdetailView.headerRow;
        saveLayout = portdetailView.footerRow;
        cancelButton = portdetailView.cancelButton;

        itemRowFour = portdetailView.itemRowFour;
        actionText = portdetailView.ipText;
        actionIcon = portdetailView.iconOne;


        coverImage = portdetailView.topBarInclude.ivCover;
        coverLayout = portdetailView.topBarInclude.layoutContainer;
        itemRowFifteen = portdetailView.itemRowFifteen;
        // This row stays disabled until setLocationText enables it on an editable view.
        itemRowFifteen.setEnabled(false);


        portdetailView.itemRowTen.setVisibility(View.GONE);

        this.activity = activity;
        this.host = host;
        // host must be a DashboardDeviceDetailActivity_switch for the cast below; any other type
        // throws ClassCastException.
        View dv = portdetailView.divider;
        ((DashboardDeviceDetailActivity_switch) host).applyStatusBarPadding(dv, false);
        // This must come before setReadOnly. setEditMode(false) makes editIcon visible, and
        // setReadOnly(true) then hides it again; in the reverse order, a read-only view would show
        // the edit icon.
        setEditMode(false);

        setReadOnly(readOnly);



        Dialog dialog = new Dialog(activity, R.style.RegularDialog);
        dialog.setContentView(R.layout.dialog_port_info);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // 初始化功能面板
        poePanel = new PoePortDetailDialog(activity);


        // The PoE row is shown for every view; bindPortData only toggles poeHeaderText according
        // to the PoE port count.
        poeLayout.setVisibility(View.VISIBLE);

    }

    @SuppressLint("SetTextI18n")
    public void resetStartButton() {
        // Re-enables the button and restores its Start label and primary colour. The status switch
        // becomes clickable only on an editable view.
        startButton.setEnabled(true);
        statusSwitch.setClickable(!readOnly);
        startButton.setText(activity.getString(R.string.Start));
        startButton.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
    }

    public void setNetworkInfo(String mode, String networkName, String time, String serial, String mac, String version) {
        // A mode tag with no matching NetworkModeType leaves modetext null, which then goes
        // through convertNullString like the other values.
        EzmUtils.NetworkModeType modetype = EzmUtils.getEnumItemByTag(EzmUtils.NetworkModeType.class, mode);
        String modetext = null;
        if (modetype != null) {
            modetext = modetype.getDisplayTag(activity);
        }
        modeText.setText(EzmUtils.convertNullString(modetext, false));
        networkText.setText(EzmUtils.convertNullString(networkName, false));
        // The serial fills serialValueText (the binding's dateText), and the time fills
        // uptimeText.
        serialValueText.setText(EzmUtils.convertNullString(serial, false));
        uptimeText.setText(EzmUtils.convertNullString(time, false));
        macValueText.setText(EzmUtils.convertNullString(mac, false));
        versionValueText.setText(EzmUtils.convertNullString(version, false));
    }

    public void bindPortData(PortDataHandler ph) {
        portDataHandler = ph;

        // 1. 顶部状态板
        activePortText.setText(String.format(activity.getString(R.string.ActivePortMessage), ph.getActivePortQuantity()));
        // Shows text such as "(24 Total)", with the Total word taken from resources.
        totalPortText.setText("(" + ph.getTotalPortQuantity() + " " + activity.getString(R.string.Total) + ")");

        // 2. 端口列表布局
        if (ph.isOneRow()) {
            // This is a single horizontally
            // scrolling row.
            recyclerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        } else {
            // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false);
            recyclerList.setLayoutManager(gridLayoutManager);
        }
        portAdapter = new PortListAdapter(ph);
        // The listener is attached only if the view is editable at bind time; a later setReadOnly
        // neither adds nor removes it.
        if (!readOnly) {
            portAdapter.listener = new BottomNavListener(this);

        }

        recyclerList.setAdapter(portAdapter);

        // 3. 功耗统计逻辑
        usedPercentText.setText(ph.getUsedPercentage() + "%");

        String usedPower = String.valueOf(ph.getUsedPowerWatts());
        // Drops a trailing ".0", so 12.0 watts shows as "(12 W)" while 12.5 stays "(12.5 W)".
        if (usedPower.endsWith(".0")) {
            usedPower = usedPower.substring(0, usedPower.length() - 2);
        }
        powerText.setText("(" + usedPower + " W)");

        progressBar.setProgress(ph.getUsedPercentage());
        // The int cast truncates: a 185 W total gives 92.5, shown as "92W".
        halfPowerText.setText((int) (ph.getTotalPowerWatts() / 2.0F) + "W");
        totalPowerText.setText(ph.getTotalPowerWatts() + "W");

        // 4. PoE 卡片
        if (ph.getPoeQuantity() > 0) {
            // Collects the PoE ports with indexes 0 through getPoeQuantity()-1 from the handler.
            ArrayList<PortDataHandler.RegularPort> poeList = new ArrayList<>();
            for (int i = 0; i < ph.getPoeQuantity(); i++) {
                poeList.add(ph.getPoEPort(i));
            }


            // The scale uses the first PoE port's limit for all cards. A 15.4 W limit shows "15W",
            // and its midpoint 7.7 is truncated to "7W".
            float poeLimit = ph.getPoEPort(0).getPoeLimit();
            // PoE 上限及其一半的刻度文本
            poePanel.endPortText.setText((int) poeLimit + "W");
            poePanel.middlePortText.setText((int) (poeLimit / 2) + "W");

            for (PortDataHandler.RegularPort item : poeList) {
                // The card is inflated against poeListLayout without being attached, so it gets
                // that parent's layout params, and it is added explicitly below.
                View poeCard = LayoutInflater.from(poePanel.dialog.getContext()).inflate(R.layout.item_port_poe, poePanel.poeListLayout, false);

                TextView indexTxt = poeCard.findViewById(R.id.tv_index);
                indexTxt.setText(String.valueOf(item.getIndex()));

                TextView powTxt = poeCard.findViewById(R.id.tv_power);
                String powString = item.getPoePowerDraw() + "W";
                // "15.0W" becomes "15W", while "15.4W" is left unchanged.
                if (powString.endsWith(".0W")) {
                    powString = powString.substring(0, powString.length() - 3) + "W";
                }
                powTxt.setText(powString);

                ProgressBar pBar = poeCard.findViewById(R.id.pb_poe_single);
                pBar.setProgress(item.getSinglePortUsedPercentage());

                // Each call appends one card per PoE port; cards already in poeListLayout stay
                // where they are.
                poePanel.poeListLayout.addView(poeCard);
            }
            poeHeaderText.setVisibility(View.VISIBLE);
        } else {
            poeHeaderText.setVisibility(View.GONE);
        }

    }

    public final void clearImageCache() {
        synchronized (imageRequests) {
            // Clears each tracked Glide target and then empties the map, all under the same lock
            // as hasPendingImages.
            for (String hashString : imageRequests.keySet()) {
                Glide.with(activity).clear(imageRequests.get(hashString));
            }
            imageRequests.clear();
        }
    }

    public boolean hasPendingImages() {
        if (!imageListLoaded) return true;

        synchronized (imageRequests) {
            return !imageRequests.isEmpty();
        }
    }


    @SuppressLint("SetTextI18n")
    public void startCountdown(int seconds) {
        // 如果倒计时结束，恢复状态
        if (seconds <= 0) {
            // At zero, the button gets its Start label and colour back.
            resetStartButton();
            return;
        }
        // 更新按钮显示的数字
        startButton.setText(seconds + "s");
        // Each step reschedules itself one second later through a Handler on the calling thread's
        // Looper. So startCountdown(3) shows "3s", "2s" and "1s", then calls resetStartButton
        // about three seconds after the first call.
        new Handler().postDelayed(() -> startCountdown(seconds - 1), 1000L);
    }

    public TextView versionText;
    public ProgressBar progressBar;
    public TextView powerText;
    public TextView usedPercentText;
    public TextView halfPowerText;
    public TextView totalPowerText;
    public TextView poeHeaderText;
    public LinearLayout poeLayout;
    public AppCompatCheckBox rememberCheckBox;
    public TextView timeText;
    public TextView switchStateText;
    public ImageView iconFive;
    public TextView labelNineText;
    public LinearLayout itemRowEight;
    public ImageView iconSeven;
    public Button startButton;

    public RelativeLayout itemRowFour;
    public TextView actionText;
    public LinearLayout itemRowFive;
    public LinearLayout itemRowTwo;
    public ImageView actionIcon;

    public LinearLayout itemRowFifteen;
    public TextView labelThirteenText;

    public LinearLayout itemRowFourteen;
    public ImageView iconSix;
    public LinearLayout itemRowThirteen;
    public TextView roleText;
    public TextView emailText;
    public TextView noteText;
    public TextView macText;
    public LinearLayout itemRowSix;
    public TextView versionValueText;
    public TextView macValueText;
    public TextView serialValueText;
    public TextView serialText;
    public TextView activePortText;
    public TextView totalPortText;

    @SuppressLint("SetTextI18n")
    public void bindDeviceInfo(String description, String name, String model, String ip, String macAddress, boolean isConfigUpToDate, String status, String switchVersion) {
        // displayName keeps the converted name, while nameEdit below gets the raw value.
        displayName = EzmUtils.convertNullString(name, false);

        int deviceIconId = EzmUtils.getDeviceModelIconID(model);
        // Any model whose icon lookup returns img_xxx is shown with img_ecs1528.
        if (deviceIconId == R.drawable.img_xxx) {
            deviceIconId = R.drawable.img_ecs1528;
        }
        deviceIcon.setImageDrawable(activity.getDrawable(deviceIconId));

        nameEdit.setText(name);
        hintText.setText(description);
        // 设置诊断/实时数据的按钮文案
        boolean supportDiag = EzmUtils.checkSupportDiaTool(EzmUtils.InventoryType.Switch, switchVersion);
        // Both the label and the icon follow checkSupportDiaTool for the switch version.
        actionText.setText(activity.getString(supportDiag ? R.string.Diagnosis_Tools : R.string.Realtime_Meters));
        actionIcon.setImageDrawable(AppCompatResources.getDrawable(activity, supportDiag ? R.drawable.ic_diag : R.drawable.ic_db_chart_area));
        if (EzmUtils.isDeviceOnline(status)){
            statusText.setText(activity.getString(R.string.Online));
            iconImage.setImageResource(R.drawable.dot_green);
            itemRowThirteen.setVisibility(View.VISIBLE);
            if (!readOnly) {
                // This row is shown only on editable views.
                itemRowFourteen.setVisibility(View.VISIBLE);
            }
            itemRowSix.setVisibility(View.VISIBLE);
            // 根据配置决定是否显示 LED 闪烁入口
            String jsonString = FirebaseRemoteConfig.getInstance().getString("switch_led_blinking");
            // The remote value must be a JSON object with a boolean "enable" member, such as
            // {"enable":true}; otherwise these Gson calls throw. A false value leaves itemRowTwo's
            // visibility unchanged.
            JsonElement jsonElement = JsonParser.parseString(jsonString);
            if (jsonElement.getAsJsonObject().get("enable").getAsBoolean()) {
                itemRowTwo.setVisibility(View.VISIBLE);
            }


        } else{
            statusText.setText(activity.getString(R.string.Offline));
            iconImage.setImageResource(R.drawable.dot_offline);
            itemRowThirteen.setVisibility(View.GONE);
            // When offline, the four online-only rows are hidden whatever readOnly is.
            itemRowFourteen.setVisibility(View.GONE);
            itemRowSix.setVisibility(View.GONE);
            itemRowTwo.setVisibility(View.GONE);
        }
        countText.setText(EzmUtils.convertNullString(model, false));
        String version = switchVersion;
        // Only a non-empty version is reformatted; null or "" goes straight to convertNullString.
        if (version != null && ! version.isEmpty()) {
            version = EzmUtils.getVersionString(version);
        }
        labelTwoText.setText(EzmUtils.convertNullString(version, false));
        subtitleText.setText(EzmUtils.convertNullString(ip, false));
        // roleText holds the formatted MAC and emailText holds the configuration status, despite
        // their names.
        roleText.setText(EzmUtils.convertNullString(EzmUtils.getMacString(macAddress), false));
        emailText.setText(activity.getString(isConfigUpToDate? R.string.ConfigurationUpToDate : R.string.ConfigurationOutOfDate));

    }

    public EditText nameEdit;

    /**
     * Not final, and the constructor calls it before setReadOnly.
     */
    public void setEditMode(boolean editing) {
        nameEdit.setEnabled(editing);
        nameEdit.setSelected(editing);
        saveLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(editing ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the edit icon's space while editing. Leaving edit mode makes the icon
        // visible even on a read-only view.
        editIcon.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
        editLayout.setVisibility(editing ? View.GONE : View.VISIBLE);
        if (editing) {
            nameEdit.requestFocus();
            nameEdit.setSelection(nameEdit.getText().length());
        } else {
            nameEdit.clearFocus();
        }
    }

    public void updateMode(String mode) {
        // Uses the same tag-to-display mapping as setNetworkInfo but updates only modeText.
        EzmUtils.NetworkModeType modeType = EzmUtils.getEnumItemByTag(EzmUtils.NetworkModeType.class, mode);
        modeText.setText(EzmUtils.convertNullString(modeType != null ? modeType.getDisplayTag(activity) : null, false));
    }

    @SuppressLint({"SetTextI18n"})
    public void setSwitchState(boolean state, Boolean isOn) {
        // state sets the checkbox and chooses which control shows: the switch when true, the
        // On/Off text when false.
        rememberCheckBox.setChecked(state);
        if (state) {
            switchStateText.setVisibility(View.GONE);
            statusSwitch.setVisibility(View.VISIBLE);
        } else {
            statusSwitch.setVisibility(View.GONE);
            switchStateText.setVisibility(View.VISIBLE);
        }
        // A null isOn counts as off, so setSwitchState(false, null) shows "Off" with the switch
        // unchecked.
        if (isOn != null && isOn) {
            statusSwitch.setChecked(true);
            switchStateText.setText(activity.getString(R.string.On));
        }else{
            statusSwitch.setChecked(false);
            switchStateText.setText(activity.getString(R.string.Off));
        }
    }
    public TextView modelText;
    public TextView uptimeText;
    public ImageView iconFour;
    public TextView modeText;
    public TextView networkText;

    public void setLocationText(String location) {
        labelThirteenText.setText(location);
        // On a read-only view, the row stays disabled and iconSeven keeps its current visibility.
        if (! readOnly) {
            itemRowFifteen.setEnabled(true);
            iconSeven.setVisibility(View.VISIBLE);
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;

        // Only this branch touches itemRowFive and itemRowFourteen, so setting readOnly back to
        // false leaves them as they were. The alpha values dim the switch to 0.5 and the checkbox
        // to 0.3.
        if(readOnly){
            editIcon.setVisibility(View.INVISIBLE);
            errorText.setVisibility(View.INVISIBLE);
            modelText.setVisibility(View.INVISIBLE);

            statusSwitch.setClickable(false);
            statusSwitch.setAlpha(0.5f);
            rememberCheckBox.setEnabled(false);
            rememberCheckBox.setAlpha(0.3f);
            itemRowFive.setVisibility(View.GONE);
            itemRowFourteen.setVisibility(View.GONE);
        }else{
            editIcon.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            modelText.setVisibility(View.VISIBLE);

            statusSwitch.setClickable(true);
            statusSwitch.setAlpha(1.0f);
            rememberCheckBox.setEnabled(true);
            rememberCheckBox.setAlpha(1.0f);
        }
    }
}
