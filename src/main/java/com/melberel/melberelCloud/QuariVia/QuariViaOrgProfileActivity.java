/*
 * Shows an organization's settings screen (name, identifier, country, time zone and the license
 * level per device type) with an edit mode that only network admins can enter. onCreate binds the
 * views and reads the current organization into orgInfo. It then gates the admin controls, fills
 * the country list, and calls setEditMode(false) and loadOrgInfo to draw a read-only screen before
 * building the delete dialog. setEditMode switches which controls are usable and how they look,
 * and loadOrgInfo rewrites the displayed values from orgInfo, which is how Cancel discards edits.
 * Save packs the edited name and country and the timezone field into an UpdateOrg for
 * UpdateOrgTask while showLoading masks the window.
 */
package com.melberel.melberelCloud.QuariVia;

import app.base.LocalizedActivity;

import compat.ThemeResources;

import app.diag.DialogConfirmListener;

import app.handlers.ClickHandler;

import app.dialog.RegularDialog;

import app.quarivia.ViewClickDispatcher;
import app.quarivia.DialogItemClickListener;
import app.quarivia.SelectionDialogClickListener;
import app.quarivia.LicenseToggleClickListener;
import app.quarivia.GatewayLicenseClickListener;
import app.quarivia.MultiActionClickListener;
import app.quarivia.ConfirmCheckChangeListener;
import app.quarivia.UpdateOrgResultListener;
import app.quarivia.UpdateOrgTask;

import app.dashboard.handlers.ClickDispatcher;

import app.listeners.DialogDismissClickListener;
import app.listeners.ActionClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorsara.util.pelvato.model.UpdateOrg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.data.OrgComponent;
import my.util.EzmTimezone;
import my.util.EzmUtils;
import my.util.TimezoneUtil;

// 组织-设置
public class QuariViaOrgProfileActivity extends LocalizedActivity implements View.OnClickListener {
        public static final int DEFAULT_FLAG = 0;

    /**
     * Snapshot of the current organization, read once in onCreate; isAdmin, gateway visibility and
     * every value loadOrgInfo shows come from it.
     */
    public OrgComponent orgInfo;
    public ImageView backButton;
    public TextView editButton; // 修改组织信息
    public TextView cancelButton;
    public TextView saveButton;

    public EditText orgNameEdit; // 组织名称
    public TextView orgIdTitle;
    public TextView orgIdText; // 组织标识符

    public RelativeLayout countryLayout;
    public RelativeLayout timezoneLayout;
    public TextView countryText; // 国家
    public TextView timezoneText; // 时区
    public ImageView countryIcon;
    public ImageView timezoneIcon;
    public TextView licenseText; // -组织订阅

    public ConstraintLayout apCard;
    public ConstraintLayout switchCard;
    public ConstraintLayout gatewayCard;
    public TextView apLicenseText; // 获取 ap 授权方案
    public TextView switchLicenseText;
    public TextView gatewayLicenseText;
    public ImageView apLicenseIcon;
    public ImageView apOptionIcon;
    public ImageView switchLicenseIcon;
    public ImageView switchOptionIcon;
    public ImageView gatewayLicenseIcon;
    public ImageView gatewayOptionIcon;

    public Button deleteButton; // 删除组织
    public ConstraintLayout loadingLayout;


    public static final int DEFAULT_INT = 0;
    /**
     * True while the form is editable; setEditMode sets it, and onBackPressed and the enabled
     * state of the cards and delete button depend on it.
     */
    public boolean isEditing = false;
    /**
     * Computed once in onCreate from orgInfo; for non-admins the license cards and delete button
     * stay disabled in both modes and the edit button stays hidden.
     */
    public boolean isAdmin = false;
    public boolean isSingleOrg = true;
    /**
     * Zone identifier that Save sends; timezoneText shows only its display form, so changing that
     * text alone would not change what is saved.
     */
    public String timezone;

    public Dialog deleteDialog;

    public final TimezoneUtil timezoneUtil = new TimezoneUtil();
    /**
     * Country names for the country picker, filled once in onCreate in the order
     * EzmTimezone.getCOUNTRY returns them.
     */
    public final List<String> countryList = new ArrayList<>();

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, and is
     * passed to UpdateOrgTask.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the most recent change-plan dialog; each showChangePlanDialog call replaces it.
     */
    public RegularDialog regularDialog;
    public View gatewayDivider;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalytics.getInstance(this).logEvent("OrgProfile", null);
        setContentView(R.layout.activity_org_profile);

