/*
 * View-binding holder for a network settings layout, built by the static bind method from an
 * inflated ConstraintLayout root. bind looks up each required child by id in a fixed order,
 * recording the id before each lookup; the first lookup that returns null breaks out of a labeled
 * block, and the recorded id becomes the exception message. Three included port rows are wrapped
 * in their own PortItemBinding, and the constructor keeps twelve of the views it receives as
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melberel.pelvato.R;

import bitmap.transcode.ViewFinder;

public final class NetworkSettingBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout clVlan;

  @NonNull
  public final TextView enable;

  @NonNull
  public final EditText etCidr;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etName;

  @NonNull
  public final SwitchCompat swEnable;

  @NonNull
  public final SwitchCompat swVpn;

  @NonNull
  public final TextView tvVlan;

  @NonNull
  public final PortItemBinding viewPort1;

  @NonNull
  public final PortItemBinding viewPort2;

  @NonNull
  public final PortItemBinding viewPort3;

  /**
   * rootView, clIp, constraintLayout4, ip, ivVlan, name, port, portMessage, tvSeparate, vlan and
   * vpn are accepted but not stored, so bind checks that they are present but they cannot be
   * reached through this object.
   */
  public NetworkSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull ConstraintLayout clIp, @NonNull ConstraintLayout clVlan,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView enable,
      @NonNull EditText etCidr, @NonNull EditText etIp, @NonNull EditText etName,
      @NonNull TextView ip, @NonNull ImageView ivVlan, @NonNull TextView name, @NonNull TextView port,
      @NonNull TextView portMessage, @NonNull SwitchCompat swEnable, @NonNull SwitchCompat swVpn,
      @NonNull TextView tvSeparate, @NonNull TextView tvVlan, @NonNull PortItemBinding viewPort1,
      @NonNull PortItemBinding viewPort2, @NonNull PortItemBinding viewPort3, @NonNull TextView vlan,
      @NonNull TextView vpn) {
    this.btnDelete = btnDelete;
    this.clVlan = clVlan;
    this.enable = enable;
    this.etCidr = etCidr;
    this.etIp = etIp;
    this.etName = etName;
    this.swEnable = swEnable;
    this.swVpn = swVpn;
    this.tvVlan = tvVlan;
    this.viewPort1 = viewPort1;
    this.viewPort2 = viewPort2;
    this.viewPort3 = viewPort3;
  }

  @NonNull
  public static NetworkSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first view that was not
    // found.
    int id;
    // Labeled block: the only successful path returns from inside it, so reaching the code after
    // it always means a lookup returned null.
    missingId: {
      id = R.id.btn_delete;
      // A null result stops the search at once; later views are not looked up, so the exception
      // reports one id only.
      Button btnDelete = (Button) ViewFinder.findChildViewById(rootView, R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_ip;
      ConstraintLayout clIp = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_ip);
      if (clIp == null) {
        break missingId;
      }

      id = R.id.cl_vlan;
      ConstraintLayout clVlan = (ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_vlan);
      if (clVlan == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewFinder.findChildViewById(rootView,
          R.id.constraintLayout4);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.enable;
      TextView enable = (TextView) ViewFinder.findChildViewById(rootView, R.id.enable);
      if (enable == null) {
        break missingId;
      }

      id = R.id.et_cidr;
      EditText etCidr = (EditText) ViewFinder.findChildViewById(rootView, R.id.et_cidr);
      if (etCidr == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = (EditText) ViewFinder.findChildViewById(rootView, R.id.et_ip);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) ViewFinder.findChildViewById(rootView, R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ip;
      TextView ip = (TextView) ViewFinder.findChildViewById(rootView, R.id.ip);
      if (ip == null) {
        break missingId;
      }

      id = R.id.iv_vlan;
      ImageView ivVlan = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_vlan);
      if (ivVlan == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.port;
      TextView port = (TextView) ViewFinder.findChildViewById(rootView, R.id.port);
      if (port == null) {
        break missingId;
      }

      id = R.id.port_message;
      TextView portMessage = (TextView) ViewFinder.findChildViewById(rootView, R.id.port_message);
      if (portMessage == null) {
        break missingId;
      }

      id = R.id.sw_enable;
      SwitchCompat swEnable = (SwitchCompat) ViewFinder.findChildViewById(rootView, R.id.sw_enable);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.sw_vpn;
      SwitchCompat swVpn = (SwitchCompat) ViewFinder.findChildViewById(rootView, R.id.sw_vpn);
      if (swVpn == null) {
        break missingId;
      }

      id = R.id.tv_separate;
      TextView tvSeparate = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_separate);
      if (tvSeparate == null) {
        break missingId;
      }

      id = R.id.tv_vlan;
      TextView tvVlan = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_vlan);
      if (tvVlan == null) {
        break missingId;
      }

      id = R.id.view_port1;
      // Included layouts are found as plain Views and then handed to PortItemBinding.bind to build
      // the nested binding for that row.
      View viewPort1 = ViewFinder.findChildViewById(rootView, R.id.view_port1);
      if (viewPort1 == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws propagates before
      // view_port2 is checked.
      PortItemBinding binding_viewPort1 = PortItemBinding.bind(viewPort1);

      id = R.id.view_port2;
      View viewPort2 = ViewFinder.findChildViewById(rootView, R.id.view_port2);
      if (viewPort2 == null) {
        break missingId;
      }
      PortItemBinding binding_viewPort2 = PortItemBinding.bind(viewPort2);

      id = R.id.view_port3;
      View viewPort3 = ViewFinder.findChildViewById(rootView, R.id.view_port3);
      if (viewPort3 == null) {
        break missingId;
      }
      PortItemBinding binding_viewPort3 = PortItemBinding.bind(viewPort3);

      id = R.id.vlan;
      TextView vlan = (TextView) ViewFinder.findChildViewById(rootView, R.id.vlan);
      if (vlan == null) {
        break missingId;
      }

      id = R.id.vpn;
      TextView vpn = (TextView) ViewFinder.findChildViewById(rootView, R.id.vpn);
      if (vpn == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the layout's top-level view to be
      // one; any other root type fails this cast after all lookups have succeeded.
      return new NetworkSettingBinding((ConstraintLayout) rootView, btnDelete, clIp, clVlan,
          constraintLayout4, enable, etCidr, etIp, etName, ip, ivVlan, name, port, portMessage,
          swEnable, swVpn, tvSeparate, tvVlan, binding_viewPort1, binding_viewPort2,
          binding_viewPort3, vlan, vpn);
    }
    // getResourceName returns the full name (package:id/entry) of the recorded id; for example,
    // with et_ip absent the message ends with the name for et_ip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
