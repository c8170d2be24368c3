/*
 * Connects the create-account form's views to a CreateAccount2Binder. Eleven listeners, four for
 * text changes and seven for clicks, get ids from one shared range of 1 to 11 and are attached
 * once, when flag 0x2 is set. Each event returns through _internalCallbackOnTextChanged or
 * _internalCallbackOnClick, where the id picks the binder method and a null binder drops the
 * event. Because the binder is read only when an event fires, setBinder just sets flag 0x1 and
 * requests a rebind; mDirtyFlags is guarded by this object's lock.
 */
package com.melberel.melberelCloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;
import com.melberel.melberelCloud.generated.callback.OnTextChanged;

/**
 * Implements both listener interfaces so that text and click listeners can share this one instance
 * as their callback target.
 */
public class CreateAccount2BindingImpl extends CreateAccount2Binding implements OnTextChanged.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds view ids for slots 12 to 22 only. Slots 0 to 11 are absent, and they are exactly the
     * views whose tags the constructor clears, starting with layoutBlur at slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The highest slot is 22, so the constructor asks mapBindings for 23 entries.
        sViewsWithIds.put(R.id.main_layout, 12);
        sViewsWithIds.put(R.id.imageView_title, 13);
        sViewsWithIds.put(R.id.layout_all, 14);
        sViewsWithIds.put(R.id.layout_info, 15);
        sViewsWithIds.put(R.id.layout_list, 16);
        sViewsWithIds.put(R.id.layout_note, 17);
        sViewsWithIds.put(R.id.v_stub, 18);
        sViewsWithIds.put(R.id.tv_error, 19);
        sViewsWithIds.put(R.id.pb_logging, 20);
        sViewsWithIds.put(R.id.tv_note, 21);
        sViewsWithIds.put(R.id.layout_buttons, 22);
    }
    // listeners
    private final View.OnClickListener mCallback106;
    /**
     * Each listener's id is fixed in the constructor, and no id is shared between the text and
     * click kinds, so an id selects one case in one dispatcher.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback99;
    private final View.OnClickListener mCallback107;
    private final View.OnClickListener mCallback105;
    private final View.OnClickListener mCallback103;
    private final TextViewBindingAdapter.OnTextChanged mCallback98;
    private final TextViewBindingAdapter.OnTextChanged mCallback101;
    private final TextViewBindingAdapter.OnTextChanged mCallback97;
    private final View.OnClickListener mCallback104;
    private final View.OnClickListener mCallback102;
    private final View.OnClickListener mCallback100;

    public CreateAccount2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views as an Object[] indexed by slot, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CreateAccount2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the CreateAccount2Binding parameter order.
        // layoutBlur is taken from slot 0, the root, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[18]
            );
        // Clears the binding tags from the twelve views at slots 0 to 11 now that they are held in
        // fields.
        this.btnAccountSignin.setTag(null);
        this.btnSignup.setTag(null);
        this.edittextFirstName.setTag(null);
        this.edittextLastName.setTag(null);
        this.edittextPassword.setTag(null);
        this.edittextPassword2.setTag(null);
        this.ibEye1.setTag(null);
        this.ibEye2.setTag(null);
        this.ibInfo.setTag(null);
        this.ivMenu.setTag(null);
        this.layoutBlur.setTag(null);
        this.tvRegion.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 10);
        // Text ids are 97→1 first name, 98→2 last name, 99→3 password and 101→5 second password.
        // Click ids are 100→4, 102→6, 103→7, 104→8, 105→9, 106→10 and 107→11.
        mCallback99 = new OnTextChanged(this, 3);
        mCallback107 = new OnClickListener(this, 11);
        mCallback105 = new OnClickListener(this, 9);
        mCallback103 = new OnClickListener(this, 7);
        mCallback98 = new OnTextChanged(this, 2);
        mCallback101 = new OnTextChanged(this, 5);
        mCallback97 = new OnTextChanged(this, 1);
        mCallback104 = new OnClickListener(this, 8);
        mCallback102 = new OnClickListener(this, 6);
        mCallback100 = new OnClickListener(this, 4);
        // Must come after all eleven listeners exist, because the rebind it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of OR-ing them; a pending 0x1 bit is dropped, which changes
        // nothing because only 0x2 triggers work.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setBinder or invalidateAll call until executeBindings zeroes the
        // flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2, the binder, is accepted. Any other id returns false. For id 2 the
        // value is cast, so a wrong type throws ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((my.binder.CreateAccount2Binder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the binder outside the lock, sets flag 0x1, notifies property 2 and requests a
     * rebind. Null is allowed; events are then ignored.
     */
    public void setBinder(@Nullable my.binder.CreateAccount2Binder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically, so a setBinder during the rebind schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.CreateAccount2Binder binder = mBinder;


        // All eleven listeners are attached only here. Each EditText gets only an on-change hook;
        // the before, after and inverse listeners are null, so text flows to the binder only
        // through its callbacks.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAccountSignin.setOnClickListener(mCallback107);
            this.btnSignup.setOnClickListener(mCallback106);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback97, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback98, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback99, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback101, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // Each eye button has its own id (4 and 6), and these reach separate binder methods.
            this.ibEye1.setOnClickListener(mCallback100);
            this.ibEye2.setOnClickListener(mCallback102);
            this.ibInfo.setOnClickListener(mCallback104);
            // ivMenu and tvRegion get different listeners (ids 9 and 7), but both end in
            // onRegionClick.
            this.ivMenu.setOnClickListener(mCallback105);
            this.tvRegion.setOnClickListener(mCallback103);
        }
    }
    // callback impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onFirstnameTextChange(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPasswordTextChange(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onLastnameTextChange(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPassword2TextChange(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Ids 4, 6, 7, 8, 9, 10 and 11 route in turn to eye 1, eye 2, region, info, region, sign up
     * and account sign-in. The text ids 1, 2, 3 and 5 have no case here and are ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 10: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onSignUpClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onInfoClick();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onAccountSignIn();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onEye2Click();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onRegionClick();
                }
                break;
            }
            // Has the same target as case 9: the region text view and the menu icon both reach
            // onRegionClick.
            case 7: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onRegionClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                my.binder.CreateAccount2Binder binder = mBinder;


                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onEye1Click();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): null
    flag mapping end*/
}
