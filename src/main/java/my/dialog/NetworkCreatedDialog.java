/*
 * Runs a full-screen bottom-sheet form that collects what is needed to create a network and hands
 * the result to the caller. The constructor builds the dialog, then calls initViews, setListeners
 * and initValues in that order, because each step uses views or fields the previous one set up. A
 * configuration picker switches between a default setup (region, timezone, local credentials) and
 * cloning from a backup. The backup list and the chosen backup id are kept in fields that the
 * picker, checkValid and save all share. On Save, checkValid gates the input and save builds a
 * CreateNetwork for OnCreateCallback.
 */
package my.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.melberel.melberelCloud.QuariVia.Dashboard.InfoDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.RegularBottomDialog;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkBackup;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmTimezone;
import my.util.EzmUtils;
import my.util.TimezoneUtil;
import my.view.CustomEditText;

public class NetworkCreatedDialog{
    @NonNull
    private final Context mContext;
    private final Dialog mDialog;
    private final OnCreateCallback mCallback;
    @NonNull
    private final OrgStatInfo mOrgStatInfo;
    /**
     * Filled from the backup fetch and read by the backup picker, so picker positions index
     * straight into this list.
     */
    private final List<NetworkBackup.BackupData> backupDataList = new ArrayList<>();
    private final List<String> mCountryList = new ArrayList<>();
    private final TimezoneUtil timezoneUtil = new TimezoneUtil();
    /**
     * Set by the configuration picker. It decides whether checkValid checks the backup or the
     * credentials, and which CreateNetwork constructor save uses.
     */
    private boolean isCloneFromBackup = false;
    /**
     * Shared with the backup task and cleared in close(), so messages still queued on it are
     * dropped once the dialog is dismissed.
     */
    private final Handler mHandler = new Handler();

    /**
     * Stays null until a backup is picked, and checkValid rejects a clone request while it is
     * null.
     */
    private String backupId;

    //UI
    private TextView tvSave, tvConfig, tvBackup, tvRegion, tvTimezone;
    private NestedScrollView sv;
    private EditText etName;
    private LinearLayout llContent, llLocalCredential, llLocalCredentialWarning;
    private CustomEditText etUser, etPassword;
    private ConstraintLayout clConfig, clRegion, clTimezone, clBackup, clLoading;
    private ImageView ivRegionInfo, ivRegion, ivTimezone, ivLocalInfo;
    private RegularDialog mAlertDialog;

    public interface OnCreateCallback {
        void onNetworkResult(CreateNetwork createNetwork);
    }

