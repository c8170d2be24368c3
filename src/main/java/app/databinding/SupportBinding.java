/*
 * Binds the support screen's back icon and six rows to click actions. Each click is routed by its
 * listener's index to the QuariViaSupportActivity held as state.callback, which opens the passcode
 * or EULA screen, opens the terms or privacy page, shows the Intercom messenger or goes back. The
 * constructor takes the views from the array that mapBindings fills, clears their tags, creates
 * seven ClickHandler listeners and calls invalidateAll. executeBindings then attaches the
 * listeners while bit 0x2 is set. setState stores the holder that the click cases read at click
 * time, so it may be set after the listeners are attached.
 */
package app.databinding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import app.generated.callback.ClickHandler;
import app.ui.OrgSupportCardHolder;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaSupportActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.EulaActivity;
import com.melberel.melberelCloud.QuariVia.UserProfile.PassCodeActivity;
import com.melberel.pelvato.R;

import io.intercom.android.sdk.Intercom;

public class SupportBinding extends SettingsRowBinding implements ClickHandler.Listener {
    /**
     * Maps untagged layout views to slots 8–29. Slots 0–7 hold the tagged root, the icon and the
     * six clickable rows.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final View.OnClickListener mPassCodeListener;
    public final View.OnClickListener mEulaListener;
    public final View.OnClickListener mBackListener;
    public final View.OnClickListener mTermsListener;
    public final View.OnClickListener mPrivacyListener;
    public final View.OnClickListener mIntercomListener;
    public final View.OnClickListener mNoOpListener;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x2. Bit
     * 0x1 is set by setState.
     */
    public long mDirtyFlags = -1L;
    /**
     * Holds the six clickable rows from slots 2–7, which are kept here rather than in the
     * superclass. Each row gets exactly one listener in executeBindings.
     */
    public final RelativeLayout mLayout0;
    public final RelativeLayout mLayout1;
    public final RelativeLayout mLayout2;
    public final RelativeLayout mLayout3;
    public final RelativeLayout mLayout4;
    public final RelativeLayout mLayout5;
    static {
        VIEW_IDS.put(R.id.padding_topview, 8);
        VIEW_IDS.put(R.id.layout_title, 9);
        VIEW_IDS.put(R.id.layout_back, 10);
        VIEW_IDS.put(R.id.textview_title, 11);
        VIEW_IDS.put(R.id.divider_toolbar, 12);
        VIEW_IDS.put(R.id.layout_askMelberel, 13);
        VIEW_IDS.put(R.id.im_ask, 14);
        VIEW_IDS.put(R.id.tv_askMelberel, 15);
        VIEW_IDS.put(R.id.layout_remoteSupport, 16);
        VIEW_IDS.put(R.id.im_remote, 17);
        VIEW_IDS.put(R.id.tv_remoteSupport, 18);
        VIEW_IDS.put(R.id.layout_faq, 19);
        VIEW_IDS.put(R.id.im_faq, 20);
        VIEW_IDS.put(R.id.layout_about, 21);
        VIEW_IDS.put(R.id.layout_terms_of_service, 22);
        VIEW_IDS.put(R.id.im_terms_of_service, 23);
        VIEW_IDS.put(R.id.layout_policy, 24);
        VIEW_IDS.put(R.id.im_policy, 25);
        VIEW_IDS.put(R.id.layout_qula, 26);
        VIEW_IDS.put(R.id.im_eula, 27);
        VIEW_IDS.put(R.id.layout_version, 28);
        VIEW_IDS.put(R.id.tv_version, 29);
    }
    public SupportBinding(androidx.databinding.DataBindingComponent state, android.view.View target) {
        // 30 is the slot count: 8 tagged views plus the 22 VIEW_IDS entries.
        this(state, target, mapBindings(state, target, 30, null, VIEW_IDS));
    }
    private SupportBinding(androidx.databinding.DataBindingComponent state, android.view.View target, Object[] bindings) {
        super(state, target, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the lookup tags on the eight tagged views (slots 0–7) once they are held.
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.mLayout0 = (android.widget.RelativeLayout) bindings[2];
        this.mLayout0.setTag(null);
        this.mLayout1 = (android.widget.RelativeLayout) bindings[3];
        this.mLayout1.setTag(null);
        this.mLayout2 = (android.widget.RelativeLayout) bindings[4];
        this.mLayout2.setTag(null);
        this.mLayout3 = (android.widget.RelativeLayout) bindings[5];
        this.mLayout3.setTag(null);
        this.mLayout4 = (android.widget.RelativeLayout) bindings[6];
        this.mLayout4.setTag(null);
        this.mLayout5 = (android.widget.RelativeLayout) bindings[7];
        this.mLayout5.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        target.setTag(R.id.dataBinding, this);
        // Each number is its case in _internalCallbackOnClick: 1 is iconView, 2 is mLayout0, 3 is
        // mLayout1, 4 is mLayout2, 5 is mLayout3, 6 is mLayout4 and 7 is mLayout5.
        mPassCodeListener = new ClickHandler(this, 3);
        mBackListener = new ClickHandler(this, 1);
        mPrivacyListener = new ClickHandler(this, 6);
        mNoOpListener = new ClickHandler(this, 4);
        mIntercomListener = new ClickHandler(this, 2);
        mEulaListener = new ClickHandler(this, 7);
        mTermsListener = new ClickHandler(this, 5);
        invalidateAll();
    }

    /**
     * Every action except 4 needs state to be set and state.activity to be an
     * QuariViaSupportActivity, or the cast throws. Clicks before setState do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View listenerArg_0) {
        boolean temp0 = false;
        switch(index) {
        // Index 3 (mLayout1) opens the passcode screen.
        case 3: {
            temp0 = (state) != null;
            if (temp0) {
                Activity activity = (QuariViaSupportActivity) state.callback;
                activity.startActivity(new Intent(activity, PassCodeActivity.class));
            }
            break;
        }
        // Indexes 6 and 5 open the privacy and terms pages through ACTION_VIEW intents.
        case 6: {
            temp0 = (state) != null;
            if (temp0) {
                Activity activity = (QuariViaSupportActivity) state.callback;
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.vendor.example/privacy-policy")));
            }
            break;
        }
        // Index 2 (mLayout0) shows the Intercom messenger. The cast still runs first, so a
        // callback of another type throws here too. If the helper's initialized flag is off, the
        // code logs and the inner break leaves the switch without touching the client.
        case 2: {
            temp0 = (state) != null;
            if (temp0) {
                ((QuariViaSupportActivity) state.callback).getApplicationContext();
                if (!EzmApplication.IntercomHelper.initialized) {
                    Log.e("ezmApp", "cannot show Intercom: not initialized");
                    break;
                }
                Intercom.client().displayMessenger();
            }
            break;
        }
        // Index 7 (mLayout5) opens the EULA screen.
        case 7: {
            temp0 = (state) != null;
            if (temp0) {
                Activity activity = (QuariViaSupportActivity) state.callback;
                activity.startActivity(new Intent(activity, EulaActivity.class));
            }
            break;
        }
        // Index 1 (iconView) hands the click to the activity's onBackPressed, so it behaves like
        // the system back key.
        case 1: {
            temp0 = (state) != null;
            if (temp0) {
                ((QuariViaSupportActivity) state.callback).onBackPressed();
            }
            break;
        }
        case 4: {
            // This row has no click action.
            break;
        }
        case 5: {
            temp0 = (state) != null;
            if (temp0) {
                Activity activity = (QuariViaSupportActivity) state.callback;
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.vendor.example/terms-of-use")));
            }
            break;
        }
        }
    }

    /**
     * Copies and clears the dirty bits under the lock. Only bit 0x2 attaches the seven listeners;
     * a 0x1 from setState alone changes no view, because the click cases read state when they
     * fire.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.iconView.setOnClickListener(mBackListener);
                this.mLayout0.setOnClickListener(mIntercomListener);
                this.mLayout1.setOnClickListener(mPassCodeListener);
                this.mLayout2.setOnClickListener(mNoOpListener);
                this.mLayout3.setOnClickListener(mTermsListener);
                this.mLayout4.setOnClickListener(mPrivacyListener);
                this.mLayout5.setOnClickListener(mEulaListener);
        }
    }
    /**
     * Any set bit counts as pending, including a 0x1 that executeBindings would not act on.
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
     * Overwrites the bits with 0x2 and schedules a rebind, so the listeners are attached again on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * No observable fields are tracked, so field changes never trigger a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clicks that arrive after this call use the new holder. The property id 3 matches
     * setVariable.
     */
    @Override
    public void setState(OrgSupportCardHolder State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Only id 3 is this binding's variable. Any other id returns false and is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setState((OrgSupportCardHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