        applyStatusBarPadding(findViewById(R.id.layout_title), true);


        backButton = findViewById(R.id.btn_back);
        editButton = findViewById(R.id.tv_edit);
        cancelButton = findViewById(R.id.btn_cancel);
        saveButton = findViewById(R.id.btn_save);
        orgNameEdit = findViewById(R.id.edittext_org_name);
        orgIdTitle = findViewById(R.id.tv_orgid_title);
        orgIdText= findViewById(R.id.textview_org_id);
        countryLayout = findViewById(R.id.rl_country);
        timezoneLayout = findViewById(R.id.rl_timezone);
        countryText = findViewById(R.id.textview_org_country);
        timezoneText = findViewById(R.id.textview_org_timezone);
        countryIcon = findViewById(R.id.iv_org_country);
        timezoneIcon = findViewById(R.id.iv_org_tz);
        apCard = findViewById(R.id.cl_ap);
        switchCard = findViewById(R.id.cl_switch);
        gatewayCard = findViewById(R.id.cl_gateway);
        licenseText = findViewById(R.id.license);
        apLicenseText = findViewById(R.id.tv_licence_ap);
        switchLicenseText = findViewById(R.id.tv_licence_switch);
        gatewayLicenseText = findViewById(R.id.tv_licence_gateway);
        apLicenseIcon = findViewById(R.id.iv_licence_ap);
        apOptionIcon = findViewById(R.id.iv_ap_option);
        switchLicenseIcon = findViewById(R.id.iv_licence_switch);
        switchOptionIcon = findViewById(R.id.iv_switch_option);
        gatewayLicenseIcon = findViewById(R.id.iv_licence_gateway);
        gatewayOptionIcon = findViewById(R.id.iv_gateway_option);
        gatewayDivider = findViewById(R.id.divider_gateway);
        deleteButton = findViewById(R.id.btn_delete);
        loadingLayout = findViewById(R.id.cl_loading);

        // These six controls all go through onClick, which switches on view id; the cards and the
        // delete button get their own listener objects instead.
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        timezoneLayout.setOnClickListener(this);
        apCard.setOnClickListener(new ViewClickDispatcher(this, 2));
        switchCard.setOnClickListener(new LicenseToggleClickListener(this, 0));
        gatewayCard.setOnClickListener(new GatewayLicenseClickListener(this, 0));
        deleteButton.setOnClickListener(new ClickHandler(this, 4));

        // orgInfo must be set before the admin check, the gateway visibility below and
        // loadOrgInfo, since all of them read it.
        orgInfo = EzmUtils.getOrgIDInfo();
        isAdmin = orgInfo.isOrgNetworkAdmin(null, null);
        if (isAdmin) {
            editButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            // For non-admins the delete button keeps the visibility set in the layout.
            editButton.setVisibility(View.GONE);
        }

        // Each country entry is a map and only its item_country value is kept, so a row without
        // that key adds null to countryList.
        List<HashMap<String, String>> firstCountry = EzmTimezone.getCOUNTRY(getBaseContext());
        for (int i = 0; i < firstCountry.size(); i++) {
            countryList.add(firstCountry.get(i).get("item_country"));
        }

        // Defaults to true when the launching intent has no isSingleOrg extra.
        isSingleOrg = getIntent().getBooleanExtra("isSingleOrg", true);
        // The gateway card and its divider are shown or hidden together, depending on whether the
        // organization supports gateways.
        boolean enableGateway = orgInfo.isSupportGateway();
        gatewayCard.setVisibility(enableGateway ? View.VISIBLE : View.GONE);
        gatewayDivider.setVisibility(enableGateway ? View.VISIBLE : View.GONE);
        // setEditMode needs isAdmin already computed, because it sets the cards' enabled state;
        // running it before loadOrgInfo starts the screen read-only with view-mode colors.
        setEditMode(false);
        loadOrgInfo();


