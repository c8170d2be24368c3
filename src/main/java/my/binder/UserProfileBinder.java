/*
 * Drives a user-profile screen from a data-binding object: it keeps references to the bound views,
 * fills them from a UserProfile, and switches between a read-only view and an edit mode.
 * TextWatchers copy the three editable fields into firstName, lastName and company as their text
 * changes, and the save click hands those values to the callback. Most click handlers only forward
 * to UserProfileBinderCallback; the edit and cancel handlers instead toggle edit mode locally. The
 * constructor stores the context that setEditMode and showProgress depend on.
 */
package my.binder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.melberelCloud.databinding.UserProfileBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.UserProfile;

import my.BaseBinder;
import my.util.EzmUtils;

public class UserProfileBinder extends BaseBinder {
    private static final String TAG = "UserProfileBinder";
    private static final boolean DEBUG = false;

    private Context context;

    private LinearLayout llTFA;
    private LinearLayout llDeleteAccount;
    private RelativeLayout rlBack;
    private RelativeLayout title_change_pwd;
    private RelativeLayout title_logout;
    private TextView tv_usericon;
    private TextView tv_username;
    private TextView tv_mail;
    private TextView tv_org;
    private TextView tv_region;
    private TextView tv_save;
    private TextView tv_edit;
    private TextView tv_cancel;
    private TextView tv_1st_name;
    private TextView tv_last_name;
    private TextView tv_email;
    private TextView tv_company;
    private TextView tv_errors;

    // for edit mode
    private TextView tv_email_title;
    private TextView tv_region_title;
    private ConstraintLayout clLoading;
    private EditText et_1st_name;
    private EditText et_last_name;
    private EditText et_company;

    private TextView tvChangePassword;
    private TextView tvTFA;
    private TextView tvLogout;

    private ImageView ivChangePassword;
    private ImageView ivTFA;
    private ImageView ivLogout;

    private Button btnDeleteAccount;

    private ConstraintLayout clLanguage;
    private ImageView ivLanguage;
    private TextView tvLanguageTitle;
    private TextView tvLanguage;
    private ImageView ivLanguageDetail;

    /**
     * Last non-null profile passed to updateUserProfile; resetData re-applies it to throw away
     * unsaved edits.
     */
    private UserProfile profile;
    private UserProfileBinderCallback callback;

    /**
     * Mirrors the last value given to setEditMode; writing it directly changes no views.
     */
    public boolean editMode = false;

    /**
     * Live copies of the three editable fields, written by updateUserProfile and by the
     * TextWatchers, so they hold whatever the fields last contained.
     */
    private String firstName;
    private String lastName;
    private String company;

    /**
     * The binder calls these methods only from its click handlers, passing the values it has
     * tracked or the text it shows.
     */
    public interface UserProfileBinderCallback {
        /**
         * Save Data
         * @param firstName
         * @param lastName
         * @param corp
         */
        void trySave(String firstName, String lastName, String corp);
        /**
         * Cancel the Data
         */
        void tryCancel();
        /**
         * Change Password
         */
        void tryChangePassword(boolean isForgot);
        /**
         * Logout
         */
        void tryLogout();
        /**
         * Goto TFA
         */
        void goToTFA();
        /**
         * delete Account
         */
        void tryDeleteAccount();

        /**
         * change language
         * @param currentLanguage currently displayed language
         */
        void changeLanguage(String currentLanguage);
    }

