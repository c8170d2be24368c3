/*
 * Drives the user profile screen through a view binding. It fills the name, email, company and
 * country fields from a UserProfile, switches between a view mode and an edit mode, and shows the
 * locally stored language, dark mode and biometric settings. Text watchers keep givenName,
 * familyName and company in step with what is typed, so these fields hold the latest edits, while
 * bindProfile fills both the fields and the inputs from the profile. The constructor starts in
 * view mode through setEditing(false). Both the callbacks and the context are cast to
 * UserProfileActivity, so the panel only works when hosted in that activity.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import my.BaseBinder;
import app.callbacks.ActionClickListener;
import app.databinding.ProfileBaseBinding;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.UserProfile;

import my.data.Language;
import my.util.EzmUtils;
import androidx.core.widget.ImageViewCompat;

public class UserProfilePanel extends BaseBinder {

    public final ProfileBaseBinding binding;
    public final UserProfilePanel.ProfileCallbacks callbacks;
    public final Context context;
    public UserProfile profile;
    /**
     * Mirrors the last setEditing call.
     */
    public boolean editMode = false;
    /**
     * The latest bound or typed values, rewritten on every keystroke by the watchers below.
     */
    public String givenName, familyName, company;
    public final ImageView avatarImage;
    public final TextView avatarInitials, avatarEditHint, avatarIconText;

    public final TextView displayName, emailText, countryText, languageText;
    public final TextView companyText;
    public final TextView editButton;
    public final TextView givenNameLabel, familyNameLabel, emailLabel;
    public final EditText givenNameInput, familyNameInput, companyInput;
    public final LinearLayout languageRow, passwordRow, accountRow, signOutRow, biometricRow, biometricContainer;
    public final Button logoutButton;
    public final ConstraintLayout loadingOverlay, footerLayout;
    public final SwitchCompat darkModeSwitch;

    public UserProfilePanel(Context ctx, ProfileBaseBinding binding, UserProfilePanel.ProfileCallbacks callbacks) {
        this.context = ctx;
        this.callbacks = callbacks;
        this.binding = binding;
        avatarImage = binding.avatarImage;
        avatarInitials = binding.avatarInitials;
        avatarEditHint = binding.avatarEditHint;
        editButton = binding.editButton;
        avatarIconText = binding.avatarIconText;
        displayName = binding.displayName;
        emailText = binding.emailText;
        companyText = binding.companyText;
        givenNameLabel = binding.givenNameLabel;
        emailLabel = binding.emailLabel;
        familyNameLabel = binding.familyNameLabel;
        countryText = binding.countryText;
        givenNameInput = binding.givenNameInput;
        familyNameInput = binding.familyNameInput;
        companyInput = binding.companyInput;
        languageRow = binding.languageRow;
        languageText = binding.languageText;
        darkModeSwitch = binding.darkModeSwitch;
        passwordRow = binding.passwordRow;
        accountRow = binding.accountRow;
        signOutRow = binding.signOutRow;
        biometricRow = binding.biometricRow;
        logoutButton = binding.logoutButton;
        loadingOverlay = binding.loadingOverlay;
        footerLayout = binding.footerLayout;
        // biometricContainer is the same view as biometricRow, so setEditing sets the enabled
        // state on that view twice.
        this.biometricContainer = biometricRow;

        // onTextChanged also fires for setText, so bindProfile's writes to the inputs set these
        // fields again to the same bound values.
        givenNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                givenName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        familyNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                familyName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        companyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                company = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        darkModeSwitch.setOnCheckedChangeListener(new DarkModeSwitchListener(ctx, callbacks));
        Language lanauge = EzmUtils.getLanguage(ctx);
        String text = lanauge.getDisplay();
        // The Auto language is recognised by its display text and replaced by the localised Auto
        // string. Any other language shows its own display text.
        languageText.setText(text.equals(Language.Auto.INSTANCE.getDisplay()) ? ctx.getString(R.string.Auto) : text);
        // The listener is attached before this call, so it also receives this initial value
        // whenever the value differs from the switch's current state.
        darkModeSwitch.setChecked(EzmUtils.getDarkMode(ctx));
        // The next statement needs callbacks to be a UserProfileActivity, or the cast throws.
        View profileRootLay = binding.profileRoot;

        ((UserProfileActivity) callbacks).applyStatusBarPadding(profileRootLay, false);

        setEditing(false);

        // The account row and its section header and footer are made visible unconditionally.
        accountRow.setVisibility(View.VISIBLE);
        binding.accountSectionHeader.setVisibility(View.VISIBLE);
        binding.accountSectionFooter.setVisibility(View.VISIBLE);

        final BiometricManager biometricManager = BiometricManager.from(ctx);

        // Biometrics count as available only when weak biometric authentication reports
        // BIOMETRIC_SUCCESS. Otherwise the switch is disabled but still shows the stored
        // preference.
        boolean isBiometricAvailable = (
                biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS);

        binding.biometricSwitch.setEnabled(isBiometricAvailable);
        binding.biometricSwitch.setChecked(EzmUtils.getBiometricEnable(ctx));

        binding.biometricSwitch.setOnClickListener(new ActionClickListener(binding,  callbacks, ctx, 7));

    }

    /**
     * Edit mode enables the three text inputs, shows the avatar edit hint, hides the avatar and
     * edit button, and disables every other row and button. View mode reverses each of these.
     */
    public final void setEditing(boolean mode) {
        editMode = mode;
        avatarImage.setVisibility(mode ? View.GONE : View.VISIBLE);
        avatarInitials.setVisibility(mode ? View.GONE : View.VISIBLE);
        editButton.setVisibility(mode ? View.GONE : View.VISIBLE);
        avatarEditHint.setVisibility(mode ? View.VISIBLE : View.GONE);
        givenNameInput.setEnabled(mode);
        familyNameInput.setEnabled(mode);
        companyInput.setEnabled(mode);
        languageRow.setEnabled(!mode);
        darkModeSwitch.setEnabled(!mode);
        passwordRow.setEnabled(!mode);
        accountRow.setEnabled(!mode);
        signOutRow.setEnabled(!mode);
        biometricRow.setEnabled(!mode);
        logoutButton.setEnabled(!mode);
        footerLayout.setEnabled(!mode);
        biometricContainer.setEnabled(!mode);

        // In edit mode all three colours become textEdit, so primary, secondary and accent text
        // look the same. In view mode they use the primary text colour, the secondary text colour
        // and the theme's primary colour.
        int colorPrimary = context.getColor(mode ? R.color.textEdit : R.color.textColorPrimary);
        int colorSecondary = context.getColor(mode ? R.color.textEdit : R.color.textColorSecondary);
        int colorAccent = context.getColor(!mode ? R.color.colorPrimary : R.color.textEdit);

        givenNameLabel.setTextColor(colorSecondary);
        familyNameLabel.setTextColor(colorSecondary);
        emailLabel.setTextColor(colorPrimary);
        countryText.setTextColor(colorPrimary);
        binding.primaryTitleTop.setTextColor(colorPrimary);
        binding.primaryTitleMiddle.setTextColor(colorPrimary);
        binding.primaryTitleBottom.setTextColor(colorPrimary);
        languageText.setTextColor(colorPrimary);
        binding.accentTitleTop.setTextColor(colorAccent);
        binding.accentTitleMiddle.setTextColor(colorAccent);
        binding.accentTitleBottom.setTextColor(colorAccent);

        ImageViewCompat.setImageTintList(binding.primaryIconTop, ColorStateList.valueOf(colorPrimary));
        ImageViewCompat.setImageTintList(binding.primaryIconMiddle, ColorStateList.valueOf(colorPrimary));
        ImageViewCompat.setImageTintList(binding.primaryIconBottom, ColorStateList.valueOf(colorPrimary));
        ImageViewCompat.setImageTintList(binding.accentIconTop, ColorStateList.valueOf(colorAccent));
        ImageViewCompat.setImageTintList(binding.accentIconMiddle, ColorStateList.valueOf(colorAccent));
        ImageViewCompat.setImageTintList(binding.accentIconBottom, ColorStateList.valueOf(colorAccent));

        // The controls that are disabled while editing are also dimmed to half opacity.
        float alpha = mode ? 0.5f : 1f;
        binding.darkModeSwitch.setAlpha(alpha);
        binding.dimmedIconTop.setAlpha(alpha);
        binding.dimmedIconBottom.setAlpha(alpha);
        signOutRow.setAlpha(alpha);
        logoutButton.setAlpha(alpha);
    }

    /**
     * true stores the preference. false stores nothing and instead flips the switch's checked
     * state.
     */
    public void setBiometricEnabled(boolean enabled) {
        if (enabled){
            EzmUtils.setBiometricEnable(context, true);
        } else {
            binding.biometricSwitch.toggle();
        }
    }

    /**
     * While loading, the overlay shows and FLAG_NOT_TOUCHABLE makes the whole window ignore
     * touches. Each true call needs a later false call, or the screen stays untouchable. The
     * context must be a UserProfileActivity.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            loadingOverlay.setVisibility(View.VISIBLE);
            ((UserProfileActivity) context).getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            loadingOverlay.setVisibility(View.INVISIBLE);
            ((UserProfileActivity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public void bindProfile(UserProfile p) {
        // A null profile leaves the panel unchanged. A missing family name becomes an empty
        // string, while the given name and company are used as returned.
        if (p == null) return;
        profile = p;
        givenName = p.getGivenName();
        familyName = p.getFamilyName() == null ? "" : p.getFamilyName();
        company = p.getCompany();

        givenNameInput.setText(givenName);
        familyNameInput.setText(familyName);
        companyInput.setText(company);

        avatarIconText.setText(
                EzmUtils.getIconUserName(givenName, familyName));

        // Given name X and family name Y give the title "X Y". An empty given name shows the
        // family name alone, so "" and Y give "Y".
        String fullName = givenName.isEmpty() ? familyName : givenName + " " + familyName;
        displayName.setText(fullName);
        companyText.setText(company);
        String email = p.getEmail();
        emailText.setText(email);
        // The email fills both emailText and emailLabel.
        emailLabel.setText(email);
        countryText.setText(p.getCountry());
    }

    public interface ProfileCallbacks {
    }

}
