package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.UserProfileBinding;
import my.data.Language;
import my.util.EzmUtils;
import testing.AppTest;

/** The profile screen: edit names and company, settings, deleting the account. */
public class ProfileTest extends AppTest {

    /** Signs in, waits for the org home's profile load, and opens the drawer's profile item. */
    static UserProfileActivity openProfile() {
        QuariViaActivity home = (QuariViaActivity) signIn(EMAIL, PASSWORD);
        waitUntil("the user profile", () -> home.orgComponent.getMUserProfile() != null);
        tap(openDrawer(home).profileView);
        idle(200);
        UserProfileActivity profile = (UserProfileActivity) start(shadowOf(home).getNextStartedActivity());
        waitUntil("the profile ready", () -> profile.profileController.loadingOverlay.getVisibility() != View.VISIBLE);
        return profile;
    }

    static UserProfileBinding binding(Activity profile) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0));
    }

    static JsonObject stored() {
        return standIns.cloud().state().getAsJsonObject("data").getAsJsonObject("/users/u-demo/profile");
    }

    @Test
    public void editsGivenNameFamilyNameAndCompany() {
        UserProfileActivity profile = openProfile();
        UserProfileBinding binding = binding(profile);
        assertEquals("Dana Demo", binding.displayName.getText().toString());
        assertEquals("Example Co", binding.companyText.getText().toString());
        assertEquals(View.VISIBLE, binding.editButton.getVisibility());
        tap(binding.editButton);
        assertTrue(binding.givenNameInput.isEnabled());
        binding.givenNameInput.setText("Dora");
        binding.familyNameInput.setText("Diaz");
        binding.companyInput.setText("New Co");
        tap(binding.tvSave);
        waitUntil("saved", () -> !profile.profileController.editMode);
        assertEquals("Dora", stored().get("given_name").getAsString());
        assertEquals("Diaz", stored().get("family_name").getAsString());
        assertEquals("New Co", stored().get("company").getAsString());
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("profile_change", false));
    }

    @Test
    public void keepsTheMobileNumberAsTheServerGivesIt() {
        stored().addProperty("mobile", "+886912345678");
        UserProfileActivity profile = openProfile();
        stored().addProperty("mobile", "");
        assertEquals("+886912345678", profile.profileController.profile.getMobile());
    }

    @Test
    public void cancelDiscardsEdits() {
        UserProfileActivity profile = openProfile();
        UserProfileBinding binding = binding(profile);
        tap(binding.editButton);
        binding.givenNameInput.setText("Changed");
        tap(binding.tvCancel);
        assertFalse(profile.profileController.editMode);
        assertEquals(profile.profileController.profile.getGivenName(), binding.givenNameInput.getText().toString());
    }

    @Test
    public void languageDarkModeAndBiometricSettingsAreSaved() {
        EzmUtils.setBiometricEnable(org.robolectric.RuntimeEnvironment.getApplication(), true);
        UserProfileActivity profile = openProfile();
        UserProfileBinding binding = binding(profile);
        tap(binding.languageRow);
        MonthPickerDialog picker = profile.ssidDetailRef;
        assertEquals(profile.getString(R.string.Auto), picker.months[picker.monthPicker.getValue()]);
        picker.monthPicker.setValue(1);
        tap(picker.dialog.findViewById(R.id.tv_apply));
        idle(600);
        assertEquals(Language.Companion.parseDisplayName(picker.months[1]), EzmUtils.getLanguage(profile));
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("onSystemSettingsChanged", false));

        assertTrue(binding.biometricSwitch.isChecked());
        tap(binding.biometricSwitch);
        assertFalse(EzmUtils.getBiometricEnable(profile));

        // Last: the new mode recreates the screen.
        boolean dark = EzmUtils.getDarkMode(profile);
        tap(binding.darkModeSwitch);
        assertEquals(!dark, EzmUtils.getDarkMode(profile));
    }

    @Test
    public void deletesTheAccountAfterConfirming() {
        UserProfileActivity profile = openProfile();
        JsonObject account = standIns.cloud().state().getAsJsonArray("accounts").get(0).getAsJsonObject();
        JsonObject saved = stored().deepCopy();
        UserProfileBinding binding = binding(profile);
        tap(binding.accountRow);
        idle(200);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(profile.pendingTask.positiveButton.isEnabled());
        tap(profile.pendingTask.confirmCheck);
        tap(profile.pendingTask.positiveButton);
        waitUntil("account deleted", () -> stored() == null);
        assertNull(stored());
        assertFalse(standIns.cloud().state().getAsJsonArray("accounts").contains(account));
        waitUntil("back to sign-in", profile::isFinishing);
        standIns.cloud().state().getAsJsonArray("accounts").add(account);
        standIns.cloud().state().getAsJsonObject("data").add("/users/u-demo/profile", saved);
    }
}
