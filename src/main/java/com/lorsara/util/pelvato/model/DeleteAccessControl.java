/*
 * Request body that removes access rules for a list of clients, each given by scope and MAC
 * address, under one access value.
 */
package com.lorsara.util.pelvato.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DeleteAccessControl{
    @SerializedName("clients")
    private List<DeleteClientAccessInfo> clientList;
    @SerializedName("access")
    private String access;

    public DeleteAccessControl(String access, List<DeleteClientAccessInfo> clientList){
        this.access = access;
        this.clientList = clientList;
    }

    /**
     * Its fields are unannotated, so Gson writes them under their own names, "scope" and "mac".
     */
    public static class DeleteClientAccessInfo{
        private String scope;
        private String mac;
        
        public DeleteClientAccessInfo(String scope, String mac) {
        	this.scope = scope;
        	this.mac = mac;
        }
    }
}
