package app.syvinor;

import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import java.util.Iterator;

import pelvato.api.FalconApi;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

import yl.c0_2;

/**
 * Works out whether the current user administers this network and posts the answer to isAdmin.
 */
@bj.e_2(c = "com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingViewModel$getNetworkPermission$1", f = "SyviNorSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class NetworkPermissionTask extends bj.i_2 implements hj.p_2 {
    public final SyviNorSettingViewModel viewModel;

    @Override
    public java.lang.Object invoke(java.lang.Object value, java.lang.Object obj2) {
        c0_2 scope = (c0_2) value;
        zi.d_2 continuation = (zi.d_2) obj2;
        NetworkPermissionTask task = new NetworkPermissionTask(viewModel, continuation);
        vi.p_2 unit = vi.p_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    // Loading is never set to true here. It is only cleared when the lookup throws.
    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        aj.a_2 state = aj.a_2.COROUTINE_SUSPENDED;
        dm.d_2.z0(obj);
        try {
            FalconApi client = EzmUtils.getEzmClient();
            SyviNorSettingViewModel radioSettingViewModel = viewModel;
            com.google.gson.i_2 networkMemberships = client.listNetworkMemberships(radioSettingViewModel.orgId, radioSettingViewModel.hvId, radioSettingViewModel.networkId);
            // A null response or a null parse leaves isAdmin at its previous value.
            if (networkMemberships != null) {
                EzmResultList ezmResultList = EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class, networkMemberships);
                if (ezmResultList != null) {
                    SyviNorSettingViewModel radioSettingViewModel2 = viewModel;
                    String userId = EzmUtils.getUserId();
                    Iterable memberships = ezmResultList.list;
                    ij.k_2.e(memberships, "list");
                    Iterator iterator = memberships.iterator();
                    java.lang.Object obj3 = null;
                    // Takes the first membership that belongs to the current user and whose single
                    // network id equals networkId. Memberships for other networks are skipped.
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        java.lang.Object next = iterator.next();
                        OrgMembershipInfo orgMembershipInfo2 = (OrgMembershipInfo) next;
                        if (ij.k_2.a(userId, orgMembershipInfo2.id)) {
                            OrgMembershipInfo.MemberNetworkInfo memberNetworkInfo = orgMembershipInfo2.singleNetworkInfo;
                            if (ij.k_2.a(radioSettingViewModel2.networkId, memberNetworkInfo != null ? memberNetworkInfo.id : null)) {
                                obj3 = next;
                                break;
                            }
                        }
                    }
                    OrgMembershipInfo orgMembershipInfo3 = (OrgMembershipInfo) obj3;
                    // With no matching membership, isAdmin keeps its previous value, which starts
                    // as false.
                    if (orgMembershipInfo3 != null) {
                        OrgMembershipInfo.MemberNetworkInfo networkInfo = orgMembershipInfo3.singleNetworkInfo;
                        // Only the exact role "admin" yields true. Any other role, or missing
                        // network info, yields false.
                        radioSettingViewModel2.isAdmin.k(ij.k_2.a("admin", networkInfo != null ? networkInfo.role : null));
                    }
                }
            }
        } catch (Exception e2) {
            // Errors post no message, unlike the patch and pairing tasks.
            viewModel.loading.k(false);
        }
        return vi.p_2.a;
    }

    public NetworkPermissionTask(SyviNorSettingViewModel radioSettingViewModel, zi.d_2<? super NetworkPermissionTask> continuation) {
        super(2, (zi.d_2) continuation);
        this.viewModel = radioSettingViewModel;
    }

    @Override
    public final zi.d_2<vi.p_2> create(Object obj, zi.d_2<?> continuation) {
        return (zi.d_2<vi.p_2>) (zi.d_2) new NetworkPermissionTask(viewModel, (zi.d_2) continuation);
    }
}
