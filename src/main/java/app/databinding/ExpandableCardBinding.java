/*
 * Binds an expandable card item layout to a CardViewModel. The static id table and mapBindings
 * resolve the views into a 23-slot array, and the constructor hands them to CardItemBinding. The
 * only bound value is the root layout's click listener. Setting the model or invalidating sets a
 * dirty bit and requests a rebind; executeBindings then clears the flags and reattaches the
 * listener from the inherited cardModel field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.CardViewModel;

import com.melberel.pelvato.R;

public class ExpandableCardBinding extends CardItemBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so ids
     * start at 1, and the largest slot, 22, gives the array size of 23 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_cv, 1);
        sViewsWithIds.put(R.id.shadow_top, 2);
        sViewsWithIds.put(R.id.cv_item, 3);
        sViewsWithIds.put(R.id.layout_ripple, 4);
        sViewsWithIds.put(R.id.view_selected, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.iv_title, 7);
        sViewsWithIds.put(R.id.tv_main_title, 8);
        sViewsWithIds.put(R.id.iv_expand, 9);
        sViewsWithIds.put(R.id.tv_main_date, 10);
        sViewsWithIds.put(R.id.layout_main_body, 11);
        sViewsWithIds.put(R.id.tv_main_body, 12);
        sViewsWithIds.put(R.id.layout_default_body, 13);
        sViewsWithIds.put(R.id.tv_default_body, 14);
        sViewsWithIds.put(R.id.layout_expand, 15);
        sViewsWithIds.put(R.id.layout_path, 16);
        sViewsWithIds.put(R.id.iv_hv, 17);
        sViewsWithIds.put(R.id.tv_path, 18);
        sViewsWithIds.put(R.id.layout_more_detail, 19);
        sViewsWithIds.put(R.id.tv_more_detail, 20);
        sViewsWithIds.put(R.id.shadow_bottom, 21);
        sViewsWithIds.put(R.id.divider, 22);
    }

    public final RelativeLayout mRoot;
    /**
     * Starts with every bit set, so the binding counts as pending. The constructor's invalidateAll
     * then narrows it to bit 0x2, and bit 0x1 later marks a new card model.
     */
    public long mDirtyFlags = -1;

    public ExpandableCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewsWithIds));
    }

    private ExpandableCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // Arguments follow the order of CardItemBinding's constructor, not slot order. That is why
        // slots are passed out of sequence, e.g. slot 3 (cv_item) comes first and slot 5
        // (view_selected) last.
        super(bindingComponent, view, 0
                , (CardView) bindings[3]
                , (View) bindings[22]
                , (ImageView) bindings[9]
                , (ImageView) bindings[17]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[13]
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[19]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[4]
                , (View) bindings[21]
                , (View) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[20]
                , (TextView) bindings[18]
                , (View) bindings[5]
         );
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings has already read.
        this.mRoot.setTag((Object) null);
        // Stores this binding on the view under the dataBinding key, so the binding can be looked
        // up from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a full invalidate replaces a pending model bit.
                // Nothing is lost, because executeBindings acts on either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setCardModel(CardViewModel CardModel) {
	    // The field is written outside the synchronized block; only the dirty flag update is
	    // guarded.
	    this.cardModel = CardModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same id that setVariable accepts, so property observers learn that the card
        // model changed.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardViewModel cardModelInt = cardModel;

        // Mask 0x3 covers both a new model (0x1) and a full invalidate (0x2). A null model sets a
        // null listener, which removes click handling from the root.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mRoot.setOnClickListener(cardModelInt);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is this layout's variable. Any other id returns false, so the caller knows the
        // value was not taken.
        if (variableId == 2) {
            setCardModel((CardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
