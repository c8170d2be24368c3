/*
 * Binds a sign-up screen whose only bound value is the title text, chosen from the launching
 * Activity's intent. The constructor maps 14 slots and hands them to SignUpBaseBinding, where slot
 * 0 becomes mContainer and slot 1 becomes mTitle. It then calls invalidateAll, and executeBindings
 * reads the intent's type extra and sets the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melberel.pelvato.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import my.util.EzmUtils;

public class SignUpBinding extends SignUpBaseBinding {

    /**
     * Slots 0 and 1, the container and the title, come from the layout's binding tags, so the id
     * table starts at 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.layout_info, 3);
        sViewsWithIds.put(R.id.tv_signup_account, 4);
        sViewsWithIds.put(R.id.tv_region, 5);
        sViewsWithIds.put(R.id.iv_menu, 6);
        sViewsWithIds.put(R.id.tv_message, 7);
        sViewsWithIds.put(R.id.textview_terms_of_service, 8);
        sViewsWithIds.put(R.id.tv_error, 9);
        sViewsWithIds.put(R.id.btn_signup, 10);
        sViewsWithIds.put(R.id.btn_cancel, 11);
        sViewsWithIds.put(R.id.pb_logging, 12);
        sViewsWithIds.put(R.id.layout_buttons, 13);
    }

    public long mDirtyFlags = -1;

    public SignUpBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private SignUpBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // Slot 0 goes to the layout parameter and slot 1 to textView, the two arguments the base
        // class keeps.
        super(bindingComponent, view, 0
                , (Button) bindings[11]
                , (Button) bindings[10]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
         );
        // Clears the binding tags mapBindings read on the two kept views, then stores this binding
        // on the root view.
        this.mContainer.setTag((Object) null);
        this.mTitle.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit, since the layout has no variables.
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs on every full rebind, so each invalidateAll shows the message again.
        // SignUpSocialMessage names the provider the screen was opened for (its "type" extra, as
        // Activity_CreateAccount_OAuth reads it); the partner sign-up shows its own note.
        if ((dirtyFlags & 0x1L) != 0) {
            TextView mTitle = this.mTitle;
            // Requires the title's context to be the Activity itself; a wrapped context fails the
            // cast with a ClassCastException. A missing extra gives null, which matches neither
            // sign-in name below.
            String type = ((android.app.Activity) mTitle.getContext()).getIntent().getStringExtra("type");
            // Any type other than the Google name, including null or an unknown value, falls back
            // to the Facebook string.
            int provider = EzmUtils.SigninType.Google.name().equals(type) ? R.string.Google : R.string.Facebook;
            // One sign-in type gets its own note; every other type, including null, gets
            // SignUpSocialMessage. Example: a type equal to the Google name yields the message
            // formatted with the Google string.
            TextViewBindingAdapter.setText(mTitle, EzmUtils.SigninType.Melberel.name().equals(type) ? mTitle.getResources().getString(R.string.signup_melberel_note)
                    : String.format(mTitle.getResources().getString(R.string.SignUpSocialMessage), mTitle.getResources().getString(provider)));
        }
    }

    /** The layout declares no variables, so every id counts as set, as generated bindings do. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
