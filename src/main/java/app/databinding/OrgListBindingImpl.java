/*
 * Concrete binding for the list screen that wires its two image buttons to click callbacks and
 * handles those clicks through the presenter's view. The constructor maps the inflated hierarchy
 * into a six-slot array, passes the typed views to the base class, creates two ClickHandler
 * listeners keyed by ids 2 and 1, and calls invalidateAll so that the first executeBindings
 * attaches them. Clicks return through _internalCallbackOnClick, which does nothing unless
 * viewModel and its view are both non-null. dirtyFlags is the state shared by the setters,
 * invalidateAll and executeBindings, and every read or write of it is guarded by synchronized
 * (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.generated.callback.ClickHandler;
import app.listeners.ActionClickListener;
import app.listeners.ConfirmClickListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.GenericClickListener;
import app.listeners.InputToggleWatcher;
import app.ui.OrgListPresenter;

import com.melberel.melberelCloud.OrgListActivity;
import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import my.util.EzmUtils;

public class OrgListBindingImpl extends OrgListBinding implements ClickHandler.Listener {
	/**
	 * Layout ids mapped to their slot in the bindings array; slots 0, 1 and 2 are not listed here.
	 */
	public static final SparseIntArray idToIndex;

	static {
		idToIndex = new SparseIntArray();
		idToIndex.put(R.id.layout_title, 3);
		idToIndex.put(R.id.swiperefreshlayout, 4);
		idToIndex.put(R.id.recyclerview, 5);
	}

	public long dirtyFlags;
	public final android.view.View.OnClickListener createOrgListener;
	public final android.view.View.OnClickListener selectOrgListener;

	public OrgListBindingImpl(DataBindingComponent bindingComponent, View view) {
		// 6 is the size of the bindings array, matching slots 0 to 5 that the private constructor
		// reads.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, idToIndex));
	}

	private OrgListBindingImpl(DataBindingComponent bindableComponent, View root, Object[] bindings) {
		super(bindableComponent, root, 0
		, (ImageView) bindings[1]
		, (ImageView) bindings[2]
		, (LinearLayout) bindings[3]
		, (RecyclerView) bindings[5]
		, (SwipeRefreshLayout) bindings[4]
		);
		// -1 sets every bit; the invalidateAll call at the end of the constructor then replaces it
		// with 0x2.
		this.dirtyFlags = -1;
		this.backButton.setTag(null);
		this.addButton.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		// Stores this binding on the root view under R.id.dataBinding so it can be found again
		// from that view.
		root.setTag(R.id.dataBinding, this);
		// Both listeners must exist before invalidateAll runs, because the rebind it requests
		// reads these fields in executeBindings.
		this.createOrgListener = new ClickHandler(this, 2);
		this.selectOrgListener = new ClickHandler(this, 1);
		invalidateAll();
	}

	// sourceId 2 comes from the add button, 1 from the back button
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		switch (sourceId) {
			case 2: {
				if (this.viewModel != null) {
					if (this.viewModel.view != null) {

						// bottom sheet for creating a new organization
						OrgListActivity activity = (OrgListActivity) viewModel.view;
						BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetRoundDialog);
						bottomSheetDialog.setContentView(R.layout.dialog_create_org);

						// The sheet opens fully expanded and fills the screen height;
						// skipCollapsed means a downward drag dismisses it rather than stopping at
						// a collapsed height.
						bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
 						ViewGroup bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
						bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
						BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);

						TextView tvPositive = bottomSheetDialog.findViewById(R.id.tv_positive);
						TextView tvCancel = bottomSheetDialog.findViewById(R.id.tv_cancel);
						EditText etName = bottomSheetDialog.findViewById(R.id.et_name);
						TextView tvRegion = bottomSheetDialog.findViewById(R.id.tv_region);
						TextView tvTimezone = bottomSheetDialog.findViewById(R.id.tv_timezone);
						View regionRow = bottomSheetDialog.findViewById(R.id.cl_region);
						View timezoneRow = bottomSheetDialog.findViewById(R.id.cl_timezone);

						tvCancel.setOnClickListener(new DialogDismissClickListener(bottomSheetDialog, 0));
						etName.addTextChangedListener(new InputToggleWatcher(activity, etName, tvPositive));
						// Region and timezone start from the device defaults reported by EzmUtils;
						// the timezone shown is the display form of the entry that timezoneUtil
						// finds for that default.
						tvRegion.setText(EzmUtils.getDefaultCountry(activity));
						tvTimezone.setText(activity.timezoneUtil.findTimezone(EzmUtils.getDefaultTimezone(activity)).getDisplay());
						regionRow.setOnClickListener(new GenericClickListener(activity, tvRegion, 0));
						timezoneRow.setOnClickListener(new ActionClickListener(activity, tvTimezone, 0));
						tvPositive.setOnClickListener(new ConfirmClickListener(activity, etName, tvRegion, tvTimezone, bottomSheetDialog, 0));


						// Shown only after every listener is set, so no tap reaches an unwired
						// view.
						bottomSheetDialog.show();
					}
				}
				break;
			}
			case 1: {
				if (this.viewModel != null) {
					if (this.viewModel.view != null) {
						OrgListActivity activity = (OrgListActivity) viewModel.view;
						// Looks up the organization whose id EzmUtils reports as selected and
						// hands the result to the activity's openOrg.
						activity.openOrg(activity.presenter.findOrgById(EzmUtils.getOrgIDSelected()));
					}
				}
				break;
			}
		}
	}

	@Override
	public boolean onFieldChange(int fieldId, Object object, int fieldType) {
		// Always returns false: the local field count is 0, so no observed field can request a
		// rebind.
		return false;
	}

	@Override
	public void executeBindings() {
		// The flags are copied and reset under the lock, so a bit set by another thread while the
		// bindings run is kept for the next pass rather than lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// listeners are bound only on a full rebind
		if ((dirtyFlags & 0x2L) != 0) {
			// setViewModel sets only 0x1, so a later view model change leaves the listeners as
			// they are; only the 0x2 bit from invalidateAll reattaches them.
			this.backButton.setOnClickListener(this.selectOrgListener);
			this.addButton.setOnClickListener(this.createOrgListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This is an assignment, not an OR, so it overwrites any pending 0x1 bit with 0x2.
			this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public void setViewModel(OrgListPresenter Model) {
		this.viewModel = Model;
		synchronized (this) {
			// executeBindings never reads bit 0x1; click handling reads viewModel directly at
			// click time.
			this.dirtyFlags |= 0x1L;
		}
		// 3 is the same variable id that setVariable accepts.
		notifyPropertyChanged(3);
		super.requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the variable unset.
        if (variableId == 3) {
            setViewModel((OrgListPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
