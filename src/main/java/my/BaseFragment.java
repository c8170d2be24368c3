package my;

import android.view.MotionEvent;

import app.base.FragmentHostActivity;
import app.base.HostedFragment;

/**
 * A fragment hosted by a FragmentHostActivity, under the names that the older screens use:
 * getRootActivity() for the host and onFragmentTouchEvent for the touch interception.
 */
public abstract class BaseFragment<A extends FragmentHostActivity> extends HostedFragment<A> {

    /** Unchecked cast of getActivity(); null while detached. */
    public A getRootActivity() {
        return getHostActivity();
    }

    /** By default nothing is intercepted. */
    public boolean onFragmentTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchIntercept(MotionEvent event) {
        return onFragmentTouchEvent(event);
    }
}
