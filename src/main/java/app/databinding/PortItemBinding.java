/*
 * Holds the views of one port cell, filled by one of three constructors whose view types differ
 * for the same field. Most fields are typed Object so that every shape fits, and variant records
 * which constructor ran (0, 1 or 2), which tells a caller what to cast each field to. bind looks
 * up a fixed chain of IDs under a root and stops at the first lookup that returns null. When every
 * lookup succeeds, it builds the variant 2 shape; otherwise it throws with the name of the missing
 * ID.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;

import bitmap.transcode.ViewFinder;

public final class PortItemBinding {

    /**
     * The side dividers are a TextView in variant 1, a plain View in variant 2 and a
     * ConstraintLayout in variant 0. A caller casts them according to variant.
     */
    public final Object dividerBottom;

    public final Object dividerLeft;

    public final Object dividerRight;

    /**
     * A ScrollView in variant 1 and a ConstraintLayout in variants 0 and 2. bind always produces
     * the ConstraintLayout case.
     */
    public final Object rootView;

    /**
     * The top divider is a TextView in variants 0 and 1 and a plain View in variant 2. In variant
     * 0 it differs from the other three sides, which are ConstraintLayouts there.
     */
    public final Object dividerTop;

    /**
     * A RecyclerView in variant 1 and a ConstraintLayout in the other two variants.
     */
    public final Object itemPort;

    /**
     * ivBlocked, ivCombination and ivPoE are TextViews in variant 1 and ImageViews in variants 0
     * and 2. A cast to ImageView only holds when variant is not 1.
     */
    public final Object ivBlocked;

    public final Object ivCombination;

    /**
     * ivPort is a WebView in variant 1 and an ImageView in the other two variants.
     */
    public final Object ivPort;

    public final Object ivPoE;

    /**
     * ivUpLink has a different type in each variant: WebView in 1, ImageView in 2 and LinearLayout
     * in 0.
     */
    public final Object ivUpLink;

    /**
     * The two index labels are typed TextView in every variant, so they need no cast.
     */
    public final TextView tvIndexBottom;

    public final TextView tvIndexTop;

    // Tells which of the three layouts filled the Object fields.
    public final int variant;

    /**
     * Variant 1. Ten TextView parameters run together here, so a swapped pair compiles silently.
     * The textView argument is assigned to no field.
     */
    public PortItemBinding(ScrollView rootView, TextView tvIndexBottom, TextView tvIndexTop, TextView textView,
        RecyclerView itemPort, TextView dividerTop, TextView dividerBottom, TextView dividerLeft,
        TextView dividerRight, TextView ivBlocked, TextView ivCombination, TextView ivPoE,
        WebView ivPort, WebView ivUpLink) {
        variant = 1;
        this.rootView = rootView;
        this.tvIndexBottom = tvIndexBottom;
        this.tvIndexTop = tvIndexTop;
        this.itemPort = itemPort;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.ivBlocked = ivBlocked;
        this.ivCombination = ivCombination;
        this.ivPoE = ivPoE;
        this.ivPort = ivPort;
        this.ivUpLink = ivUpLink;
    }

    /**
     * Variant 2, the shape that bind builds. bind passes its lookups in exactly this parameter
     * order. tvType must exist for bind to succeed, but it is kept in no field.
     */
    public PortItemBinding(ConstraintLayout rootView, View dividerBottom, View dividerLeft, View dividerRight,
        View dividerTop, ConstraintLayout itemPort, ImageView ivBlocked, ImageView ivCombination,
        ImageView ivPoE, ImageView ivPort, ImageView ivUpLink, TextView tvIndexBottom, TextView tvIndexTop,
        TextView tvType) {
        variant = 2;
        this.rootView = rootView;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.dividerTop = dividerTop;
        this.itemPort = itemPort;
        this.ivBlocked = ivBlocked;
        this.ivCombination = ivCombination;
        this.ivPoE = ivPoE;
        this.ivPort = ivPort;
        this.ivUpLink = ivUpLink;
        this.tvIndexBottom = tvIndexBottom;
        this.tvIndexTop = tvIndexTop;
    }

    /**
     * Variant 0. Its parameter order differs from both other constructors: itemPort comes second
     * and dividerTop last. A call written in variant 2's order would therefore mismatch types, or,
     * where the types agree, wire the wrong views.
     */
    public PortItemBinding(ConstraintLayout rootView, ConstraintLayout itemPort, ConstraintLayout dividerBottom,
        ConstraintLayout dividerLeft, ConstraintLayout dividerRight, TextView tvIndexBottom, ImageView ivBlocked,
        TextView tvIndexTop, ImageView ivCombination, ImageView ivPoE, LinearLayout ivUpLink, TextView tvType,
        ImageView ivPort, TextView dividerTop) {
        variant = 0;
        this.rootView = rootView;
        this.itemPort = itemPort;
        this.dividerBottom = dividerBottom;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.tvIndexBottom = tvIndexBottom;
        this.ivBlocked = ivBlocked;
        this.tvIndexTop = tvIndexTop;
        this.ivCombination = ivCombination;
        this.ivPoE = ivPoE;
        this.ivUpLink = ivUpLink;
        this.ivPort = ivPort;
        this.dividerTop = dividerTop;
    }

    /**
     * Precondition: rootView is a ConstraintLayout that contains all thirteen IDs below, each with
     * the view type it is cast to. A view of the wrong type throws ClassCastException at its cast
     * instead of reaching the NullPointerException at the end.
     */
    public static PortItemBinding bind(View rootView) {
        // Set before each lookup, so when a check fails it still holds the ID that was just tried.
        int id;
        id = R.id.divider_bottom;
        // The four dividers are taken as plain View, so any view type passes for them.
        View dividerBottom = ViewFinder.findView(rootView, R.id.divider_bottom);
        if (dividerBottom != null) {
            id = R.id.divider_left;
            View dividerLeft = ViewFinder.findView(rootView, R.id.divider_left);
            if (dividerLeft != null) {
                id = R.id.divider_right;
                View dividerRight = ViewFinder.findView(rootView, R.id.divider_right);
                if (dividerRight != null) {
                    id = R.id.divider_top;
                    View dividerTop = ViewFinder.findView(rootView, R.id.divider_top);
                    if (dividerTop != null) {
                        id = R.id.item_port;
                        ConstraintLayout itemPort = (ConstraintLayout) ViewFinder.findView(rootView, R.id.item_port);
                        if (itemPort != null) {
                            id = R.id.iv_blocked;
                            ImageView ivBlocked = (ImageView) ViewFinder.findView(rootView, R.id.iv_blocked);
                            if (ivBlocked != null) {
                                id = R.id.iv_combination;
                                ImageView ivCombination = (ImageView) ViewFinder.findView(rootView, R.id.iv_combination);
                                if (ivCombination != null) {
                                    id = R.id.iv_PoE;
                                    ImageView ivPoE = (ImageView) ViewFinder.findView(rootView, R.id.iv_PoE);
                                    if (ivPoE != null) {
                                        id = R.id.iv_port;
                                        ImageView ivPort = (ImageView) ViewFinder.findView(rootView, R.id.iv_port);
                                        if (ivPort != null) {
                                            id = R.id.iv_up_link;
                                            ImageView ivUpLink = (ImageView) ViewFinder.findView(rootView, R.id.iv_up_link);
                                            if (ivUpLink != null) {
                                                id = R.id.tv_index_bottom;
                                                TextView tvIndexBottom = (TextView) ViewFinder.findView(rootView, R.id.tv_index_bottom);
                                                if (tvIndexBottom != null) {
                                                    id = R.id.tv_index_top;
                                                    TextView tvIndexTop = (TextView) ViewFinder.findView(rootView, R.id.tv_index_top);
                                                    if (tvIndexTop != null) {
                                                        id = R.id.tv_type;
                                                        TextView tvType = (TextView) ViewFinder.findView(rootView, R.id.tv_type);
                                                        if (tvType != null) {
                                                            // The root cast comes only after all thirteen
                                                            // lookups succeed, and the result is always variant
                                                            // 2.
                                                            return new PortItemBinding((ConstraintLayout) rootView,
                                    dividerBottom, dividerLeft, dividerRight,
                                    dividerTop, itemPort, ivBlocked, ivCombination,
                                    ivPoE, ivPort, ivUpLink, tvIndexBottom,
                                    tvIndexTop, tvType);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if iv_PoE is absent, the seven
        // lookups before it succeed and id has just been set to R.id.iv_PoE. The message then ends
        // with that entry name, and iv_port through tv_type are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
