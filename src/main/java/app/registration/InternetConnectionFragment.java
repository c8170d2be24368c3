/*
 * Builds the registration screen that tells the user how to connect the device to the internet.
 * onCreateView inflates the layout and wires the next button to a ClickDispatcher with code 10. It
 * then picks the message, diagram and second detail line from connectionType.
 */
package app.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.HostedFragment;
import app.handlers.ClickDispatcher;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.pelvato.R;

public class InternetConnectionFragment extends HostedFragment<RegistrationResultActivity> {

    public static final int DEFAULT_TYPE = 0;
    /**
     * Read only in onCreateView, so it must be set before the view is created; a Java switch on a
     * null String throws NullPointerException.
     */
    public String connectionType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_registration_internet_connection, container, false);

        ((Button) view.findViewById(R.id.btn_next)).setOnClickListener(new ClickDispatcher(this, 10));
        TextView message = view.findViewById(R.id.tv_detail);
        ImageView diagram = view.findViewById(R.id.iv_diagram);
        TextView detail2 = view.findViewById(R.id.tv_detail2);
        // Only the three literal values get their own text; any other string, such as "ap" or a
        // misspelling, falls to the access-point message and diagram.
        switch (connectionType) {
            case "ezmaster":
                message.setText(R.string.RegisterConnectEZMasterMessage);
                diagram.setImageResource(R.drawable.img_reg_conn_skykey);
                detail2.setText(R.string.RegisterConnectEZMasterSubMessage);
                break;
            case "gateway":
                message.setText(R.string.RegisterConnectGatewayMessage);
                diagram.setImageResource(R.drawable.img_reg_conn_gateway);
                detail2.setText(R.string.RegisterConnectGatewaySubMessage);
                break;
            case "switch":
                message.setText(R.string.RegisterConnectSwitchMessage);
                diagram.setImageResource(R.drawable.img_reg_conn_switch);
                // The switch case has no second message, so the line is hidden with INVISIBLE,
                // which keeps its space in the layout and does not move the views around it.
                detail2.setVisibility(View.INVISIBLE);
                break;
            default:
                message.setText(R.string.RegisterConnectAPMessage);
                diagram.setImageResource(R.drawable.img_reg_conn_ap);
                detail2.setText(R.string.RegisterConnectAPSubMessage);
        }
        return view;
    }
}
