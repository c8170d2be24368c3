/*
 * Connects the user profile screen's views to a UserProfileBinder and sends nine clickable views
 * to that binder's handler methods. The constructor maps 52 view slots found under the root view
 * and passes them to the superclass. It then clears the tags of ten views, creates one
 * OnClickListener for each source id from 1 to 9, and marks every binding dirty. setBinder only
 * stores the binder and requests a rebind. executeBindings attaches listeners only when the
 * all-dirty bit is set. Each click reads mBinder at the moment it happens, so a newly set binder
 * needs no new listeners. mDirtyFlags is the only shared state and is guarded by
 * synchronized(this).
 */
package com.melberel.melberelCloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melberel.melberelCloud.R;

@SuppressWarnings("unchecked")
public class UserProfileBindingImpl extends UserProfileBinding implements com.melberel.melberelCloud.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. This table covers slots 10 to 51.
     * mapBindings fills slots 0 to 9 by other means, and those are the ten views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The padding_topview id lands in slot 10, so bindings[10] is the plain View passed to the
        // superclass in that position.
        sViewsWithIds.put(R.id.padding_topview, 10);
        sViewsWithIds.put(R.id.layout_title, 11);
        sViewsWithIds.put(R.id.layout_back, 12);
        sViewsWithIds.put(R.id.textview_title, 13);
        sViewsWithIds.put(R.id.sv, 14);
        sViewsWithIds.put(R.id.layout_info, 15);
        sViewsWithIds.put(R.id.layout_usericon, 16);
        sViewsWithIds.put(R.id.tv_usericon, 17);
        sViewsWithIds.put(R.id.layout_user_detail, 18);
        sViewsWithIds.put(R.id.tv_username, 19);
        sViewsWithIds.put(R.id.tv_mail, 20);
        sViewsWithIds.put(R.id.tv_org, 21);
        sViewsWithIds.put(R.id.cl_user, 22);
        sViewsWithIds.put(R.id.ll_user, 23);
        sViewsWithIds.put(R.id.tv_1st_name, 24);
        sViewsWithIds.put(R.id.et_1st_name, 25);
        sViewsWithIds.put(R.id.tv_last_name, 26);
        sViewsWithIds.put(R.id.et_last_name, 27);
        sViewsWithIds.put(R.id.tv_email_title, 28);
        sViewsWithIds.put(R.id.tv_email, 29);
        sViewsWithIds.put(R.id.tv_company, 30);
        sViewsWithIds.put(R.id.et_company, 31);
        sViewsWithIds.put(R.id.tv_region_title, 32);
        sViewsWithIds.put(R.id.tv_region, 33);
        sViewsWithIds.put(R.id.divider_language_top, 34);
        sViewsWithIds.put(R.id.iv_language, 35);
        sViewsWithIds.put(R.id.language, 36);
        sViewsWithIds.put(R.id.tv_language, 37);
        sViewsWithIds.put(R.id.iv_language_detail, 38);
        sViewsWithIds.put(R.id.divider_language_bottom, 39);
        sViewsWithIds.put(R.id.layout_change_pwd, 40);
        sViewsWithIds.put(R.id.im_change_pwd, 41);
        sViewsWithIds.put(R.id.tv_change_pwd, 42);
        sViewsWithIds.put(R.id.iv_tfa, 43);
        sViewsWithIds.put(R.id.tv_tfa, 44);
        sViewsWithIds.put(R.id.divider_tfa, 45);
        sViewsWithIds.put(R.id.layout_logout, 46);
        sViewsWithIds.put(R.id.im_logout, 47);
        sViewsWithIds.put(R.id.tv_logout, 48);
        sViewsWithIds.put(R.id.btn_delete, 49);
        sViewsWithIds.put(R.id.divider_delete_account_bottom, 50);
        sViewsWithIds.put(R.id.cl_loading, 51);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Each mCallbackN is built with source id N minus 62, for example mCallback63 with 1 and
     * mCallback71 with 9. That id picks the case in _internalCallbackOnClick, not the field name.
     */
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback71;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback66;

    /**
     * mapBindings walks the root view and returns an array of 52 entries for slots 0 to 51. The
     * private constructor then unpacks it.
     */
    public UserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the superclass expects. If the layout puts a different view
     * type in a slot, this throws ClassCastException before any listener exists.
     */
    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[45]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[27]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[10]
            , (android.widget.ScrollView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags on the ten views in slots 0 to 9 once they are bound, so the tags no
        // longer hold binding markers.
        this.btnBack.setTag(null);
        this.clLanguage.setTag(null);
        this.container.setTag(null);
        this.llDeleteAccount.setTag(null);
        this.llTfa.setTag(null);
        this.titleChangePwd.setTag(null);
        this.titleLogout.setTag(null);
        this.tvCancel.setTag(null);
        this.tvEdit.setTag(null);
        this.tvSave.setTag(null);
        // Ties this binding object to the root view.
        setRootTag(root);
        // listeners
        mCallback67 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 5);
        mCallback70 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 8);
        mCallback68 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 6);
        mCallback63 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 1);
        mCallback71 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 9);
        mCallback69 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 7);
        mCallback65 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 3);
        mCallback64 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 2);
        mCallback66 = new com.melberel.melberelCloud.generated.callback.OnClickListener(this, 4);
        // Must come after the listener fields are set. The first executeBindings it schedules
        // reads them, and earlier it would attach null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBinder((my.binder.UserProfileBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(@Nullable my.binder.UserProfileBinder Binder) {
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.binder.UserProfileBinder Binder = mBinder;
        // Only the all-dirty bit attaches listeners, so this happens after invalidateAll and never
        // after setBinder alone.
        if ((dirtyFlags & 0x2L) != 0) {
            // Source ids in order of attachment: btnBack 1 back, clLanguage 5 language,
            // llDeleteAccount 9 delete account, llTfa 7 TFA, titleChangePwd 6 change password,
            // titleLogout 8 logout, tvCancel 2 cancel, tvEdit 3 edit, tvSave 4 edit user profile.
            this.btnBack.setOnClickListener(mCallback63);
            this.clLanguage.setOnClickListener(mCallback67);
            this.llDeleteAccount.setOnClickListener(mCallback71);
            this.llTfa.setOnClickListener(mCallback69);
            this.titleChangePwd.setOnClickListener(mCallback68);
            this.titleLogout.setOnClickListener(mCallback70);
            this.tvCancel.setOnClickListener(mCallback64);
            this.tvEdit.setOnClickListener(mCallback65);
            this.tvSave.setOnClickListener(mCallback66);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mBinder into a local and null-checks that copy. If no binder is set,
        // the click is silently ignored.
        boolean result = false;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Binder.onBackClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onBackClick()
                    Binder.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Binder.onCancelClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onCancelClick()
                    Binder.onCancelClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Binder.onEditClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onEditClick()
                    Binder.onEditClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // Binder.onEditUserProfileClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onEditUserProfileClick()
                    Binder.onEditUserProfileClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // Binder.onLanguageClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onLanguageClick()
                    Binder.onLanguageClick();
                }
                break;
            }
            // The change-password case is the only one that depends on binder state.
            case 6: {
                // localize variables for thread safety
                // Binder.editMode
                boolean BinderEditMode = false;
                // Binder != null
                boolean BinderJavaLangObjectNull = false;
                // Binder.onChangePasswordClick()
                my.binder.UserProfileBinder Binder = mBinder;


                BinderJavaLangObjectNull = (Binder) != (null);
                if (BinderJavaLangObjectNull) {


                    BinderEditMode = Binder.editMode;

                    // Runs onChangePasswordClick only when editMode is false. For example, a tap
                    // on titleChangePwd while the profile is in edit mode does nothing.
                    if((!BinderEditMode)) {
                        Binder.onChangePasswordClick();
                    }
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // Binder.onTFAClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onTFAClick()
                    Binder.onTFAClick();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // Binder.onLogOutClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onLogOutClick()
                    Binder.onLogOutClick();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // Binder.onDeleteAccountClick()
                my.binder.UserProfileBinder Binder = mBinder;
                // Binder != null
                result = (Binder) != (null);
                if (result) {
                    // Binder.onDeleteAccountClick()
                    Binder.onDeleteAccountClick();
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
