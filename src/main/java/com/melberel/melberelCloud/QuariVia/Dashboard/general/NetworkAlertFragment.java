/*
 * Shows and edits a network's alert settings for either access points or switches, using one of
 * two layouts chosen by the type passed to newInstance. The host context must implement
 * OnAlertCallback. It receives onChanged() whenever the user alters a control and supplies the
 * window manager used for layout adjustments. setValue fills the controls and keeps a copy for
 * discardChange, and getSetting reads the controls back into a new settings object. Only admins
 * get listeners and enabled controls, and some checkboxes also need the professional flag.
 * configureLayout runs shortly after the view is created and repositions labels against the screen
 * width.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.RegularBottomDialog;
import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NetworkAlertSetting;
import com.lorsara.util.pelvato.model.NetworkAlertSetting.AlertSetting;
import com.lorsara.util.pelvato.model.NetworkAlertSetting.OfflineSetting;
import com.lorsara.util.pelvato.model.NetworkAlertSetting.SeveritySetting;
import com.lorsara.util.pelvato.model.NetworkAlertSetting.SwitchAlertSetting;

import my.util.EzmUtils;

public class NetworkAlertFragment extends Fragment implements OnAlertSettingEvent {
    /**
     * Selects the layout and decides whether the three switch-only checkboxes exist. Those fields
     * stay null for AP.
     */
    enum ALERT_SETTING_TYPE {
        AP,
        SWITCH
    }

    /**
     * Admins may edit. The configuration and switch checkboxes additionally need isProfessional
     * (see setEditable).
     */
    private boolean isAdmin = false;
    private boolean isProfessional = false;

    private LinearLayout llParent;
    private AppCompatCheckBox cbConfiguration;
    private ConstraintLayout clOffline;
    private AppCompatCheckBox cbOffline;
    private LinearLayout llMinute;
    private TextView tvMinute;
    private AppCompatCheckBox cbSeverity;
    private LinearLayout llSeverity;
    private TextView tvSeverity;
    private TextView minutes, severity2;
    private AppCompatCheckBox cbSwitchPortLink, cbSwitchSTP, cbSwitchLBD;

    private ALERT_SETTING_TYPE type;
    private OnAlertCallback mCallback;
    /**
     * Snapshot taken by setValue and restored by discardChange. It holds a SwitchAlertSetting when
     * type is SWITCH.
     */
    private AlertSetting mOriginalData;

    /**
     * The argument keys written here are the ones onCreate reads back, so the two must stay in
     * step.
     */
    public static NetworkAlertFragment newInstance(@NonNull ALERT_SETTING_TYPE type, boolean isAdmin, boolean professional) {
        NetworkAlertFragment fragment = new NetworkAlertFragment();

        Bundle args = new Bundle();
        args.putSerializable("fragmentType", type);
        args.putBoolean("isAdmin", isAdmin);
        args.putBoolean("isProfessional", professional);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails at attach time, so every later mCallback use can count on a listener until
        // onDetach clears it.
        if(context instanceof OnAlertCallback) {
            mCallback = (OnAlertCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAlertCallback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure here is rethrown as IllegalArgumentException with an empty message, whether
        // a missing arguments bundle or a value that cannot be cast. Absent boolean keys read as
        // false.
        try {
            if (getArguments() == null) {
                throw new IllegalStateException("KEY_PARAM");
            }

            type = (ALERT_SETTING_TYPE) getArguments().get("fragmentType");
            isAdmin = getArguments().getBoolean("isAdmin");
            isProfessional = getArguments().getBoolean("isProfessional");
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        // Any type other than AP, including null, inflates the switch layout.
        if (type == ALERT_SETTING_TYPE.AP) {
            v = inflater.inflate(R.layout.fragment_network_alert_settings_ap, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_network_alert_settings_switch, container, false);
        }

        findViews(v);
        // Listeners are attached only for admins at creation time. setAdmin(true) can attach them
        // later.
        if (isAdmin) {
            setListeners();
        }

        setEditable();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted 100 ms later on this thread's Handler so that a layout pass can run first and
        // getX() gives real positions. configureLayout leaves views that are still at x 0 alone.
        new Handler().postDelayed(this::configureLayout, 100);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    private void findViews(View v) {
        llParent = v.findViewById(R.id.ll_parent);
        cbConfiguration = v.findViewById(R.id.cb_configuration);
        clOffline = v.findViewById(R.id.cl_offline);
        cbOffline = v.findViewById(R.id.cb_offline);
        llMinute = v.findViewById(R.id.ll_minute);
        tvMinute = v.findViewById(R.id.tv_minute);
        minutes = v.findViewById(R.id.minutes);
        cbSeverity = v.findViewById(R.id.cb_severity);
        llSeverity = v.findViewById(R.id.ll_severity);
        tvSeverity = v.findViewById(R.id.tv_severity);
        severity2 = v.findViewById(R.id.severity2);

        // These three ids are looked up only for the switch layout; for AP the fields remain null.
        // Every use below is guarded by the same type check.
        if (type == ALERT_SETTING_TYPE.SWITCH) {
            cbSwitchPortLink = v.findViewById(R.id.cb_switch_port_link);
            cbSwitchSTP = v.findViewById(R.id.cb_switch_stp);
            cbSwitchLBD = v.findViewById(R.id.cb_switch_lbd);
        }
    }

    private void setListeners() {
        CompoundButton.OnCheckedChangeListener listener = (compoundButton, b) -> {
            // Only a press counts as a user edit. setChecked calls from setValue and discardChange
            // change the box without reporting onChanged.
            if (!compoundButton.isPressed()) {
                return;
            }

            mCallback.onChanged();
        };

        cbConfiguration.setOnCheckedChangeListener(listener);
        if (type == ALERT_SETTING_TYPE.SWITCH) {
            cbSwitchPortLink.setOnCheckedChangeListener(listener);
            cbSwitchSTP.setOnCheckedChangeListener(listener);
            cbSwitchLBD.setOnCheckedChangeListener(listener);
        }


        cbOffline.setOnCheckedChangeListener((compoundButton, b) -> {
            // The minute row's enabled state follows the box before the press check, so loading
            // values programmatically also keeps it in sync.
            llMinute.setEnabled(b);

            if (!compoundButton.isPressed()) {
                return;
            }

            mCallback.onChanged();
        });

        cbSeverity.setOnCheckedChangeListener((compoundButton, b) -> {
            // The severity row is synced the same way as the minute row, before the press check.
            llSeverity.setEnabled(b);

            if (!compoundButton.isPressed()) {
                return;
            }

            mCallback.onChanged();
        });

        llMinute.setOnClickListener(view -> {
            // The picker returns an index into items, and the chosen text becomes the minute value
            // that getSetting parses with Integer.parseInt. Every entry must therefore be an
            // integer string.
            String[] items = new String[] {"1", "5", "10", "15", "30", "60"};
            new RegularBottomDialog(requireContext(), (select) -> {
                tvMinute.setText(items[select]);
                mCallback.onChanged();
            }, items).show(tvMinute.getText().toString());
        });

        llSeverity.setOnClickListener(view -> {
            // The labels are capitalized here and getSetting lowercases them, so "Error" is stored
            // as "error".
            String[] items = new String[] {"Warning", "Error"};
            new RegularBottomDialog(requireContext(), (select) -> {
                tvSeverity.setText(items[select]);
                mCallback.onChanged();
            }, items).show(tvSeverity.getText().toString());
        });
    }

    @Override
    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
        if (isAdmin) {
            setListeners();
        }
        setEditable();
    }

    private void setEditable() {
        // The configuration box needs both flags, while the offline and severity controls need
        // only admin. llMinute and llSeverity are enabled here regardless of whether their boxes
        // are checked.
        cbConfiguration.setEnabled(isAdmin && isProfessional);
        cbOffline.setEnabled(isAdmin);
        llMinute.setEnabled(isAdmin);
        llSeverity.setEnabled(isAdmin);
        if (type == ALERT_SETTING_TYPE.SWITCH) {
            cbSwitchPortLink.setEnabled(isAdmin && isProfessional);
            cbSwitchSTP.setEnabled(isAdmin && isProfessional);
            cbSwitchLBD.setEnabled(isAdmin && isProfessional);
        }
    }

    @Override
    public void setValue(NetworkAlertSetting setting) {
        // The controls are filled before the snapshot is taken. If filling throws, for example on
        // a null sub-setting, the exception is printed and mOriginalData keeps its earlier value.
        try {
            if (type == ALERT_SETTING_TYPE.AP) {
                setAPSetting(setting.apSetting);
                mOriginalData = new AlertSetting(setting.apSetting);
            } else {
                setSwitchSetting(setting.switchSetting);
                mOriginalData = new SwitchAlertSetting(setting.switchSetting);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAPSetting(AlertSetting data) {
        cbConfiguration.setChecked(data.isConfigChanged);
        cbOffline.setChecked(data.offlineSetting.isEnable);
        tvMinute.setText(String.valueOf(data.offlineSetting.minutes));
        cbSeverity.setChecked(data.severitySetting.isEnable);
        String temp = data.severitySetting.severity;
        // Upper-cases only the first letter, so "warning" becomes "Warning", matching the picker
        // labels. The severity must be non-empty or substring throws.
        tvSeverity.setText(temp.substring(0,1).toUpperCase() + temp.substring(1));
    }

    private void setSwitchSetting(SwitchAlertSetting data) {
        cbConfiguration.setChecked(data.isConfigChanged);
        cbOffline.setChecked(data.offlineSetting.isEnable);
        tvMinute.setText(String.valueOf(data.offlineSetting.minutes));
        cbSeverity.setChecked(data.severitySetting.isEnable);
        String temp = data.severitySetting.severity;
        tvSeverity.setText(temp.substring(0,1).toUpperCase() + temp.substring(1));
        cbSwitchPortLink.setChecked(data.isLinkStatusChanged);
        cbSwitchSTP.setChecked(data.isSTPPortStatusChanged);
        cbSwitchLBD.setChecked(data.isLBDPortStatusChanged);
    }

    @Override
    public void discardChange() {
        // Requires an earlier successful setValue. While mOriginalData is still null, the setters
        // throw NullPointerException.
        if (type == ALERT_SETTING_TYPE.AP) {
            setAPSetting(mOriginalData);
        } else {
            setSwitchSetting((SwitchAlertSetting) mOriginalData);
        }
    }

    @Override
    public void configureLayout() {
        // Screen width in pixels from the host's default display. Both checks below compare
        // against it.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mCallback.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Severity
        int wrapContent = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llSeverity.measure(wrapContent, wrapContent);
        severity2.measure(wrapContent, wrapContent);
        int x = (int) llSeverity.getX();
        // Example: x 300, llSeverity 250 wide, severity2 400 wide and a 20 dp allowance of 60 px
        // give w = 1010. That fits a 1080-pixel screen, so severity2 moves to sit right of
        // llSeverity, centred on it and 8 dp away. Otherwise it keeps its layout-file position.
        int w = x + llSeverity.getMeasuredWidth() + severity2.getMeasuredWidth() + EzmUtils.convertDPtoPixel(requireContext(), 20); // include margin and padding
        if (x > 0 && w <= width) {
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            lp.topToTop = llSeverity.getId();
            lp.bottomToBottom = llSeverity.getId();
            lp.leftToRight = llSeverity.getId();
            lp.leftMargin = EzmUtils.convertDPtoPixel(requireContext(), 8);
            severity2.setLayoutParams(lp);
        }

        if (type == ALERT_SETTING_TYPE.SWITCH) {
            // Minutes
            int x1 = (int) minutes.getX();
            // minutes is not measured here, so its measured width comes from the last layout pass.
            int w1 = x1 + minutes.getMeasuredWidth() + EzmUtils.convertDPtoPixel(requireContext(), 12); // include margin and padding
            // Unlike severity, this label moves only when it would overflow. It is then
            // re-anchored below llMinute, aligned to cbOffline's left edge with a 37 dp indent.
            if (x1 > 0 && w1 > width) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                lp.topToBottom = llMinute.getId();
                lp.leftToLeft = cbOffline.getId();
                lp.topMargin = EzmUtils.convertDPtoPixel(requireContext(), 4);
                lp.leftMargin = EzmUtils.convertDPtoPixel(requireContext(), 37);
                minutes.setLayoutParams(lp);
            }
        }
    }

    @Override
    public AlertSetting getSetting() {
        // Each call fills a new object from the controls and leaves mOriginalData untouched.
        AlertSetting data;
        if (type == ALERT_SETTING_TYPE.AP) {
            data = new AlertSetting();
        }  else {
            data = new SwitchAlertSetting();
        }

        data.isConfigChanged = cbConfiguration.isChecked();
        // The minute text is parsed as an integer. It holds one once setValue or the picker has
        // set it.
        data.offlineSetting = new OfflineSetting(
                cbOffline.isChecked(),
                Integer.parseInt(tvMinute.getText().toString())
        );
        data.severitySetting = new SeveritySetting(
            cbSeverity.isChecked(),
            tvSeverity.getText().toString().toLowerCase()
        );

        // The instanceof check matches the type branch above, so the switch-only checkboxes are
        // read only when they were looked up.
        if (data instanceof SwitchAlertSetting) {
            SwitchAlertSetting switchData = (SwitchAlertSetting) data;
            switchData.isLinkStatusChanged = cbSwitchPortLink.isChecked();
            switchData.isSTPPortStatusChanged = cbSwitchSTP.isChecked();
            switchData.isLBDPortStatusChanged = cbSwitchLBD.isChecked();
        }

        return data;
    }
}
