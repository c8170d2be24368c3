/*
 * Base fragment for a FragmentHostActivity: by default it never intercepts touches, and
 * getHostActivity returns its activity cast to the host type T.
 */
package app.base;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

public abstract class HostedFragment<T extends FragmentHostActivity> extends Fragment
        implements FragmentHostActivity.TouchListener {

    @Override
    public boolean onTouchIntercept(MotionEvent event) {
        return false;
    }

    @SuppressWarnings("unchecked")
    public T getHostActivity() {
        return (T) this.getActivity();
    }
}
