/*
 * Builds the registration step that shows which network the device will be assigned to.
 * onCreateView inflates the layout, shows networkName and hides the change link unless clickable
 * is set. It wires three click targets, each with its own code: the change link uses 7, the header
 * 3 and the next button 10. The state fields are read only while the view is created, so they must
 * be set first.
 */
package app.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.HostedFragment;
import app.handlers.ClickHandler;
import app.handlers.DispatchClickListener;

import app.quarivia.ViewClickDispatcher;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.pelvato.R;

public class NetworkAssignFragment extends HostedFragment<RegistrationResultActivity> {

    public static final int DEFAULT_VALUE = 0;

    // -------------state
    public boolean clickable = false;
    /**
     * Null leaves the text the layout defines; a value set after onCreateView has run is not shown
     * by this code.
     */
    public String networkName = null;
    // -------------state

    // -------------ui
    public TextView changeButton = null;
    public TextView networkText = null;
    public ImageView icon;
    public LinearLayout descriptionLayout;
    public LinearLayout headerLayout;
    // -------------ui

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_network_assign, container, false);

        networkText = view.findViewById(R.id.tv_network);
        changeButton = view.findViewById(R.id.tv_change);
        changeButton.setOnClickListener(new ClickHandler(this, 7));
        // Checked once here; setting clickable later does not bring the link back. INVISIBLE still
        // reserves its space.
        if (!clickable)
            changeButton.setVisibility(View.INVISIBLE);

        if (networkName != null)
            networkText.setText(networkName);

        // This method only looks up the arrow, description and header views and keeps them in
        // public fields; only the header gets a listener here.
        icon = view.findViewById(R.id.iv_arrow);
        descriptionLayout = view.findViewById(R.id.layout_description);
        headerLayout = view.findViewById(R.id.layout_header);
        headerLayout.setOnClickListener(new ViewClickDispatcher(this, 3));

        ((Button) view.findViewById(R.id.btn_next)).setOnClickListener(new DispatchClickListener(this, 10));

        return view;
    }
}
