/*
 * Binds the activity_login views to a single LoginBinder through eleven listener wrappers: nine
 * click listeners and two text-change watchers. The constructor maps the inflated hierarchy into a
 * 34-slot array, casts each slot into the parent's view fields, clears the view tags, creates the
 * wrappers with numeric source ids and calls invalidateAll. The next rebind runs executeBindings,
 * which attaches the wrappers to their views. Each click or text change comes back through
 * _internalCallbackOnClick or _internalCallbackOnTextChanged, which choose the binder method by
 * source id and read mBinder at that moment, so a binder set after the listeners were attached
 * still receives events.
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;
import com.melberel.melberelCloud.generated.callback.OnClickListener;
import com.melberel.melberelCloud.generated.callback.OnTextChanged;

import my.binder.LoginBinder;

public class LoginBindingImpl extends LoginBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener, com.melberel.melberelCloud.generated.callback.OnTextChanged.Listener {

    /**
     * Null because this layout declares no included bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array, after
     * the slots 0 to 11 taken by views with expressions. For example, R.id.main_layout lands in
     * bindings[12], which the constructor passes on as mainLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 12);
        sViewsWithIds.put(R.id.imageView_title, 13);
        sViewsWithIds.put(R.id.layout_all, 14);
        sViewsWithIds.put(R.id.layout_info, 15);
        sViewsWithIds.put(R.id.layout_corner, 16);
        sViewsWithIds.put(R.id.iv_mail, 17);
        sViewsWithIds.put(R.id.iv_lock, 18);
        sViewsWithIds.put(R.id.textview_error_message, 19);
        sViewsWithIds.put(R.id.pb_logining, 20);
        sViewsWithIds.put(R.id.layout_buttons, 21);
        sViewsWithIds.put(R.id.layout_3rd_party, 22);
        sViewsWithIds.put(R.id.tv_or, 23);
        sViewsWithIds.put(R.id.tv_server, 24);
        sViewsWithIds.put(R.id.init_layout, 25);
        sViewsWithIds.put(R.id.gl_top, 26);
        sViewsWithIds.put(R.id.tv_welcome, 27);
        sViewsWithIds.put(R.id.iv_welcome, 28);
        sViewsWithIds.put(R.id.iv_welcome_logo, 29);
        sViewsWithIds.put(R.id.init_layout2, 30);
        sViewsWithIds.put(R.id.gl_top2, 31);
        sViewsWithIds.put(R.id.iv_welcome_logo_animation, 32);
        sViewsWithIds.put(R.id.tv_welcome_animation, 33);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback128;
    /**
     * Each wrapper is created once in the constructor and attached in executeBindings. The number
     * in a field name does not match its source id (mCallback128 carries id 3), so trace a wrapper
     * through the constructor, not its name.
     */
    private final android.view.View.OnClickListener mCallback136;
    private final android.view.View.OnClickListener mCallback132;
    private final android.view.View.OnClickListener mCallback129;
    private final android.view.View.OnClickListener mCallback133;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback126;
    private final android.view.View.OnClickListener mCallback134;
    private final android.view.View.OnClickListener mCallback130;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback127;
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback131;

    /**
     * mapBindings walks the root hierarchy and fills 34 slots: 12 views with binding expressions
     * (slots 0 to 11) plus the 22 id-only views listed in sViewsWithIds (slots 12 to 33).
     */
    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count 0 means no observable fields are tracked, which is why onFieldChange
     * always returns false. The casts must follow slot order: for example bindings[5] becomes btn,
     * bindings[4] becomes btnForgotpw and bindings[0] becomes layoutBlur.
     */
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the markers that mapBindings used to find the expression-bearing views, so those
        // views' tags no longer carry them.
        this.btn.setTag(null);
        this.btnCreateAccount.setTag(null);
        this.btnMelberelPartner.setTag(null);
        this.btnFacebook.setTag(null);
        this.btnForgotpw.setTag(null);
        this.btnGoogle.setTag(null);
        this.checkboxRememberme.setTag(null);
        this.edittextAccount.setTag(null);
        this.edittextPassword.setTag(null);
        this.layoutBlur.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvTermsofuse.setTag(null);
        // Records this binding on the root view, so that a later bind call on the same view can
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 3);
        // Source ids 1 and 2 belong to the two text watchers, and ids 3 to 11 belong to clicks.
        // They must match the case labels in the two _internalCallback methods, because an id with
        // no case falls through the switch and the event is dropped.
        mCallback136 = new OnClickListener(this, 11);
        mCallback132 = new OnClickListener(this, 7);
        mCallback129 = new OnClickListener(this, 4);
        mCallback133 = new OnClickListener(this, 8);
        mCallback126 = new OnTextChanged(this, 1);
        mCallback134 = new OnClickListener(this, 9);
        mCallback130 = new OnClickListener(this, 5);
        mCallback127 = new OnTextChanged(this, 2);
        mCallback135 = new OnClickListener(this, 10);
        mCallback131 = new OnClickListener(this, 6);
        // Marks the bindings fully dirty and requests a rebind, so the listeners get attached on
        // the first executeBindings even if setBinder is never called.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x2 rather than OR-ing it in, replacing any pending 0x1 from setBinder. The
     * synchronized block shares its lock with setBinder and executeBindings, which read and write
     * the same flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. For example, right after setBinder the flags hold
     * 0x1 until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the one setBinder also passes to notifyPropertyChanged, is accepted. Any
     * other id returns false and changes nothing, so generic callers can tell whether this layout
     * declares that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((LoginBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the binder, sets dirty bit 0x1, notifies observers of property 2 and requests a
     * rebind. executeBindings acts only on bit 0x2, so this rebind changes no views; the new
     * binder takes effect because every callback reads mBinder when its event arrives. Setting
     * null leaves the listeners attached, but each callback then skips its call.
     */
    public void setBinder(@Nullable LoginBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * With zero tracked fields there is never a field change to react to, so no rebind is
     * requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock. A setBinder call that arrives
        // during this pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginBinder binder = mBinder;
        // Listeners are attached only when bit 0x2 is set, which happens after construction or
        // invalidateAll. A pass triggered by setBinder alone (0x1) skips this block, because the
        // listener objects never change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btn.setOnClickListener(mCallback130);
            this.btnCreateAccount.setOnClickListener(mCallback131);
            this.btnMelberelPartner.setOnClickListener(mCallback134);
            this.btnFacebook.setOnClickListener(mCallback132);
            this.btnForgotpw.setOnClickListener(mCallback129);
            this.btnGoogle.setOnClickListener(mCallback133);
            this.checkboxRememberme.setOnClickListener(mCallback128);
            // Installs a watcher that forwards only onTextChanged. The before, after and inverse
            // hooks are null, so nothing writes the EditText text back into the binder
            // automatically.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback126, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edittextPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback127, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.tvPrivacy.setOnClickListener(mCallback136);
            this.tvTermsofuse.setOnClickListener(mCallback135);
        }
    }
    /**
     * Picks the binder method by source id: 3 for the checkbox, 4 for btnForgotpw, 5 for btn, 6
     * for btnCreateAccount, 7 for btnFacebook, 8 for btnGoogle, 9 for btnMelberelPartner, 10 for
     * the terms text and 11 for the privacy text. The clicked view argument is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                // The null check and the call both use the same local copy of mBinder, so the
                // method runs on the binder seen at the check; a click that arrives before any
                // binder is set does nothing.
                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onCheckboxClick();
                }
                break;
            }
            case 7: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onFacebookSigninClick();
                }
                break;
            }
            case 4: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onPasswordTextForget();
                }
                break;
            }
            case 11: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onPrivacyClick();
                }
                break;
            }
            case 5: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onAccountLoginClick();
                }
                break;
            }
            case 9: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onMelberelSigninClick();
                }
                break;
            }
            case 8: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onGoogleSigninClick();
                }
                break;
            }
            case 10: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onTermsOfUseClick();
                }
                break;
            }
            case 6: {
                // binder
                LoginBinder binder = mBinder;
                // binder != null
                boolean binderJavaLangObjectNull = false;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {


                    binder.onAccountCreate();
                }
                break;
            }
        }
    }
    /**
     * Routes id 1 from edittextAccount to onUsernameTextChange and id 2 from edittextPassword to
     * onPasswordTextChange. Only the current text is forwarded, and the start, before and count
     * arguments are dropped.
     */
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        switch(sourceId) {
            case 1: {
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                LoginBinder binder = mBinder;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onUsernameTextChange(callbackArg_0);
                }
                break;
            }
            case 2: {
                // binder != null
                boolean binderJavaLangObjectNull = false;
                // binder
                LoginBinder binder = mBinder;



                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {




                    binder.onPasswordTextChange(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
