/*
 * Edits the splash-page choice of an SSID's captive portal. The host must implement the listener,
 * and the arguments carry the SSID as JSON. showDetails and reset reload the details and repaint
 * them through populateViews, which also asks the host for templates. isSelectionValid builds a
 * fresh captive-portal draft from the radios and passes it to the host's saveDetails only when
 * validation passes. ssidJson keeps the last received state, so reset can discard edits.
 */
package app.ssid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.dashboard.TouchFocusHandler;

import app.dialog.RegularDialog;

import app.listeners.GenericClickListener;

import com.google.gson.Gson;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class SplashPageFragment extends Fragment implements SsidEditorCallbacks {

  /**
   * Besides the SsidDetailView calls, the host must load the splash templates whenever the
   * fragment asks.
   */
  public
  interface OnSplashFragmentListener extends SsidDetailView {
    void loadSplashTemplates();
  }
  public static final int DEFAULT_TYPE = 0;
  public OnSplashFragmentListener listener;
  public NestedScrollView scrollView;
  public RadioGroup radioGroup;
  public RadioButton externalRadio;
  public RadioButton localRadio;
  public EditText externalUrlInput;
  public LinearLayout localLayout;
  public TextView templateLabel;
  public TextView useTemplateButton;
  public WebView previewWebView;
  public HashMap<String, List<SplashPageTemplate>> templatesByType = new HashMap<>();
  public SsidDetails ssidDetails;
  public String ssidJson;
  /**
   * This draft is what isSelectionValid sends to the host. showDetails and reset replace it with
   * an empty one afterwards.
   */
  public SsidDetails draftDetails = new SsidDetails();
  public String pendingError = null;
  public RegularDialog dialog;
  public boolean hasError = false;
  public boolean portalUpdated = false;
  public String orgId;
  public String hvId;
  /** Id of a saved custom page for the settings screen; null for a built-in template. */
  public String templateId;
  public String networkId;

  @Override
  public boolean isSelectionValid() {
    hasError = false;
    hideKeyboard();
    // The draft's captive portal is rebuilt from scratch on every call and carries only the splash
    // type and, for external pages, the URL.
    SsidDetails.CaptivePortal capPort = new SsidDetails.CaptivePortal();
    if (externalRadio.isChecked()) {
      capPort.splash_page_type = "external";
      boolean isValid = false;
      try {
        String url = externalUrlInput.getText().toString();
        new URL(url).toURI();
        isValid = Patterns.WEB_URL.matcher(url).matches();
      }
      catch (Exception e) {e.printStackTrace();}

      if (isValid) {
        capPort.external_splash_url = externalUrlInput.getText().toString();
      } else {
        hasError = true;
        int errorTitleResId = com.melberel.pelvato.R.string.InvalidValueTitle;
        String errorMessage = "External Splash Page URL value is invalid, please check again.";
        int errorConfirmTextResId = com.melberel.pelvato.R.string.OK;
        GenericClickListener onClickListener = new GenericClickListener(this, externalUrlInput, 3);
        dialog = new RegularDialog(getContext(), getString(errorTitleResId), errorMessage, getString(errorConfirmTextResId), onClickListener);
        dialog.dialog.show();
      }
    } else {
      capPort.splash_page_type = "internal";
    }
    draftDetails.captive_portal = capPort;
    // Saving happens only when there is no error and a host is attached. A detached fragment
    // returns false even when the selection is valid.
    if (!hasError && listener != null) {
      listener.saveDetails(draftDetails);
      return true;
    }
    return false;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Views are looked up before populateViews, and the listeners are attached after it, so the
    // checked state and text set there do not reach the radio or text listeners.
    View v = inflater.inflate(com.melberel.pelvato.R.layout.fragment_splash, container, false);
    scrollView = v.findViewById(com.melberel.pelvato.R.id.sv);
    radioGroup = v.findViewById(com.melberel.pelvato.R.id.rg);
    externalRadio = v.findViewById(com.melberel.pelvato.R.id.rb_external);
    localRadio = v.findViewById(com.melberel.pelvato.R.id.rb_local);
    externalUrlInput = v.findViewById(com.melberel.pelvato.R.id.et_external);
    localLayout = v.findViewById(com.melberel.pelvato.R.id.ll_local);
    templateLabel = v.findViewById(com.melberel.pelvato.R.id.tv_template);
    LinearLayout templateSettingLayout = v.findViewById(com.melberel.pelvato.R.id.ll_template_setting);
    useTemplateButton = v.findViewById(com.melberel.pelvato.R.id.tv_use_template);
    previewWebView = v.findViewById(com.melberel.pelvato.R.id.wv_splash);
    populateViews();
    radioGroup.setOnCheckedChangeListener(new TemplateRadioListener(this));
    externalUrlInput.addTextChangedListener(new UrlTextWatcher(this));
    useTemplateButton.setOnClickListener(new DispatchClickListener(this, 0));
    previewWebView.setOnTouchListener(TouchFocusHandler.switchHandler);
    return v;
  }

  @SuppressLint("ClickableViewAccessibility")
  public final void populateViews() {
    try {
      pendingError = null;
      // Any exception, such as a null captive portal or a null splash type, is caught and printed,
      // which leaves the views partly filled.
      SsidDetails.CaptivePortal capPort = ssidDetails.captive_portal;
      externalUrlInput.clearFocus();
      externalUrlInput.setText(capPort.external_splash_url);
      // Only the exact value "internal" checks the local radio; any other type, including
      // "external" or an unknown string, checks the external radio.
      if (capPort.splash_page_type.equals("internal")) {
        localRadio.setChecked(true);
      } else {
        externalRadio.setChecked(true);
      }
      updateEnabledState();
      if (listener != null)
        listener.loadSplashTemplates();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void reset() {
    hideKeyboard();
    ssidDetails = new Gson().fromJson(ssidJson, SsidDetails.class);
    populateViews();
    draftDetails = new SsidDetails();
  }

  @Override
  public void showDetails(SsidDetails details) {
    this.ssidDetails = details;
    ssidJson = new Gson().toJson(ssidDetails);
    populateViews();
    draftDetails = new SsidDetails();
  }

  @Override
  public void onRefresh() {
    hideKeyboard();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request 1000 together with result 10000 triggers a reload: the fragment sets
    // portalUpdated, puts the host into loading and asks it for templates again. Every other
    // result only goes to the superclass.
    if (requestCode == 1000 && resultCode == 10000) {
      if (listener != null) {
        portalUpdated = true;
        listener.setLoading(true);
        listener.loadSplashTemplates();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof OnSplashFragmentListener) {
      listener = (OnSplashFragmentListener) context;
    } else {
      throw new RuntimeException(context.toString()
        + " must implement OnSplashFragmentListener");
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Missing arguments, or any failure while reading or parsing them, surface as an
      // IllegalArgumentException with an empty message.
      if (getArguments() == null)
        throw new IllegalStateException("KEY_PARAM_SSID_DATA");
      orgId = getArguments().getString("orgId");
      hvId = getArguments().getString("hvId");
      networkId = getArguments().getString("networkId");
      ssidJson = getArguments().getString("KEY_PARAM_SSID_DATA");
      ssidDetails = new Gson().fromJson(ssidJson, SsidDetails.class);
    } catch (Exception e) {
      throw new IllegalArgumentException("");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public final void hideKeyboard() {
    try {
      externalUrlInput.clearFocus();
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null)
        imm.hideSoftInputFromWindow(externalUrlInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } catch (Exception ignored) {
    }
  }

  public final void updateEnabledState() {
    SsidDetails.CaptivePortal captivePortal = ssidDetails.captive_portal;
    String auth_type = captivePortal.auth_type;
    // Choosing a page type requires an enabled portal, an org network admin host and an auth type
    // other than facebook_wifi. The listener must be non-null here, and a null auth_type throws.
    boolean chooseOption = captivePortal.is_enable && listener.isOrgNetworkAdmin() && !auth_type.equals("facebook_wifi");

    radioGroup.setEnabled(chooseOption);
    // Each input is enabled only when choosing is allowed and its own radio is checked, so the URL
    // field follows the external radio and the template button follows the local one.
    boolean s = chooseOption && externalRadio.isChecked();
    externalRadio.setEnabled(chooseOption);
    externalUrlInput.setEnabled(s);
    boolean s2 = chooseOption && localRadio.isChecked();
    localRadio.setEnabled(chooseOption);
    // The local layout and the web preview follow the local radio whatever the permissions are, so
    // a user who cannot edit still sees the chosen template.
    localLayout.setVisibility(localRadio.isChecked() ? View.VISIBLE : View.GONE);
    previewWebView.setVisibility(localRadio.isChecked() ? View.VISIBLE : View.GONE);
    useTemplateButton.setEnabled(s2);
    // The radios dim to 0.75 when the portal is off or uses facebook_wifi, but not for non-admins.
    // The URL field and the template button dim whenever they are disabled.
    externalRadio.setAlpha(captivePortal.is_enable && !auth_type.equals("facebook_wifi") ? 1f : 0.75f);
    localRadio.setAlpha(captivePortal.is_enable && !auth_type.equals("facebook_wifi") ? 1f : 0.75f);
    externalUrlInput.setAlpha(s ? 1f : 0.75f);
    useTemplateButton.setAlpha(s2 ? 1f : 0.75f);
  }
}
