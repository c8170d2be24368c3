/*
 * Loads a client's SSID profiles and its block and VIP access entries from the cloud client, keeps
 * the loaded entries as baselines, and later saves a new setting by first deleting what the
 * baselines show and then patching the new entries. Each request runs as an EzmAsyncTask built
 * with mHandler, and request outcomes reach the caller through OnAccessControlListener.
 * saveAccessControl decides what to delete from mSSIDList, mOriginalBlockInfo and
 * mOriginalVIPInfo, so getSSIDProfiles and getAccess for both params should have succeeded first.
 * All requests draw on one retry counter, mRetryTimes, which a success resets.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.AccessControl;
import com.lorsara.util.pelvato.model.AccessInfo;
import com.lorsara.util.pelvato.model.DeleteAccessControl;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmResultList;
import my.util.EzmUtils;

public class AccessControlModel {
    private static final String TAG = "ACCESS_CONTROL_MODEL";
    private static final boolean DEBUG = false;
    /**
     * Selects which list getAccess fetches and which baseline its result replaces.
     */
    public enum ACCESS_PARAM {
        BLOCK,
        VIP;
    }

    private OnAccessControlListener mListener;
    private List<SsidDetails> mSSIDList;
    /**
     * Baselines start as empty AccessInfo objects, so saveAccessControl and
     * checkClearAccessControl can call isNetworkScope and isSSIDScope on them before getAccess has
     * succeeded.
     */
    private AccessInfo mOriginalBlockInfo = new AccessInfo();
    private AccessInfo mOriginalVIPInfo = new AccessInfo();
    private static final String API_PARAMS_ACCESS_BLOCK = "block";
    private static final String API_PARAMS_ACCESS_VIP = "vip";
    /**
     * Page size sent with every networkClientAccessGet call.
     */
    private static final int API_PARAMS_QUANTITY = 200;
    private Handler mHandler = new Handler();
    /**
     * Built by saveAccessControl; null means no save is waiting. It is cleared when it runs or
     * when a delete finally fails.
     */
    private Runnable mSaveRunnable;
    /** Deletes sent by saveAccessControl that have not yet succeeded. */
    private int mPendingDeletes;
    private static final int RETRY_TIMES = 2;
    /**
     * One budget shared by every request. With RETRY_TIMES 2, a first failure drops it to 1 and
     * retries, and a second failure drops it to 0 and reports false.
     */
    private int mRetryTimes = RETRY_TIMES;
    /**
     * Block and VIP patch bodies for a per-SSID save, kept in fields so the VIP one can be sent
     * after the block patch succeeds.
     */
    private AccessControl mBlockChangeAccessControl;
    private AccessControl mVIPChangeAccessControl;
    private boolean isClearBlockInfo = false;
    private boolean isClearVIPInfo = false;
    /**
     * False only while a block patch has been sent and a VIP patch must still follow;
     * changeAccessControl reads it to chain the second request.
     */
    private boolean isChangedCompleted = true;
    private String orgId;
    private String hvId;
    private String networkId;
    private String clientMac;


    public AccessControlModel(String orgId, String hvId, String networkId, String clientMac,
                              OnAccessControlListener onAccessControlListener) {
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.clientMac = clientMac;
        this.mListener = onAccessControlListener;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    public void close() {
        // This clears mHandler, including a save posted by saveAccessControl.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface OnAccessControlListener {
        void onSSIDListCallback(boolean b, List<SsidDetails> ssidDetailsList);

        void onAccessCallback(boolean b, ACCESS_PARAM param, AccessInfo ap);

        void onSaveCompleted(boolean b);
    }

    /**
     * Fetches the network's SSID profiles; on success stores a new list in mSSIDList (empty when
     * the result has none) and reports it, and on failure retries until the shared budget runs
     * out.
     */
    public void getSSIDProfiles() {
        EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<SsidDetails>> listener = new EzmAsyncTask.PelvaToTaskResultListener<EzmResultList<SsidDetails>>() {
            @Override
            public void onSuccess(EzmResultList<SsidDetails> ssidDetailsEzmResultList) {
                mRetryTimes = RETRY_TIMES;
                List<SsidDetails> list = ssidDetailsEzmResultList.list;
                if (list != null && list.size() > 0) {
                    mSSIDList = new ArrayList<>(list);
                } else {
                    mSSIDList = new ArrayList<>();
                }
                mListener.onSSIDListCallback(true, mSSIDList);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                mRetryTimes--;
                if (mRetryTimes > 0) {
                    getSSIDProfiles();
                } else {
                    mListener.onSSIDListCallback(false, new ArrayList<>());
                }
            }
        };
        new EzmAsyncTask<EzmResultList<SsidDetails>>(mHandler, listener) {

            @Override
            protected EzmResultList<SsidDetails> getResult() {
                return EzmGsonUtils.parseJsonListResult(SsidDetails[].class, EzmUtils.getEzmClient()
                        .orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesGet(orgId, hvId, networkId));
            }

            @Override
            protected void setFinish() {
            }
        };
    }

    /**
     * Fetches one page of the block or VIP list for clientMac, at most API_PARAMS_QUANTITY
     * entries, and on success makes it the baseline for that param.
     */
    public void getAccess(final ACCESS_PARAM param, final int page) {
        EzmAsyncTask.PelvaToTaskResultListener<AccessInfo> listener = new EzmAsyncTask.PelvaToTaskResultListener<AccessInfo>() {
            @Override
            public void onSuccess(AccessInfo accessInfo) {
                mRetryTimes = RETRY_TIMES;
                if (param == ACCESS_PARAM.BLOCK) {
                    // The baseline is whichever page was last loaded, and saveAccessControl judges
                    // the client's current scope only from it.
                    mOriginalBlockInfo = accessInfo;
                } else {
                    mOriginalVIPInfo = accessInfo;
                }

                mListener.onAccessCallback(true, param, accessInfo);
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                mRetryTimes--;
                if (mRetryTimes > 0) {
                    getAccess(param, page);
                } else {
                    mListener.onAccessCallback(false, param, null);
                }
            }
        };
        new EzmAsyncTask<AccessInfo>(mHandler, listener) {
            @Override
            protected AccessInfo getResult() {
                String accessType = param == ACCESS_PARAM.BLOCK ? API_PARAMS_ACCESS_BLOCK : API_PARAMS_ACCESS_VIP;
                return EzmGsonUtils.parseJsonResult(AccessInfo.class, EzmUtils.getEzmClient()
                        .networkClientAccessGet(orgId, hvId, networkId, accessType, page, API_PARAMS_QUANTITY,
                                clientMac));
            }

            @Override
            protected void setFinish() {
            }
        };
    }


    /**
     * Order: decide from the baselines what to delete, send the deletes, wait for them, then patch. A
     * network state other than NONE takes precedence over the per-SSID map.
     */
    public void saveAccessControl(String blockNote, String vipNote, ClientAccessControlActivity.ACCESS_STATE networkAccessControlState,
                                  Map<String, ClientAccessControlActivity.ACCESS_STATE> map) {
        // Sets isClearBlockInfo and isClearVIPInfo from the baselines before any request is sent.
        checkClearAccessControl(networkAccessControlState);

        String scopeType = "ssid";
        // The delete uses network scope if either baseline lists the client at network scope,
        // otherwise ssid scope.
        if (mOriginalBlockInfo.isNetworkScope(clientMac) || mOriginalVIPInfo.isNetworkScope(clientMac)) {
            scopeType = "network";
        }
        DeleteAccessControl.DeleteClientAccessInfo deleteClientAccessInfo = new DeleteAccessControl.DeleteClientAccessInfo(scopeType, clientMac);

        // Wait for pending deletions before applying the new settings: the last delete to succeed
        // posts the patch. With no delete sent, the patch is posted at once.
        mPendingDeletes = 0;
        if (isClearBlockInfo) {
            clearAccessControl(new DeleteAccessControl(API_PARAMS_ACCESS_BLOCK,
                    Collections.singletonList(deleteClientAccessInfo)));
            mPendingDeletes++;
        }
        if (isClearVIPInfo) {
            clearAccessControl(new DeleteAccessControl(API_PARAMS_ACCESS_VIP,
                    Collections.singletonList(deleteClientAccessInfo)));
            mPendingDeletes++;
        }
        // mHandler binds to the Looper of the thread that created this model.
        mSaveRunnable = () -> {
            // Cleared first so a later delete success, which checks for null, cannot post the save
            // again.
            mSaveRunnable = null;
            boolean allNone = true;
            for (ClientAccessControlActivity.ACCESS_STATE state : map.values()) {
                if (state != ClientAccessControlActivity.ACCESS_STATE.NONE) {
                    allNone = false;
                    break;
                }
            }
            // Example: a network state of BLOCK picks blockNote and sends one network-scope patch
            // with access "block"; any other non-NONE state sends "vip" with vipNote.
            if (networkAccessControlState != ClientAccessControlActivity.ACCESS_STATE.NONE) {
                String note;
                if (networkAccessControlState == ClientAccessControlActivity.ACCESS_STATE.BLOCK) {
                    note = blockNote;
                } else {
                    note = vipNote;
                }
                AccessControl accessControl = getNetworkAccessControlData(note, networkAccessControlState);
                changeAccessControl(true, accessControl);
            } else if (allNone) {
                mListener.onSaveCompleted(true);
            } else {
                mBlockChangeAccessControl = getSSIDAccessControlData(blockNote, API_PARAMS_ACCESS_BLOCK, map);
                mVIPChangeAccessControl = getSSIDAccessControlData(vipNote, API_PARAMS_ACCESS_VIP, map);
                // Example: a map {s1: BLOCK, s2: VIP} gives block [s1] and VIP [s2], both
                // non-empty, so this is false, the block patch goes first and the VIP patch
                // follows it; with only one list non-empty it stays true and a single patch ends
                // the save.
                isChangedCompleted = !(mBlockChangeAccessControl.getSsidList().size() > 0 && mVIPChangeAccessControl.getSsidList().size() > 0);

                if (mBlockChangeAccessControl.getSsidList().size() > 0) {
                    changeAccessControl(false, mBlockChangeAccessControl);
                } else if (mVIPChangeAccessControl.getSsidList().size() > 0) {
                    changeAccessControl(false, mVIPChangeAccessControl);
                } else {
                    mListener.onSaveCompleted(true);
                }
            }
        };
        if (mPendingDeletes == 0) {
            mHandler.post(mSaveRunnable);
        }
    }

    /**
     * Decides which lists must have the client deleted. Both flags are reset on each call and stay
     * false whenever the new network state is not NONE.
     */
    private void checkClearAccessControl(ClientAccessControlActivity.ACCESS_STATE networkAccessControlState) {
        isClearBlockInfo = false;
        isClearVIPInfo = false;
        if (networkAccessControlState == ClientAccessControlActivity.ACCESS_STATE.NONE) {
            ClientAccessControlActivity.ACCESS_STATE networkState = parseNetworkAccessControl(clientMac, mOriginalBlockInfo, mOriginalVIPInfo);
            // Example: a block baseline listing the client at network scope sets isClearBlockInfo,
            // and the SSID loop below can still add isClearVIPInfo.
            if (networkState == ClientAccessControlActivity.ACCESS_STATE.BLOCK) {
                isClearBlockInfo = true;
            } else if (networkState == ClientAccessControlActivity.ACCESS_STATE.VIP) {
                isClearVIPInfo = true;
            }

            // parseSSIDAccessControl iterates the list, so an unloaded mSSIDList counts as no SSIDs.
            Map<String, ClientAccessControlActivity.ACCESS_STATE> map = parseSSIDAccessControl(clientMac,
                    mSSIDList != null ? mSSIDList : new ArrayList<SsidDetails>(), mOriginalBlockInfo, mOriginalVIPInfo);
            for (ClientAccessControlActivity.ACCESS_STATE ssidState : map.values()) {
                if (ssidState == ClientAccessControlActivity.ACCESS_STATE.BLOCK) {
                    isClearBlockInfo = true;
                } else if (ssidState == ClientAccessControlActivity.ACCESS_STATE.VIP) {
                    isClearVIPInfo = true;
                }
                // Once both flags are set no further SSID can change them.
                if (isClearBlockInfo && isClearVIPInfo) {
                    break;
                }
            }
        }
    }

    /**
     * Retries while the shared budget lasts. A final failure cancels the pending save and
     * reports false.
     */
    private void clearAccessControl(DeleteAccessControl deleteAccessControl) {
        EzmAsyncTask.PelvaToTaskResultListener<AccessInfo> listener = new EzmAsyncTask.PelvaToTaskResultListener<AccessInfo>() {
            @Override
            public void onSuccess(AccessInfo accessInfo) {
                mRetryTimes = RETRY_TIMES;
                // Example: with two deletes sent the count goes 2 to 1 on the first success and 1
                // to 0 on the second, which posts the save.
                if (--mPendingDeletes == 0 && mSaveRunnable != null) {
                    mHandler.post(mSaveRunnable);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                mRetryTimes--;
                if (mRetryTimes > 0) {
                    clearAccessControl(deleteAccessControl);
                } else if (mSaveRunnable != null) {
                    mHandler.removeCallbacks(mSaveRunnable);
                    mSaveRunnable = null;
                    mListener.onSaveCompleted(false);
                }
            }
        };
        new EzmAsyncTask<AccessInfo>(mHandler, listener) {
            @Override
            protected AccessInfo getResult() {
                AccessInfo result = EzmGsonUtils.parseJsonResult(AccessInfo.class, EzmUtils.getEzmClient()
                        .networkClientAccessDelete(orgId, hvId, networkId, deleteAccessControl));
                return result;
            }

            @Override
            protected void setFinish() {
            }
        };
    }


    /**
     * Sends a PATCH for clientMac with the given body. A response whose code field is not 200 is
     * handled like a failure and consumes the shared retry budget.
     */
    private void changeAccessControl(boolean isChangeNetwork, AccessControl virtualControl) {
        EzmAsyncTask.PelvaToTaskResultListener<JsonObject> listener = new EzmAsyncTask.PelvaToTaskResultListener<JsonObject>() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                if (jsonObject.get("code").getAsInt() == 200) {
                    mRetryTimes = RETRY_TIMES;
                    // Only a per-SSID save with both lists pending reaches this branch; it marks
                    // the chain done and sends the VIP body, whose own success then reports
                    // completion.
                    if (!isChangeNetwork && !isChangedCompleted) {
                        isChangedCompleted = true;
                        changeAccessControl(false, mVIPChangeAccessControl);
                    } else {
                        mListener.onSaveCompleted(true);
                    }
                } else {
                    mRetryTimes--;
                    if (mRetryTimes > 0) {
                        changeAccessControl(isChangeNetwork, virtualControl);
                    } else {
                        // The budget is reset after giving up, so the next save starts with the
                        // full retry count.
                        mRetryTimes = RETRY_TIMES;
                        mListener.onSaveCompleted(false);
                    }
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError ezmTaskError) {
                mRetryTimes--;
                if (mRetryTimes > 0) {
                    changeAccessControl(isChangeNetwork, virtualControl);
                } else {
                    mRetryTimes = RETRY_TIMES;
                    mListener.onSaveCompleted(false);
                }
            }
        };
        new EzmAsyncTask<JsonObject>(mHandler, listener) {
            @Override
            protected JsonObject getResult() {
                return EzmUtils.getEzmClient()
                        .networkClientAccessPatch(orgId, hvId, networkId, clientMac, virtualControl).getAsJsonObject();
            }

            @Override
            protected void setFinish() {
            }
        };
    }


    /**
     * Any state other than BLOCK yields access "vip".
     */
    private AccessControl getNetworkAccessControlData(String note, ClientAccessControlActivity.ACCESS_STATE state) {
        String access = state == ClientAccessControlActivity.ACCESS_STATE.BLOCK ? API_PARAMS_ACCESS_BLOCK : API_PARAMS_ACCESS_VIP;
        return new AccessControl(note, "network", access);
    }

    /**
     * Collects the SSID ids whose state matches access. Example: {s1: BLOCK, s2: VIP, s3: NONE}
     * with "block" gives [s1], with "vip" gives [s2]; an empty map gives an empty list.
     */
    private AccessControl getSSIDAccessControlData(String note, String access, Map<String, ClientAccessControlActivity.ACCESS_STATE> map) {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, ClientAccessControlActivity.ACCESS_STATE> ssid : map.entrySet()) {
            if ((access.equals(API_PARAMS_ACCESS_BLOCK) && ssid.getValue() == ClientAccessControlActivity.ACCESS_STATE.BLOCK) ||
                    (access.equals(API_PARAMS_ACCESS_VIP) && ssid.getValue() == ClientAccessControlActivity.ACCESS_STATE.VIP)) {
                list.add(ssid.getKey());
            }
        }
        return new AccessControl(note, "ssid", access, list);
    }

    /**
     * Block is checked first, so a client listed at network scope in both baselines reads as
     * BLOCK.
     */
    public ClientAccessControlActivity.ACCESS_STATE parseNetworkAccessControl(String clientMac, AccessInfo accessBlockInfo, AccessInfo accessVIPInfo) {
        if (accessBlockInfo.isNetworkScope(clientMac)) {
            return ClientAccessControlActivity.ACCESS_STATE.BLOCK;
        } else if (accessVIPInfo.isNetworkScope(clientMac)) {
            return ClientAccessControlActivity.ACCESS_STATE.VIP;
        } else {
            return ClientAccessControlActivity.ACCESS_STATE.NONE;
        }
    }

    /**
     * Gives each SSID in data an entry: BLOCK if the block baseline lists the client for that id,
     * else VIP if the VIP baseline does, else NONE. An empty list gives an empty map, and a
     * repeated id keeps its last state.
     */
    public Map<String, ClientAccessControlActivity.ACCESS_STATE> parseSSIDAccessControl(String clientMac, List<SsidDetails> data,
                                                                                        AccessInfo accessBlockInfo,
                                                                                        AccessInfo accessVIPInfo) {
        Map<String, ClientAccessControlActivity.ACCESS_STATE> map = new HashMap<>();
        for (SsidDetails tmp : data) {
            if (accessBlockInfo.isSSIDScope(clientMac, tmp.id)) {
                map.put(tmp.id, ClientAccessControlActivity.ACCESS_STATE.BLOCK);
            } else if (accessVIPInfo.isSSIDScope(clientMac, tmp.id)) {
                map.put(tmp.id, ClientAccessControlActivity.ACCESS_STATE.VIP);
            } else {
                map.put(tmp.id, ClientAccessControlActivity.ACCESS_STATE.NONE);
            }
        }
        return map;
    }
}
