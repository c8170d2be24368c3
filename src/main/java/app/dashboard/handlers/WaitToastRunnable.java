/*
 * Shows a short wait toast from a DeviceFragment. Kind 0 takes the fragment's own context through
 * requireContext, which throws IllegalStateException if the fragment is not attached; any other
 * kind uses the host activity from HostedFragment instead.
 */
package app.dashboard.handlers;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melberel.melberelCloud.QuariVia.Dashboard.DeviceFragment;

import app.base.HostedFragment;

/**
 * Shows the "Please wait for query done." toast; {@code kind} picks the context source.
 */
public final class WaitToastRunnable implements Runnable {
    public final int kind;
    public final DeviceFragment owner;

    public WaitToastRunnable(DeviceFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Fragment fragment = owner;
                Toast.makeText(fragment.requireContext(), "Please wait for query done.", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                // DeviceFragment is assignable to both Fragment and HostedFragment, so neither
                // branch needs a cast.
                HostedFragment hostFragment = owner;
                Toast.makeText(hostFragment.getHostActivity(), "Please wait for query done.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
