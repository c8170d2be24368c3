/*
 * Shows one network backup that the launching intent passes in as JSON, and sends restore, update
 * and delete calls for it to the API client. onCreate fills the views from backupData, and
 * updateProtectionState enables or dims the edit, re-backup and delete controls according to the
 * protected flag. toggleProtection, updateBackup and deleteBackup each build an EzmAsyncTask
 * around one API call and give it this activity's handler, raising a loading overlay that also
 * blocks touches. All three share retryCount for their retries. Replies to updates, and successful
 * deletes, set RESULT_OK with PARAMS_IS_REFRESH on the intent.
 */
package com.melberel.melberelCloud.QuariVia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melberel.pelvato.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorsara.util.pelvato.model.NetworkBackup;

import java.text.SimpleDateFormat;
import java.util.Locale;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import pelvato.api.FalconApi;
import app.base.FragmentHostActivity;
import app.dialog.RegularDialog;

import app.quarivia.BackupSettingClickListener;
import app.quarivia.BackupDeleteClickListener;
import app.quarivia.BackupProtectClickListener;
import app.quarivia.BackupRestoreClickListener;
import app.quarivia.NetworkNameWatcher;
import app.quarivia.NetworkBackupListener;
import app.quarivia.NetworkBackupTask;

public class NetworkBackupSettingActivity extends FragmentHostActivity {
    public static final int NO_FLAG = 0;
    /**
     * Given to every request and reload task built here; onBackPressed clears it before the
     * activity leaves.
     */
    public final Handler handler = new Handler();
    public String orgId;
    /**
     * Parsed once in onCreate. Its id goes into every API call, and isProtected drives
     * updateProtectionState.
     */
    public NetworkBackup.BackupData backupData;
    /**
     * Set only by setEditMode; onBackPressed reads it to turn Back into a cancel click.
     */
    public boolean editing;
    public RegularDialog dialog;
    /**
     * This count is shared by every request. It starts at 3 and is reset to 3 only after a
     * code-200 reply, and a failure retries only while the decremented value stays above zero.
     * From 3, a failing call runs at most three times in total.
     */
    public int retryCount = 3;
    public LinearLayout backLayout;
    public TextView cancelView;
    public TextView editView;
    public TextView saveView;
    public ImageView protectIcon;
    public EditText nameEdit;
    public TextView networkView;
    public TextView timeView;
    public TextView creatorView;
    public LinearLayout restoreLayout;
    public LinearLayout protectLayout;
    public ImageView protectActionIcon;
    public TextView protectActionText;
    public LinearLayout reBackupLayout;
    public LinearLayout deleteLayout;
    public Button deleteButton;
    public LinearLayout loadingLayout;

    /**
     * Static; shows the overlay and hands the activity to a new NetworkBackupTask with its
     * listener. Nothing here hides the overlay again. updateBackup falls back to this after a bad
     * reply or once its retries are spent.
     */
    public static void reloadBackup(NetworkBackupSettingActivity activity) {
        synchronized (activity) {
            NetworkBackupListener listener = new NetworkBackupListener(activity);
            activity.setLoading(true);
            new NetworkBackupTask(activity, activity.handler, listener);
        }
    }

    /**
     * Pre-decrement, so the new value is returned: from 3 the calls give 2, 1, 0. Nothing floors
     * it, so once it has reached 0 a later failure gives -1 and is not retried until a code-200
     * reply resets the count.
     */
    public static int decrementRetryCount(NetworkBackupSettingActivity activity) {
        return --activity.retryCount;
    }

