/*
 * Holds the main dashboard's views as final fields: its bottom navigation, view pager, seven tab
 * icons, title texts and search view. The DashboardNavigator model is supplied through the
 * abstract setModel. The constructor stores the views and passes the observable-field count up to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.DashboardNavigator;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {

    /**
     * Public and not final, so code holding the binding can read or replace the model directly; a
     * plain assignment requests no rebind.
     */
    public DashboardNavigator model;

    public final BottomNavigationView bottomNavigation;
    public final ImageButton btnAdd;
    public final ViewPager2 viewPager;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ConstraintLayout clRoot;

    public final ImageView ivTab1;
    public final ImageView ivTab2;
    public final ImageView ivTab3;
    public final ImageView ivTab4;
    public final ImageView ivTab5;
    public final ImageView ivTab6;
    public final ImageView ivTab7;

    public final RelativeLayout layoutBack;
    public final LinearLayout layoutBottom;
    public final RelativeLayout layoutSearch;

    public final SearchView searchView;
    public final ConstraintLayout clContent;
    public final View divider;

    /**
     * The arguments are taken by position, and their order here differs from the order of the
     * fields, so a caller must follow this list.
     */
    public MainBinding(Object bindingComponent, View root, int localFieldCount
            , BottomNavigationView bottomNavigation,
            LinearLayout bnvLayout, ImageButton btnAdd, ConstraintLayout clContent
            , ImageView ivTab1, ImageView ivTab2, ImageView ivTab3, ImageView ivTab4
            , ImageView ivTab5, ImageView ivTab6 , ImageView ivTab7
            , LinearLayout layoutBottom
            , RelativeLayout layoutBack , LinearLayout layoutTitle
            , RelativeLayout layoutSearch, ViewPager2 viewPager
            , View divider, SearchView searchView, ConstraintLayout clRoot
            , TextView tvTitle, TextView tvSubtitle) {

        // localFieldCount is the number of observable fields the subclass will watch;
        // ViewDataBinding sizes its per-field observer storage from it.
        super(bindingComponent, root, localFieldCount);

        this.bottomNavigation = bottomNavigation;
        this.btnAdd = btnAdd;
        this.clRoot = clRoot;

        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.ivTab4 = ivTab4;
        this.ivTab5 = ivTab5;
        this.ivTab6 = ivTab6;
        this.ivTab7 = ivTab7;

        this.layoutBottom = layoutBottom;
        this.layoutBack = layoutBack;
        this.layoutSearch = layoutSearch;
        this.viewPager = viewPager;
        this.divider = divider;
        this.searchView = searchView;
        this.clContent = clContent;

        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * The concrete binding stores the navigator and decides which views to refresh.
     */
    public abstract void setModel(DashboardNavigator model);
}