        // The delete dialog is built once here and reused later.
        deleteDialog = new Dialog(this, R.style.RegularDialogActivity);
        deleteDialog.setContentView(R.layout.dialog_delete_org);
        View btn_negative= deleteDialog.findViewById(R.id.tv_negative);
        btn_negative.setOnClickListener(new LicenseToggleClickListener(this, 1));
        TextView btn_positive = deleteDialog.findViewById(R.id.tv_positive);
        btn_positive.setOnClickListener(new GatewayLicenseClickListener(this, 1));

        CheckBox chbox1 = deleteDialog.findViewById(R.id.cb_confirm);
        CheckBox chbox2 = deleteDialog.findViewById(R.id.cb_confirm2);
        // One listener instance serves both checkboxes and also holds the positive button, so it
        // sees the state of both boxes together.
        final ConfirmCheckChangeListener listener = new ConfirmCheckChangeListener(this, btn_positive, chbox1, chbox2);
        chbox1.setOnCheckedChangeListener(listener);
        chbox2.setOnCheckedChangeListener(listener);


        // Stretches the dialog to full width, centers it and makes the window background
        // transparent so the layout's own background shows. A missing window ends up in the catch,
        // which only prints the trace, so onCreate still finishes with default window settings.
        try {
            final Window window = deleteDialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Edit
    public final void setEditMode(boolean enableEdit) {
        // Name, country and time zone follow enableEdit, but the cards and delete button are
        // enabled only in view mode and only for admins. For example, an admin entering edit mode
        // gets true for the fields and false for the cards, while a non-admin gets false for the
        // cards in both modes.
        isEditing = enableEdit;
        orgNameEdit.setEnabled(enableEdit);
        countryLayout.setEnabled(enableEdit);
        timezoneLayout.setEnabled(enableEdit);
        apCard.setEnabled(!isEditing && isAdmin);
        switchCard.setEnabled(!isEditing && isAdmin);
        gatewayCard.setEnabled(!isEditing && isAdmin);
        deleteButton.setEnabled(!isEditing && isAdmin);

        // In edit mode Cancel and Save replace Back and Edit, so edit mode is left only through
        // those two buttons or onBackPressed.
        if (isEditing) {
            backButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            countryIcon.setVisibility(View.VISIBLE);
            timezoneIcon.setVisibility(View.VISIBLE);
            // The card option icons are changed only for admins; for other users they keep their
            // layout visibility.
            if (isAdmin) {
                apOptionIcon.setVisibility(View.GONE);
                switchOptionIcon.setVisibility(View.GONE);
                gatewayOptionIcon.setVisibility(View.GONE);
            }
            // Delete is dimmed to half opacity during edit, on top of being disabled above.
            deleteButton.setAlpha(0.5f);
        } else {
            cancelButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            // Edit comes back only for admins, matching the check in onCreate.
            editButton.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            countryIcon.setVisibility(View.GONE);
            timezoneIcon.setVisibility(View.GONE);
            if (isAdmin) {
                apOptionIcon.setVisibility(View.VISIBLE);
                switchOptionIcon.setVisibility(View.VISIBLE);
                gatewayOptionIcon.setVisibility(View.VISIBLE);
            }
            deleteButton.setAlpha(1f);
        }


        // change text color
        int disableColor = ThemeResources.ColorResolver.getColor(QuariViaOrgProfileActivity.this, R.color.disable_color);
        // Colors are resolved on every call. In edit mode the identifier and license texts, which
        // cannot change here, are greyed out. Otherwise titles use the secondary text color and
        // values the primary one.
        int colorOnSurfaceVariant = ThemeResources.ColorResolver.getColor(QuariViaOrgProfileActivity.this, R.color.textColorSecondary);
        int colorOnSurface = ThemeResources.ColorResolver.getColor(QuariViaOrgProfileActivity.this, R.color.textColorPrimary);
        if (isEditing) {
            orgIdTitle.setTextColor(disableColor);
            orgIdText.setTextColor(disableColor);
            licenseText.setTextColor(disableColor);
            apLicenseText.setTextColor(disableColor);
            switchLicenseText.setTextColor(disableColor);
            gatewayLicenseText.setTextColor(disableColor);
        } else {
            orgIdTitle.setTextColor(colorOnSurfaceVariant);
            orgIdText.setTextColor(colorOnSurface);
            licenseText.setTextColor(colorOnSurfaceVariant);
            apLicenseText.setTextColor(colorOnSurface);
            switchLicenseText.setTextColor(colorOnSurface);
            gatewayLicenseText.setTextColor(colorOnSurface);
        }
    }

    // set 组织数据
    public void loadOrgInfo() {
        // Writes every editable field from orgInfo, which is why Cancel calls it after
        // setEditMode(false) to throw away unsaved edits.
        orgNameEdit.setText(orgInfo.getOrgName());
        orgIdText.setText(orgInfo.getOrgId());
        countryText.setText(orgInfo.getOrgCountry());

        // timezone is reset as well, so a zone picked before Cancel is dropped; findTimezone maps
        // the stored identifier to its display text.
        timezone = orgInfo.getOrgTimezone();
        timezoneText.setText(timezoneUtil.findTimezone(timezone).getDisplay());

        // license icons
        if (orgInfo.isApProfessional()) {
            // Each device type shows its own professional icon when orgInfo reports a professional
            // plan, and the shared basic icon otherwise.
            apLicenseIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(QuariViaOrgProfileActivity.this, R.drawable.ic_pro_ap));
        } else {
            apLicenseIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(QuariViaOrgProfileActivity.this, R.drawable.ic_basic));
        }
        if (orgInfo.isSwitchProfessional()) {
            switchLicenseIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(QuariViaOrgProfileActivity.this, R.drawable.ic_pro_switch));
        } else {
            switchLicenseIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(QuariViaOrgProfileActivity.this, R.drawable.ic_basic));
        }
        if (orgInfo.isGatewayProfessional()) {
            gatewayLicenseIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(QuariViaOrgProfileActivity.this, R.drawable.ic_pro_gateway));
        } else {
            gatewayLicenseIcon.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(QuariViaOrgProfileActivity.this, R.drawable.ic_basic));
        }


    }

    /**
     * The dialog's constructor gets change.toString(), which drops any spans. Setting the original
     * CharSequence again after enabling LinkMovementMethod keeps styled links in the message
     * clickable. Apply gets an ActionClickListener that carries org.
     */
    public final void showChangePlanDialog(CharSequence change, final UpdateOrg org) {
        regularDialog = new RegularDialog(this, getString(R.string.ChangeFeaturePlanTitle), change.toString(), getString(R.string.Apply), new ActionClickListener(this, org, 7), getString(R.string.Cancel));
        regularDialog.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        regularDialog.messageText.setText(change);
        regularDialog.dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the six views registered with this in onCreate arrive here; any other id falls
        // through with no effect.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Leaves edit mode first, then reloads orgInfo values over the edited fields.
            case R.id.btn_cancel:
                setEditMode(false);
                loadOrgInfo();
                break;
            case R.id.btn_save:
                // Leaves edit mode and masks the window before sending. RESULT_OK is set as soon
                // as Save is pressed, before the request runs.
                setEditMode(false);
                showLoading(true);
                setResult(RESULT_OK);


                // Name and country are trimmed, so " Lab " is sent as "Lab". Country comes from
                // the displayed text, but the zone comes from the timezone field, not from
                // timezoneText.
                String orgName = orgNameEdit.getText().toString().trim();
                String orgCountry = countryText.getText().toString().trim();

                // update
                UpdateOrg org = new UpdateOrg(orgName, orgCountry, timezone);
                // The result listener gets the new name and country, while UpdateOrgTask gets the
                // handler, that listener and the full UpdateOrg.
                UpdateOrgResultListener listener = new UpdateOrgResultListener(QuariViaOrgProfileActivity.this, orgName, orgCountry);
                new UpdateOrgTask(QuariViaOrgProfileActivity.this, handler, listener, org);
                break;
            case R.id.rl_country:
                // The picker lists countryList in onCreate order; AlertDialog passes the tapped
                // item's index to DialogItemClickListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                builder.setTitle(R.string.Country)
                        .setItems(countryList.toArray(new String[0]), new DialogItemClickListener(this, 0));
                builder.show();

                break;
            case R.id.rl_timezone:
                // The same display list goes to both the dialog and its listener, so a tapped
                // position can be mapped back to its entry.
                List<String> list = timezoneUtil.getDisplayList();
                // SetTimezone
                AlertDialog.Builder builder2 = new AlertDialog.Builder(QuariViaOrgProfileActivity.this, R.style.AlertDialog);
                builder2.setTitle(com.melberel.pelvato.R.string.Time_Zone)
                        .setItems(list.toArray(new String[0]), new SelectionDialogClickListener(this, list, 0));
                builder2.show();
                break;
            case R.id.tv_edit:
                setEditMode(true);
                break;
        }

    }

    /**
     * true shows the overlay and sets FLAG_NOT_TOUCHABLE so the window ignores all touches. false
     * hides the overlay as INVISIBLE, keeping its layout space, and clears the flag. The flag
     * stays until a false call.
     */
    public final void showLoading(boolean maskAll) {
        if (maskAll) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onBackPressed() {
        // callOnClick runs the cancel button's listener directly, whatever its visibility, so Back
        // while editing works like Cancel.
        if (isEditing) {
            cancelButton.callOnClick();
        } else {
            finish();
        }
    }

    /**
     * Builds a new bottom sheet on each call that shows only the row for type, plus the
     * professional check when isProfessional or the basic check otherwise. For example, Switch
     * with false shows the switch row and marks Basic.
     */
    public final void showLicenseOptions(UpdateOrg.LicenseType type, final boolean isProfessional) {
        // show bottomSheetDialog
        final BottomSheetDialog mLicenseDialog = new BottomSheetDialog(QuariViaOrgProfileActivity.this, R.style.BottomSheetRoundDialog);
        mLicenseDialog.setContentView(R.layout.dialog_license_option);

        TextView btn_positive = mLicenseDialog.findViewById(R.id.tv_positive);
        TextView btn_cancel = mLicenseDialog.findViewById(R.id.tv_cancel);
        LinearLayout ap_layout = mLicenseDialog.findViewById(R.id.ll_ap);
        ImageView ap_check_pro = mLicenseDialog.findViewById(R.id.iv_check_ap_pro);

        LinearLayout switch_layout = mLicenseDialog.findViewById(R.id.ll_switch);
        ImageView switch_check_pro = mLicenseDialog.findViewById(R.id.iv_check_switch_pro);

        LinearLayout gateway_layout = mLicenseDialog.findViewById(R.id.ll_gateway);
        ImageView gateway_check_pro = mLicenseDialog.findViewById(R.id.iv_check_gateway_pro);

        ConstraintLayout basic_layout = mLicenseDialog.findViewById(R.id.cl_basic);
        ImageView iv_check_basic = mLicenseDialog.findViewById(R.id.iv_check_basic);

        // A type with no case here shows no device row at all.
        switch (type) {
            case AP:
                ap_layout.setVisibility(View.VISIBLE);
                if (isProfessional)
                    ap_check_pro.setVisibility(View.VISIBLE);
                break;
            case Switch:
                switch_layout.setVisibility(View.VISIBLE);
                if (isProfessional)
                    switch_check_pro.setVisibility(View.VISIBLE);
                break;

            case Gateway:
                gateway_layout.setVisibility(View.VISIBLE);
                if (isProfessional)
                    gateway_check_pro.setVisibility(View.VISIBLE);
                break;
        }

        if (!isProfessional) {
            iv_check_basic.setVisibility(View.VISIBLE);
        }


        btn_cancel.setOnClickListener(new DialogDismissClickListener(mLicenseDialog, 2));

        // The confirm listener gets the basic check view, the starting plan, the type and the
        // sheet it belongs to.
        btn_positive.setOnClickListener(new DialogConfirmListener(this, iv_check_basic, isProfessional, type, mLicenseDialog));

        // The AP and gateway rows each get their own ActionClickListener, bound to their own
        // professional check and the shared basic check.
        ActionClickListener apClickListener = new ActionClickListener(ap_check_pro, iv_check_basic, 6);
        ap_layout.setOnClickListener(apClickListener);

        ClickDispatcher switchClickListener = new ClickDispatcher(switch_check_pro, iv_check_basic, 1);
        switch_layout.setOnClickListener(switchClickListener);

        ActionClickListener gatewayClickListener = new ActionClickListener(gateway_check_pro, iv_check_basic, 6);
        gateway_layout.setOnClickListener(gatewayClickListener);

        // The basic row's listener holds the basic check and all three professional checks.
        MultiActionClickListener basicClickListener = new MultiActionClickListener(iv_check_basic, ap_check_pro, switch_check_pro, gateway_check_pro, 0);
        basic_layout.setOnClickListener(basicClickListener);

        mLicenseDialog.show();
    }
}
