/*
 * Declares the abstract binding for the item_notification_list layout: 22 final view references
 * and a nullable adapter variable. A subclass passes the views into the constructor in a fixed
 * parameter order and decides what setAdapter does. The static inflate and bind methods inflate or
 * wrap a view for that layout through ViewDataBinding and cast the result to this type. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.melberel.melberelCloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.melberel.melberelCloud.R;

public abstract class NotificationListItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cvItem;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView ivExpand;
    @NonNull
    public final android.widget.ImageView ivHv;
    @NonNull
    public final android.widget.ImageView ivTitle;
    @NonNull
    public final android.widget.LinearLayout layout;
    @NonNull
    public final android.widget.LinearLayout layoutCv;
    @NonNull
    public final android.widget.RelativeLayout layoutDefaultBody;
    @NonNull
    public final android.widget.LinearLayout layoutExpand;
    @NonNull
    public final android.widget.RelativeLayout layoutMainBody;
    @NonNull
    public final android.widget.RelativeLayout layoutMoreDetail;
    @NonNull
    public final android.widget.RelativeLayout layoutPath;
    @NonNull
    public final android.widget.RelativeLayout layoutRipple;
    @NonNull
    public final android.view.View shadowBottom;
    @NonNull
    public final android.view.View shadowTop;
    @NonNull
    public final android.widget.TextView tvDefaultBody;
    @NonNull
    public final android.widget.TextView tvMainBody;
    @NonNull
    public final android.widget.TextView tvMainDate;
    @NonNull
    public final android.widget.TextView tvMainTitle;
    @NonNull
    public final android.widget.TextView tvMoreDetail;
    @NonNull
    public final android.widget.TextView tvPath;
    @NonNull
    public final android.view.View viewSelected;
    // variables
    @Bindable
    @Nullable
    protected my.binder.NotificationListAdapter mAdapter;

    /**
     * Parameter order must match the order in which the subclass casts entries of its bindings
     * array, because each argument is stored into the field of the same name.
     */
    protected NotificationListItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cvItem
        , android.view.View divider
        , android.widget.ImageView ivExpand
        , android.widget.ImageView ivHv
        , android.widget.ImageView ivTitle
        , android.widget.LinearLayout layout
        , android.widget.LinearLayout layoutCv
        , android.widget.RelativeLayout layoutDefaultBody
        , android.widget.LinearLayout layoutExpand
        , android.widget.RelativeLayout layoutMainBody
        , android.widget.RelativeLayout layoutMoreDetail
        , android.widget.RelativeLayout layoutPath
        , android.widget.RelativeLayout layoutRipple
        , android.view.View shadowBottom
        , android.view.View shadowTop
        , android.widget.TextView tvDefaultBody
        , android.widget.TextView tvMainBody
        , android.widget.TextView tvMainDate
        , android.widget.TextView tvMainTitle
        , android.widget.TextView tvMoreDetail
        , android.widget.TextView tvPath
        , android.view.View viewSelected
    ) {
        // _localFieldCount is the number of observable fields the base class tracks for change
        // notifications.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvItem = cvItem;
        this.divider = divider;
        this.ivExpand = ivExpand;
        this.ivHv = ivHv;
        this.ivTitle = ivTitle;
        this.layout = layout;
        this.layoutCv = layoutCv;
        this.layoutDefaultBody = layoutDefaultBody;
        this.layoutExpand = layoutExpand;
        this.layoutMainBody = layoutMainBody;
        this.layoutMoreDetail = layoutMoreDetail;
        this.layoutPath = layoutPath;
        this.layoutRipple = layoutRipple;
        this.shadowBottom = shadowBottom;
        this.shadowTop = shadowTop;
        this.tvDefaultBody = tvDefaultBody;
        this.tvMainBody = tvMainBody;
        this.tvMainDate = tvMainDate;
        this.tvMainTitle = tvMainTitle;
        this.tvMoreDetail = tvMoreDetail;
        this.tvPath = tvPath;
        this.viewSelected = viewSelected;
    }

    /**
     * Whether setting the adapter schedules a rebind is left to the implementation.
     */
    public abstract void setAdapter(@Nullable my.binder.NotificationListAdapter Adapter);
    @Nullable
    public my.binder.NotificationListAdapter getAdapter() {
        // Returns the last adapter set, or null if none was set.
        return mAdapter;
    }

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because R.layout.item_notification_list resolves to a binding of
        // this type.
        return (NotificationListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_list, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any ViewGroup.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so layout parameters from a parent are not applied.
        return (NotificationListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_list, null, false, component);
    }

    public static NotificationListItemBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static NotificationListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Annotated @Nullable, unlike the one-argument overload above.
        return (NotificationListItemBinding)bind(component, view, R.layout.item_notification_list);
    }
}
