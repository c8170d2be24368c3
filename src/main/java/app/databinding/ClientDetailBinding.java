/*
 * Binds a client detail layout and routes clicks on four of its views to the current
 * ClientDetailView. ViewDataBinding.mapBindings fills a 58-slot view array, and the constructor
 * hands it to SearchBinding. Four ClickHandler listeners, numbered 1 to 4, are created and then
 * attached in executeBindings. A click reaches _internalCallbackOnClick with its number, which
 * cancels or starts name editing, saves the name, or toggles the favorite star. dirtyFlags is
 * shared by invalidateAll, setViewModel and executeBindings under the binding's own lock, and
 * setVariable accepts only variable id 3, the same id setViewModel announces.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.callback.ClickHandler;
import compat.ThemeResources;
import app.ui.ClientDetailView;

public class ClientDetailBinding extends SearchBinding implements ClickHandler.Listener {

    /**
     * Maps each layout view id to its slot in the bindings array. The static block fills slots 5
     * to 57, so slots 0 to 4 are not found through this map.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @Nullable
    public final View.OnClickListener moreClickListener;

    @Nullable
    public final View.OnClickListener blockClickListener;

    @Nullable
    public final View.OnClickListener backClickListener;

    @Nullable
    public final View.OnClickListener nameEditClickListener;
    /**
     * Bit set of pending rebind work, written only inside synchronized (this) outside the
     * constructor. Bit 1 is set when the view model changes and bit 2 by invalidateAll; only bit 2
     * makes executeBindings do anything.
     */
    public long dirtyFlags;

    /**
     * The 58 passed to mapBindings is the array size, giving indexes 0 to 57, the range the
     * private constructor's casts draw from.
     */
    public ClientDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 58, null, VIEW_IDS));
    }

    private ClientDetailBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Each cast takes one slot of the mapped array for the matching SearchBinding constructor
        // parameter, so the argument order has to follow that constructor's parameter list
        // exactly.
        super(bindingComponent, root0, 0
        , (ImageView)bindings[20]
        , (ConstraintLayout)bindings[6]
        , (ConstraintLayout)bindings[19]
        , (ConstraintLayout)bindings[29]
        , (ConstraintLayout)bindings[31]
        , (ConstraintLayout)bindings[46]
        , (ConstraintLayout)bindings[27]
        , (ConstraintLayout)bindings[41]
        , (ConstraintLayout)bindings[39]
        , (ConstraintLayout)bindings[37]
        , (ConstraintLayout)bindings[34]
        , (ConstraintLayout)bindings[43]
        , (ConstraintLayout)bindings[23]
        , (View)bindings[9]
        , (EditText)bindings[11]
        , (ImageView)bindings[7]
        , (ImageView)bindings[10]
        , (ImageView)bindings[14]
        , (ImageView)bindings[4]
        , (ImageView)bindings[42]
        , (ImageView)bindings[12]
        , (ImageView)bindings[52]
        , (ImageView)bindings[16]
        , (TextView)bindings[32]
        , (RelativeLayout)bindings[57]
        , (LinearLayout)bindings[48]
        , (LinearLayout)bindings[53]
        , (LinearLayout)bindings[49]
        , (LinearLayout)bindings[54]
        , (LinearLayout)bindings[18]
        , (LinearLayout)bindings[50]
        , (RecyclerView)bindings[56]
        , (TextView)bindings[35]
        , (TextView)bindings[51]
        , (ConstraintLayout)bindings[5]
        , (TextView)bindings[21]
        , (TextView)bindings[22]
        , (TextView)bindings[1]
        , (TextView)bindings[15]
        , (TextView)bindings[3]
        , (TextView)bindings[30]
        , (TextView)bindings[33]
        , (TextView)bindings[47]
        , (TextView)bindings[28]
        , (TextView)bindings[55]
        , (TextView)bindings[13]
        , (TextView)bindings[40]
        , (TextView)bindings[2]
        , (TextView)bindings[38]
        , (TextView)bindings[36]
        , (TextView)bindings[8]
        , (TextView)bindings[17]
        , (TextView)bindings[45]
        , (TextView)bindings[25]
        , (TextView)bindings[26]
        , (TextView)bindings[44]
        , (ImageView)bindings[24]
        );
        // Starts with every bit set, so hasPendingBindings is true; invalidateAll at the end of
        // the constructor replaces this with 2.
        this.dirtyFlags = -1L;
        // Clears the tags on the views that carry bindings, including the root RelativeLayout in
        // slot 0, once mapBindings has read them.
        this.imageTwo.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout)bindings[0];
        relativeLayout.setTag(null);
        this.textTwo.setTag(null);
        this.textFour.setTag(null);
        this.textTwelve.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // root view can get back to the binding.
        root0.setTag(com.melberel.pelvato.R.id.dataBinding, this);
        // The number given to each ClickHandler is the case it selects in
        // _internalCallbackOnClick. All four are created before invalidateAll, so executeBindings
        // finds them set.
        this.moreClickListener = new ClickHandler(this, 2);
        this.blockClickListener = new ClickHandler(this, 3);
        this.backClickListener = new ClickHandler(this, 4);
        this.nameEditClickListener = new ClickHandler(this, 1);
        // Sets bit 2 and requests a rebind, and that pass is what attaches the four click
        // listeners.
        this.invalidateAll();
    }

    /**
     * Dispatches on the ClickHandler number p1; the clicked view p2 is not used. Each case reads
     * this.viewModel once and does nothing when it is null, so clicks before setViewModel or after
     * a null model are ignored. A number outside 1 to 4 matches no case and returns.
     */
    @Override
    public final void _internalCallbackOnClick(int p1, View p2) {

        switch (p1) {
            case 1: {
                ClientDetailView viewModel0 = this.viewModel;
                boolean cond0 = (viewModel0 == null) ? false : true;
                if (cond0) {
                    // Cancels editing. After the save state and edit mode are reset, the field
                    // text is put back to deviceName, which drops whatever was typed.
                    viewModel0.hideSaveUnlessFavoriteChanged();
                    viewModel0.exitEditMode();
                    viewModel0.nameEdit.setText(viewModel0.deviceName);
                }
                return;
            }
            case 2: {
                ClientDetailView viewModel1 = this.viewModel;
                boolean cond1 = (viewModel1 == null) ? false : true;
                if (cond1) {
                    // Saving is left wholly to saveName; this case changes no view state itself.
                    viewModel1.saveName();
                }
                return;
            }
            case 3: {
                ClientDetailView viewModel2 = this.viewModel;
                boolean cond2 = (viewModel2 == null) ? false : true;
                if (cond2) {
                    // Turns on edit mode. The back and edit buttons hide, cancel shows, and the
                    // name field becomes editable and takes focus.
                    viewModel2.editing = true;
                    viewModel2.nameContainer.setVisibility(View.GONE);
                    viewModel2.nameLabel.setVisibility(View.VISIBLE);
                    viewModel2.adminLabel.setVisibility(View.GONE);
                    viewModel2.nameEdit.setEnabled(true);
                    viewModel2.nameEdit.requestFocus();
                    EditText editText = viewModel2.nameEdit;
                    // Places the cursor after the last character. For a 6-character name,
                    // setSelection(6) puts it at the end rather than at 0.
                    int length = editText.getText().length();
                    editText.setSelection(length);
                }
                return;
            }
            case 4: {
                ClientDetailView viewModel3 = this.viewModel;
                boolean cond3 = (viewModel3 == null) ? false : true;
                if (cond3) {
                    // Besides showing the title, this case flips a favorite flag that is kept on
                    // the star icon itself rather than in the view model.
                    viewModel3.titleLabel.setVisibility(View.VISIBLE);
                    ImageView iconView = viewModel3.favoriteIcon;
                    int value = 1000000000;
                    // The flag is a Boolean stored under tag key 1000000000. The same key is used
                    // to read and to write it, so changing one without the other would restart the
                    // toggle from false.
                    Boolean isFavorite0 = (Boolean)iconView.getTag(value);
                    Boolean falseAlt = false;
                    // An icon that has never been tagged counts as not favorite. The first click
                    // therefore gives a target of true and the solid star; a second click reads
                    // true, writes false and shows ic_star_regular.
                    if (isFavorite0 == null) {
                        isFavorite0 = falseAlt;
                    }

                    Boolean targetBoolFavorite = !isFavorite0;
                    viewModel3.favoriteIcon.setTag(value, targetBoolFavorite);
                    ImageView imageView0;
                    Context context0;
                    int resId0;
                    if (targetBoolFavorite) {
                        imageView0 = viewModel3.favoriteIcon;
                        context0 = viewModel3.context;
                        resId0 = com.melberel.pelvato.R.drawable.ic_star_solid;
                    } else {
                        imageView0 = viewModel3.favoriteIcon;
                        context0 = viewModel3.context;
                        resId0 = com.melberel.pelvato.R.drawable.ic_star_regular;
                    }

                    Object lock0 = ThemeResources.lock;
                    // The drawable is resolved with the view model's context, and the result goes
                    // to the same icon whose tag was just written.
                    Drawable drawable0 = ThemeResources.DrawableResolver.getDrawable(context0, resId0);

                    imageView0.setImageDrawable(drawable0);
                }
                return;
            }

        }
    }

    /**
     * Takes and clears dirtyFlags inside the lock, so a change that arrives while bindings run
     * sets fresh bits and triggers another pass instead of being lost. Bit 1 alone, from
     * setViewModel, leads to no view work, because the handlers read viewModel only at click time.
     */
    @Override
    public void executeBindings() {

        long dirtyFlags0;
        synchronized (this) {
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        // Flag 2 is set by invalidateAll(); the click listeners are attached then
        if ((dirtyFlags0 & 2) != 0) {
            // Wiring by case: imageTwo 4 (favorite toggle), textTwo 1 (cancel edit), textFour 3
            // (start edit), textTwelve 2 (save name).
            this.imageTwo.setOnClickListener(this.backClickListener);
            this.textTwo.setOnClickListener(this.nameEditClickListener);
            this.textFour.setOnClickListener(this.blockClickListener);
            this.textTwelve.setOnClickListener(this.moreClickListener);
        }
    }

    /**
     * Returns true from construction until the first executeBindings clears the flags, and again
     * after any invalidateAll or setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Assigns 2 rather than OR-ing it, so a pending bit 1 is dropped. executeBindings ignores bit
     * 1 alone in any case.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Always returns false because this binding observes no fields, so a field change never
     * schedules a rebind here.
     */
    @Override
    public boolean onFieldChange(int p1, @Nullable Object obj, int p2) {
        return false;
    }

    /**
     * The field is assigned before bit 1 is set and property id 3 is notified, so the next click
     * and any observer see the new model. A null model turns every click case into a no-op.
     */
    @Override
    public void setViewModel(@Nullable ClientDetailView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);

        this.requestRebind();
    }

    static {
        // Only the id-to-slot pairs matter, not the order they are added in. Each slot must match
        // the cast used for it in the private constructor.
        VIEW_IDS = new SparseIntArray();
        int viewId = com.melberel.pelvato.R.id.toolbar;
        VIEW_IDS.put(viewId, 5);
        int viewId2 = com.melberel.pelvato.R.id.cl_back;
        VIEW_IDS.put(viewId2, 6);
        int viewId3 = com.melberel.pelvato.R.id.iv_back;
        VIEW_IDS.put(viewId3, 7);
        int viewId4 = com.melberel.pelvato.R.id.tv_title;
        VIEW_IDS.put(viewId4, 8);
        int viewId5 = com.melberel.pelvato.R.id.divider_toolbar;
        VIEW_IDS.put(viewId5, 9);
        int viewId6 = com.melberel.pelvato.R.id.iv_client_status;
        VIEW_IDS.put(viewId6, 10);
        int viewId7 = com.melberel.pelvato.R.id.et_name;
        VIEW_IDS.put(viewId7, 11);
        int viewId8 = com.melberel.pelvato.R.id.iv_rssi;
        VIEW_IDS.put(viewId8, 12);
        int viewId9 = com.melberel.pelvato.R.id.tv_radio;
        VIEW_IDS.put(viewId9, 13);
        int viewId10 = com.melberel.pelvato.R.id.iv_download_total;
        VIEW_IDS.put(viewId10, 14);
        int viewId11 = com.melberel.pelvato.R.id.tv_down_total;
        VIEW_IDS.put(viewId11, 15);
        int viewId12 = com.melberel.pelvato.R.id.iv_upload_total;
        VIEW_IDS.put(viewId12, 16);
        int viewId13 = com.melberel.pelvato.R.id.tv_up_total;
        VIEW_IDS.put(viewId13, 17);
        int viewId14 = com.melberel.pelvato.R.id.ll_status;
        VIEW_IDS.put(viewId14, 18);
        int viewId15 = com.melberel.pelvato.R.id.cl_block;
        VIEW_IDS.put(viewId15, 19);
        int viewId16 = com.melberel.pelvato.R.id.block;
        VIEW_IDS.put(viewId16, 20);
        int viewId17 = com.melberel.pelvato.R.id.tv_block_description;
        VIEW_IDS.put(viewId17, 21);
        int viewId18 = com.melberel.pelvato.R.id.tv_block_setting;
        VIEW_IDS.put(viewId18, 22);
        int viewId19 = com.melberel.pelvato.R.id.cl_vip;
        VIEW_IDS.put(viewId19, 23);
        int viewId20 = com.melberel.pelvato.R.id.vip;
        VIEW_IDS.put(viewId20, 24);
        int viewId21 = com.melberel.pelvato.R.id.tv_vip_description;
        VIEW_IDS.put(viewId21, 25);
        int viewId22 = com.melberel.pelvato.R.id.tv_vip_setting;
        VIEW_IDS.put(viewId22, 26);
        int viewId23 = com.melberel.pelvato.R.id.cl_mac;
        VIEW_IDS.put(viewId23, 27);
        int viewId24 = com.melberel.pelvato.R.id.tv_mac;
        VIEW_IDS.put(viewId24, 28);
        int viewId25 = com.melberel.pelvato.R.id.cl_ip;
        VIEW_IDS.put(viewId25, 29);
        int viewId26 = com.melberel.pelvato.R.id.tv_ip;
        VIEW_IDS.put(viewId26, 30);
        int viewId27 = com.melberel.pelvato.R.id.cl_last_ap;
        VIEW_IDS.put(viewId27, 31);
        int viewId28 = com.melberel.pelvato.R.id.last_ap;
        VIEW_IDS.put(viewId28, 32);
        int viewId29 = com.melberel.pelvato.R.id.tv_last_ap;
        VIEW_IDS.put(viewId29, 33);
        int viewId30 = com.melberel.pelvato.R.id.cl_ssid;
        VIEW_IDS.put(viewId30, 34);
        int viewId31 = com.melberel.pelvato.R.id.ssid;
        VIEW_IDS.put(viewId31, 35);
        int viewId32 = com.melberel.pelvato.R.id.tv_ssid;
        VIEW_IDS.put(viewId32, 36);
        int viewId33 = com.melberel.pelvato.R.id.cl_security;
        VIEW_IDS.put(viewId33, 37);
        int viewId34 = com.melberel.pelvato.R.id.tv_security;
        VIEW_IDS.put(viewId34, 38);
        int viewId35 = com.melberel.pelvato.R.id.cl_rssi;
        VIEW_IDS.put(viewId35, 39);
        int viewId36 = com.melberel.pelvato.R.id.tv_rssi;
        VIEW_IDS.put(viewId36, 40);
        int viewId37 = com.melberel.pelvato.R.id.cl_os;
        VIEW_IDS.put(viewId37, 41);
        int viewId38 = com.melberel.pelvato.R.id.iv_os;
        VIEW_IDS.put(viewId38, 42);
        int viewId39 = com.melberel.pelvato.R.id.cl_vendor;
        VIEW_IDS.put(viewId39, 43);
        int viewId40 = com.melberel.pelvato.R.id.vendor;
        VIEW_IDS.put(viewId40, 44);
        int viewId41 = com.melberel.pelvato.R.id.tv_vendor;
        VIEW_IDS.put(viewId41, 45);
        int viewId42 = com.melberel.pelvato.R.id.cl_last_seen;
        VIEW_IDS.put(viewId42, 46);
        int viewId43 = com.melberel.pelvato.R.id.tv_last_seen;
        VIEW_IDS.put(viewId43, 47);
        int viewId44 = com.melberel.pelvato.R.id.ll_access_control;
        VIEW_IDS.put(viewId44, 48);
        int viewId45 = com.melberel.pelvato.R.id.ll_kick;
        VIEW_IDS.put(viewId45, 49);
        int viewId46 = com.melberel.pelvato.R.id.ll_timeline;
        VIEW_IDS.put(viewId46, 50);
        int viewId47 = com.melberel.pelvato.R.id.timeline;
        VIEW_IDS.put(viewId47, 51);
        int viewId48 = com.melberel.pelvato.R.id.iv_timeline_info;
        VIEW_IDS.put(viewId48, 52);
        int viewId49 = com.melberel.pelvato.R.id.ll_basic;
        VIEW_IDS.put(viewId49, 53);
        int viewId50 = com.melberel.pelvato.R.id.ll_pro;
        VIEW_IDS.put(viewId50, 54);
        int viewId51 = com.melberel.pelvato.R.id.tv_no_data;
        VIEW_IDS.put(viewId51, 55);
        int viewId52 = com.melberel.pelvato.R.id.rv;
        VIEW_IDS.put(viewId52, 56);
        int viewId53 = com.melberel.pelvato.R.id.layout_loading;
        VIEW_IDS.put(viewId53, 57);
    }

    /**
     * Returns true only for id 3, the view model variable, after passing the value to
     * setViewModel; a value of another type makes the cast throw ClassCastException. Any other id
     * is declined with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((ClientDetailView) variable);
        } else {
            return false;
        }
        return true;
    }
}
