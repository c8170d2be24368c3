/*
 * Shows a text field for entering a value by hand, with submit, cancel, clear and go-to-scan
 * controls whose clicks go to dispatcher listeners, each with a numeric code. The submit button is
 * enabled, clickable and coloured only while the whole text matches the host activity's
 * MAC_PATTERN. A text watcher re-runs that check on each edit, and a posted call runs it once for
 * the text present at creation.
 */
package app.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.HostedFragment;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.pelvato.R;

public class ManualEntryFragment extends HostedFragment<LocalQrCodeScanActivity> {
    public static final int INITIAL_STATE = 0;



    /**
     * These views stay null until onCreateView binds them. SnapshotListener writes scanned text
     * into editText, which runs the same submit check as typing.
     */
    public EditText editText;
    public Button submitButton;
    public Button cancelButton;
    public ImageButton clearButton;
    public ProgressBar progressBar;
    public RelativeLayout mainLayout;
    public TextView scanPrompt;


    public ManualEntryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_qrcode_manual, container, false);

        editText = rootView.findViewById(R.id.et_serialno);
        submitButton = rootView.findViewById(R.id.btn);
        cancelButton = rootView.findViewById(R.id.cancel);
        clearButton = rootView.findViewById(R.id.clear_seerialno);
        progressBar = rootView.findViewById(R.id.waiting);
        mainLayout = rootView.findViewById(R.id.main_layout);
        scanPrompt = rootView.findViewById(R.id.tv_go_scan);

        submitButton.setOnClickListener(new app.dashboard.ClickDispatcher(this, 2));
        cancelButton.setOnClickListener(new ClickDispatcher(this, 0));
        clearButton.setOnClickListener(new ActivityActionClickListener(this, 2));
        scanPrompt.setOnClickListener(new DispatchClickListener(this, 4));

        editText.addTextChangedListener(new ManualEntryTextWatcher(this));
        // Queued with post, so it runs on the UI thread after this method has returned the view; it
        // sets the submit button for the text already in the field.
        editText.post(() -> updateSubmitState(editText.getText().toString()));
        return rootView;
    }

    /**
     * Precondition: onCreateView has run, since submitButton is dereferenced. matches() needs the
     * entire string to fit the pattern, so a partial entry keeps the button grey and disabled
     * until it is complete.
     */
    public final void updateSubmitState(String s) {
        LocalQrCodeScanActivity activity = getHostActivity();
        boolean enabled = LocalQrCodeScanActivity.MAC_PATTERN.matcher(s).matches();
        if(!enabled) {
            submitButton.setBackgroundResource(R.drawable.corner_grey);
        } else {
            submitButton.setBackgroundResource(R.drawable.corner_gradient);
        }
        // Clickable and enabled both follow the match, so a grey button accepts no clicks.
        submitButton.setClickable(enabled);
        submitButton.setEnabled(enabled);
    }
}
