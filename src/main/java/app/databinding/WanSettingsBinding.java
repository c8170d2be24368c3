/*
 * Binds two layouts into one class: a WAN detail form, and fragment_interface_wan, which contains
 * two of those forms as includes. bind checks a fixed chain of IDs in a detail form, builds
 * through the first constructor, and then withDetailNames adds alias fields. inflate inflates the
 * fragment, binds both includes first, passes the fragment's views to the second constructor, and
 * then copies them into alias fields. The second constructor parks several views in Object fields
 * whose names describe other views. Alias fields are only filled on the path that sets them and
 * stay null on the other.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.melberel.pelvato.R;

import bitmap.transcode.ViewFinder;
import my.view.CustomEditText;

// Serves two layouts; the Object fields hold different views depending on the constructor used.
public final class WanSettingsBinding {

    /**
     * Set from cl_vlan by bind, but from cl_wan by inflate.
     */
    public final ConstraintLayout clVlan;

    /**
     * For bind, this is the root passed in. For inflate, it is the layout_wan2 view, also copied
     * to layoutWan2; the inflated root itself is kept in root.
     */
    public final LinearLayout rootLayout;

    /**
     * Under inflate, the nine typed CustomEditText fields from etDhcpHostname to etSubnetMask
     * hold, in order, et_addition_option, et_ddns_password, et_ddns_username, et_hostname,
     * et_idle_timeout, et_resource, et_sim_pin, et_update_url and et_zone. inflate copies each one
     * to its matching alias field, such as etSimPin.
     */
    public final CustomEditText etDhcpHostname;

    public final CustomEditText etDownload;

    public final CustomEditText etGateway;

    public final CustomEditText etIp;

    public final CustomEditText etName;

    public final CustomEditText etPassword;

    public final CustomEditText etPrimaryDns;

    public final CustomEditText etSecondDns;

    public final CustomEditText etSubnetMask;

    /**
     * bind stores the et_upload CustomEditText here, while inflate stores the cl_loading
     * ConstraintLayout. A cast to CustomEditText only works on an instance built by bind.
     */
    public final Object etUpload;

    /**
     * The et_username CustomEditText under bind. Under inflate it is the WanSettingsBinding of
     * layout_wan1_detail, which inflate also copies to layoutWan1Detail.
     */
    public final Object etUsername;

    /**
     * The et_vlanid CustomEditText under bind. Under inflate it is the layout_wan2_detail binding,
     * also copied to layoutWan2Detail.
     */
    public final Object etVlanId;

    /**
     * Under inflate, the four typed ImageView fields from ivDnsServer to ivPolicy hold
     * iv_ddns_provider, iv_ddns_type, iv_dial_demand and iv_opmode, in that order.
     */
    public final ImageView ivDnsServer;

    public final ImageView ivDownload;

    public final ImageView ivIspBandwidthInfo;

    public final ImageView ivPolicy;

    /**
     * An ImageView under bind, also exposed as ivPrimaryWan. Under inflate it is the
     * ll_ddns_detail LinearLayout, which gets no alias field.
     */
    public final Object ivPrimaryWanInterface;

    /**
     * An ImageView under bind. Under inflate it is the ll_provider_type LinearLayout, with alias
     * llProviderType.
     */
    public final Object ivUpload;

    /**
     * An ImageView under bind. Under inflate it is ll_resource, with alias llResource.
     */
    public final Object ivWanType;

    /**
     * Under inflate, the five detail layouts hold ll_addition_option, ll_cellular,
     * ll_cellular_detail, ll_ddns and ll_dial_demand, in that order. ll_cellular_detail in
     * llPolicy and ll_dial_demand in llStaticIpDetail get no alias.
     */
    public final LinearLayout llDhcpDetail;

    public final LinearLayout llDnsServerDetail;

    public final LinearLayout llPolicy;

    public final LinearLayout llPpoeDetail;

    public final LinearLayout llStaticIpDetail;

    /**
     * sw_vlanid under bind and sw_cellular under inflate, with alias swCellular.
     */
    public final SwitchCompat swVlanId;

    /**
     * Under inflate, this holds tv_ddns_title.
     */
    public final TextView textView3;

    /**
     * Under inflate, the four typed TextView fields from tvDnsServer to tvPolicy hold
     * tv_ddns_provider, tv_ddns_type, tv_opmode and tv_opmode_message. inflate copies them to
     * tvDdnsProvider, tvDdnsType, tvOpmode and tvOpmodeMessage.
     */
    public final TextView tvDnsServer;

    public final TextView tvDownload;

    public final TextView tvIspBandwidth;

    public final TextView tvPolicy;

    /**
     * A TextView under bind, with alias tvPrimaryWan. Under inflate it is the ll_update_url
     * LinearLayout, with alias llUpdateUrl.
     */
    public final Object tvPrimaryWanInterface;

    /**
     * A TextView under bind. Under inflate it is ll_zone, with alias llZone.
     */
    public final Object tvUpload;

    /**
     * A TextView under bind. Under inflate it is the sw_ddns SwitchCompat, with alias swDdns.
     */
    public final Object tvUploadUnit;

    /**
     * A TextView under bind. Under inflate it is the sw_wan2 SwitchCompat, with alias swWan2.
     */
    public final Object tvWanType;

    /**
     * The constructor used by bind. After the root, its 39 view parameters follow the order of
     * bind's lookups. All but textView2, tvDownloadCheckRule, tvDownloadUnit and tvUploadCheckRule
     * fill a field of the same name. Neighbouring parameters often share a type, so a swapped pair
     * compiles but wires the wrong view.
     */
    public WanSettingsBinding(LinearLayout rootLayout,
        ConstraintLayout clVlan, CustomEditText etDhcpHostname, CustomEditText etDownload,
        CustomEditText etGateway, CustomEditText etIp, CustomEditText etName,
        CustomEditText etPassword, CustomEditText etPrimaryDns, CustomEditText etSecondDns,
        CustomEditText etSubnetMask, CustomEditText etUpload, CustomEditText etUsername,
        CustomEditText etVlanId, ImageView ivDnsServer, ImageView ivDownload,
        ImageView ivIspBandwidthInfo, ImageView ivPolicy, ImageView ivPrimaryWanInterface,
        ImageView ivUpload, ImageView ivWanType, LinearLayout llDhcpDetail,
        LinearLayout llDnsServerDetail, LinearLayout llPolicy, LinearLayout llPpoeDetail,
        LinearLayout llStaticIpDetail, SwitchCompat swVlanId, TextView textView2,
        TextView textView3, TextView tvDnsServer, TextView tvDownload, TextView tvDownloadCheckRule,
        TextView tvDownloadUnit, TextView tvIspBandwidth, TextView tvPolicy,
        TextView tvPrimaryWanInterface, TextView tvUpload, TextView tvUploadCheckRule,
        TextView tvUploadUnit, TextView tvWanType) {
        this.rootLayout = rootLayout;
        this.clVlan = clVlan;
        this.etDhcpHostname = etDhcpHostname;
        this.etDownload = etDownload;
        this.etGateway = etGateway;
        this.etIp = etIp;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPrimaryDns = etPrimaryDns;
        this.etSecondDns = etSecondDns;
        this.etSubnetMask = etSubnetMask;
        this.etUpload = etUpload;
        this.etUsername = etUsername;
        this.etVlanId = etVlanId;
        this.ivDnsServer = ivDnsServer;
        this.ivDownload = ivDownload;
        this.ivIspBandwidthInfo = ivIspBandwidthInfo;
        this.ivPolicy = ivPolicy;
        this.ivPrimaryWanInterface = ivPrimaryWanInterface;
        this.ivUpload = ivUpload;
        this.ivWanType = ivWanType;
        this.llDhcpDetail = llDhcpDetail;
        this.llDnsServerDetail = llDnsServerDetail;
        this.llPolicy = llPolicy;
        this.llPpoeDetail = llPpoeDetail;
        this.llStaticIpDetail = llStaticIpDetail;
        this.swVlanId = swVlanId;
        this.textView3 = textView3;
        this.tvDnsServer = tvDnsServer;
        this.tvDownload = tvDownload;
        this.tvIspBandwidth = tvIspBandwidth;
        this.tvPolicy = tvPolicy;
        this.tvPrimaryWanInterface = tvPrimaryWanInterface;
        this.tvUpload = tvUpload;
        this.tvUploadUnit = tvUploadUnit;
        this.tvWanType = tvWanType;
    }

    /**
     * The constructor used by inflate; it fills the same fields from the fragment's views, in the
     * positions that inflate passes them. Ten Object fields receive views of other kinds: layouts,
     * switches, cl_loading and the two include bindings. scrollView, firstText, secondText and
     * thirdText go to no field.
     */
    public WanSettingsBinding(ConstraintLayout clVlan, ConstraintLayout constraintLayout,
        CustomEditText etDhcpHostname, CustomEditText etDownload, CustomEditText etGateway,
        CustomEditText etIp, CustomEditText etName, CustomEditText etPassword,
        CustomEditText etPrimaryDns, CustomEditText etSecondDns, CustomEditText etSubnetMask,
        ImageView ivDnsServer, ImageView ivDownload, ImageView ivIspBandwidthInfo, ImageView ivPolicy,
        WanSettingsBinding firstInclude, LinearLayout rootLayout, WanSettingsBinding secondInclude,
        LinearLayout llDhcpDetail, LinearLayout llDnsServerDetail, LinearLayout llPolicy,
        LinearLayout llPpoeDetail, LinearLayout llStaticIpDetail, LinearLayout linearLayout1,
        LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4,
        LinearLayout linearLayout5, NestedScrollView scrollView, SwitchCompat swVlanId,
        SwitchCompat secondSwitch, TextView firstText, SwitchCompat thirdSwitch, TextView textView3,
        TextView tvDnsServer, TextView tvDownload, TextView secondText, TextView thirdText,
        TextView tvIspBandwidth, TextView tvPolicy) {
        this.clVlan = clVlan;
        // cl_loading lands in etUpload. inflate gives it no alias, so this Object field is the
        // only way to reach it.
        this.etUpload = constraintLayout;
        this.etDhcpHostname = etDhcpHostname;
        this.etDownload = etDownload;
        this.etGateway = etGateway;
        this.etIp = etIp;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPrimaryDns = etPrimaryDns;
        this.etSecondDns = etSecondDns;
        this.etSubnetMask = etSubnetMask;
        this.ivDnsServer = ivDnsServer;
        this.ivDownload = ivDownload;
        this.ivIspBandwidthInfo = ivIspBandwidthInfo;
        this.ivPolicy = ivPolicy;
        // The include bindings are parked in the Object fields etUsername and etVlanId, and
        // inflate later casts them back out.
        this.etUsername = firstInclude;
        this.rootLayout = rootLayout;
        this.etVlanId = secondInclude;
        this.llDhcpDetail = llDhcpDetail;
        this.llDnsServerDetail = llDnsServerDetail;
        this.llPolicy = llPolicy;
        this.llPpoeDetail = llPpoeDetail;
        this.llStaticIpDetail = llStaticIpDetail;
        // The five LinearLayouts are spread over Object fields. inflate relies on this exact
        // mapping when it casts linearLayout2 to linearLayout5 back, so changing only one side
        // makes those casts throw ClassCastException.
        this.ivPrimaryWanInterface = linearLayout1;
        this.ivUpload = linearLayout2;
        this.ivWanType = linearLayout3;
        this.tvPrimaryWanInterface = linearLayout4;
        this.tvUpload = linearLayout5;
        this.swVlanId = swVlanId;
        // secondSwitch and thirdSwitch go into tvUploadUnit and tvWanType, and inflate reads them
        // back as swDdns and swWan2.
        this.tvUploadUnit = secondSwitch;
        this.tvWanType = thirdSwitch;
        this.textView3 = textView3;
        this.tvDnsServer = tvDnsServer;
        this.tvDownload = tvDownload;
        this.tvIspBandwidth = tvIspBandwidth;
        this.tvPolicy = tvPolicy;
    }

    /**
     * Requires all 39 IDs below under rootView, checked in this order, and rootView must be a
     * LinearLayout for the final cast. The first lookup that returns null ends the chain. A view
     * of the wrong type throws ClassCastException at its cast instead. inflate calls this once for
     * each WAN detail include.
     */
    public static WanSettingsBinding bind(View rootView) {
        // Updated before each lookup, so whenever a check fails it still names the ID just tried.
        int id;
        id = R.id.cl_vlan;
        ConstraintLayout clVlan = (ConstraintLayout) ViewFinder.findView(rootView, R.id.cl_vlan);
        if (clVlan != null) {
            id = R.id.et_dhcp_hostname;
            CustomEditText etDhcpHostname = (CustomEditText) ViewFinder.findView(rootView, R.id.et_dhcp_hostname);
            if (etDhcpHostname != null) {
                id = R.id.et_download;
                CustomEditText etDownload = (CustomEditText) ViewFinder.findView(rootView, R.id.et_download);
                if (etDownload != null) {
                    id = R.id.et_gateway;
                    CustomEditText etGateway = (CustomEditText) ViewFinder.findView(rootView, R.id.et_gateway);
                    if (etGateway != null) {
                        id = R.id.et_ip;
                        CustomEditText etIp = (CustomEditText) ViewFinder.findView(rootView, R.id.et_ip);
                        if (etIp != null) {
                            id = R.id.et_name;
                            CustomEditText etName = (CustomEditText) ViewFinder.findView(rootView, R.id.et_name);
                            if (etName != null) {
                                id = R.id.et_password;
                                CustomEditText etPassword = (CustomEditText) ViewFinder.findView(rootView, R.id.et_password);
                                if (etPassword != null) {
                                    id = R.id.et_primary_dns;
                                    CustomEditText etPrimaryDns = (CustomEditText) ViewFinder.findView(rootView, R.id.et_primary_dns);
                                    if (etPrimaryDns != null) {
                                        id = R.id.et_second_dns;
                                        CustomEditText etSecondDns = (CustomEditText) ViewFinder.findView(rootView, R.id.et_second_dns);
                                        if (etSecondDns != null) {
                                            id = R.id.et_subnet_mask;
                                            CustomEditText etSubnetMask = (CustomEditText) ViewFinder.findView(rootView, R.id.et_subnet_mask);
                                            if (etSubnetMask != null) {
                                                id = R.id.et_upload;
                                                // In this layout, et_upload must be a
                                                // CustomEditText; only the inflate path puts a
                                                // non-text view into etUpload.
                                                CustomEditText etUpload = (CustomEditText) ViewFinder.findView(rootView, R.id.et_upload);
                                                if (etUpload != null) {
                                                    id = R.id.et_username;
                                                    CustomEditText etUsername = (CustomEditText) ViewFinder.findView(rootView, R.id.et_username);
                                                    if (etUsername != null) {
                                                        id = R.id.et_vlanid;
                                                        CustomEditText etVlanId = (CustomEditText) ViewFinder.findView(rootView, R.id.et_vlanid);
                                                        if (etVlanId != null) {
                                                            id = R.id.iv_dns_server;
                                                            ImageView ivDnsServer = (ImageView) ViewFinder.findView(rootView, R.id.iv_dns_server);
                                                            if (ivDnsServer != null) {
                                                                id = R.id.iv_download;
                                                                ImageView ivDownload = (ImageView) ViewFinder.findView(rootView, R.id.iv_download);
                                                                if (ivDownload != null) {
                                                                    id = R.id.iv_isp_bandwidth_info;
                                                                    ImageView ivIspBandwidthInfo = (ImageView) ViewFinder.findView(rootView, R.id.iv_isp_bandwidth_info);
                                                                    if (ivIspBandwidthInfo != null) {
                                                                        id = R.id.iv_policy;
                                                                        ImageView ivPolicy = (ImageView) ViewFinder.findView(rootView, R.id.iv_policy);
                                                                        if (ivPolicy != null) {
                                                                            id = R.id.iv_primary_wan_interface;
                                                                            ImageView ivPrimaryWanInterface = (ImageView) ViewFinder.findView(rootView, R.id.iv_primary_wan_interface);
                                                                            if (ivPrimaryWanInterface != null) {
                                                                                id = R.id.iv_upload;
                                                                                ImageView ivUpload = (ImageView) ViewFinder.findView(rootView, R.id.iv_upload);
                                                                                if (ivUpload != null) {
                                                                                    id = R.id.iv_wan_type;
                                                                                    ImageView ivWanType = (ImageView) ViewFinder.findView(rootView, R.id.iv_wan_type);
                                                                                    if (ivWanType != null) {
                                                                                        id = R.id.ll_dhcp_detail;
                                                                                        LinearLayout llDhcpDetail = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_dhcp_detail);
                                                                                        if (llDhcpDetail != null) {
                                                                                            id = R.id.ll_dns_server_detail;
                                                                                            LinearLayout llDnsServerDetail = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_dns_server_detail);
                                                                                            if (llDnsServerDetail != null) {
                                                                                                id = R.id.ll_policy;
                                                                                                LinearLayout llPolicy = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_policy);
                                                                                                if (llPolicy != null) {
                                                                                                    id = R.id.ll_ppoe_detail;
                                                                                                    LinearLayout llPpoeDetail = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_ppoe_detail);
                                                                                                    if (llPpoeDetail != null) {
                                                                                                        id = R.id.ll_static_ip_detail;
                                                                                                        LinearLayout llStaticIpDetail = (LinearLayout) ViewFinder.findView(rootView, R.id.ll_static_ip_detail);
                                                                                                        if (llStaticIpDetail != null) {
                                                                                                            id = R.id.sw_vlanid;
                                                                                                            SwitchCompat swVlanId = (SwitchCompat) ViewFinder.findView(rootView, R.id.sw_vlanid);
                                                                                                            if (swVlanId != null) {
                                                                                                                id = R.id.textView2;
                                                                                                                // textView2 is required even though the binding
                                                                                                                // keeps no field for it, so removing it from the
                                                                                                                // layout makes bind throw.
                                                                                                                TextView textView2 = (TextView) ViewFinder.findView(rootView, R.id.textView2);
                                                                                                                if (textView2 != null) {
                                                                                                                    id = R.id.textView3;
                                                                                                                    TextView textView3 = (TextView) ViewFinder.findView(rootView, R.id.textView3);
                                                                                                                    if (textView3 != null) {
                                                                                                                        id = R.id.tv_dns_server;
                                                                                                                        TextView tvDnsServer = (TextView) ViewFinder.findView(rootView, R.id.tv_dns_server);
                                                                                                                        if (tvDnsServer != null) {
                                                                                                                            id = R.id.tv_download;
                                                                                                                            TextView tvDownload = (TextView) ViewFinder.findView(rootView, R.id.tv_download);
                                                                                                                            if (tvDownload != null) {
                                                                                                                                id = R.id.tv_download_check_rule;
                                                                                                                                // The two check-rule labels and the download unit
                                                                                                                                // label are required in the same way, without a
                                                                                                                                // field of their own.
                                                                                                                                TextView tvDownloadCheckRule = (TextView) ViewFinder.findView(rootView, R.id.tv_download_check_rule);
                                                                                                                                if (tvDownloadCheckRule != null) {
                                                                                                                                    id = R.id.tv_download_unit;
                                                                                                                                    TextView tvDownloadUnit = (TextView) ViewFinder.findView(rootView, R.id.tv_download_unit);
                                                                                                                                    if (tvDownloadUnit != null) {
                                                                                                                                        id = R.id.tv_isp_bandwidth;
                                                                                                                                        TextView tvIspBandwidth = (TextView) ViewFinder.findView(rootView, R.id.tv_isp_bandwidth);
                                                                                                                                        if (tvIspBandwidth != null) {
                                                                                                                                            id = R.id.tv_policy;
                                                                                                                                            TextView tvPolicy = (TextView) ViewFinder.findView(rootView, R.id.tv_policy);
                                                                                                                                            if (tvPolicy != null) {
                                                                                                                                                id = R.id.tv_primary_wan_interface;
                                                                                                                                                TextView tvPrimaryWanInterface = (TextView) ViewFinder.findView(rootView, R.id.tv_primary_wan_interface);
                                                                                                                                                if (tvPrimaryWanInterface != null) {
                                                                                                                                                    id = R.id.tv_upload;
                                                                                                                                                    TextView tvUpload = (TextView) ViewFinder.findView(rootView, R.id.tv_upload);
                                                                                                                                                    if (tvUpload != null) {
                                                                                                                                                        id = R.id.tv_upload_check_rule;
                                                                                                                                                        TextView tvUploadCheckRule = (TextView) ViewFinder.findView(rootView, R.id.tv_upload_check_rule);
                                                                                                                                                        if (tvUploadCheckRule != null) {
                                                                                                                                                            id = R.id.tv_upload_unit;
                                                                                                                                                            TextView tvUploadUnit = (TextView) ViewFinder.findView(rootView, R.id.tv_upload_unit);
                                                                                                                                                            if (tvUploadUnit != null) {
                                                                                                                                                                id = R.id.tv_wan_type;
                                                                                                                                                                TextView tvWanType = (TextView) ViewFinder.findView(rootView, R.id.tv_wan_type);
                                                                                                                                                                if (tvWanType != null) {
                                                                                                                                                                    // withDetailNames runs only after the constructor,
                                                                                                                                                                    // because it copies from fields that the constructor
                                                                                                                                                                    // has just set.
                                                                                                                                                                    return new WanSettingsBinding((LinearLayout) rootView,
                                                                                                        clVlan, etDhcpHostname, etDownload,
                                                                                                        etGateway, etIp, etName, etPassword,
                                                                                                        etPrimaryDns, etSecondDns, etSubnetMask, etUpload,
                                                                                                        etUsername, etVlanId,
                                                                                                        ivDnsServer, ivDownload, ivIspBandwidthInfo,
                                                                                                        ivPolicy, ivPrimaryWanInterface, ivUpload, ivWanType,
                                                                                                        llDhcpDetail, llDnsServerDetail, llPolicy,
                                                                                                        llPpoeDetail, llStaticIpDetail, swVlanId,
                                                                                                        textView2, textView3,
                                                                                                        tvDnsServer, tvDownload, tvDownloadCheckRule,
                                                                                                        tvDownloadUnit, tvIspBandwidth, tvPolicy,
                                                                                                        tvPrimaryWanInterface, tvUpload,
                                                                                                        tvUploadCheckRule, tvUploadUnit, tvWanType).withDetailNames(rootView);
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
        // Reached only when a lookup returned null. getResourceName gives the name in the form
        // package:type/entry. For example, a layout without et_ip leaves id at R.id.et_ip,
        // and the message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The root of fragment_interface_wan, set by inflate. */
    public View root;

    /** The two WAN detail includes of fragment_interface_wan (the second constructor's includes). */
    public WanSettingsBinding layoutWan1Detail;

    /**
     * The same object as etVlanId. Null on instances built by bind.
     */
    public WanSettingsBinding layoutWan2Detail;

    // Views of fragment_interface_wan under the names InterfaceWanFragment reads; each is the same
    // view that the second constructor holds under its other name.
    public LinearLayout layoutWan2, llCellular, llDdns, llProviderType, llResource, llZone, llUpdateUrl, llAdditionOption;

    public SwitchCompat swWan2, swCellular, swDdns;

    /**
     * tvDialDemand is the one alias that inflate looks up again instead of copying it from a
     * field.
     */
    public TextView tvOpmode, tvOpmodeMessage, tvDialDemand, tvDdnsProvider, tvDdnsType;

    public ImageView ivOpmode, ivDialDemand, ivDdnsProvider, ivDdnsType;

    /**
     * etHostname is set on both paths but to different views: et_hostname under inflate, and
     * et_dhcp_hostname in a detail binding through withDetailNames. The other fields here are set
     * only by inflate.
     */
    public CustomEditText etZone, etResource, etHostname, etDdnsPassword, etDdnsUsername, etAdditionOption, etUpdateUrl, etIdleTimeout, etSimPin;

    // Views of the WAN detail layout under the names InterfaceWanFragment reads, set by bind.
    public LinearLayout llContent, llStaticIp, llPppoe, llWanPolicy;

    public CustomEditText etIpAddress, etSecondaryDns;

    public TextView tvPrimaryWan;

    public ImageView ivPrimaryWan;

    /**
     * Adds the detail-layout aliases to a freshly built binding and returns it, so that bind can
     * chain the call onto the constructor.
     */
    private WanSettingsBinding withDetailNames(View rootView) {
        // ll_content and ll_wan_policy are outside bind's required chain and are not checked here.
        // A layout without them still binds, and these fields take whatever findView returns.
        llContent = ViewFinder.findView(rootView, R.id.ll_content);
        llWanPolicy = ViewFinder.findView(rootView, R.id.ll_wan_policy);
        // The remaining aliases copy fields that the constructor already set and add no lookups.
        llStaticIp = llStaticIpDetail;
        llPppoe = llPpoeDetail;
        etIpAddress = etIp;
        etSecondaryDns = etSecondDns;
        etHostname = etDhcpHostname;
        // These casts hold because bind passed a TextView and an ImageView in these positions. On
        // an instance built by inflate, the same fields hold LinearLayouts.
        tvPrimaryWan = (TextView) tvPrimaryWanInterface;
        ivPrimaryWan = (ImageView) ivPrimaryWanInterface;
        return this;
    }

    /** Inflates fragment_interface_wan and binds it through the second constructor. */
    public static WanSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but with attachToParent false lets the parent supply layout
        // params without adding the view yet. parent may be null only when attachToParent is
        // false, because addView is called on it otherwise.
        View root = inflater.inflate(R.layout.fragment_interface_wan, parent, false);
        if (attachToParent) {
            // The root is attached before any binding, so if a later bind throws, the root stays
            // added to parent.
            parent.addView(root);
        }
        // Arguments are evaluated left to right, so layout_wan1_detail is bound before
        // layout_wan2_detail. An include that lacks one of bind's IDs aborts inflate with bind's
        // NullPointerException. The other views are not checked: a missing ID gives findViewById's
        // null, which is stored as it is. Each result is cast to its parameter type here, so, for
        // example, a cl_loading that is not a ConstraintLayout throws ClassCastException.
        WanSettingsBinding b = new WanSettingsBinding(root.findViewById(R.id.cl_wan), root.findViewById(R.id.cl_loading),
            root.findViewById(R.id.et_addition_option), root.findViewById(R.id.et_ddns_password),
            root.findViewById(R.id.et_ddns_username), root.findViewById(R.id.et_hostname),
            root.findViewById(R.id.et_idle_timeout), root.findViewById(R.id.et_resource),
            root.findViewById(R.id.et_sim_pin), root.findViewById(R.id.et_update_url), root.findViewById(R.id.et_zone),
            root.findViewById(R.id.iv_ddns_provider), root.findViewById(R.id.iv_ddns_type),
            root.findViewById(R.id.iv_dial_demand), root.findViewById(R.id.iv_opmode),
            bind(root.findViewById(R.id.layout_wan1_detail)), root.findViewById(R.id.layout_wan2),
            bind(root.findViewById(R.id.layout_wan2_detail)),
            root.findViewById(R.id.ll_addition_option), root.findViewById(R.id.ll_cellular),
            root.findViewById(R.id.ll_cellular_detail), root.findViewById(R.id.ll_ddns),
            root.findViewById(R.id.ll_dial_demand), root.findViewById(R.id.ll_ddns_detail),
            root.findViewById(R.id.ll_provider_type), root.findViewById(R.id.ll_resource),
            root.findViewById(R.id.ll_update_url), root.findViewById(R.id.ll_zone), root.findViewById(R.id.scroll_view),
            root.findViewById(R.id.sw_cellular), root.findViewById(R.id.sw_ddns), root.findViewById(R.id.tv_dial_demand_title),
            root.findViewById(R.id.sw_wan2), root.findViewById(R.id.tv_ddns_title), root.findViewById(R.id.tv_ddns_provider),
            root.findViewById(R.id.tv_ddns_type), root.findViewById(R.id.tv_dial_demand), root.findViewById(R.id.tv_opmode_title),
            root.findViewById(R.id.tv_opmode), root.findViewById(R.id.tv_opmode_message));
        // All alias copies come after construction, because they read fields that the constructor
        // filled.
        b.root = root;
        // The include bindings are recovered from the Object fields where they were parked, and
        // each already carries its detail aliases from bind.
        b.layoutWan1Detail = (WanSettingsBinding) b.etUsername;
        b.layoutWan2Detail = (WanSettingsBinding) b.etVlanId;
        b.layoutWan2 = b.rootLayout;
        b.llAdditionOption = b.llDhcpDetail;
        b.llCellular = b.llDnsServerDetail;
        b.llDdns = b.llPpoeDetail;
        // These casts match the positions of linearLayout2 to linearLayout5 in the constructor
        // call: ll_provider_type, ll_resource, ll_update_url and ll_zone.
        b.llProviderType = (LinearLayout) b.ivUpload;
        b.llResource = (LinearLayout) b.ivWanType;
        b.llUpdateUrl = (LinearLayout) b.tvPrimaryWanInterface;
        b.llZone = (LinearLayout) b.tvUpload;
        // sw_cellular was passed as swVlanId, so swCellular and swVlanId refer to the same switch.
        b.swCellular = b.swVlanId;
        b.swDdns = (SwitchCompat) b.tvUploadUnit;
        b.swWan2 = (SwitchCompat) b.tvWanType;
        b.tvDdnsProvider = b.tvDnsServer;
        b.tvDdnsType = b.tvDownload;
        // tv_dial_demand was passed as secondText, which the constructor keeps in no field, so it
        // is looked up again here.
        b.tvDialDemand = root.findViewById(R.id.tv_dial_demand);
        b.tvOpmode = b.tvIspBandwidth;
        b.tvOpmodeMessage = b.tvPolicy;
        b.ivDdnsProvider = b.ivDnsServer;
        b.ivDdnsType = b.ivDownload;
        b.ivDialDemand = b.ivIspBandwidthInfo;
        b.ivOpmode = b.ivPolicy;
        // Each alias copies the typed field that received the matching et_ view in the constructor
        // call, for example et_addition_option through etDhcpHostname.
        b.etAdditionOption = b.etDhcpHostname;
        b.etDdnsPassword = b.etDownload;
        b.etDdnsUsername = b.etGateway;
        // On this outer binding, etHostname is et_hostname; on the two include bindings the same
        // field holds et_dhcp_hostname.
        b.etHostname = b.etIp;
        b.etIdleTimeout = b.etName;
        b.etResource = b.etPassword;
        b.etSimPin = b.etPrimaryDns;
        b.etUpdateUrl = b.etSecondDns;
        b.etZone = b.etSubnetMask;
        // Returns the outer binding. The two detail forms are reached through layoutWan1Detail and
        // layoutWan2Detail.
        return b;
    }
}
