/*
 * Works out whether the signed-in user is an admin of the view model's network and posts the
 * answer to the view model's isAdmin LiveData. It fetches the network's memberships, parses them
 * as OrgMembershipInfo entries and takes the first entry that matches both the current user id and
 * this network id. As in the sibling tasks, invoke runs a fresh copy synchronously, because
 * invokeSuspend never suspends. On failure or when nothing matches, isAdmin keeps whatever value
 * it already had.
 */
package app.syvinor;

import com.lorsara.util.pelvato.model.OrgMembershipInfo;

import java.util.Iterator;

import pelvato.api.FalconApi;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

import kotlinx.coroutines.CoroutineScope;
import com.google.gson.JsonElement;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.melberel.melberelCloud.QuariVia.Dashboard.radio.SyviNorSettingViewModel$getNetworkPermission$1", f = "SyviNorSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class NetworkPermissionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of the org, hv and network ids and target of the isAdmin and loading posts.
    public final SyviNorSettingViewModel viewModel;

    @Override
    public java.lang.Object invoke(java.lang.Object value, java.lang.Object obj2) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) obj2;
        // The scope is not read; the copy runs to completion before Unit is returned.
        NetworkPermissionTask task = new NetworkPermissionTask(viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any request is made.
        ResultKt.throwOnFailure(obj);
        try {
            FalconApi client = EzmUtils.getEzmClient();
            // Memberships are requested for the same org, hv and network ids that the view model's
            // other requests use.
            JsonElement networkMemberships = client.listNetworkMemberships(viewModel.orgId, viewModel.hvId, viewModel.networkId);
            if (networkMemberships != null) {
                // A null response or a null parse skips everything below without posting anything.
                EzmResultList ezmResultList = EzmGsonUtils.parseJsonListResult(OrgMembershipInfo[].class, networkMemberships);
                if (ezmResultList != null) {
                    String userId = EzmUtils.getUserId();
                    Iterable memberships = ezmResultList.list;
                    // Throws if the parsed list is null; that exception lands in the catch at the
                    // end.
                    Intrinsics.checkNotNullExpressionValue(memberships, "list");
                    Iterator iterator = memberships.iterator();
                    java.lang.Object obj3 = null;
                    // Linear search where the first match wins; the user id and the membership's
                    // single network id must both match.
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        java.lang.Object next = iterator.next();
                        OrgMembershipInfo orgMembershipInfo2 = (OrgMembershipInfo) next;
                        if (Intrinsics.areEqual(userId, orgMembershipInfo2.id)) {
                            OrgMembershipInfo.MemberNetworkInfo memberNetworkInfo = orgMembershipInfo2.singleNetworkInfo;
                            // The constructor checks networkId for null, so an entry with no
                            // singleNetworkInfo compares null against a non-null id and never
                            // matches.
                            if (Intrinsics.areEqual(viewModel.networkId, memberNetworkInfo != null ? memberNetworkInfo.id : null)) {
                                obj3 = next;
                                break;
                            }
                        }
                    }
                    OrgMembershipInfo orgMembershipInfo3 = (OrgMembershipInfo) obj3;
                    // No match posts nothing, so isAdmin stays at its prior value, for example the
                    // false set at construction.
                    if (orgMembershipInfo3 != null) {
                        OrgMembershipInfo.MemberNetworkInfo networkInfo = orgMembershipInfo3.singleNetworkInfo;
                        // Only the exact role "admin" posts true; any other role, or missing
                        // network info, posts false.
                        viewModel.isAdmin.postValue(Intrinsics.areEqual("admin", networkInfo != null ? networkInfo.role : null));
                    }
                }
            }
        } catch (Exception e2) {
            // Failures post no error message; only loading is set to false, and isAdmin is left
            // untouched.
            viewModel.loading.postValue(false);
        }
        return Unit.INSTANCE;
    }

    public NetworkPermissionTask(SyviNorSettingViewModel radioSettingViewModel, Continuation<? super NetworkPermissionTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = radioSettingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NetworkPermissionTask(viewModel, (Continuation) continuation);
    }
}
