/*
 * Hosts HostedFragment screens in one container, localizes its own context and lets one fragment
 * see touch events before normal dispatch. Fragments register as TouchListener; dispatchTouchEvent
 * asks only the listener at getActiveListenerIndex and consumes the event when it returns true.
 * showFragment swaps the container content and pushes a back-stack entry, and onBackPressed pops
 * these entries before letting the activity close. attachBaseContext installs a
 * LocaleContextWrapper context, so resources resolve in the app's chosen language.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class FragmentHostActivity extends BaseActivity {

    /* for Gesture in fragment to work */
    public interface TouchListener {
        boolean onTouchIntercept (MotionEvent event);
    }
    /**
     * Registration order defines the index that getActiveListenerIndex refers to; add, clear and
     * lookup all synchronize on this list.
     */
    public final ArrayList<TouchListener> touchListeners = new ArrayList<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // make touch listener dispatch first
            if (!touchListeners.isEmpty()) {
                TouchListener listener = null;
                // Any exception from this lookup or from the listener call reaches the outer
                // catch, and the event then goes through normal dispatch.
                int index = getActiveListenerIndex();
                try {
                    // avoid conflicts when modifying list in parallel
                    synchronized (touchListeners) {
                        listener = touchListeners.get(index);
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
                // Returning true here consumes the event, so neither the views nor the activity's
                // own handling see it.
                final boolean intercept = listener.onTouchIntercept(event);
                if (intercept)
                    return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no listener is registered, the chosen one declines, or the lookup or call
        // failed.
        return super.dispatchTouchEvent(event);
    }

    // Method to determine which of the List Hosted Fragment to make interaction active in Host
    public int getActiveListenerIndex() {return -1;}

    public void addTouchListener (TouchListener listener) {
        // avoid conflicts when modifying list in parallel
        synchronized (touchListeners) {
            touchListeners.add(listener);
        }
    }

    public void clearTouchListeners () {
        // avoid conflicts when modifying list in parallel
        synchronized (touchListeners) {
            touchListeners.clear();
        }
    }

    /**
     * Requires a view with id container in the layout. executePendingTransactions runs the commit
     * at once, so the new fragment is attached when this returns.
     */
    public final void showFragment(HostedFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(null);
        ft.commit();
        fm.executePendingTransactions();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // applyLocale also sets the process-wide default Locale as a side effect.
        final LocaleContextWrapper wrapper = new LocaleContextWrapper(newBase);
        final Context ctx = wrapper.applyLocale();
        final Configuration config = ctx.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Log.w("BaseAct", config.getLocales().toString());
        Log.w("BaseAct", config.locale.toString());

        // themed wrapper whose override configuration is replaced by the localized one
        new ContextThemeWrapper(ctx, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                overrideConfiguration.setTo(config);
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };

        // The localized context becomes the activity's base, so its getResources returns strings
        // for the app language.
        super.attachBaseContext(ctx);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        fm.getBackStackEntryCount();
        // Each showFragment adds one entry, so each back press undoes one fragment swap; only with
        // an empty stack does the activity handle back itself.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else
            super.onBackPressed();
    }

    /**
     * Returns false for a null context. If the setting is missing, locationMode stays 0, which
     * equals LOCATION_MODE_OFF, so location is reported as off.
     */
    public boolean isLocationEnabled(Context context) {
        if (context == null)
            return false;

        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
    }
}
