/*
 * Holds the views of one of four screen layouts in a shared set of Object slots, with the variant
 * number set by whichever constructor ran (0, 1, 2 or 3). Each constructor fills the slots in its
 * own order. The typed getters cast a slot back to the type one variant stores, so a caller must
 * use the getters that match the variant it built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding.IncludedProgressBinding;

/**
 * Wraps one of three field layouts, chosen by the constructor and recorded in variant (0 to 2). The
 * fields are declared as Object so that each constructor can store views or nested bindings in
 * the same slots.
 */
public final class StateProvider {

    /**
     * Set to 0, 1, 2 or 3 by the four constructors, and read only by getRoot.
     */
    public final int variant;
    public final Object rootView;
    public final Object layoutA;
    public final Object layoutB;
    public final Object viewG;
    public final Object viewE;
    public final Object viewF;
    public final Object viewH;
    public final Object viewI;
    public final Object viewJ;

    /**
     * Variant 2 stores a TabLayout in viewE, TextViews in viewF and viewH, and a ViewPager2 in
     * viewJ, which are the types the variant 2 getters below cast to.
     */
    public StateProvider(ConstraintLayout rootView, ConstraintLayout layoutA, ConstraintLayout layoutB, View viewG, TabLayout viewE, TextView viewF, TextView viewH, View viewI, ViewPager2 viewJ) {
        this.variant = 2;
        this.rootView = rootView;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.viewG = viewG;
        this.viewE = viewE;
        this.viewF = viewF;
        this.viewH = viewH;
        this.viewI = viewI;
        this.viewJ = viewJ;
    }

    /** Variant 3: the period selector of the gateway network performance screen. */
    public Object layoutDateThroughput;

    /**
     * Variant 3, the gateway network performance screen: the back button, the day, week and month
     * selector, and the throughput and latency chart cards.
     */
    public StateProvider(ConstraintLayout rootView, View viewE, IncludedProgressBinding viewH, TrafficChartBinding viewI, TrafficChartBinding viewJ) {
        // layoutA, layoutB, viewF and viewG stay null in this variant, so getClLoading and
        // getTvCancel return null here rather than failing.
        this.variant = 3;
        this.rootView = rootView;
        this.layoutA = null;
        this.layoutB = null;
        this.viewE = viewE;
        this.viewF = null;
        this.viewG = null;
        this.viewH = viewH;
        this.viewI = viewI;
        this.viewJ = viewJ;
        // This is the same object as viewH, so getPeriodSelector and this field agree. The field
        // is not final and no other constructor assigns it, so it stays null for the other
        // variants.
        this.layoutDateThroughput = viewH;
    }

    /**
     * These four getters do not check variant. getBackView cannot fail its cast, because every
     * constructor stores a View subtype in viewE. The other three return whatever the slot holds,
     * for instance the RecyclerView of variant 1 from getPeriodSelector.
     */
    public Object getPeriodSelector() { return this.viewH; }
    public Object getThroughputCard() { return this.viewI; }
    public Object getLatencyCard() { return this.viewJ; }
    public View getBackView() { return (View) this.viewE; }

    public ConstraintLayout getRoot() {
        // All three branches return the same slot, and every constructor takes a ConstraintLayout
        // root, so the cast holds for all variants.
        if (variant == 0) {
            return (ConstraintLayout) this.rootView;
        }
        if (variant == 1) {
            return (ConstraintLayout) this.rootView;
        }
        return (ConstraintLayout) this.rootView;
    }

    /** Views of variant 2 (smart_cast_add_dialog), under the names of their ids. */
    public ConstraintLayout getClLoading() { return (ConstraintLayout) this.layoutA; }
    /**
     * On variants 0 and 1 viewE holds an ImageView, so getTab throws ClassCastException there.
     * getTvPositive and getViewPager likewise expect the variant 2 slot types.
     */
    public TabLayout getTab() { return (TabLayout) this.viewE; }
    public TextView getTvCancel() { return (TextView) this.viewF; }
    public TextView getTvPositive() { return (TextView) this.viewH; }
    public ViewPager2 getViewPager() { return (ViewPager2) this.viewJ; }


    /**
     * For variant 1 the parameters arrive in a different order from the slots, with viewF passed
     * eighth and viewJ last, so callers must follow this signature rather than the field order.
     */
    public StateProvider(ConstraintLayout rootView, ConstraintLayout layoutA, ConstraintLayout layoutB, ImageView viewE, LinearLayout viewG, RecyclerView viewH, SearchView viewI, TextView viewF, TextView viewJ) {
        this.variant = 1;
        this.rootView = rootView;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.viewE = viewE;
        this.viewG = viewG;
        this.viewH = viewH;
        this.viewI = viewI;
        this.viewF = viewF;
        this.viewJ = viewJ;
    }

    /**
     * For variant 0, viewH holds a nested IncludedProgressBinding, and viewI and viewJ hold
     * ContentBinding objects instead of views.
     */
    public StateProvider(ConstraintLayout rootView, ConstraintLayout layoutA, ConstraintLayout layoutB, ImageView viewE, IncludedProgressBinding viewH, ContentBinding viewI, ContentBinding viewJ, TextView viewF, ConstraintLayout viewG) {
        this.variant = 0;
        this.rootView = rootView;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.viewE = viewE;
        this.viewH = viewH;
        this.viewI = viewI;
        this.viewJ = viewJ;
        this.viewF = viewF;
        this.viewG = viewG;
    }
}
