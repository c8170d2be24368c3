package notificationsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.melberel.melberelCloud.Notification.NotificationSettingActivity;
import com.melberel.pelvato.R;

import app.base.HostedFragment;
import app.dashboard.ActivityActionClickListener;

/**
 * Tab 1 of the notification settings: app push on or off, and the e-mail digest with its period.
 * The controls stay disabled until the loaded profile is applied.
 */
public class LocalFragment extends HostedFragment<NotificationSettingActivity> {
    public Switch appNotificationSwitch;
    public Switch emailDigestSwitch;
    public RadioGroup periodGroup;
    public RadioButton oneHourRadio;
    public RadioButton oneDayRadio;
    public RadioButton oneWeekRadio;
    public View digestLayout;
    /** Set by the first edit; only then are these settings sent on save. */
    public boolean ready = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_notifications, container, false);
        appNotificationSwitch = view.findViewById(R.id.switch_mobile_app);
        emailDigestSwitch = view.findViewById(R.id.switch_email);
        periodGroup = view.findViewById(R.id.rg);
        oneHourRadio = view.findViewById(R.id.rb_hour);
        oneDayRadio = view.findViewById(R.id.rb_day);
        oneWeekRadio = view.findViewById(R.id.rb_week);
        digestLayout = view.findViewById(R.id.layout_period);

        ActivityActionClickListener changeListener = new ActivityActionClickListener(this, 8);
        appNotificationSwitch.setOnClickListener(changeListener);
        emailDigestSwitch.setOnClickListener(changeListener);
        oneHourRadio.setOnClickListener(changeListener);
        oneDayRadio.setOnClickListener(changeListener);
        oneWeekRadio.setOnClickListener(changeListener);

        appNotificationSwitch.setEnabled(false);
        emailDigestSwitch.setEnabled(false);
        emailDigestSwitch.setChecked(false);
        digestLayout.setVisibility(View.GONE);
        return view;
    }
}
