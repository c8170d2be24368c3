/*
 * Sends a profile update in the background. getResult puts the stored family name, given name and
 * company into an UpdateUserProfile, sends it with updateUserProfile and parses the reply as
 * UploadAvatarInfo for the listener. No password field is assigned here, whereas
 * ChangePasswordTask sends the same request type with only password fields.
 */
package app.account.tasks;

import android.os.Handler;

import com.melberel.melberelCloud.QuariVia.UserProfile.UserProfileActivity;
import com.lorsara.util.pelvato.model.UpdateUserProfile;
import com.lorsara.util.pelvato.model.UploadAvatarInfo;

import pelvato.api.FalconApi;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class ProfileUpdateTask extends EzmAsyncTask {
    public final String familyName;
    public final String givenName;
    public final String company;

    /**
     * Watch the argument order: family name comes before given name here, while
     * ProfileUpdateResultListener takes given name first.
     */
    public ProfileUpdateTask(UserProfileActivity activity, Handler handler, EzmAsyncTask.PelvaToTaskResultListener resultListener, String familyName, String givenName, String company) {
        super(handler, resultListener);
        this.familyName = familyName;
        this.givenName = givenName;
        this.company = company;
    }

    @Override
    public Object getResult() throws Exception {
        FalconApi ezmApi = EzmUtils.getEzmClient();
        UpdateUserProfile profile = new UpdateUserProfile();
        profile.family_name = this.familyName;
        profile.given_name = this.givenName;
        profile.company = this.company;
        return EzmGsonUtils.parseJsonResult(UploadAvatarInfo.class, ezmApi.updateUserProfile(profile));
    }

    @Override
    public void setFinish() {

    }
}
