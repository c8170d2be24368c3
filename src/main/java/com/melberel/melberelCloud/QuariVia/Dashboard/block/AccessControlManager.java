/*
 * Runs the network calls behind the block and VIP access-control screens and turns their results
 * into per-SSID modes. Each call pairs an EzmAsyncTask with a listener. The task's getResult makes
 * the blocking API call with the stored org, hv and network ids. The listener retries on error,
 * stores what was loaded and reports through the AccessControlCallback given at construction. All
 * operations draw on the single retries field, so calls in flight at the same time share one
 * count. buildScopeMap and resolveScope derive modes from loaded AccessInfo, and
 * buildAccessControl turns a mode map back into the payload that updateAccessControl sends.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import android.os.Handler;

import pelvato.api.FalconApi;

import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.AccessControl;
import com.lorsara.util.pelvato.model.AccessInfo;
import com.lorsara.util.pelvato.model.DeleteAccessControl;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class AccessControlManager {

    /**
     * Identifiers passed unchanged into the API calls; ssidFilter may be null, as the network
     * access screen constructs it that way.
     */
    public String orgId;
    public String hvId;
    public String networkId;
    public String ssidFilter;

    public List<SsidDetails> ssidList;
    /**
     * Latest block and VIP listings; they start as empty objects and each successful
     * loadAccessInfo for that target replaces one of them.
     */
    public AccessInfo blockInfo = new AccessInfo();
    public AccessInfo vipInfo = new AccessInfo();
    /**
     * vipControl is the payload updateAccessControl sends as its follow-up request.
     */
    public AccessControl blockControl;
    public AccessControl vipControl;

    public AccessControlCallback callback;

    /**
     * Handler given to every task this manager starts; the network screen clears its queue on
     * destroy.
     */
    public Handler handler = new Handler();
    /**
     * Attempts left for the current operation, shared by all calls; each success, and each final
     * failure in this class, sets it back to 2.
     */
    public int retries = 2;
    public boolean refreshPending = false;
    public boolean loading = false;
    /**
     * Only ever set to true in this class; while it is true, a successful update reports at once
     * instead of sending vipControl.
     */
    public boolean syncNeeded = true;

    public AccessControlManager(String orgId, String hvId, String networkId, String ssidFilter, AccessControlCallback callback) {
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.ssidFilter = ssidFilter;
        this.callback = callback;
    }

    /**
     * Pre-decrements and returns the new count, so with the budget at 2 the first failure returns
     * 1 and retries, and the second returns 0 and gives up: two attempts in total. It is static so
     * SsidListTaskListener can use the same budget.
     */
    public static int decrementRetries(AccessControlManager mgr) {
        return --mgr.retries;
    }

    /**
     * Sends acl to the server and reports the outcome with onUpdateFinished, retrying on a thrown
     * error or on a non-200 code.
     */
    public final void updateAccessControl(boolean syncAfterUpdate, AccessControl acl) {

        EzmAsyncTask.PelvaToTaskResultListener<JsonObject> actionListener
                = new EzmAsyncTask.PelvaToTaskResultListener<JsonObject>() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                if (decrementRetries(AccessControlManager.this) > 0) {
                    updateAccessControl(syncAfterUpdate, acl);
                } else {
                    retries = 2;
                    callback.onUpdateFinished(false);
                }
            }

            @Override
            public void onSuccess(JsonObject result) {

                // The response carries its own status, and any code other than 200 takes the same
                // retry path as a task error.
                int resultCode = result.get("code").getAsInt();
                if (resultCode == 200) {
                    retries = 2;

                    // A true syncAfterUpdate marks the follow-up call itself, so it ends the
                    // chain; a true syncNeeded skips the follow-up entirely.
                    if (syncAfterUpdate || syncNeeded) {
                        callback.onUpdateFinished(true);
                        return;
                    }

                    // follow up once with the VIP control
                    syncNeeded = true;
                    // Setting syncNeeded first makes the follow-up's own success take the
                    // reporting branch, so the chain stops after one extra request.
                    updateAccessControl(false, vipControl);
                } else {
                    if (decrementRetries(AccessControlManager.this) > 0) {
                        updateAccessControl(syncAfterUpdate, acl);
                    } else {
                        retries = 2;
                        callback.onUpdateFinished(false);
                    }
                }
            }
        };


        // getResult holds the blocking API call, whose return value or thrown exception is what
        // actionListener above receives; setFinish is left empty.
        new EzmAsyncTask(handler, actionListener) {
            @Override
            public Object getResult() throws Exception {
                FalconApi client = EzmUtils.getEzmClient();
                return client.updateClientAcl(orgId, hvId, networkId, ssidFilter, acl).getAsJsonObject();
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Retries on failure while the budget lasts. No callback is made on success; a final failure
     * reports onUpdateFinished(false).
     */
    public final void deleteAccessControl(DeleteAccessControl delete) {

        EzmAsyncTask.PelvaToTaskResultListener<AccessInfo> actionListener
                = new EzmAsyncTask.PelvaToTaskResultListener<AccessInfo>() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                if (decrementRetries(AccessControlManager.this) > 0) {
                    deleteAccessControl(delete);
                } else {
                    retries = 2;
                    callback.onUpdateFinished(false);
                }
            }

            @Override
            public void onSuccess(AccessInfo result) {
                retries = 2;
            }
        };

        new EzmAsyncTask(handler, actionListener) {
            @Override
            public Object getResult() throws Exception {
                FalconApi client = EzmUtils.getEzmClient();
                // The reply is parsed into AccessInfo only to tell success from failure; onSuccess
                // ignores its contents.
                return EzmGsonUtils.parseJsonResult(AccessInfo.class, client.deleteClientAcl(orgId, hvId, networkId, delete));
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Fetches one page of up to 200 entries for target, stores it in blockInfo or vipInfo and
     * reports it with onAccessInfoLoaded; after a final failure the reported info is null.
     */
    public void loadAccessInfo(AccessTarget target, int page) {

        EzmAsyncTask.PelvaToTaskResultListener<AccessInfo> actionListener
                = new EzmAsyncTask.PelvaToTaskResultListener<AccessInfo>() {
            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {

                if (decrementRetries(AccessControlManager.this) > 0) {
                    loadAccessInfo(target, page);
                } else {
                    retries = 2;
                    callback.onAccessInfoLoaded(false, target, null);
                }
            }

            @Override
            public void onSuccess(AccessInfo result) {
                retries = 2;
                if (target == AccessTarget.BLOCK) {
                    blockInfo = result;
                } else {
                    vipInfo = result;
                }
                callback.onAccessInfoLoaded(true, target, result);
            }
        };

        new EzmAsyncTask(handler, actionListener) {
            @Override
            public Object getResult() throws Exception {
                // Any target other than BLOCK is requested as the vip list.
                String accessType = target == AccessTarget.BLOCK ? "block" : "vip";
                FalconApi client = EzmUtils.getEzmClient();
                return EzmGsonUtils.parseJsonResult(AccessInfo.class,
                        client.listClientAcls(orgId, hvId, networkId, accessType, page, 200, ssidFilter));
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Collects the keys whose mode matches action into an ssid-scoped AccessControl for networkId.
     * Example: {a=BLOCK, b=VIP, c=NONE} with action "block" gives [a], and with "vip" gives [b].
     * Any other action gives an empty list, and key order follows the map's iteration order.
     */
    public final AccessControl buildAccessControl(
            String networkId,
            String action,
            Map<String, ClientAccessControlActivity.AccessMode> modeMap
    ) {
        ArrayList<String> add = new ArrayList<>();

        for (Map.Entry<String, ClientAccessControlActivity.AccessMode> entry : modeMap.entrySet()) {
            if ((action.equals("block") && entry.getValue() == ClientAccessControlActivity.AccessMode.BLOCK) ||
                    (action.equals("vip") && entry.getValue() == ClientAccessControlActivity.AccessMode.VIP)) {
                add.add(entry.getKey());
            }
        }

        return new AccessControl(networkId, "ssid", action, add);
    }

    /**
     * Network-wide scope check: a network present in both listings resolves to BLOCK because block
     * is tested first, and one in neither gives NONE.
     */
    public ClientAccessControlActivity.AccessMode resolveScope(
            String networkId,
            AccessInfo blockInfo,
            AccessInfo vipInfo
    ) {

        if (blockInfo.isNetworkScope(networkId)) {
            return ClientAccessControlActivity.AccessMode.BLOCK;
        }
        if (vipInfo.isNetworkScope(networkId)) {
            return ClientAccessControlActivity.AccessMode.VIP;
        }
        return ClientAccessControlActivity.AccessMode.NONE;
    }

    /**
     * Gives every SSID in ssidList exactly one mode, with the same block-before-VIP precedence.
     * ssidList must be non-null, and an empty list yields an empty map.
     */
    public Map<String, ClientAccessControlActivity.AccessMode> buildScopeMap(
            String networkId,
            List<SsidDetails> ssidList,
            AccessInfo blockInfo,
            AccessInfo vipInfo
    ) {
        Map<String, ClientAccessControlActivity.AccessMode> modeMap = new HashMap<>();

        for (SsidDetails ssid : ssidList) {
            if (blockInfo.isSSIDScope(networkId, ssid.id))
                modeMap.put(ssid.id, ClientAccessControlActivity.AccessMode.BLOCK);
            else if (vipInfo.isSSIDScope(networkId, ssid.id))
                modeMap.put(ssid.id, ClientAccessControlActivity.AccessMode.VIP);
            else
                modeMap.put(ssid.id, ClientAccessControlActivity.AccessMode.NONE);
        }
        return modeMap;
    }

    /**
     * Which listing a load targets; it also decides the list name sent to the server.
     */
    public enum AccessTarget {
        BLOCK,
        VIP
    }

    /**
     * Results reported back to the screen. The manager's listeners call onUpdateFinished and
     * onAccessInfoLoaded, and SsidListTaskListener calls onSsidListLoaded.
     */
    public interface AccessControlCallback {

        void onUpdateFinished(boolean success);

        void onSsidListLoaded(boolean success, List<SsidDetails> ssidList);

        void onAccessInfoLoaded(boolean success, AccessTarget target, AccessInfo info);
    }

}
