/*
 * Abstract data-binding base for a list screen. The constructor hands the binding component, root
 * view and local field count to ViewDataBinding and keeps the five child views in final fields,
 * while viewModel stays an ordinary mutable field that subclasses fill through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.OrgListPresenter;

public abstract class OrgListBinding extends ViewDataBinding {
	public final ImageView backButton;
	public final ImageView addButton;
	public final LinearLayout titleLayout;
	public final RecyclerView orgRecyclerView;
	public final SwipeRefreshLayout swipeRefresh;
	/**
	 * Not final and not set by the constructor, so it stays null until a subclass's setViewModel
	 * assigns it.
	 */
	public OrgListPresenter viewModel;

	public  OrgListBinding(Object bindingComponent, View root, int localFieldCount, ImageView backButton, ImageView addButton, LinearLayout titleLayout, RecyclerView orgRecyclerView, SwipeRefreshLayout swipeRefresh) {
		super(bindingComponent, root, localFieldCount);
		this.backButton = backButton;
		this.addButton = addButton;
		this.titleLayout = titleLayout;
		this.orgRecyclerView = orgRecyclerView;
		this.swipeRefresh = swipeRefresh;
	}

	public abstract void setViewModel(OrgListPresenter viewModel);

}
