/*
 * Declares the abstract binding for the item_notification_network layout: eight final view
 * references, including a Switch, and a nullable adapter variable. A subclass supplies the views
 * through the constructor in a fixed parameter order and implements setAdapter. The static inflate
 * and bind methods inflate or wrap a view for that layout and cast the result to this type, using
 * DataBindingUtil's default component when none is given.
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

public abstract class NotificationSettingItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View dividerContent;
    @NonNull
    public final android.view.View dividerEnd;
    @NonNull
    public final android.view.View dividerTitle;
    @NonNull
    public final android.widget.LinearLayout llPermission;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    public final android.widget.Switch switchMobileApp;
    @NonNull
    public final android.widget.TextView tvNetwork;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Bindable
    @Nullable
    protected my.binder.NotificationSettingAdapter mAdapter;

    /**
     * Each argument is stored into the field of the same name, so the subclass must pass its cast
     * array entries in exactly this order.
     */
    protected NotificationSettingItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.view.View dividerContent
        , android.view.View dividerEnd
        , android.view.View dividerTitle
        , android.widget.LinearLayout llPermission
        , android.widget.LinearLayout llTitle
        , android.widget.Switch switchMobileApp
        , android.widget.TextView tvNetwork
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerContent = dividerContent;
        this.dividerEnd = dividerEnd;
        this.dividerTitle = dividerTitle;
        this.llPermission = llPermission;
        this.llTitle = llTitle;
        this.switchMobileApp = switchMobileApp;
        this.tvNetwork = tvNetwork;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation decides whether setting the adapter triggers a rebind.
     */
    public abstract void setAdapter(@Nullable my.binder.NotificationSettingAdapter Adapter);
    @Nullable
    public my.binder.NotificationSettingAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static NotificationSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on R.layout.item_notification_network mapping to a binding of this type.
        return (NotificationSettingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_network, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null root and false, so the view has no parent.
        return (NotificationSettingItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification_network, null, false, component);
    }

    public static NotificationSettingItemBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static NotificationSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NotificationSettingItemBinding)bind(component, view, R.layout.item_notification_network);
    }
}
