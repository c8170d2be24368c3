/*
 * Edits the app and email notification settings, including an email digest period of one hour, one
 * day or one week that is shown only while email is on. onCreateView binds the views, attaches
 * click listeners and starts with both switches disabled and email off. updateData, called with
 * the loaded profile, enables the switches and applies the profile's values. Any click on a switch
 * or period button sets isDirty and asks NotificationSettingActivity to enable its button.
 * getSavedSettingConfig then builds a profile from the current widgets, or one with null fields if
 * nothing was touched.
 */
package com.melberel.melberelCloud.Notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;

import my.BaseFragment;
import my.util.EzmUtils;

public class SettingNotificationsFragment extends BaseFragment<NotificationSettingActivity> {

    private static final String TAG = "settingNotifi";
    private static final boolean DEBUG = false;
    /**
     * Set by every listener and never cleared here; it decides whether getSavedSettingConfig
     * reports widget values or nulls.
     */
    private boolean isDirty = false;

    private Switch switch_mobile_app, switch_email;
    private RadioButton rb_hour, rb_day, rb_week;
    private RadioGroup rg;
    private RelativeLayout layout_period;

    /**
     * Attaches an empty arguments bundle; onCreate reads it back without using it.
     */
    public static SettingNotificationsFragment newInstance(){
        SettingNotificationsFragment frag = new SettingNotificationsFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting_notifications, container, false);

        findViews(view);
        setListeners();
        // findViews must run first, because setListeners and initValues use the fields it assigns.
        initValues();

        return view;
    }

    private void findViews(View v){
        switch_mobile_app = v.findViewById(R.id.switch_mobile_app);
        switch_email = v.findViewById(R.id.switch_email);
        rb_hour = v.findViewById(R.id.rb_hour);
        rb_day = v.findViewById(R.id.rb_day);
        rb_week = v.findViewById(R.id.rb_week);
        rg = v.findViewById(R.id.rg);
        layout_period = v.findViewById(R.id.layout_period);
    }

    private void setListeners(){
        switch_mobile_app.setOnClickListener(v -> {
            isDirty = true;
            ((NotificationSettingActivity)getRootActivity()).updateButton(true);
        });
        switch_email.setOnClickListener(v -> {
            // The period row follows the switch's new checked state, because the switch toggles
            // before its click listener runs.
            layout_period.setVisibility(switch_email.isChecked() ? View.VISIBLE : View.GONE);
            isDirty = true;
            ((NotificationSettingActivity)getRootActivity()).updateButton(true);
        });

        // The radio buttons consume their own clicks, so the period change is tracked on them
        View.OnClickListener periodListener = v -> {
            isDirty = true;
            ((NotificationSettingActivity)getRootActivity()).updateButton(true);
        };
        rb_hour.setOnClickListener(periodListener);
        rb_day.setOnClickListener(periodListener);
        rb_week.setOnClickListener(periodListener);
    }

    private void initValues(){
        // The switches stay disabled until updateData supplies a profile, so nothing can be edited
        // before the settings arrive.
        switch_mobile_app.setEnabled(false);
        switch_email.setEnabled(false);
        switch_email.setChecked(false);
        layout_period.setVisibility(View.GONE);
    }

    public void updateData(NotificationSettingProfile mNotificaitonProfile){
        if(mNotificaitonProfile != null) {
            switch_mobile_app.setEnabled(true);
            switch_email.setEnabled(true);

            // Boolean.TRUE.equals treats a null is_app_notification as off.
            boolean isMobileAppNotification = Boolean.TRUE.equals(mNotificaitonProfile.is_app_notification);

            // Email stays off when the profile has no digest setting.
            boolean isEmailNotification = false;
            if(mNotificaitonProfile.email_digest_setting != null)
                isEmailNotification = mNotificaitonProfile.email_digest_setting.is_enable;
            EzmUtils.NotificationPeriodType enumValue;
            if(mNotificaitonProfile.email_digest_setting != null) {
                // Maps the period tag to an enum value; an unmatched tag gives null and leaves the
                // radio group's current selection as it is.
                enumValue = EzmUtils.getEnumItemByTag(EzmUtils.NotificationPeriodType.class,
                        mNotificaitonProfile.email_digest_setting.period);
                if(enumValue != null) {
                    switch (enumValue) {
                        case One_day:
                            rg.check(rb_day.getId());
                            break;
                        case One_hour:
                            rg.check(rb_hour.getId());
                            break;
                        case One_week:
                            rg.check(rb_week.getId());
                            break;
                    }
                }
            }
            // setChecked and rg.check do not fire the click listeners, so loading a profile leaves
            // isDirty false and the save button untouched.
            layout_period.setVisibility(isEmailNotification ? View.VISIBLE : View.GONE);
            switch_mobile_app.setChecked(isMobileAppNotification);
            switch_email.setChecked(isEmailNotification);
        }
    }

    public NotificationSettingProfile getSavedSettingConfig(){
        NotificationSettingProfile profile = new NotificationSettingProfile();
        // Only a touched screen reports values. For example, app on, email on and the day button
        // checked give is_app_notification true, is_enable true and the tag of One_day.
        if(isDirty) {
            boolean isMobileApp = switch_mobile_app.isChecked();

            boolean isEmail = switch_email.isChecked();
            EzmUtils.NotificationPeriodType periodType = null;
            // With email off the period stays null, so no tag is sent even if a button is checked;
            // with email on but no button checked, it is also null.
            if (isEmail) {
                int id = rg.getCheckedRadioButtonId();
                if (id == rb_hour.getId()) {
                    periodType = EzmUtils.NotificationPeriodType.One_hour;
                } else if (id == rb_day.getId()) {
                    periodType = EzmUtils.NotificationPeriodType.One_day;
                } else if (id == rb_week.getId()) {
                    periodType = EzmUtils.NotificationPeriodType.One_week;
                }
            }

            profile.is_app_notification = isMobileApp;
            profile.email_digest_setting = new NotificationSettingProfile.EmailDigestSetting();
            profile.email_digest_setting.is_enable = isEmail;
            profile.email_digest_setting.period = periodType != null ? periodType.getTag() : null;
        }else{
            // Null fields leave both settings unspecified in the returned profile.
            profile.is_app_notification = null;
            profile.email_digest_setting = null;
        }
        return profile;
    }
}
