/*
 * Binds the user profile screen's layout to a UserProfilePanel and turns ten tappable views into
 * actions on the hosting UserProfileActivity. The constructor collects every view with mapBindings
 * and hands them to ProfileBaseBinding. It then clears the layout tags, registers itself on the
 * root view and builds one ClickHandler per action. invalidateAll sets flag 0x2, so the next
 * executeBindings attaches those handlers. Each handler carries a number that matches one case of
 * _internalCallbackOnClick. That method reads mPanel only when it runs, so setPanel or setVariable
 * can swap the panel without reattaching listeners. Each action does nothing while the panel is
 * null.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.generated.callback.ClickHandler;
import app.ssid.OptionPickerCallback;
import app.ui.UserProfilePanel;
import app.account.tasks.DeleteAccountCallback;
import app.account.tasks.DeleteAccountTask;
import app.account.tasks.DialogDismissClickListener;
import app.account.tasks.ProfileUpdateResultListener;
import app.account.tasks.ProfileUpdateTask;
import app.account.tasks.UserProfileOptionClickListener;
import app.dialog.DeleteAccountDialog;
import app.dialog.RegularDialog;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.UserProfile.ChangePasswordActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.melberelCloud.TFAOverviewActivity;

import java.util.ArrayList;

import my.data.Language;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class UserProfileBinding extends ProfileBaseBinding implements ClickHandler.Listener {
  /**
   * Maps layout view ids to slots 11 to 50 of the bindings array; slots 0 to 10 are absent because
   * mapBindings finds those views through their binding tags in the layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.melberel.pelvato.R.id.padding_topview, 11);
    sViewsWithIds.put(com.melberel.pelvato.R.id.sv, 12);
    sViewsWithIds.put(com.melberel.pelvato.R.id.ll_icon, 13);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_avatar, 14);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_username, 15);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_mail, 16);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_org, 17);
    sViewsWithIds.put(com.melberel.pelvato.R.id.first_name, 18);
    sViewsWithIds.put(com.melberel.pelvato.R.id.et_first_name, 19);
    sViewsWithIds.put(com.melberel.pelvato.R.id.last_name, 20);
    sViewsWithIds.put(com.melberel.pelvato.R.id.et_last_name, 21);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_email_title, 22);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_email, 23);
    sViewsWithIds.put(com.melberel.pelvato.R.id.et_company, 24);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_region_title, 25);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_region, 26);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_notification, 27);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_notification, 28);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_next_notifi, 29);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_language, 30);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_lan, 31);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_language, 32);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_set_language, 33);
    sViewsWithIds.put(com.melberel.pelvato.R.id.cl_dark_mode, 34);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_dark_mode, 35);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_dark_mode, 36);
    sViewsWithIds.put(com.melberel.pelvato.R.id.sw_dark_mode, 37);
    sViewsWithIds.put(com.melberel.pelvato.R.id.cl_biometric, 38);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_biometric, 39);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_biometric, 40);
    sViewsWithIds.put(com.melberel.pelvato.R.id.sw_biometric, 41);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_change_password, 42);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_change_password, 43);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_tfa, 44);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_tfa, 45);
    sViewsWithIds.put(com.melberel.pelvato.R.id.divider_tfa, 46);
    sViewsWithIds.put(com.melberel.pelvato.R.id.iv_delete_account, 47);
    sViewsWithIds.put(com.melberel.pelvato.R.id.tv_delete_account, 48);
    sViewsWithIds.put(com.melberel.pelvato.R.id.ll_logout, 49);
    sViewsWithIds.put(com.melberel.pelvato.R.id.cl_loading, 50);
  }
  // listeners
  public final android.view.View.OnClickListener mBackClickListener;
  /**
   * Each listener is created once in the constructor and attached in executeBindings; none
   * captures the panel, so they stay valid across setPanel calls.
   */
  public final android.view.View.OnClickListener mDeleteClickListener;
  public final android.view.View.OnClickListener mSaveClickListener;
  public final android.view.View.OnClickListener mLogoutClickListener;
  public final android.view.View.OnClickListener mNotificationClickListener;
  public final android.view.View.OnClickListener mChangePasswordClickListener;
  public final android.view.View.OnClickListener mLanguageClickListener;
  public final android.view.View.OnClickListener mCancelEditClickListener;
  public final android.view.View.OnClickListener mTfaClickListener;
  public final android.view.View.OnClickListener mEditProfileClickListener;

  /**
   * The array has 51 slots, indexes 0 to 50, so every index in sViewsWithIds must stay below this
   * count; adding a view with index 51 means raising it to 52.
   */
  public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
  }
  private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable local fields, which is why onFieldChange never has work. Slots are cast
    // by position to the superclass's parameter types, so a slot whose layout view has another
    // type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[46]
        , (android.widget.EditText) bindings[24]
        , (android.widget.EditText) bindings[19]
        , (android.widget.EditText) bindings[21]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[39]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[35]
        , (android.widget.ImageView) bindings[47]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[44]
        , (android.widget.TextView) bindings[20]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[49]
        , (android.widget.LinearLayout) bindings[8]
        , (android.view.View) bindings[11]
        , (android.widget.ScrollView) bindings[12]
        , (androidx.appcompat.widget.SwitchCompat) bindings[41]
        , (androidx.appcompat.widget.SwitchCompat) bindings[37]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[15]
        );
    // Clears the binding tags on the views located by tag, slots 0 to 10, once mapBindings has
    // used them.
    this.logoutButton.setTag(null);
    this.footerLayout.setTag(null);
    this.ivBack.setTag(null);
    this.passwordRow.setTag(null);
    this.accountRow.setTag(null);
    this.languageRow.setTag(null);
    this.biometricRow.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.tvCancel.setTag(null);
    this.editButton.setTag(null);
    this.tvSave.setTag(null);
    // Storing the binding under R.id.dataBinding lets the data binding library find this binding
    // again from the root view.
    root.setTag(com.melberel.pelvato.R.id.dataBinding, this);
    // listeners
    mBackClickListener = new ClickHandler(this, 1);
    mDeleteClickListener = new ClickHandler(this, 9);
    mSaveClickListener = new ClickHandler(this, 4);
    mLogoutClickListener = new ClickHandler(this, 10);
    mNotificationClickListener = new ClickHandler(this, 5);
    mChangePasswordClickListener = new ClickHandler(this, 7);
    mLanguageClickListener = new ClickHandler(this, 6);
    mCancelEditClickListener = new ClickHandler(this, 2);
    mTfaClickListener = new ClickHandler(this, 8);
    mEditProfileClickListener = new ClickHandler(this, 3);
    // Called after all listeners exist, so the pass it requests attaches non-null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags to exactly 0x2, which drops any pending 0x1; that loses nothing, because
        // no view reads the panel during binding.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts, including a lone 0x1 from setPanel, even though executeBindings changes
    // no view for it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setPanel(UserProfilePanel panel) {
    // Stored for the click actions to read later; flag 0x1 and binding id 3, the same id
    // setVariable accepts, only signal the change and leave the views as they are.
    this.mPanel = panel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // binding id of the panel variable
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to apply.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock keeps any flag set during this pass for the
    // next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2, so listeners are attached on the first pass and after a full
    // invalidation, never for a panel change alone.
    if ((dirtyFlags & 0x2L) != 0) {
      this.logoutButton.setOnClickListener(mLogoutClickListener);
      // footerLayout opens notification settings (id 5) and biometricRow opens the TFA overview
      // (id 8), as their handler ids show.
      this.footerLayout.setOnClickListener(mNotificationClickListener);
      this.ivBack.setOnClickListener(mBackClickListener);
      this.passwordRow.setOnClickListener(mChangePasswordClickListener);
      this.accountRow.setOnClickListener(mDeleteClickListener);
      this.languageRow.setOnClickListener(mLanguageClickListener);
      this.biometricRow.setOnClickListener(mTfaClickListener);
      this.tvCancel.setOnClickListener(mCancelEditClickListener);
      this.editButton.setOnClickListener(mEditProfileClickListener);
      this.tvSave.setOnClickListener(mSaveClickListener);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
    // Every case casts panel.callbacks to UserProfileActivity, so a panel whose callbacks are
    // another type makes the click throw ClassCastException.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;
          EzmUtils.hideKeypad(panelCallbacks);
          panelCallbacks.onBackPressed();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          // Cancel re-applies the profile the panel already holds and then turns editing off; only
          // case 4 sends the entered values anywhere.
          panel.bindProfile(panel.profile);

          panel.setEditing(false);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          // Editing is only switched on here; nothing is sent until save.
          panel.setEditing(true);
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          // panel.familyName
          java.lang.String panelFamilyName = panel.familyName;
          // panel.company
          java.lang.String panelCompany = panel.company;
          // panel.givenName
          java.lang.String panelGivenName = panel.givenName;
          // panel.callbacks
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;

          // an earlier update is still running
          EzmAsyncTask task = panelCallbacks.task;
          // A save is ignored while the previous task is neither finished nor canceled, so
          // repeated taps start only one update; a finished or canceled task is simply replaced.
          if (task != null && !task.isFinished() && !panelCallbacks.task.isCanceled()) {
            break;
          }
          // The listener takes given name, family name, company, while the task takes family name,
          // given name, company; the two argument orders differ.
          panelCallbacks.task = new ProfileUpdateTask(panelCallbacks, UserProfileActivity.uiHandler,
              new ProfileUpdateResultListener(panelCallbacks, panelGivenName, panelFamilyName, panelCompany),
              panelFamilyName, panelGivenName, panelCompany);
          // Loading is switched on only after a new task is assigned; the early exit above leaves
          // the loading state as it was.
          panelCallbacks.profileController.setLoading(true);
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;
          panelCallbacks.startActivity(new Intent(panelCallbacks, NotificationSettingActivity.class));
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          // panel.languageText.getText()
          java.lang.String panelLanguageInputText = panel.languageText.getText().toString();
          // panel.callbacks
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;

          ArrayList<String> languageNames = new ArrayList<>();
          // Only supported languages are listed, in the order Language.Companion.getList() returns
          // them.
          for (Language language : Language.Companion.getList()) {
            if (language.isSupported()) {
              languageNames.add(language.getDisplay());
            }
          }
          // the "Auto" option comes first
          languageNames.add(0, panelCallbacks.getString(com.melberel.pelvato.R.string.Auto));
          String[] options = languageNames.toArray(new String[0]);
          // The picker replaces any earlier one held in ssidDetailRef; the same options array goes
          // to both the picker and its callback, so both see the same indexes.
          panelCallbacks.ssidDetailRef = new MonthPickerDialog(panelCallbacks,
              new OptionPickerCallback(panelCallbacks, options, 8), options);
          panelCallbacks.ssidDetailRef.show(panelLanguageInputText);
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        // password changes are blocked while editing the profile
        if (panelJavaLangObjectNull && !panel.editMode) {
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;
          // The activity's onActivityResult receives request code 1000 when the password screen
          // returns.
          panelCallbacks.startActivityForResult(new Intent(panelCallbacks, ChangePasswordActivity.class), 1000);
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;
          Intent intent = new Intent(panelCallbacks, TFAOverviewActivity.class);
          intent.putExtra("PARAMS_SHOW_INTRODUCTION", false);
          panelCallbacks.startActivity(intent);
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;
          DeleteAccountDialog deleteDialog = panelCallbacks.pendingTask;
          // With no dialog held in pendingTask, loading is switched on and a DeleteAccountTask is
          // created with its callback; the break skips the dialog code below.
          if (deleteDialog == null) {
            panelCallbacks.profileController.setLoading(true);
            DeleteAccountCallback callback = new DeleteAccountCallback(panelCallbacks);
            new DeleteAccountTask(panelCallbacks, UserProfileActivity.uiHandler, callback);
            break;
          }
          // A held dialog has its confirmation box unchecked and its positive button disabled
          // before each showing, so a check from an earlier showing does not carry over.
          deleteDialog.confirmCheck.setChecked(false);
          deleteDialog.setPositiveEnabled(false);
          deleteDialog.dialog.show();
        }
        break;
      }
      case 10: {
        // localize variables for thread safety
        // panel
        UserProfilePanel panel = mPanel;
        // panel != null
        boolean panelJavaLangObjectNull = (panel) != (null);
        if (panelJavaLangObjectNull) {
          UserProfileActivity panelCallbacks = (UserProfileActivity) panel.callbacks;
          String title = panelCallbacks.getString(com.melberel.pelvato.R.string.Logout);
          String message = panelCallbacks.getString(com.melberel.pelvato.R.string.LogoutAlertMessage);
          // Each tap builds a new dialog and replaces the one held in dialogPrimary; both buttons'
          // listeners receive the activity and id 1.
          panelCallbacks.dialogPrimary = new RegularDialog(panelCallbacks, title, message,
              panelCallbacks.getString(com.melberel.pelvato.R.string.Logout),
              new UserProfileOptionClickListener(panelCallbacks, 1),
              panelCallbacks.getString(com.melberel.pelvato.R.string.Cancel),
              new DialogDismissClickListener(panelCallbacks, 1));
          panelCallbacks.dialogPrimary.setCancelableFlag(true);
          panelCallbacks.dialogPrimary.dialog.show();
        }
        break;
      }
      // Unknown source ids take no action.
      default:
        break;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): panel
      flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the panel variable; any other id returns false so the caller knows this layout
        // has no such variable, and a value that is not a UserProfilePanel throws
        // ClassCastException.
        if (variableId == 3) {
            setPanel((UserProfilePanel) variable);
        } else {
            return false;
        }
        return true;
    }
}