    /**
     * Takes every view reference from the binding once; these references stay fixed for the
     * binder's lifetime.
     */
    public UserProfileBinder(Context context, @NonNull UserProfileBinding binding, UserProfileBinderCallback callback) {
        this.llTFA = binding.llTfa;
        this.llDeleteAccount = binding.llDeleteAccount;

        this.rlBack = binding.layoutBack;
        this.title_change_pwd = binding.titleChangePwd;
        this.title_logout = binding.titleLogout;
        this.tv_usericon = binding.tvUsericon;
        this.tv_username = binding.tvUsername;
        this.tv_mail = binding.tvMail;
        this.tv_org = binding.tvOrg;
        this.tv_region = binding.tvRegion;
        this.tv_save = binding.tvSave;
        this.tv_edit = binding.tvEdit;
        this.tv_cancel = binding.tvCancel;
        this.tv_1st_name = binding.tv1stName;
        this.tv_last_name = binding.tvLastName;
        this.tv_email = binding.tvEmail;
        this.tv_company = binding.tvCompany;

        // for edit mode
        this.tv_email_title = binding.tvEmailTitle;
        this.tv_region_title = binding.tvRegionTitle;
        this.clLoading = binding.clLoading;
        this.et_1st_name = binding.et1stName;
        this.et_last_name = binding.etLastName;
        this.et_company = binding.etCompany;

        this.tvChangePassword = binding.tvChangePwd;
        this.tvTFA = binding.tvTfa;
        this.tvLogout = binding.tvLogout;

        this.ivChangePassword = binding.imChangePwd;
        this.ivTFA = binding.ivTfa;
        this.ivLogout = binding.imLogout;

        this.btnDeleteAccount = binding.btnDelete;

        this.clLanguage = binding.clLanguage;
        this.ivLanguage = binding.ivLanguage;
        this.tvLanguageTitle = binding.language;
        this.tvLanguage = binding.tvLanguage;
        this.ivLanguageDetail = binding.ivLanguageDetail;

        this.et_1st_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs both for typing and for setText in updateUserProfile, so firstName always
                // follows the field's text.
                firstName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        this.et_last_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps lastName in step with the last-name field in the same way.
                lastName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        this.et_company.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps company in step with the company field in the same way.
                company = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The context is stored before setEditMode(false) below, which reads colours through it;
        // calling setEditMode first would hit a null context.
        this.context = context;
        this.callback = callback;

        // Starts in read-only mode, with the edit fields disabled and Save and Cancel hidden until
        // onEditClick runs.
        this.setEditMode(false);
        llTFA.setVisibility(View.VISIBLE );
        binding.dividerTfa.setVisibility(View.VISIBLE);
        // The language label set here is the text onLanguageClick later passes to the callback.
        tvLanguage.setText(EzmUtils.getLanguage(context).getDisplayTag(context));
    }

