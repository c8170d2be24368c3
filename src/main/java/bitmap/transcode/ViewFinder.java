package bitmap.transcode;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * View lookups for the view bindings and the screens: a child by id below a root (null when the
 * root has no such child), a child by position, and a fragment's navigation controller.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Searches the children of root, not root itself; null when none has the id. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    public static <T extends View> T findView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    /** The child at index; throws IndexOutOfBoundsException when there is none. */
    public static View childAt(ViewGroup group, int index) {
        View view = group.getChildAt(index);
        if (view == null) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + group.getChildCount());
        }
        return view;
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static boolean navigateUp(NavController navController, AppBarConfiguration configuration) {
        return NavigationUI.navigateUp(navController, configuration);
    }
}
