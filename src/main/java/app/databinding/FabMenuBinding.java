/*
 * Holds direct references to the views of a screen built around a floating action menu with add,
 * edit and delete buttons, a NonSwipeViewPager, a content area and the binding of an included
 * search toolbar. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then stores each view once, so the view fields never change afterwards. Only
 * viewModel changes, through setViewModel, which a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import my.NonSwipeViewPager;

import app.ui.QuariViaView;

public abstract class FabMenuBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionMenu menu;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FloatingActionButton editButton;

    @NonNull
    public final FloatingActionButton deleteButton;

    @NonNull
    public final NonSwipeViewPager viewPager;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SearchToolbarBinding includedBinding;

    public QuariViaView viewModel;

    /**
     * The parameter named layout is the one stored as rootLayout; each other view argument goes to
     * the field with its own name.
     */
    public FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull FloatingActionMenu menu, @NonNull FloatingActionButton addButton,
        @NonNull ConstraintLayout layout, @NonNull FloatingActionButton editButton,
        @NonNull FloatingActionButton deleteButton, @NonNull NonSwipeViewPager viewPager,
        @NonNull RelativeLayout contentLayout, @NonNull SearchToolbarBinding includedBinding) {
      super(_bindingComponent, _root, _localFieldCount);
      this.menu = menu;
      this.addButton = addButton;
      this.rootLayout = layout;
      this.editButton = editButton;
      this.deleteButton = deleteButton;
      this.viewPager = viewPager;
      this.contentLayout = contentLayout;
      this.includedBinding = includedBinding;
    }

    public abstract void setViewModel(@Nullable QuariViaView viewModel);
}
