package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.UserProfilePanel;

/**
 * Abstract binding of activity_user_profile: the profile header and form, the settings rows
 * (notifications, language, dark mode, biometrics, password, two-factor, delete account) and
 * logout, read by UserProfilePanel, and the panel variable.
 */
public abstract class ProfileBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button logoutButton;
    @NonNull
    public final ConstraintLayout accountSectionFooter;
    @NonNull
    public final ConstraintLayout loadingOverlay;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final View accountSectionHeader;
    @NonNull
    public final EditText companyInput;
    @NonNull
    public final EditText givenNameInput;
    @NonNull
    public final EditText familyNameInput;
    @NonNull
    public final TextView givenNameLabel;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView dimmedIconBottom;
    @NonNull
    public final ImageView primaryIconBottom;
    @NonNull
    public final ImageView dimmedIconTop;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView primaryIconMiddle;
    @NonNull
    public final ImageView accentIconTop;
    @NonNull
    public final ImageView primaryIconTop;
    @NonNull
    public final ImageView accentIconMiddle;
    @NonNull
    public final ImageView accentIconBottom;
    @NonNull
    public final TextView familyNameLabel;
    @NonNull
    public final LinearLayout passwordRow;
    @NonNull
    public final LinearLayout accountRow;
    @NonNull
    public final LinearLayout languageRow;
    @NonNull
    public final LinearLayout signOutRow;
    @NonNull
    public final LinearLayout biometricRow;
    @NonNull
    public final View profileRoot;
    @NonNull
    public final SwitchCompat biometricSwitch;
    @NonNull
    public final SwitchCompat darkModeSwitch;
    @NonNull
    public final TextView avatarInitials;
    @NonNull
    public final TextView accentTitleMiddle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView primaryTitleBottom;
    @NonNull
    public final TextView accentTitleTop;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView primaryTitleMiddle;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final TextView avatarEditHint;
    @NonNull
    public final TextView primaryTitleTop;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final TextView avatarIconText;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView accentTitleBottom;
    @NonNull
    public final TextView displayName;

    @Bindable
    protected UserProfilePanel mPanel;

    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button logoutButton, ConstraintLayout accountSectionFooter,
            ConstraintLayout clDarkMode, ConstraintLayout loadingOverlay,
            ConstraintLayout footerLayout, View accountSectionHeader, EditText companyInput,
            EditText givenNameInput, EditText familyNameInput, TextView givenNameLabel,
            ImageView ivBack, ImageView dimmedIconBottom, ImageView primaryIconBottom,
            ImageView dimmedIconTop, ImageView avatarImage, ImageView primaryIconMiddle,
            ImageView accentIconTop, ImageView primaryIconTop, ImageView accentIconMiddle,
            ImageView accentIconBottom, TextView familyNameLabel, LinearLayout passwordRow,
            LinearLayout accountRow, LinearLayout llIcon, LinearLayout languageRow,
            LinearLayout signOutRow, LinearLayout biometricRow, View profileRoot, ScrollView sv,
            SwitchCompat biometricSwitch, SwitchCompat darkModeSwitch, TextView avatarInitials,
            TextView accentTitleMiddle, TextView tvCancel, TextView primaryTitleBottom,
            TextView accentTitleTop, TextView tvDeleteAccount, TextView editButton,
            TextView emailText, TextView emailLabel, TextView primaryTitleMiddle,
            TextView languageText, TextView avatarEditHint, TextView primaryTitleTop,
            TextView companyText, TextView countryText, TextView avatarIconText, TextView tvSave,
            TextView accentTitleBottom, TextView displayName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButton = logoutButton;
        this.accountSectionFooter = accountSectionFooter;
        this.loadingOverlay = loadingOverlay;
        this.footerLayout = footerLayout;
        this.accountSectionHeader = accountSectionHeader;
        this.companyInput = companyInput;
        this.givenNameInput = givenNameInput;
        this.familyNameInput = familyNameInput;
        this.givenNameLabel = givenNameLabel;
        this.ivBack = ivBack;
        this.dimmedIconBottom = dimmedIconBottom;
        this.primaryIconBottom = primaryIconBottom;
        this.dimmedIconTop = dimmedIconTop;
        this.avatarImage = avatarImage;
        this.primaryIconMiddle = primaryIconMiddle;
        this.accentIconTop = accentIconTop;
        this.primaryIconTop = primaryIconTop;
        this.accentIconMiddle = accentIconMiddle;
        this.accentIconBottom = accentIconBottom;
        this.familyNameLabel = familyNameLabel;
        this.passwordRow = passwordRow;
        this.accountRow = accountRow;
        this.languageRow = languageRow;
        this.signOutRow = signOutRow;
        this.biometricRow = biometricRow;
        this.profileRoot = profileRoot;
        this.biometricSwitch = biometricSwitch;
        this.darkModeSwitch = darkModeSwitch;
        this.avatarInitials = avatarInitials;
        this.accentTitleMiddle = accentTitleMiddle;
        this.tvCancel = tvCancel;
        this.primaryTitleBottom = primaryTitleBottom;
        this.accentTitleTop = accentTitleTop;
        this.editButton = editButton;
        this.emailText = emailText;
        this.emailLabel = emailLabel;
        this.primaryTitleMiddle = primaryTitleMiddle;
        this.languageText = languageText;
        this.avatarEditHint = avatarEditHint;
        this.primaryTitleTop = primaryTitleTop;
        this.companyText = companyText;
        this.countryText = countryText;
        this.avatarIconText = avatarIconText;
        this.tvSave = tvSave;
        this.accentTitleBottom = accentTitleBottom;
        this.displayName = displayName;
    }

    public abstract void setPanel(@Nullable UserProfilePanel panel);
}
