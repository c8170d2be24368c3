/*
 * Builds a non-cancelable, full-screen DNS choice dialog. It inflates the layout, looks up each
 * required child view in a fixed order and wraps them all in a RadioDialogBinding. Two of the
 * binding's views get click listeners: one paired with the DNS listener and one with the manual
 * DNS listener. If any lookup finds nothing, construction stops with a NullPointerException that
 * names the first missing view's resource, so the object never exists half-built.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.melberel.pelvato.R;

import app.dashboard.handlers.ActionClickListener;
import app.dashboard.handlers.ClickDispatcher;
import app.databinding.RadioDialogBinding;
import bitmap.transcode.ViewFinder;

public final class PelmeNixDnsDialog {
   /**
    * Set only when every required view was found; a dialog built from a layout missing one of them
    * throws before this is assigned.
    */
   public RadioDialogBinding binding;
   public final Dialog dialog;

   public PelmeNixDnsDialog(Context context, DnsListener listener, View.OnClickListener manualDnsListener) {
      this.dialog = new Dialog(context, R.style.RegularDialogActivity);

      // Inflated without a parent and not attached, so the root is used directly as the content
      // view; the root must be a ConstraintLayout for the later casts.
      View view = this.dialog.getLayoutInflater().inflate(R.layout.dialog_smarcast_dns, null, false);
      // Resource id of the view being looked up, reported if it is missing
      int missingId = R.id.border_left;
      // Before each lookup, missingId is moved to that lookup's id, so on fall-through it names
      // the first view not found. For example, if both guidelines exist but rb_auto_enable_mdns
      // does not, the message names rb_auto_enable_mdns.
      Guideline borderLeft = (Guideline) ViewFinder.findChildViewById(view, R.id.border_left);
      if (borderLeft != null) {
         missingId = R.id.border_right;
         Guideline borderRight = (Guideline) ViewFinder.findChildViewById(view, R.id.border_right);
         if (borderRight != null) {
            missingId = R.id.rb_auto_enable_mdns;
            RadioButton autoEnableMdns = (RadioButton) ViewFinder.findChildViewById(view, R.id.rb_auto_enable_mdns);
            if (autoEnableMdns != null) {
               missingId = R.id.rb_manual_enable_mdns;
               RadioButton manualEnableMdns = (RadioButton) ViewFinder.findChildViewById(view, R.id.rb_manual_enable_mdns);
               if (manualEnableMdns != null) {
                  missingId = R.id.rg;
                  RadioGroup rgEnableMdns = (RadioGroup) ViewFinder.findChildViewById(view, R.id.rg);
                  if (rgEnableMdns != null) {
                     missingId = R.id.tv_message;
                     TextView tvMessage = (TextView) ViewFinder.findChildViewById(view, R.id.tv_message);
                     if (tvMessage != null) {
                        missingId = R.id.tv_negative;
                        TextView tvNegative = (TextView) ViewFinder.findChildViewById(view, R.id.tv_negative);
                        if (tvNegative != null) {
                           missingId = R.id.tv_positive;
                           TextView tvPositive = (TextView) ViewFinder.findChildViewById(view, R.id.tv_positive);
                           if (tvPositive != null) {
                              missingId = R.id.tv_title;
                              TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                              if (tvTitle != null) {
                                 // Arguments follow the lookup order above: root, the two
                                 // guidelines, the two radio buttons, the group, then the four
                                 // texts.
                                 RadioDialogBinding binding = new RadioDialogBinding((ConstraintLayout) view, borderLeft, borderRight, autoEnableMdns, manualEnableMdns, rgEnableMdns, tvMessage, tvNegative, tvPositive, tvTitle);
                                 this.binding = binding;
                                 this.dialog.setContentView(((ConstraintLayout) view));
                                 // Back presses and outside touches do not close this dialog.
                                 this.dialog.setCancelable(false);
                                 this.dialog.setCanceledOnTouchOutside(false);
                                 // Selector 9 with the DNS listener and selector 17 with the
                                 // manual listener let the shared dispatcher classes pick this
                                 // dialog's action.
                                 binding.subtitleText.setOnClickListener(new ClickDispatcher(this, listener, 9));
                                 this.binding.titleText.setOnClickListener(new ActionClickListener(manualDnsListener, this, 17));

                                 try {
                                    Window window = this.dialog.getWindow();
                                    if (window == null) {
                                       throw new NullPointerException();
                                    } else {
                                       window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                       window.setBackgroundDrawableResource(android.R.color.transparent);
                                    }
                                 } catch (Exception e) {
                                    e.printStackTrace();
                                 }
                                 // Successful construction leaves here, so the throw below runs
                                 // only after a failed lookup.
                                 return;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // getResourceName returns the full "package:type/entry" form, which is added to the error
      // message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Empty interface; it is only passed through to the click dispatcher.
    */
   public interface DnsListener {
   }
}
