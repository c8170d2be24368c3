/*
 * Abstract data-binding class for a constraint-based screen with top and bottom sections, a footer
 * and a RecyclerView. It passes the component, root view and index to ViewDataBinding, keeps those
 * four views, and leaves setViewModel to subclasses that attach a PelmeNixViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PelmeNixViewModel;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding{
	public static final int DEFAULT_INDEX = 0;

	public final ConstraintLayout bottomLayout;
	public final RecyclerView recyclerView;
	public final ConstraintLayout topLayout;
    public final LinearLayout footerLayout;


    /**
     * Only topLayout, bottomLayout, footerLayout and recyclerView are kept. The pager layout,
     * line, expand button, text and router-control arguments are not stored, so callers may pass
     * any view of the right type for them.
     */
    public ConstraintRecyclerBinding(Object component, View view, int index, ConstraintLayout topLayout, ConstraintLayout bottomLayout, ConstraintLayout pagerLayout, View line, ImageView expandButton, LinearLayout footerLayout, RecyclerView recyclerView, TextView text, final ConstraintLayout routerControlLayout){
		super(component, view, index);
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.footerLayout = footerLayout;
		this.recyclerView = recyclerView;
	}
	
	
	public abstract void setViewModel(PelmeNixViewModel viewModel);

}
