package my;

import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the screen binders in my.binder. Its static setters are the binding adapters through
 * which the generated bindings hand a binder's listeners to the views.
 */
public class BaseBinder {

    public static void setPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    public static void setSpinnerItemSelectedListener(AdapterView<?> spinner, AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    public static void setFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }
}
