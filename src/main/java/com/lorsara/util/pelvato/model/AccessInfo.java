/*
 * Holds a Gson-parsed list of client access entries and answers per-MAC questions over it: whether
 * a client has a "network" or "ssid" scope entry, and the note text attached to each. Each lookup
 * scans the list in order and stops at its first qualifying match. Exceptions thrown during a scan
 * are caught and printed, and the method returns whatever result it had so far. The two scope
 * checks return false at once when size is 0, but the note getters scan regardless of size.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AccessInfo extends Empty{
	@SerializedName("clients")	
	private List<ClientAccessInfo> mList = new ArrayList<>();
	/**
	 * Read from a "size" key. If that key is absent it keeps 0, and both scope checks answer false
	 * even when clients are present.
	 */
	private Integer size = 0;
	
	public static class ClientAccessInfo{
		@SerializedName("device_name")
		private String deviceName;
		@SerializedName("original_device_name")
		private String originalName;
		private String mac;	
		private String scope;
		private String description;
		@SerializedName("ssid_profiles")
		private List<SSIDProfile> mList = new ArrayList<>();
				
        private static final String SCOPE_NETWORK = "network";
        private static final String SCOPE_SSID = "ssid";
		
		/**
		 * Throws NullPointerException when scope is absent. Inside the lookups below, that ends
		 * the whole scan at that entry.
		 */
		public boolean isNetworkScope() {
			return scope.equals(SCOPE_NETWORK);
		}
		public boolean isSSIDScope() {
			return scope.equals(SCOPE_SSID);
		}
		/**
		 * Compares the id against each profile in order. A profile with a null id throws, and the
		 * calling lookup catches it.
		 */
		public boolean containSSID(String id) {			
			for (SSIDProfile s : mList) {
				if (s.id.equals(id))
					return true;
			}
			return false;			
		}		
		public String getMac() {
		    return mac;
        }
        /**
         * Returns an empty string rather than null when both names are absent.
         */
        public String getName() {
		    if(deviceName!=null) {
                return deviceName;
            }else if(originalName!=null){
                return originalName;
            }else{
                return "";
            }
        }
	}
	
	public static class SSIDProfile{
		private String id;
		private String name;
		private String description;
    }
	
	public List<ClientAccessInfo> getList(){
        return mList;
    }
    /**
     * Stops at the first network-scope entry for the MAC even if its description is empty, so a
     * later entry's note is never used. For example, the entries [network, no note] and [network,
     * "x"] give "".
     */
    public String getNetworkNote(String mac) {
        String ret = "";
        try {
            for(ClientAccessInfo info : mList){
                // The argument is the receiver of equals, so a null mac throws and the catch
                // returns "".
                if(mac.equals(info.mac) && info.isNetworkScope()){
                    if(info.description!=null && !info.description.isEmpty()){
                        ret = info.description;
                    }
                    break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    public String getSSIDNote(String mac) {
        String ret = "";
        try {
            for(ClientAccessInfo info : mList){
                if(mac.equals(info.mac) && info.isSSIDScope()){
                    // Only the first profile is read; an entry with no profiles is skipped.
                    if(info.mList.isEmpty())
                        continue;
                    SSIDProfile profile = info.mList.get(0);
                    // Unlike getNetworkNote, an empty description here does not end the scan, so a
                    // later SSID-scope entry for the same MAC can still supply the note.
                    if(profile.description!=null && !profile.description.isEmpty()){
                        ret = profile.description;
                        break;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    public boolean isNetworkScope(String mac) {
        boolean ret = false;
        // size is unboxed outside the try, so a null size throws instead of returning false.
        if(size==0)
            return ret;
        try {
            for(ClientAccessInfo info : mList){
                if(!mac.equals(info.mac))
                    continue;
                if(info.isNetworkScope()){
                    ret = true;
                    break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * True only for an entry with the same MAC, "ssid" scope and a profile whose id equals ssid.
     * For example, an entry listing profiles "a" and "b" answers true for "b" and false for "c".
     */
    public boolean isSSIDScope(String mac, String ssid) {
        boolean ret = false;
        if(size==0)
            return ret;
        try {
            for(ClientAccessInfo info : mList){
                if(mac.equals(info.mac)){
                	if(info.isSSIDScope() && info.containSSID(ssid)){
                		ret = true;
                		break;
                	}
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
}