    public NetworkCreatedDialog(@NonNull Context context, OnCreateCallback callback, @NonNull OrgStatInfo orgStatInfo) {
        mContext = context;
        mCallback = callback;
        mDialog = new Dialog(context, R.style.BottomDialog);
        mDialog.setContentView(R.layout.activity_network_site_setting);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // Back is consumed and routed through close() so the handler cleanup there also runs on
        // back presses.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }
            return false;
        });
        ConstraintLayout clEmpty = mDialog.findViewById(R.id.cl_empty);
        TextView tvCancel = mDialog.findViewById(R.id.tv_cancel);
        // Tapping the empty area outside the sheet content closes the dialog the same way Cancel
        // does.
        clEmpty.setOnClickListener(view -> close());
        tvCancel.setOnClickListener(view -> close());

        try {
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // Any exception in the window setup is only logged, so the dialog still opens with
                // default window settings.
                window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
            } else {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Assigned before initValues(), which reads the organization's country, timezone and tier.
        mOrgStatInfo = orgStatInfo;
        initViews();
        setListeners();
        initValues();
    }

    private void initViews() {
        tvSave = mDialog.findViewById(R.id.tv_save);
        sv = mDialog.findViewById(R.id.sv);
        llContent = mDialog.findViewById(R.id.ll_content);
        etName = mDialog.findViewById(R.id.et_name);
        clConfig = mDialog.findViewById(R.id.cl_config);
        clBackup = mDialog.findViewById(R.id.cl_backup);
        tvBackup = mDialog.findViewById(R.id.tv_backup);
        tvConfig = mDialog.findViewById(R.id.tv_config);
        clRegion = mDialog.findViewById(R.id.cl_region);
        ivRegionInfo = mDialog.findViewById(R.id.iv_region_info);
        tvRegion = mDialog.findViewById(R.id.tv_region);
        ivRegion = mDialog.findViewById(R.id.iv_region);
        clTimezone = mDialog.findViewById(R.id.cl_timezone);
        tvTimezone = mDialog.findViewById(R.id.tv_timezone);
        ivTimezone = mDialog.findViewById(R.id.iv_timezone);
        llLocalCredential = mDialog.findViewById(R.id.ll_local_credential);
        ivLocalInfo = mDialog.findViewById(R.id.iv_local_info);
        etUser = mDialog.findViewById(R.id.et_user);
        etPassword = mDialog.findViewById(R.id.et_password);
        llLocalCredentialWarning = mDialog.findViewById(R.id.ll_warning);
        clLoading = mDialog.findViewById(R.id.cl_loading);
    }

    private void setListeners() {
        // Position 0 is the default configuration and shows region, timezone and credentials. Any
        // other position means clone from backup, which hides those sections and shows the backup
        // row instead.
        clConfig.setOnClickListener(view -> {
            Context context = view.getContext();
            String[] constArray = new String[]{context.getString(R.string.default_configuration), context.getString(R.string.clone_from_backup)};
            RegularBottomDialog regularBottomDialog = new RegularBottomDialog(context, position -> {
                tvConfig.setText(constArray[position]);
                if (position == 0) {
                    isCloneFromBackup = false;
                    clBackup.setVisibility(View.GONE);
                    clRegion.setVisibility(View.VISIBLE);
                    clTimezone.setVisibility(View.VISIBLE);
                    llLocalCredential.setVisibility(View.VISIBLE);

                } else {
                    isCloneFromBackup = true;
                    clRegion.setVisibility(View.GONE);
                    clTimezone.setVisibility(View.GONE);
                    llLocalCredential.setVisibility(View.GONE);
                    clBackup.setVisibility(View.VISIBLE);
                }
            }, constArray);
            regularBottomDialog.show(tvConfig.getText().toString());
        });
        // Builds the name list in the same order as backupDataList, so the selected position
        // yields both the label and the matching id.
        clBackup.setOnClickListener(view -> {
            Context context = view.getContext();
            List<String> backupList = new ArrayList<>();
            for (NetworkBackup.BackupData backupData : backupDataList) {
                backupList.add(backupData.name);
            }
            RegularBottomDialog regularBottomDialog = new RegularBottomDialog(context, position -> {
                backupId = backupDataList.get(position).id;
                tvBackup.setText(backupList.get(position));
            }, backupList.toArray(new String[0]));
            regularBottomDialog.show(tvBackup.getText().toString());
        });
        clRegion.setOnClickListener(view -> {
            closeKeyboard();
            showCountryDialog();
        });
        // Anchors the info popup 8dp right of and below the icon's top-left corner in window
        // coordinates. The credential info icon below uses the same offset.
        ivRegionInfo.setOnClickListener(view -> {
            int[] location = new int[2];
            ivRegionInfo.getLocationInWindow(location);
            location[0] += EzmUtils.convertDPtoPixel(view.getContext(), 8);
            location[1] += EzmUtils.convertDPtoPixel(view.getContext(), 8);
            String info = mContext.getString(R.string.network_region_info);
            InfoDialog infoDialog = new InfoDialog(mContext, info, 2, true);
            infoDialog.show(location);
        });
        clTimezone.setOnClickListener(view -> {
            closeKeyboard();
            showTimezoneDialog();
        });
        ivLocalInfo.setOnClickListener(view -> {
            int[] location = new int[2];
            ivLocalInfo.getLocationInWindow(location);
            location[0] += EzmUtils.convertDPtoPixel(view.getContext(), 8);
            location[1] += EzmUtils.convertDPtoPixel(view.getContext(), 8);
            String info = mContext.getString(R.string.local_credential_info_for_creating);
            InfoDialog infoDialog = new InfoDialog(mContext, info, 2, true);
            infoDialog.show(location);
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Requiring focus means only user edits reveal Save, not text set from code.
                // etName also gets the shared watcher below, which has the same effect.
                if (etName.isFocused()) {
                    tvSave.setVisibility(View.VISIBLE);
                }
            }
        });
        TextWatcher textWatcher = (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (etName.isFocused() || etUser.isFocused() || etPassword.isFocused()) {
                    tvSave.setVisibility(View.VISIBLE);
                }
            }
        });
        etName.addTextChangedListener(textWatcher);
        etUser.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        tvSave.setOnClickListener(view -> {
            closeKeyboard();
            if (!checkValid()) {
                return;
            }
            // Ask for confirmation only when the region differs from the organization's
            if (!!tvRegion.getText().toString().equals(mOrgStatInfo.getCountry())) {
                save();
            } else {
                mAlertDialog = new RegularDialog(mContext, mContext.getString(R.string.note),
                        mContext.getString(R.string.network_region_message), mContext.getString(R.string.ok), view1 -> {
                    save();
                    mAlertDialog.close();
                }, mContext.getString(R.string.cancel));
                mAlertDialog.show();
            }
        });
        // Must run after the listeners above because it adds further touch and focus handlers to
        // the credential fields.
        setCustomEditTextListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setCustomEditTextListener() {
        // On an unfocused credential field the down and up events are swallowed and focus is
        // requested on up, so the focus listener, not the default touch handling, scrolls the view
        // and raises the keyboard.
        View.OnTouchListener onTouchListener = (view, motionEvent) -> {
            if (!view.isFocused() && (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.requestFocus();
                }
                return true;
            }
            return false;
        };
        etUser.setOnTouchListener(onTouchListener);
        etPassword.setOnTouchListener(onTouchListener);
        View.OnFocusChangeListener onFocusChangeListener = (view, b) -> {
            // When neither credential field has focus, the bottom padding goes back to 40dp after
            // 325ms.
            if (!etUser.isFocused() && !etPassword.isFocused()) {
                Handler mHandler = new Handler();
                mHandler.postDelayed(() -> llLocalCredential.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(mContext, 40)), 325);
            } else {
                // Padding grows from 40dp to 240dp only once, so there is room to scroll the
                // credential block above the keyboard. The check on 40dp stops a focus move from
                // user to password from resetting it.
                if (llLocalCredential.getPaddingBottom() == EzmUtils.convertDPtoPixel(mContext, 40)) {
                    llLocalCredential.setPadding(0, 0, 0, EzmUtils.convertDPtoPixel(mContext, 240));
                }
                Handler mHandler = new Handler();
                mHandler.postDelayed(() -> {
                    // Scrolling to the full content height brings the bottom of the form, where
                    // the credentials sit, into view. The keyboard opens only for the field that
                    // just gained focus.
                    sv.smoothScrollTo(0, llContent.getHeight());
                    if (b) {
                        openKeyboard((EditText) view);
                    }
                }, 50);
            }
        };
        etUser.setOnFocusChangeListener(onFocusChangeListener);
        etPassword.setOnFocusChangeListener(onFocusChangeListener);
    }

    private void initValues() {
        // Copies country names under the "item_country" key. An entry without that key makes
        // requireNonNull throw, which is caught, so that entry is skipped.
        List<Map<String, String>> mCountryMap = new ArrayList<>(EzmTimezone.getCOUNTRY());
        for (int i = 0; i < mCountryMap.size(); i++) {
            try {
                mCountryList.add(Objects.requireNonNull(mCountryMap.get(i).get("item_country")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvRegion.setText(mOrgStatInfo.getCountry());
        tvTimezone.setText(timezoneUtil.findTimezone(mOrgStatInfo.getTimezone()).getDisplay());
        // Only professional organizations see the configuration picker and trigger the backup
        // fetch.
        if (mOrgStatInfo.isProfessional()) {
            clConfig.setVisibility(View.VISIBLE);
            getBackupSetting();
        }
        setViewStatus();
    }

    private void setViewStatus() {
        etName.setEnabled(true);
        // Recomputes the configuration row's visibility from the tier, matching what initValues
        // set.
        clConfig.setVisibility(mOrgStatInfo.isProfessional() ? View.VISIBLE : View.GONE);
        clRegion.setEnabled(true);
        ivRegion.setVisibility(View.VISIBLE);
        clTimezone.setEnabled(true);
        ivTimezone.setVisibility(View.VISIBLE);
        etUser.setEnabled(true);
        etPassword.setEnabled(true);
        llLocalCredentialWarning.setVisibility(View.VISIBLE);
    }

    private void getBackupSetting() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener<NetworkBackup> listener = new EzmAsyncTask.PelvaToTaskResultListener<NetworkBackup>() {
                @Override
                public void onSuccess(NetworkBackup result) {
                    // Backups are appended only for a non-null result with a positive size. The
                    // loading overlay is hidden on both success and failure.
                    if (result != null && result.size > 0) {
                        backupDataList.addAll(result.backupDataList);
                    }
                    showLoading(false);
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                    showLoading(false);
                }
            };

            showLoading(true);
            EzmAsyncTask<NetworkBackup> task = new EzmAsyncTask<NetworkBackup>(mHandler, listener) {
                @Override
                protected NetworkBackup getResult() {
                    // Requests the organization's backups by its id and parses the JSON into
                    // NetworkBackup.
                    return EzmGsonUtils.parseJsonResult(NetworkBackup.class, EzmUtils.getEzmClient().orgBackupsGet(mOrgStatInfo.getId(), 20, null, null));
                }

                @Override
                protected void setFinish() {

                }
            };
        }
    }

    /**
     * Returns true only when every rule passes. On the first failure it shows an alert and, where
     * given, moves focus to the offending field when the alert is dismissed.
     */
    private boolean checkValid() {
        String alertTitle;
        String alertMessage;
        // The name is trimmed first, so a name of only spaces counts as empty.
        if (etName.getEditableText().toString().trim().isEmpty()) {
            alertTitle = mContext.getString(R.string.note);
            alertMessage = String.format(mContext.getString(R.string.value_invalid_message), mContext.getString(R.string.dialog_network_name));
            showAlertDialog(alertTitle, alertMessage, etName);
            return false;
        }
        if (isCloneFromBackup) {
            if (backupId == null) {
                alertTitle = mContext.getString(R.string.note);
                alertMessage = String.format(mContext.getString(R.string.value_invalid_message), mContext.getString(R.string.backup));
                showAlertDialog(alertTitle, alertMessage, null);
                return false;
            }
            return true;
        } else {
            String user = etUser.getEditableText().toString().trim();
            String password = etPassword.getEditableText().toString().trim();
            // User names must be 1 to 12 characters and passwords 4 to 12 after trimming. For
            // example, user "bob" with password "abc" (3 characters) fails on the password.
            if (user.isEmpty() || user.length() > 12) {
                alertTitle = mContext.getString(R.string.note);
                alertMessage = String.format(mContext.getString(R.string.value_invalid_message), mContext.getString(R.string.user_name));
                showAlertDialog(alertTitle, alertMessage, etUser);
                return false;
            } else if (password.length() < 4 || password.length() > 12) {
                alertTitle = mContext.getString(R.string.note);
                alertMessage = String.format(mContext.getString(R.string.value_invalid_message), mContext.getString(R.string.login_password));
                showAlertDialog(alertTitle, alertMessage, etPassword);
                return false;
            } else {
                // The pair admin/admin is refused even though it meets the length rules.
                if (user.equals("admin") && password.equals("admin")) {
                    alertTitle = mContext.getString(R.string.note);
                    alertMessage = mContext.getString(R.string.local_credential_default_warning);
                    showAlertDialog(alertTitle, alertMessage, etName);
                    return false;
                }
                return true;
            }
        }
    }

    public void showCountryDialog() {
        String alertTitle = mContext.getString(R.string.orgprofile_country);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        // Picking a country sets the region label and reveals Save. The label is later compared
        // with the organization's country on Save.
        builder.setTitle(alertTitle).setItems(mCountryList.toArray(new String[0]), (dialog, which) -> {
            String selectedCountry = mCountryList.get(which);
            tvRegion.setText(selectedCountry);
            tvSave.setVisibility(View.VISIBLE);
        });
        builder.show();
    }

    public void showTimezoneDialog() {
        List<String> timezoneList = timezoneUtil.getDisplayList();
        String alertTitle = mContext.getString(R.string.timezone);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
        // The chosen display string is stored in the label, and save() converts it back to a
        // timezone id.
        builder.setTitle(alertTitle).setItems(timezoneList.toArray(new String[0]), (dialog, which) -> {
            String selectedTimezone = timezoneList.get(which);
            tvTimezone.setText(selectedTimezone);
            tvSave.setVisibility(View.VISIBLE);
        });
        builder.show();
    }

    private String findKeyInMap(Map<String, String> map, String findValue) {
        String key = "";
        for (String k : map.keySet()) {
            String v = map.get(k);
            if (v != null && v.equals(findValue)) {
                key = k;
                break;
            }
        }
        return key;
    }

    /**
     * The alert's OK handler waits 100ms, then refocuses the given field if there is one and
     * closes the alert.
     */
    private void showAlertDialog(String title, String message, final EditText editText) {
        mAlertDialog = new RegularDialog(mContext, title, message, "OK", view -> {
            Handler mHandler = new Handler();
            mHandler.postDelayed(() -> {
                if (editText != null) {
                    openKeyboard(editText);
                }
                mAlertDialog.close();
            }, 100);
        });
        mAlertDialog.show();
    }

    /**
     * Focuses the field, puts the cursor at the end of its text and asks for the soft keyboard.
     * Any exception is swallowed.
     */
    private void openKeyboard(EditText et) {
        try {
            et.requestFocus();
            et.setSelection(et.getText().length());
            InputMethodManager imm =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears focus from whichever of the three inputs has it and hides the keyboard using that
     * field's window token. With no focused input, it hides with a null token. Errors are
     * swallowed.
     */
    private void closeKeyboard() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText et;
            if (etName.isFocused()) {
                et = etName;
            } else if (etUser.isFocused()) {
                et = etUser;
            } else if (etPassword.isFocused()) {
                et = etPassword;
            } else {
                Objects.requireNonNull(imm).hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            et.clearFocus();
            Objects.requireNonNull(imm).hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    /**
     * Hiding uses INVISIBLE, so the overlay still takes up layout space.
     */
    public void showLoading(boolean isShow) {
        if (isShow) {
            clLoading.setVisibility(View.VISIBLE);
        } else {
            clLoading.setVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        mDialog.show();
        Handler handler = new Handler();
        // Waits 750ms after showing the dialog before focusing the name field and opening the
        // keyboard.
        handler.postDelayed(() -> {
            openKeyboard(etName);
        }, 750);
    }

    public void close() {
        mHandler.removeCallbacksAndMessages(null);
        mDialog.dismiss();
    }

    private void save() {
        String name = etName.getEditableText().toString().trim();
        String country = tvRegion.getText().toString();
        // Turns the displayed timezone label back into its id through TimezoneUtil.
        String timezone = timezoneUtil.convertDisplay(tvTimezone.getText().toString()).getId();
        CreateNetwork createNetwork;
        String user = etUser.getEditableText().toString().trim();
        String password = etPassword.getEditableText().toString().trim();
        // A clone request carries only the name and backup id. The default path sends name,
        // country, timezone and credentials. save() itself does not dismiss the dialog.
        if (isCloneFromBackup) {
            createNetwork = new CreateNetwork(name, "", backupId);
        } else {
            createNetwork = new CreateNetwork(name, country, timezone, "", user, password);
        }
        mCallback.onNetworkResult(createNetwork);
    }
}