    /**
     * In edit mode only the three text fields are enabled. Back and Edit are hidden, the language,
     * password, TFA, logout and delete rows are disabled, and their texts and icons are drawn in
     * text_description_black8. Leaving edit mode restores the normal colours and clears the icon
     * tints.
     */
    private void setEditMode(boolean mode) {
        this.editMode = mode;

        rlBack.setVisibility(mode ? View.GONE : View.VISIBLE);
        tv_edit.setVisibility(mode ? View.GONE : View.VISIBLE);
        tv_save.setVisibility(mode ? View.VISIBLE : View.GONE);
        tv_cancel.setVisibility(mode ? View.VISIBLE : View.GONE);
        title_change_pwd.setEnabled(!mode);
        clLanguage.setEnabled(!mode);

        llTFA.setEnabled(!mode);
        title_logout.setEnabled(!mode);

        llDeleteAccount.setEnabled(!mode);

        et_1st_name.setEnabled(mode);
        et_last_name.setEnabled(mode);
        et_company.setEnabled(mode);

        int white88 = context.getColor(R.color.text_description_black8);
        int textColorPrimary = context.getColor(R.color.textColorPrimary);
        int titleColor = context.getColor(R.color.textColorSecondary);
        int textBlue = context.getColor(R.color.orglist_bg_blue);

        int titleTextColor = titleColor;

        tv_1st_name.setTextColor(titleTextColor);
        tv_last_name.setTextColor(titleTextColor);
        tv_email_title.setTextColor(mode ? white88 : titleTextColor);
        tv_company.setTextColor(titleTextColor);
        tv_region_title.setTextColor(mode ? white88 : titleTextColor);
        et_1st_name.setTextColor(textColorPrimary);
        et_last_name.setTextColor(textColorPrimary);
        tv_email.setTextColor(mode ? white88 : textColorPrimary);
        et_company.setTextColor(textColorPrimary);
        tv_region.setTextColor(mode ? white88 : textColorPrimary);
        tvLanguageTitle.setTextColor(mode ? white88 : textColorPrimary);
        tvLanguage.setTextColor(mode ? white88 : textColorPrimary);

        tvChangePassword.setTextColor(mode ? white88 : textBlue);
        tvTFA.setTextColor(mode ? white88 : textBlue);
        tvLogout.setTextColor(mode ? white88 : textBlue);

        // If any of these images has no drawable, the exception is caught and the rest of this
        // block's tints are skipped, but the delete button colour below is still set.
        try {
            if (mode) {
                ivLanguage.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.text_description_black8), PorterDuff.Mode.SRC_ATOP);
                ivLanguageDetail.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.text_description_black8), PorterDuff.Mode.SRC_ATOP);
                ivChangePassword.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.text_description_black8), PorterDuff.Mode.SRC_ATOP);
                ivTFA.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.text_description_black8), PorterDuff.Mode.SRC_ATOP);
                ivLogout.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.text_description_black8), PorterDuff.Mode.SRC_ATOP);
            } else {
                ivLanguage.getDrawable().clearColorFilter();
                ivLanguageDetail.getDrawable().clearColorFilter();
                ivChangePassword.getDrawable().clearColorFilter();
                ivTFA.getDrawable().clearColorFilter();
                ivLogout.getDrawable().clearColorFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnDeleteAccount.setTextColor(mode ? white88 : context.getColor(R.color.redPrimary));
    }

    public void updateUserProfile(UserProfile profile) {
        // A null profile is ignored, keeping the previously shown data and the stored profile.
        if (profile == null) {
            return;
        }

        this.profile = profile;

        company = profile.getCompany();
        String email = profile.getEmail();
        // Names are turned from null into empty strings so the isEmpty check and the concatenation
        // below work; company is used as returned.
        firstName = profile.getGivenName() == null ? "" : profile.getGivenName();
        lastName =  profile.getFamilyName() == null ?"" :profile.getFamilyName();

        tv_usericon.setText(EzmUtils.getIconUserName(firstName, lastName));
        // Example: given name null and family name "Lee" shows "Lee"; "Ann" and "Lee" shows "Ann
        // Lee".
        tv_username.setText(firstName.isEmpty()?lastName : (firstName + " " + lastName));
        tv_org.setText(company);
        tv_mail.setText(email);

        // Setting the edit fields fires their TextWatchers, which write the same values back into
        // the tracked fields.
        et_1st_name.setText(firstName);
        et_last_name.setText(lastName);
        tv_email.setText(email);
        et_company.setText(company);
        tv_region.setText(profile.getCountry());

    }

    /**
     * Re-applies the stored profile, discarding typed changes, then leaves edit mode; if no
     * profile was ever set, edit mode is still left but the fields keep their text.
     */
    public void resetData() {
        updateUserProfile(this.profile);
        setEditMode(false);
    }

    private boolean isProfileDirty() {
        if (profile == null) {
            return false;
        }

        return !firstName.isEmpty() && !lastName.isEmpty() && !company.isEmpty();
    }

    /**
     * Sends the tracked values as they stand; edit mode is not changed here.
     */
    public void onEditUserProfileClick() {
        callback.trySave(firstName, lastName, company);
    }

    /**
     * Only switches the views; the tracked values stay as they were.
     */
    public void onEditClick() {
        setEditMode(true);
    }

    public void onCancelClick() {
        resetData();
    }

    public void onChangePasswordClick() {
        // Passes false as the isForgot flag.
        callback.tryChangePassword(false);
    }

    public void onBackClick() {
        // Forwards to tryCancel without touching the binder's own state or edit mode.
        callback.tryCancel();
    }

    public void onLogOutClick() {
        callback.tryLogout();
    }

    public void onTFAClick(){
        callback.goToTFA();
    }

    public void onDeleteAccountClick() { callback.tryDeleteAccount();}

    public void onLanguageClick() {
        // Sends the language label currently shown on screen, as set by the constructor.
        callback.changeLanguage(tvLanguage.getText().toString());
    }

    /**
     * The context must be a UserProfileActivity, otherwise the cast throws. While loading,
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches, so each showProgress(true) needs a
     * later showProgress(false) before the screen accepts input again.
     */
    public void showProgress(boolean enabled) {
        if (enabled) {
            clLoading.setVisibility(View.VISIBLE);
            ((UserProfileActivity) context).getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            clLoading.setVisibility(View.INVISIBLE);
            ((UserProfileActivity) context).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void showErrors(String errors) {
    }

}