    /**
     * Shows the protected badge and offers the opposite action as icon and text. A protected
     * backup disables edit, re-backup and delete and dims them to half opacity; an unprotected one
     * enables them at full opacity.
     */
    public final void updateProtectionState() {
        int textId;

        if (backupData.isProtected) {
            protectIcon.setVisibility(View.VISIBLE);
            protectActionIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_unprotect));
            textId = R.string.Unprotect;
        } else {
            protectIcon.setVisibility(View.GONE);
            protectActionIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_protected));
            textId = R.string.Protect;
        }

        protectActionText.setText(getString(textId));

        // These three are made visible on every call, whatever the protection state.
        editView.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.VISIBLE);

        reBackupLayout.setVisibility(View.VISIBLE);

        boolean enabled = !backupData.isProtected;
        editView.setEnabled(enabled);
        reBackupLayout.setEnabled(enabled);
        deleteButton.setEnabled(enabled);

        // Update alpha based on enabled state
        float alphaValue = enabled ? 1.0f : 0.5f;
        editView.setAlpha(alphaValue);
        deleteLayout.setAlpha(alphaValue);
        reBackupLayout.setAlpha(alphaValue);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore_setting);

        final View rootView = findViewById(R.id.toolbar);
        applyStatusBarPadding(rootView, true);

        backLayout = findViewById(R.id.ll_back);
        cancelView = findViewById(R.id.tv_cancel);
        saveView = findViewById(R.id.tv_save);
        protectIcon = findViewById(R.id.iv_protect);
        nameEdit = findViewById(R.id.et_name);
        editView = findViewById(R.id.tv_edit);
        networkView = findViewById(R.id.tv_network);
        timeView = findViewById(R.id.tv_time);
        creatorView = findViewById(R.id.tv_creator);
        restoreLayout = findViewById(R.id.ll_restore);
        protectLayout = findViewById(R.id.ll_protect);
        protectActionIcon = findViewById(R.id.iv_action_protect);
        protectActionText = findViewById(R.id.tv_action_protect);
        reBackupLayout = findViewById(R.id.ll_re_backup);
        deleteLayout = findViewById(R.id.ll_delete);
        deleteButton = findViewById(R.id.btn_delete);
        loadingLayout = findViewById(R.id.ll_loading);

        backLayout.setOnClickListener(new BackupRestoreClickListener(this, 0));
        cancelView.setOnClickListener(new BackupProtectClickListener(this, 0));
        editView.setOnClickListener(new BackupSettingClickListener(this, 0));
        saveView.setOnClickListener(new BackupDeleteClickListener(this, 0));
        restoreLayout.setOnClickListener(new BackupRestoreClickListener(this, 1));
        protectLayout.setOnClickListener(new BackupProtectClickListener(this, 1));
        reBackupLayout.setOnClickListener(new BackupSettingClickListener(this, 1));
        deleteButton.setOnClickListener(new BackupDeleteClickListener(this, 1));
        nameEdit.addTextChangedListener(new NetworkNameWatcher(this));

        // Both extras are needed. Gson returns null for a null JSON string, so without
        // PARAMS_BACKUP_DATA backupData is null and updateProtectionState fails when it reads it.
        orgId = getIntent().getStringExtra("PARAMS_ORG_ID");
        backupData = new Gson().fromJson(getIntent().getStringExtra("PARAMS_BACKUP_DATA"), NetworkBackup.BackupData.class);

        updateProtectionState();

        nameEdit.setText(backupData.name);
        networkView.setText(backupData.networkName);
        // The pattern gives a 24-hour clock in the device's default locale and time zone;
        // updateBackup formats reply times with the same pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String formattedDate = formatter.format(backupData.snapshot_time);
        timeView.setText(formattedDate);
        creatorView.setText(backupData.creator);
    }

    /**
     * Entering edit mode enables the name field, disables and dims restore, protect, re-backup and
     * delete, and swaps back and edit for cancel, while save is not shown here. Leaving edit mode
     * hides cancel and save and brings back and edit. In both cases the name field takes focus
     * with the cursor at its end.
     */
    public final void setEditMode(boolean edit) {
        this.editing = edit;
        nameEdit.setEnabled(edit);
        restoreLayout.setEnabled(!edit);
        protectLayout.setEnabled(!edit);
        reBackupLayout.setEnabled(!edit);
        deleteButton.setEnabled(!edit);
        if (edit) {
            editView.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
        }
        restoreLayout.setAlpha(edit ? 0.5f : 1f);
        protectLayout.setAlpha(edit ? 0.5f : 1f);
        reBackupLayout.setAlpha(edit ? 0.5f : 1f);
        deleteButton.setAlpha(edit ? 0.5f : 1f);
        nameEdit.requestFocus();
        nameEdit.setSelection(nameEdit.getEditableText().length());
    }


    @Override
    public void onBackPressed() {
        // While editing, Back runs cancelView's click listener instead of leaving the screen.
        if (editing) {
            cancelView.callOnClick();
        } else {
            // Drops every pending message and callback on the handler that the requests here are
            // given, before the activity goes.
            handler.removeCallbacksAndMessages(null);
            super.onBackPressed();
        }
    }

    /**
     * Sends restoreBackup for this backup's id with the overlay up. A code-200 reply resets
     * retryCount and hides the overlay. A task failure, a non-200 code or an unreadable reply
     * calls this method again until decrementRetryCount reaches 0, then just hides the overlay.
     * Neither backupData nor the protection views are changed here.
     */
    public final void toggleProtection() {
        // The lock on this activity is re-entrant, so a retry called while the same thread holds
        // it still goes ahead.
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                    if (decrementRetryCount(NetworkBackupSettingActivity.this) > 0) {
                        toggleProtection();
                    } else {
                        setLoading(false);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    String jsonTxt = (String) obj;
                    try {
                        JsonObject jObj = JsonParser.parseString(jsonTxt).getAsJsonObject();
                        // If the code field is missing, get returns null and getAsInt throws,
                        // which ends in the catch just like a non-200 code.
                        int code = jObj.get("code").getAsInt();
                        if (code == 200) {
                            retryCount = 3;
                            setLoading(false);
                            return;
                        }

                        // Throwing sends a non-200 code down the same catch path as a parse error,
                        // so both are retried.
                        throw new Exception(String.valueOf(jObj.get("code").getAsInt()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (decrementRetryCount(NetworkBackupSettingActivity.this) > 0) {
                            toggleProtection();
                        } else {
                            setLoading(false);
                        }
                    }
                }
            };

            setLoading(true);

            // The task is built here but not kept in a field. getResult returns the reply as a
            // string, which is what onSuccess casts obj to, and setFinish adds nothing.
            new EzmAsyncTask(handler, listener) {

                @Override
                public Object getResult() throws Exception {
                    FalconApi client = EzmUtils.getEzmClient();
                    return client.restoreBackup(orgId, backupData.id).toString();
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Sends params as an update to this backup. A code-200 reply resets retryCount, shows any
     * returned snapshot_time and hides the overlay. A non-200 or unreadable reply is not retried
     * but reloads the backup, while task failures retry with the same params until the count is
     * spent and then reload as well.
     */
    public final void updateBackup(final JsonObject params) {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                    if (decrementRetryCount(NetworkBackupSettingActivity.this) > 0) {
                        updateBackup(params);
                    } else {
                        reloadBackup(NetworkBackupSettingActivity.this);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    String jsonTxt = (String) obj;
                    // This is set before the reply is parsed, so even a non-200 reply leaves
                    // RESULT_OK with PARAMS_IS_REFRESH for the caller.
                    Intent intent = getIntent();
                    intent.putExtra("PARAMS_IS_REFRESH", true);
                    setResult(Activity.RESULT_OK, intent);
                    try {
                        JsonObject jObj = JsonParser.parseString(jsonTxt).getAsJsonObject();
                        int code = jObj.get("code").getAsInt();
                        if (code == 200) {
                            retryCount = 3;
                            // snapshot_time is read as epoch milliseconds; when it is absent the
                            // time view keeps its earlier text.
                            if (jObj.has("snapshot_time")) {
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                String formattedDate = formatter.format(jObj.get("snapshot_time").getAsLong());
                                timeView.setText(formattedDate);
                            }
                            setLoading(false);
                            return;
                        }

                        throw new Exception(String.valueOf(jObj.get("code").getAsInt()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The overlay is not hidden here; reloadBackup raises it again and hands
                        // off to the reload task.
                        reloadBackup(NetworkBackupSettingActivity.this);
                    }
                }
            };

            setLoading(true);

            new EzmAsyncTask(handler, listener) {

                @Override
                public Object getResult() throws Exception {
                    FalconApi client = EzmUtils.getEzmClient();
                    return client.updateBackup(orgId, backupData.id, params).toString();
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while loading, so every path that shows
     * the overlay has to end by calling this with false, or the screen stays untouchable. Back is
     * a key event, not a touch, and still reaches onBackPressed.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * On code 200 this sets RESULT_OK with PARAMS_IS_REFRESH and finishes the activity without
     * resetting retryCount. A task failure or a bad reply retries the same way toggleProtection
     * does and, once the count is spent, only hides the overlay.
     */
    public final void deleteBackup() {
        synchronized (this) {
            EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                    if (decrementRetryCount(NetworkBackupSettingActivity.this) > 0) {
                        deleteBackup();
                    } else {
                        setLoading(false);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    String jsonTxt = (String) obj;
                    try {
                        JsonObject jObj = JsonParser.parseString(jsonTxt).getAsJsonObject();
                        int code = jObj.get("code").getAsInt();
                        if (code == 200) {
                            Intent intent = getIntent();
                            intent.putExtra("PARAMS_IS_REFRESH", true);
                            setResult(Activity.RESULT_OK, intent);
                            setLoading(false);
                            finish();
                            return;
                        }

                        throw new Exception(String.valueOf(jObj.get("code").getAsInt()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (decrementRetryCount(NetworkBackupSettingActivity.this) > 0) {
                            deleteBackup();
                        } else {
                            setLoading(false);
                        }
                    }
                }
            };

            setLoading(true);

            new EzmAsyncTask(handler, listener) {

                @Override
                public Object getResult() throws Exception {
                    // deleteBackups takes an array of ids; here it holds just this backup's id.
                    JsonArray jArr = new JsonArray();
                    jArr.add(backupData.id);
                    FalconApi client = EzmUtils.getEzmClient();
                    return client.deleteBackups(orgId, jArr).toString();
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }
}
