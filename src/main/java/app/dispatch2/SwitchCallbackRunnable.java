package app.dispatch2;

import androidx.fragment.app.Fragment;

import app.ap.general.NameUpdateListener;
import app.ap.general.VlanView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.TemplateManager;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.NetworkGeneralActivity;

import java.util.Objects;

// Runs one of several deferred callbacks, chosen by type, on a target with an int and an object argument.
public final class SwitchCallbackRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int intArg;
    public final Object objArg;
    
    public SwitchCallbackRunnable(final Object target, final int intArg, final Object objArg, final int type) {
        this.type = type;
        this.target = target;
        this.intArg = intArg;
        this.objArg = objArg;
    }
    
    @Override
    public final void run() {
        // Types other than 1 fall to the default, which expects a NameUpdateListener target and a
        // String argument.
        switch (this.type) {
            default: {
                final NameUpdateListener nameUpdateListener = (NameUpdateListener)this.target;
                final int intArg = this.intArg;
                final String s = (String)this.objArg;
                // Page 1 is looked up before each call and must be present and a VlanView, or this
                // throws. The list is redrawn first, so the rename is shown on the refreshed list.
                final Fragment pageFragment = NetworkGeneralActivity.getPageFragment(nameUpdateListener.activity, 1);
                Objects.requireNonNull(pageFragment);
                ((VlanView)pageFragment).showVlans(false, nameUpdateListener.activity.vlans);
                final Fragment pageFragment2 = NetworkGeneralActivity.getPageFragment(nameUpdateListener.activity, 1);
                Objects.requireNonNull(pageFragment2);
                ((VlanView)pageFragment2).showNameUpdated(intArg, s);
                return;
            }

            case 1: {
                final TemplateManager templateManager = (TemplateManager)this.target;
                final int intArg = this.intArg;
                final String s2 = (String)this.objArg;
                // Forwards false, the int and the String to the template manager's callback.
                templateManager.callback.onPostResult(false, intArg, s2);
                return;
            }
        }
    }
}
