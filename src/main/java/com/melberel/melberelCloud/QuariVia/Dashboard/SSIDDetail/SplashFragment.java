/*
 * Shows and edits the captive-portal splash page setting of one SSID: either an external URL or a
 * local template previewed in a WebView. onCreate parses the SSID JSON from the arguments, and
 * onCreateView fills the controls from it and asks the host for saved templates. Those templates
 * arrive through setSavedLocalSplash and are rendered on the main looper. The OnSSIDEvent methods
 * let the host save (checkSave builds mUpdateSSID with only a captive_portal and hands it to the
 * listener), accept new data (updateSSID) or revert (discardChange). Editing a template opens
 * LocalSplashSettingActivity, and a RESULT_CHANGE reply reloads the templates.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.R;
import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import my.dialog.RegularDialog;

public class SplashFragment extends Fragment implements OnSSIDEvent {
    private static final String TAG = "SPLASH_FRAGMENT";
    private static final boolean DEBUG = false;

    private OnSplashFragmentListener mListener;

    private String orgId, hvId, networkId;

    /**
     * mSSID is the SSID shown; mUpdateSSID carries only the captive-portal part to send on save;
     * mSSIDData is the JSON snapshot that discardChange restores from.
     */
    private SsidDetails mSSID, mUpdateSSID = new SsidDetails();
    private String mSSIDData;
    /**
     * Templates keyed by captive-portal auth type, merged across calls to setSavedLocalSplash.
     */
    private HashMap<String, List<SplashPageTemplate>> customTemplateMap = new HashMap<>();
    private String mTemplateId = null;

    /**
     * Result code that makes onActivityResult reload the saved templates.
     */
    public static final int RESULT_CHANGE = 10000;
    private static final int REQUEST_CODE = 1000;

    private NestedScrollView sv;
    private RadioGroup radioGroup;
    private RadioButton rbExternal, rbLocal;
    private EditText etExternal;
    private LinearLayout llLocal;
    private LinearLayout llTemplateSetting;
    private TextView tvTemplate, tvUseTemplate;
    private WebView wvSplash;

    private RegularDialog mInvalidDialog;
    private boolean isInvalid = false;
    /**
     * isRefresh marks a template reload started by onActivityResult, so the loading indicator is
     * hidden once templates arrive; isLoadingValues suppresses the unsaved-change signal while
     * initValues sets the radio buttons.
     */
    private boolean isRefresh = false;
    private boolean isLoadingValues = false;

    public SplashFragment() {
        // Required empty public constructor
    }


    public static SplashFragment newInstance(String orgId, String hvId, String networkId, String ssid) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putString("orgId", orgId);
        args.putString("hvId", hvId);
        args.putString("networkId", networkId);
        args.putString("KEY_PARAM_SSID_DATA", ssid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or unparsable JSON are both rethrown as IllegalArgumentException, so
        // the fragment never runs without an SSID.
        try {
            if (getArguments() == null)
                throw new IllegalStateException("KEY_PARAM_SSID_DATA");
            orgId = getArguments().getString("orgId");
            hvId = getArguments().getString("hvId");
            networkId = getArguments().getString("networkId");
            mSSIDData = getArguments().getString("KEY_PARAM_SSID_DATA");
            mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        findViews(rootView);
        initValues();
        setListeners();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSplashFragmentListener) {
            mListener = (OnSplashFragmentListener) context;
        } else {
            // The host activity must implement the listener; any other host fails at attach time.
            throw new RuntimeException(context.toString() + " must implement OnSplashFragmentListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CHANGE) {
            if (mListener != null) {
                // Sets isRefresh before requesting templates so setSavedLocalSplash knows to hide
                // the loading indicator it shows here.
                isRefresh = true;
                mListener.showLoading(true);
                mListener.getSavedLocalSplash();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void findViews(View view) {
        sv = view.findViewById(R.id.sv);
        radioGroup = view.findViewById(R.id.rg);
        rbExternal = view.findViewById(R.id.rb_external);
        rbLocal = view.findViewById(R.id.rb_local);
        etExternal = view.findViewById(R.id.et_external);
        llLocal = view.findViewById(R.id.ll_local);
        tvTemplate = view.findViewById(R.id.tv_template);
        llTemplateSetting = view.findViewById(R.id.ll_template_setting);
        tvUseTemplate = view.findViewById(R.id.tv_use_template);
        wvSplash = view.findViewById(R.id.wv_splash);
    }

    private void setListeners() {
        // A radio switch not made by initValues marks the page as having unsaved changes; any
        // switch refreshes which controls are usable.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            if (mListener != null && !isLoadingValues) mListener.showSave(true);
            setViewEnable();
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only edits made while the external option is selected and the field has focus
                // count as changes, so initValues' programmatic setText (done after clearFocus) is
                // not reported.
                if (mListener != null && rbExternal.isChecked() && etExternal.isFocused())
                    mListener.showSave(true);
            }
        };
        etExternal.addTextChangedListener(textWatcher);

        tvUseTemplate.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), LocalSplashSettingActivity.class);
            intent.putExtra("orgId", orgId);
            intent.putExtra("hvId", hvId);
            intent.putExtra("networkId", networkId);
            intent.putExtra("KEY_PARAM_SSID_ID", mSSID.id);
            intent.putExtra("KEY_PARAM_TEMPLATE_ID", mTemplateId);
            intent.putExtra("KEY_PARAM_CAPTIVE_TYPE", mSSID.captive_portal.auth_type);
            startActivityForResult(intent, REQUEST_CODE);
        });

        // Consumes every touch so the preview cannot be scrolled or clicked.
        wvSplash.setOnTouchListener((view, motionEvent) -> true);
    }

    private void initValues() {
        try {
            mTemplateId = null;
            SsidDetails.CaptivePortal captivePortal = mSSID.captive_portal;
            // Focus is cleared before setText so the TextWatcher does not report the loaded URL as
            // a change.
            etExternal.clearFocus();
            etExternal.setText(captivePortal.external_splash_url);
            // The flag wraps only the setChecked calls, so the radio listener still runs
            // setViewEnable but does not call showSave.
            isLoadingValues = true;
            if (captivePortal.splash_page_type.equals("internal")) {
                rbLocal.setChecked(true);
            } else {
                rbExternal.setChecked(true);
            }
            isLoadingValues = false;
            setViewEnable();
            if (mListener != null) mListener.getSavedLocalSplash();
        } catch (Exception e) {
            // Resets the guard on failure so later user radio switches are still reported.
            isLoadingValues = false;
            e.printStackTrace();
        }
    }

    private void setViewEnable() {
        SsidDetails.CaptivePortal captivePortal = mSSID.captive_portal;
        String captiveType = captivePortal.auth_type;
        // Controls are editable only when the portal is enabled, the user is an org admin and the
        // auth type is not facebook_wifi.
        boolean isEnable = captivePortal.is_enable && mListener.isOrgAdmin() && !captiveType.equals("facebook_wifi");

        radioGroup.setEnabled(isEnable);
        rbExternal.setEnabled(isEnable);
        boolean isExternalEnable = isEnable && rbExternal.isChecked();
        etExternal.setEnabled(isExternalEnable);
        rbLocal.setEnabled(isEnable);
        llLocal.setVisibility(rbLocal.isChecked() ? View.VISIBLE : View.GONE);
        wvSplash.setVisibility(rbLocal.isChecked() ? View.VISIBLE : View.GONE);
        boolean isTemplateEnable = isEnable && rbLocal.isChecked();
        tvUseTemplate.setEnabled(isTemplateEnable);
        // The radio dimming ignores admin status: a non-admin on an enabled portal sees
        // full-opacity radio buttons that cannot be used.
        float itemA = captivePortal.is_enable && !captiveType.equals("facebook_wifi") ? 1f : 0.75f;

        rbExternal.setAlpha(itemA);
        rbLocal.setAlpha(itemA);

        float etA = isExternalEnable ? 1f : 0.75f;
        etExternal.setAlpha(etA);

        float templateA = !isTemplateEnable ? 0.75f : 1f;
        tvUseTemplate.setAlpha(templateA);
    }


    private void setSplashData() {
        // A fresh CaptivePortal holds only the page type and, for external, the URL, so other
        // portal fields are not part of the update.
        SsidDetails.CaptivePortal captivePortal = new SsidDetails.CaptivePortal();
        if (rbExternal.isChecked()) {
            captivePortal.splash_page_type = "external";
            if (isURLValid(etExternal.getText().toString())) {
                captivePortal.external_splash_url = etExternal.getText().toString();
            } else {
                // Marks the save as failed; checkSave reads isInvalid after this call, even though
                // captive_portal is still assigned below.
                isInvalid = true;
                showInvalidDialog("External Splash Page URL value is invalid, please check again.", etExternal);
            }
        } else {
            captivePortal.splash_page_type = "internal";
        }
        mUpdateSSID.captive_portal = captivePortal;
    }

    private void loadedWebView(SplashPageTemplate data) {
        // A "Saved Page" template shows the custom label and keeps its id for the settings
        // activity; any other style shows its own name and clears the id.
        if (data.style != null && data.style.equals("Saved Page")) {
            tvTemplate.setText(requireContext().getString(R.string.custom));
            mTemplateId = data.id;
        } else {
            tvTemplate.setText(data.style);
            mTemplateId = null;
        }
        // The HTML is Base64-encoded so loadData with the "base64" encoding reads characters such
        // as '#' or '%' as page content.
        String encoded = Base64.encodeToString(data.template.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        wvSplash.loadData(encoded, "text/html; charset=utf-8", "base64");
        sv.postInvalidateOnAnimation();
    }

    private void showInvalidDialog(String msg, EditText et) {
        mInvalidDialog = new RegularDialog(getContext(), getString(R.string.value_invalid), msg, getString(R.string.ok), view -> {
            mInvalidDialog.close();
            if (et != null) {
                // After OK, focus and the keyboard return to the offending field 50 ms later.
                new Handler().postDelayed(() -> openKeyboard(et), 50);
            }
        });
        mInvalidDialog.show();
    }

    private void openKeyboard(EditText editText) {
        try {
            if (!editText.isFocused()) editText.requestFocus();
            editText.setSelection(editText.getText().length());
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
        }
    }

    private void closeKeyboard() {
        try {
            EditText editText = etExternal;
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Requires both that java.net.URL parses the text and converts to a URI and that
     * Patterns.WEB_URL matches it; a host name with no scheme fails at the URL constructor.
     */
    private boolean isURLValid(String url) {
        try {
            new URL(url).toURI();
            return Patterns.WEB_URL.matcher(url).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setSavedLocalSplash(HashMap<String, List<SplashPageTemplate>> map) {
        customTemplateMap.putAll(map);

        String type = mSSID.captive_portal.auth_type;
        // Only templates for the SSID's current auth type are shown.
        List<SplashPageTemplate> templateList = customTemplateMap.get(type);
        int num = 0;
        if (templateList != null && templateList.size() > 0) {
            // show the saved page if there is one, otherwise the first template
            for (SplashPageTemplate template : templateList) {
                // Picks the first "Saved Page" template; with none, num stays 0 and the first
                // template is shown.
                if (template.style != null && template.style.equals("Saved Page")) {
                    num = templateList.indexOf(template);
                    break;
                }
            }
            int finalNum = num;
            // WebView and label updates are posted to the main looper whatever thread this is
            // called on.
            new Handler(Looper.getMainLooper()).post(() -> loadedWebView(templateList.get(finalNum)));

        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                // With no templates for this type, the preview is blanked.
                wvSplash.loadData("", "text/html; charset=utf-8", "base64");
                sv.postInvalidateOnAnimation();
            });
        }
        // The loading indicator is cleared only for reloads started by onActivityResult.
        if (isRefresh) {
            isRefresh = false;
            mListener.showLoading(false);
        }
    }

    @Override
    public void checkKeyboard() {
        closeKeyboard();
    }

    @Override
    public boolean checkSave() {
        // Resets the flag so only this run of setSplashData can fail the save; a failed save
        // returns false and sends nothing.
        isInvalid = false;
        closeKeyboard();
        setSplashData();
        if (!isInvalid && mListener != null) {
            mListener.updateSSIDData(mUpdateSSID);
            return true;
        }
        return false;
    }

    @Override
    public void updateSSID(SsidDetails ssid) {
        // The saved SSID becomes the new baseline: the snapshot is re-serialized, so a later
        // discard returns to it, and pending update data is cleared.
        mSSID = ssid;
        mSSIDData = new Gson().toJson(ssid);
        initValues();
        mUpdateSSID = new SsidDetails();
    }

    @Override
    public void discardChange() {
        closeKeyboard();
        // Rebuilds mSSID from the JSON snapshot so any edits made to the in-memory object are
        // dropped before the controls are refilled.
        mSSID = new Gson().fromJson(mSSIDData, SsidDetails.class);
        initValues();
        mUpdateSSID = new SsidDetails();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnSplashFragmentListener extends OnSSIDListener {
        /**
         * Called from initValues and after a RESULT_CHANGE reply to request the saved templates.
         */
        void getSavedLocalSplash();
    }
}
