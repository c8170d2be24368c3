package app.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.HostedFragment;
import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;

import com.melberel.melberelCloud.QuariVia.Registration.RegistrationResultActivity;
import com.melberel.pelvato.R;

/**
 * Last registration page: finish closes the registration screens, more starts another device.
 */
public class RegistrationFinishFragment extends HostedFragment<RegistrationResultActivity> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_network_complete, container, false);
        view.findViewById(R.id.btn_finish).setOnClickListener(new ClickDispatcher(this, 11));
        view.findViewById(R.id.btn_more).setOnClickListener(new ClickHandler(this, 8));
        return view;
    }
}
