/*
 * Checks the LAN add form after every edit and turns its confirm control on or off. It reads the
 * name, IP and CIDR fields from the owner's binding and turns empty text into null. Name, mask and
 * IP are then checked in that order against the gateway view model, and each value that passes is
 * stored on the model. The control is enabled, at full opacity, only when all three pass and the
 * VLAN text is not empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.PelmeNixItemBinding;
import app.gateway.GatewayViewModel;

public final class ScopeInputWatcher implements TextWatcher {
   public final LanAddDialog owner;

   @Override
   public void afterTextChanged(Editable s) {
      PelmeNixItemBinding binding = this.owner.binding;
      CharSequence name = binding.fifthDrawable.etName.getText();
      binding = this.owner.binding;

      CharSequence ip = binding.fifthDrawable.etIp.getText();
      binding = this.owner.binding;
      CharSequence cidr = binding.fifthDrawable.etCidr.getText();

      GatewayViewModel vm = this.owner.getViewModel();
      String nameValue = name.length() == 0 ? null : name.toString();
      Integer cidrValue;
      try {
         // Text that is not a number, or that overflows int, becomes null just like an empty
         // field.
         cidrValue = cidr.length() == 0 ? null : Integer.parseInt(cidr.toString());
      } catch (NumberFormatException e) {
         cidrValue = null;
      }
      String ipValue = ip.length() == 0 ? null : ip.toString();

      // Each value is kept in the view model only when valid; checking stops at the first invalid one
      boolean valid = false;
      if (nameValue != null && cidrValue != null && ipValue != null) {
         boolean nameValid = nameValue.length() > 0;
         vm.name = nameValid ? nameValue : null;
         if (nameValid) {
            boolean cidrValid = vm.isValidMask(cidrValue);
            vm.cidr = cidrValid ? cidrValue : null;
            if (cidrValid) {
               // matches requires the whole IP text to fit ipPattern, not just part of it.
               boolean ipValid = vm.ipPattern.matcher(ipValue).matches();
               vm.ip = ipValid ? ipValue : null;
               valid = ipValid;
            }
         }
      }
      // The VLAN text is not validated here; it only has to be non-empty.
      boolean isValid = valid && this.owner.binding.fifthDrawable.tvVlan.getText().length() > 0;
      binding = this.owner.binding;

      binding.seventhDrawable.setEnabled(isValid);
      binding = this.owner.binding;
      // When disabled, the control is drawn at half opacity.
      binding.seventhDrawable.setAlpha(isValid ? 1F : 0.5F);

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   public ScopeInputWatcher(LanAddDialog owner) {
      this.owner = owner;
   }
}
