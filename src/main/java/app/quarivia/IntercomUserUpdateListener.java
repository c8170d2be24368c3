/*
 * Handles the expiring-devices result for the org inventory screen. It shows or hides the
 * inventory footer with the count of devices expiring within 30 days. When Intercom is
 * initialized, a login is pending and a user profile exists, it also pushes the user's profile,
 * language and device counts, plus the selected org's licenses, to Intercom as user attributes.
 * The result object must be an ExpiringDevicesInformation, as ExpiringDevicesTask produces.
 */
package app.quarivia;

import android.content.Context;
import android.view.View;

import app.ui.OrgInventoryView;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.OrgInventoryFragment;
import com.melberel.melberelCloud.SilentIntercomCallback;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.ExpiringDevicesInformation;
import com.lorsara.util.pelvato.model.UserProfile;

import io.intercom.android.sdk.Company;
import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import my.data.Language;
import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class IntercomUserUpdateListener implements EzmAsyncTask.PelvaToTaskResultListener {
    public final OrgInventoryFragment fragment;

    public IntercomUserUpdateListener(OrgInventoryFragment orgInventoryFragment) {
        this.fragment = orgInventoryFragment;
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
    }

    @Override // my.util.EzmAsyncTask.PelvaToTaskResultListener
    public void onSuccess(Object obj) {
        ExpiringDevicesInformation expiringDevicesInformation = (ExpiringDevicesInformation) obj;
        OrgInventoryView inventoryView = this.fragment.presenter;
        int expiringDevicesIn30Days = expiringDevicesInformation.getExpiringDevicesIn30Days();
        // The sum of device counts across every cached org starts here and is filled only inside
        // the Intercom branch.
        int deviceCount = 0;
        // The expiry banner is only shown while some devices expire within 30 days
        if (expiringDevicesIn30Days == 0) {
            inventoryView.footerLayout.setVisibility(View.GONE);
        } else {
            // AboutExpiredMessage is a format string whose placeholder takes the count, so 3
            // expiring devices give that message with 3 filled in.
            String message = String.format(inventoryView.context.getString(R.string.AboutExpiredMessage), Integer.valueOf(expiringDevicesIn30Days));
            inventoryView.footerText.setText(message);
            inventoryView.footerLayout.setVisibility(View.VISIBLE);
        }
        Context context = this.fragment.requireContext();
        UserProfile userProfile = this.fragment.orgComponent.getMUserProfile();
        int expiredDevices = expiringDevicesInformation.getExpiredDevices();
        int expiringWithin30Days = expiringDevicesInformation.getExpiringDevicesIn30Days();
        // All three conditions must hold; otherwise only the footer changes. loginPending is read
        // here but not cleared.
        if (EzmApplication.IntercomHelper.initialized && EzmApplication.IntercomHelper.loginPending && userProfile != null) {
            String name = userProfile.getGivenName() + " " + userProfile.getFamilyName();
            // all_orgs_device_count is the sum of getInventoryCount over every cached org, so orgs
            // with 4 and 6 devices give 10.
            for (OrgComponent component : EzmUtils.getOrgInfoMap().values()) {
                deviceCount += component.getInventoryCount();
            }
            // Falls back to the application's current context when the fragment gives none.
            if (context == null) {
                context = EzmApplication.getCurrentContext();
            }
            String language;
            // Any exception while reading the saved language falls back to the Auto language's
            // locale.
            try {
                language = EzmUtils.getLanguage(context).getLocale().getLanguage();
            } catch (Exception e) {
                language = Language.Auto.INSTANCE.getLocale().getLanguage();
            }
            // The company id and the company name both use the profile's company value, and
            // Cloud_Web is fixed to NO.
            UserAttributes.Builder builder = new UserAttributes.Builder().withName(name).withEmail(userProfile.getEmail())
                    .withCompany(new Company.Builder().withCompanyId(userProfile.getCompany())
                    .withName(userProfile.getCompany()).build())
                    .withCustomAttribute("App", context.getString(R.string.app_name))
                    .withCustomAttribute("language_override", language)
                    .withCustomAttribute("user_id", userProfile.getId())
                    .withCustomAttribute("company_name", userProfile.getCompany())
                    .withCustomAttribute("mobile", userProfile.getMobile())
                    .withCustomAttribute("register_country", userProfile.getCountry())
                    .withCustomAttribute("Cloud_Web", "NO").withCustomAttribute("all_orgs_device_count", deviceCount);
            String orgIDSelected = EzmUtils.getOrgIDSelected();
            // Org-specific attributes, including both expired counts, are added only when a
            // selected org id exists and has cached info. Otherwise they are left out.
            if (orgIDSelected != null && EzmUtils.getOrgIDInfo(orgIDSelected) != null) {
                OrgComponent orgIDInfo = EzmUtils.getOrgIDInfo(orgIDSelected);
                builder.withCustomAttribute("org_id", orgIDInfo.getOrgId())
                        .withCustomAttribute("org_name", orgIDInfo.getOrgName())
                        .withCustomAttribute("org_device_count", orgIDInfo.getInventoryCount())
                        .withCustomAttribute("AP_License", orgIDInfo.isApProfessional())
                        .withCustomAttribute("SW_License", orgIDInfo.isSwitchProfessional())
                        .withCustomAttribute("GW_License", orgIDInfo.isGatewayProfessional())
                        .withCustomAttribute("Expired_device", expiredDevices)
                        .withCustomAttribute("Expired_within_30days", expiringWithin30Days);
            }
            // One update is sent per call, and its outcome goes to SilentIntercomCallback.
            Intercom.client().updateUser(builder.build(), new SilentIntercomCallback());
        }
    }
}
