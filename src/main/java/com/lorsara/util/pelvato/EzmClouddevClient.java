package com.lorsara.util.pelvato;

import com.amazonaws.mobileconnectors.apigateway.ApiRequest;
import com.amazonaws.mobileconnectors.apigateway.ApiResponse;
import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.PlainBody;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.amazonaws.mobileconnectors.apigateway.annotation.SimpleBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.AccessControl;
import com.lorsara.util.pelvato.model.CreateMelberelUser;
import com.lorsara.util.pelvato.model.CreateFacebookUser;
import com.lorsara.util.pelvato.model.CreateGoogleUser;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.CreateOrg;
import com.lorsara.util.pelvato.model.CreateOrgHierarchy;
import com.lorsara.util.pelvato.model.CreateUser;
import com.lorsara.util.pelvato.model.DeleteAccessControl;
import com.lorsara.util.pelvato.model.DeviceDescription;
import com.lorsara.util.pelvato.model.DeviceId;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.ImageData;
import com.lorsara.util.pelvato.model.LedBlinking;
import com.lorsara.util.pelvato.model.NetworkAlertSetting;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;
import com.lorsara.util.pelvato.model.OrgDevice;
import com.lorsara.util.pelvato.model.OrgDeviceReplacement;
import com.lorsara.util.pelvato.model.OrgDeviceSerial;
import com.lorsara.util.pelvato.model.OrgDeviceSerialMac;
import com.lorsara.util.pelvato.model.OrgMembership;
import com.lorsara.util.pelvato.model.OrgMembershipRole;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SwitchSetting;
import com.lorsara.util.pelvato.model.TfaConfig;
import com.lorsara.util.pelvato.model.UpdateNetwork;
import com.lorsara.util.pelvato.model.UpdateOrg;
import com.lorsara.util.pelvato.model.UpdateOrgHierarchyName;
import com.lorsara.util.pelvato.model.UpdateUserProfile;
import com.lorsara.util.pelvato.model.UploadFirmware;
import com.lorsara.util.pelvato.model.UserEmail;
import com.lorsara.util.pelvato.model.UserPassword;
import com.lorsara.util.pelvato.model.UserToken;

import java.util.List;

@Service(endpoint = "https://api.cloud.example")
public interface EzmClouddevClient {
    /**
     * Retrieve the splash page templates of an SSID profile <br>
     */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/captive-portal/splash-page-templates", method = "GET")
    JsonElement NetworksNetworkIdSSIDProfilesSplashPageTemplate(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId);

    /**
     * Patch a client <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param clientMac a string
     * @param body Update client information
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/clients/{clientMac}/info", method = "PATCH")
    JsonElement clientInfoPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "clientMac", location = "path") String clientMac, JsonObject body);
    

    /**
     * get detail of single client's journey <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param clientMac  client's mac address
     * @param startTime seconds since epoch
     * @param endTime seconds since epoch
     * @param timeZone time zone
     *                 Asia/Taipei, America/New_York, ...etc.
     * @param filtered  filtered param with integer type
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/clients/{clientMac}/journey", method = "GET")
    JsonElement clientJourneyGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "clientMac", location = "path") String clientMac, @Parameter(name = "start_time", location = "query") String startTime, @Parameter(name = "end_time", location = "query") String endTime, @Parameter(name = "time_zone", location = "query") String timeZone, @Parameter(name = "filtered", location = "query") Integer filtered);

    /**
     * get detail of single client's journey <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param clientMac  client's mac address
     * @param startTime seconds since epoch
     * @param endTime seconds since epoch
     * @param timeZone time zone
     *                 Asia/Taipei, America/New_York, ...etc.
     * @param filtered  filtered param with integer type
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/clients/{clientMac}/journey", method = "GET")
    JsonElement clientJourneyNetworkGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "clientMac", location = "path") String clientMac, @Parameter(name = "start_time", location = "query") String startTime, @Parameter(name = "end_time", location = "query") String endTime, @Parameter(name = "time_zone", location = "query") String timeZone, @Parameter(name = "filtered", location = "query") Integer filtered);

    /**
     * Get device logs. "access" devices are not supported. <br>
     *
     * @param type Log type, "access" devices are not supported
     * @param priorities Log priority, default is all kind of priority
     * @param subTypes Log sub type, default is all kind of sub type
     * @param hierarchyViewId Target to search log
     * @param networkId Hierarchy (organization level)
     * @param startTime Specify the start time that log search starts. The value is time stamp format (mm-dd-yyyy hh:mm)
     * @param endTime Specify the end time that log search ends And this end time should always be greater than or at most one day later than startTime
     * @param ssidProfileName Filter with ssid profile name
     * @param deviceName Filter with device name
     * @param clientName param
     * @param from Specify the start position of activity log list (default is 0)
     * @param count Specify the requested amount of activity log list (default is 10)
     * @return Retrieve device logs successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/logs", method = "GET")
    JsonElement deviceLogsGet(@Parameter(name = "type", location = "query") String type, @Parameter(name = "priorities", location = "query") List<String> priorities, @Parameter(name = "sub_types", location = "query") List<String> subTypes, @Parameter(name = "hierarchy_view_id", location = "query") String hierarchyViewId, @Parameter(name = "network_id", location = "query") String networkId, @Parameter(name = "start_time", location = "query") String startTime, @Parameter(name = "end_time", location = "query") String endTime, @Parameter(name = "ssid_profile_name", location = "query") String ssidProfileName, @Parameter(name = "device_name", location = "query") String deviceName, @Parameter(name = "client_name", location = "query") String clientName, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count);

    /**
     * Update an AP <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body Update information of device
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}", method = "PATCH")
    JsonElement devicesApsDeviceIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, NetworkDeviceAp body);

    /**
     * Update an AP <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body Update information of device
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}", method = "PATCH")
    JsonElement devicesApsDeviceIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, @PlainBody String body);

    /**
     * Update a switch <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body Update information of device
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}", method = "PATCH")
    JsonElement devicesSwitchesDeviceIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, NetworkDeviceSwitch body);

    /**
     * Invoke the service.
     *
     * @param request the request to send to the service
     * @return response the service's response
     */
    ApiResponse execute(ApiRequest request);

    /**
     * Update firmware <br>
     *
     * @param body Create a new firmware that must be applied to an organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/firmwares", method = "POST")
    JsonElement firmwaresPost(UploadFirmware body);

    /**
     * Kick the client from network <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param clientMac a string
     * @param body Kick client data
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/clients/{clientMac}/kicks", method = "POST")
    JsonElement kickClient(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "clientMac", location = "path") String clientMac, JsonObject body);

    /**
     * Retrieve logs list <br>
     *
     * @param type Log type
     * @param priorities Log priority, default is all kind of priority
     * @param hierarchyViewId Hierarchy to search log
     * @param networkId Network to search log
     * @param startTime Specify the start time that log search starts. The value is time stamp format (mm-dd-yyyy hh:mm)
     * @param endTime Specify the end time that log search ends And this end time should always be greater than or at most one day later than startTime
     * @param operator Operator type, "cloud" and email account are filterable
     * @param deviceName Filter with device name
     * @param from Specify the start position of activity log list (default is 0)
     * @param count Specify the requested amount of activity log list (default is 10)
     * @return Retrieve logs list successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/logs", method = "GET")
    JsonElement logsGet(@Parameter(name = "type", location = "query") String type, @Parameter(name = "priorities", location = "query") List<String> priorities, @Parameter(name = "hierarchy_view_id", location = "query") String hierarchyViewId, @Parameter(name = "network_id", location = "query") String networkId, @Parameter(name = "start_time", location = "query") String startTime, @Parameter(name = "end_time", location = "query") String endTime, @Parameter(name = "operator", location = "query") String operator, @Parameter(name = "device_name", location = "query") String deviceName, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count);

    /**
     * Create a new network invitation <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param userId a string
     * @param url Server domain
     * @param body empty body
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/memberships/{userId}/invitations", method = "POST")
    JsonElement membershipsInvitationsByNetwork(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "userId", location = "path") String userId, @Parameter(name = "url", location = "query") String url, Empty body);

    /**
     * Create a new invitation to be a member of an organization <br>
     *
     * @param orgId
     * @param userId
     * @param url Server domain
     * @param body empty body
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/memberships/{userId}/invitations", method = "POST")
    JsonElement membershipsInvitationsByOrg(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "userId", location = "path") String userId, @Parameter(name = "url", location = "query") String url, Empty body);

    /**
     * Retrieve a network's alerts policy <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/alerts", method = "GET")
    JsonElement networkAlertsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Patch a network's alerts policy <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Network Info
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/alerts", method = "PATCH")
    JsonElement networkAlertsPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, NetworkAlertSetting body);

    /**
     * Delete a network's client access policy <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Delete a network's client access policy
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/acls/clients", method = "DELETE")
    JsonElement networkClientAccessDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, DeleteAccessControl body);

    /**
     * List of a network's allowed/blocked devices <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param access allow, deny or all (default is all)
     * @param from start of offesting (default is 0)
     * @param count size of returned value (default is 10)
     * @param search search with name
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/acls/clients", method = "GET")
    JsonElement networkClientAccessGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "access", location = "query") String access, @Parameter(name = "from", location = "query") int from, @Parameter(name = "count", location = "query") int count, @Parameter(name = "search", location = "query") String search);

    /**
     * Change an allowed/blocked device's settings <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param clientMac Specify the MAC address of the client with following format: xx:xx:xx:xx:xx:xx
     * @param body Update the allowed/blocked device's settings
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/acls/clients/{clientMac}", method = "PATCH")
    JsonElement networkClientAccessPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "clientMac", location = "path") String clientMac, AccessControl body);

    /**
     * Removes one network, addressed through its organization and hierarchy path. It shares its
     * exact path with networkPatch, and only the DELETE verb sets the two apart. No body is sent,
     * so the three path values are the whole request. orgId, hvId and networkId must appear in
     * that order in the call, and each fills the placeholder of the same name. The policy, device,
     * client, statistics and SSID profile methods below all nest under this same
     * ".../networks/{networkId}" path, so they take the same three ids to reach anything inside
     * the network.
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}", method = "DELETE")
    JsonElement networkDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Retrieve a network's firmware upgrade policy <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/firmware-upgrades", method = "GET")
    JsonElement networkFWUpgradeGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Patch network's firmware policy <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Update the nenwork's firmware policy settings
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/firmware-upgrades", method = "PATCH")
    JsonElement networkFWUpgradePatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, JsonObject body);

    /**
     * Update network firmware <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Update the firmware version for a new edge device that has been added to the network
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/updateFirmware", method = "POST")
    JsonElement networkFWUpgradePost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, JsonObject body);

    /**
     * Retrieve a network's general setting policy <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/general-settings", method = "GET")
    JsonElement networkGeneralSettingsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Patch a network's general settings <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Update a network's general settings
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/general-settings", method = "PATCH")
    JsonElement networkGeneralSettingsPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @PlainBody String body);

    /**
     * Retrieve a network's memberships <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/memberships", method = "GET")
    JsonElement networkMembershipsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Patch a network <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Network Info
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}", method = "PATCH")
    JsonElement networkPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, UpdateNetwork body);

    /**
     * Delete a network's vlan <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param vlanId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans/{vlanId}", method = "DELETE")
    JsonElement networkPolicyVlanDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "vlanId", location = "path") String vlanId);

    /**
     * Create a network's vlan <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Create or change a network's vlan
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans", method = "POST")
    JsonElement networkPolicyVlanPOST(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, JsonObject body);

    /**
     * Patch a network's vlan <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param vlanId
     * @param body Patch a network's vlan
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans/{vlanId}", method = "PATCH")
    JsonElement networkPolicyVlanPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "vlanId", location = "path") String vlanId, JsonObject body);

    /**
     * Retrieve the switch settings <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/switches", method = "GET")
    JsonElement networkSwitchSettingsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Update switch settings <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Update switch settings
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/switches", method = "PATCH")
    JsonElement networkSwitchSettingsPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, SwitchSetting body);

    /**
     * Delete a template image <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param imageId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/images/{imageId}", method = "DELETE")
    JsonElement networksNetworkIdImagesDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "imageId", location = "path") String imageId);

    /**
     * Retrieving a list of template images <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/images", method = "GET")
    JsonElement networksNetworkIdImagesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Create a new template image <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Create a new template image
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/images", method = "POST")
    JsonElement networksNetworkIdImagesPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, ImageData body);

    /**
     * Retrieve the VLAN settings <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param count size of returned value (default is 10)
     * @param isAppliedBy Wether to show the APs using the VLAN
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans", method = "GET")
    JsonElement networksPolicyVlansGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "count", location = "query") int count, @Parameter(name = "is_applied_by", location = "query") boolean isAppliedBy);

    /**
     * Update backup description <br>
     *
     * @param orgId
     * @param backupId
     * @param body Update a backup description
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/backups/{backupId}", method = "PATCH")
    JsonElement orgBackupPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "backupId", location = "path") String backupId, JsonObject body);

    /**
     * Restore from backup description <br>
     *
     * @param orgId
     * @param backupId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/backups/{backupId}/restoration", method = "POST")
    JsonElement orgBackupRestorationPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "backupId", location = "path") String backupId);

    /**
     * Delete backups <br>
     *
     * @param orgId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/backups", method = "DELETE")
    JsonElement orgBackupsDelete(@Parameter(name = "orgId", location = "path") String orgId, JsonArray body);

    /**
     * Retrieve backups description <br>
     *
     * @param orgId
     * @param count size of returned value (default is 10)
     * @param sort Sort with name, ap_count, date, description, username
     * @param order Sort order with ascending or descending (default is descending)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/backups", method = "GET")
    JsonElement orgBackupsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "count", location = "query") int count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order);

    /**
     * Create a new backup <br>
     *
     * @param orgId
     * @param body Create backup description
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/backups", method = "POST")
    JsonElement orgBackupsPost(@Parameter(name = "orgId", location = "path") String orgId, JsonObject body);

    /**
     * Create new memberships and invite them to join these new networks <br>
     *
     * @param orgId
     * @param url Server domain
     * @param body Create new memberships and invite them to join networks
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/networks/memberships", method = "PATCH")
    JsonElement orgMembershipsNetworksPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "url", location = "query") String url, JsonObject body);

    /**
     * Deletes a whole organization, addressed by orgId alone on the same path that orgsOrgIdGet
     * reads and orgsOrgIdPatch updates, so the DELETE verb is all that separates this call from
     * those two. There is no body, query value or flag here. Unlike userDelete, which takes
     * is_force_delete, nothing in this signature asks for confirmation or a force option, so any
     * confirmation step has to happen before the call is made. The orgId must be the exact id the
     * server assigned, because it is placed into the path as given. Every other org-scoped method,
     * from hierarchies and networks to inventory, backups and memberships, is addressed below this
     * same "/orgs/{orgId}" prefix with the same id.
     */
    @Operation(path = "/orgs/{orgId}", method = "DELETE")
    JsonElement orgsOrgIdDelete(@Parameter(name = "orgId", location = "path") String orgId);

    /**
     * Remove a managed device <br>
     *
     * @param orgId
     * @param deviceId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/devices/{deviceId}", method = "DELETE")
    JsonElement orgsOrgIdDevicesDeviceIdDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Update a managed device <br>
     *
     * @param orgId
     * @param deviceId
     * @param body Update a specific device in organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/devices/{deviceId}", method = "PATCH")
    JsonElement orgsOrgIdDevicesDeviceIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "deviceId", location = "path") String deviceId, DeviceDescription body);

    /**
     * Retrieve managed devices <br>
     *
     * @param orgId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/devices", method = "GET")
    JsonElement orgsOrgIdDevicesGet(@Parameter(name = "orgId", location = "path") String orgId);

    /**
     * Create new managed devices <br>
     *
     * @param orgId
     * @param body Attach serial number, claim key, ... etc.
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/devices", method = "POST")
    JsonElement orgsOrgIdDevicesPost(@Parameter(name = "orgId", location = "path") String orgId, List<OrgDevice> body);

    /**
     * Reads a single organization by orgId, with no query values, unlike orgsOrgIdHvsGet and
     * orgsOrgIdHvsHvIdGet, which take is_client_count. The result comes back as an unparsed
     * JsonElement whose shape is not fixed by this interface. To list every organization of the
     * signed-in user rather than read one by id, userOrgsGet is the call instead.
     */
    @Operation(path = "/orgs/{orgId}", method = "GET")
    JsonElement orgsOrgIdGet(@Parameter(name = "orgId", location = "path") String orgId);

    /**
     * Retrives organization's hierarchies <br>
     *
     * @param orgId
     * @param isClientCount Whether to provide client count
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs", method = "GET")
    JsonElement orgsOrgIdHvsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "is_client_count", location = "query") Boolean isClientCount);

    /**
     * Delete an organization hierarchy <br>
     *
     * @param orgId
     * @param hvId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}", method = "DELETE")
    JsonElement orgsOrgIdHvsHvIdDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId);

    /**
     * Retrieve APs list <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param from offset of return value (optional)
     * @param count count of return value (optional)
     * @param sort sort field (optional)
     * @param order asc desc (optional)
     * @param search fuzzy search with device name (optional)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/devices/aps", method = "GET")
    JsonElement orgsOrgIdHvsHvIdDevicesApsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Get all global ezmaster devices <br>
     *
     * @param orgId
     * @param hvId
     * @param from param
     * @param count param
     * @param sort param
     * @param order param
     * @param search param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/devices/ezmaster-devices", method = "GET")
    JsonElement orgsOrgIdHvsHvIdDevicesEzmasterDevicesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Retrieve switches list from under hierarchy view's networks <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param from param
     * @param count param
     * @param sort param
     * @param order param
     * @param search param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/devices/switches", method = "GET")
    JsonElement orgsOrgIdHvsHvIdDevicesSwitchesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Retrives organization's hierarchy <br>
     *
     * @param orgId
     * @param hvId
     * @param isClientCount
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}", method = "GET")
    JsonElement orgsOrgIdHvsHvIdGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "is_client_count", location = "query") Boolean isClientCount);

    /**
     * Retrieve AP clients list <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param deviceId a string
     * @param period optional, 30mins/1hr/3hrs/24hrs/all (default is all)
     * @param from offset of return value (optional)
     * @param count count of return value (optional)
     * @param sort sort field (optional)
     * @param order asc desc (optional)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}/clients", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesApsDeviceIdClientsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order);

    /**
     * Retrieving a device <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param deviceId a string
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesApsDeviceIdGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Let AP system led blinking <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/led-blinkings", method = "POST")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesApsDeviceIdLedBlinking(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, LedBlinking body);

    /**
     * Retrieve under specific hierarchy view's networks' APs list <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param from offset of return value (optional)
     * @param count count of return value (optional)
     * @param sort sort field (optional)
     * @param order asc desc (optional)
     * @param search fuzzy search with device name (optional)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesApsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Delete specific device <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}", method = "DELETE")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Retrieve a device's setting template images list <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param deviceId param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdImagesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Delete specific device's image <br>
     *
     * @param networkId param
     * @param orgId param
     * @param deviceId param
     * @param hvId param
     * @param imageId param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images/{imageId}", method = "DELETE")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdImagesImageIdDelete(@Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "deviceId", location = "path") String deviceId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "imageId", location = "path") String imageId);

    /**
     * Update a specific device's setting template image <br>
     *
     * @param networkId param
     * @param orgId param
     * @param deviceId param
     * @param hvId param
     * @param imageId param
     * @param body param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images/{imageId}", method = "PATCH")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdImagesImageIdPatch(@Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "deviceId", location = "path") String deviceId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "imageId", location = "path") String imageId, ImageData body);

    /**
     * Create a new specific device's setting template image <br>
     *
     * @param networkId param
     * @param orgId param
     * @param hvId param
     * @param deviceId param
     * @param body param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images", method = "POST")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdImagesPost(@Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "deviceId", location = "path") String deviceId, ImageData body);

    /**
     * Reboot specific device <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param deviceId param
     * @return reboot device successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/reboot", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesDeviceIdReboot(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Get all ezmaster devices of the network <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param from param
     * @param count param
     * @param sort param
     * @param order param
     * @param search param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/ezmaster-devices", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesEzmasterDevicesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Assign devices to a network <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param body Attach device to a network with serial number or mac address
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices", method = "POST")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, List<DeviceId> body);

    /**
     * Retrieve a switche's physical information <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param deviceId a string
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesSwitchesDeviceIdGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Retrieve a switch's list <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param from param
     * @param count param
     * @param sort param
     * @param order param
     * @param search param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesSwitchesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Retrieve a switch's link aggregations <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param deviceId a string
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/link-aggregations", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdDevicesSwitchesLinkAggregationsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * APs auto pairing list <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param category all, to_pair, to_extend (default is all)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/mesh/auto-pairings", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdMeshAutoPairingsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "category", location = "query") String category);

    /**
     * Retrieve a networks'sAP policy <br>
     *
     * @param orgId a string
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Patch a networks'sAP policy <br>
     *
     * @param orgId a string
     * @param hvId
     * @param networkId
     * @param body Update network's AP setting
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps", method = "PATCH")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, NetworkWideAP body);

    /**
     * Retrieve a ssid profile <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param ssidProfileId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfileGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId);

    /**
     * Delete an SSID profile <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param ssidProfileId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}", method = "DELETE")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId);

    /**
     * Retrieve ssid profiles lists <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Update an SSID profile <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param ssidProfileId
     * @param portalUrl
     * @param body Update an SSID profile
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}", method = "PATCH")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId, @Parameter(name = "portal_url", location = "query") String portalUrl, SsidDetails body);

    /**
     * Create a new ssid profile <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param portalUrl
     * @param body Create a new SSID profile
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles", method = "POST")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdPolicyApsSsidProfilesPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "portal_url", location = "query") String portalUrl, SsidDetails body);

    /**
     * Get the nearby radars <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/radar", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdRadarsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId);

    /**
     * Get statistics for either specific ssid ids or across a network <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param ssidIds array of ssid ids
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/ssids", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsSsidsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "ssid_ids", location = "query") List<Integer> ssidIds);

    /**
     * Get application traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param ssidIds array of ssid ids
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/applications", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnApplicationsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssid_ids", location = "query") List<Integer> ssidIds, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get APs with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/aps", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnApsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get clients with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/clients", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnClientsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get OS with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/device-os", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnDevOsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get ssids with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param order param
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/ssids", method = "GET")
    JsonElement orgsOrgIdHvsHvIdNetworksNetworkIdStatisticsTopnSsidsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "order", location = "query") String order, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Create a new network under organization's hierarchy <br>
     *
     * @param orgId
     * @param hvId
     * @param body Create a new network
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks", method = "POST")
    JsonElement orgsOrgIdHvsHvIdNetworksPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, CreateNetwork body);

    /**
     *  Patch user hv name<br>
     *
     * @param orgId
     * @param hvId
     * @param body Update HV name
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}", method = "PATCH")
    JsonElement orgsOrgIdHvsHvIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, UpdateOrgHierarchyName body);

    /**
     * Get the nearby radars <br>
     *
     * @param orgId
     * @param hvId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/radar", method = "GET")
    JsonElement orgsOrgIdHvsHvIdRadarsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId);

    /**
     * Configurable statistics lists of clients, auto pairing results <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param period param
     * @param from param
     * @param count param
     * @param sort param
     * @param order param
     * @param search param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/clients", method = "GET")
    JsonElement orgsOrgIdHvsHvIdStatisticsClientsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Get application traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param ssidIds array of ssid ids
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/applications", method = "GET")
    JsonElement orgsOrgIdHvsHvIdStatisticsTopnApplicationsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "ssid_ids", location = "query") List<Integer> ssidIds, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get APs with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/aps", method = "GET")
    JsonElement orgsOrgIdHvsHvIdStatisticsTopnApsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get clients with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/clients", method = "GET")
    JsonElement orgsOrgIdHvsHvIdStatisticsTopnClientsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get OS with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/device-os", method = "GET")
    JsonElement orgsOrgIdHvsHvIdStatisticsTopnDevOsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Get ssids with traffic consumption <br>
     *
     * @param orgId param
     * @param hvId param
     * @param period 0/24_HOURS, 0/7_DAYS, 1/4_WEEKS, 2/52_WEEKS (default is 24_HOURS)
     * @param order param
     * @param limit top n rows of the result (default is 5)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/ssids", method = "GET")
    JsonElement orgsOrgIdHvsHvIdStatisticsTopnSsidsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "order", location = "query") String order, @Parameter(name = "limit", location = "query") int limit);

    /**
     * Configurable statistics lists of clients, auto pairing results <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param period param
     * @param from param
     * @param count param
     * @param sort param
     * @param order param
     * @param search param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/clients", method = "GET")
    JsonElement orgsOrgIdHvsHvsIdNetworksNetworkIdStatisticsClientsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "period", location = "query") String period, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Create a new hierarchy under organization <br>
     *
     * @param orgId
     * @param body Create a new hierarchy in an organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs", method = "POST")
    JsonElement orgsOrgIdHvsPost(@Parameter(name = "orgId", location = "path") String orgId, CreateOrgHierarchy body);

    /**
     * Retrieves getting organization's hierarchy tree <br>
     *
     * @param orgId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/tree", method = "GET")
    JsonElement orgsOrgIdHvsTreeGet(@Parameter(name = "orgId", location = "path") String orgId);

    /**
     * Remove organization's device <br>
     *
     * @param orgId
     * @param deviceId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/inventory/{deviceId}", method = "DELETE")
    JsonElement orgsOrgIdInventoryDeviceIdDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Update organization's device <br>
     *
     * @param orgId
     * @param deviceId
     * @param body Update a specific device in organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/inventory/{deviceId}", method = "PATCH")
    JsonElement orgsOrgIdInventoryDeviceIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "deviceId", location = "path") String deviceId, DeviceDescription body);

    /**
     * replace device <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body Description for the replacement mechanism
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/replacement", method = "POST")
    JsonElement orgsOrgIdInventoryDeviceIdReplacement(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, OrgDeviceReplacement body);

    /**
     * Retrieve organization's managed devices <br>
     *
     * @param orgId
     * @param sort param
     * @param from param
     * @param count param
     * @param type sensor/switch/ap/ezmaster/all (default is all)
     * @param usage all/expired/active (default is all)
     * @param order asc/desc (default is asc)
     * @param search fuzzy search with device mac and device sn
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/inventory", method = "GET")
    JsonElement orgsOrgIdInventoryGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "sort", location = "query") String sort, @Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "type", location = "query") String type, @Parameter(name = "usage", location = "query") String usage, @Parameter(name = "order", location = "query") String order, @Parameter(name = "search", location = "query") String search);

    /**
     * Create new managed devices <br>
     *
     * @param orgId
     * @param body Attach serial number, claim key, ... etc.
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/inventory", method = "POST")
    JsonElement orgsOrgIdInventoryPost(@Parameter(name = "orgId", location = "path") String orgId, List<OrgDeviceSerial> body);

    /**
     * Retrieves getting all the user's membership memberships <br>
     *
     * @param orgId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/memberships/overall", method = "GET")
    JsonElement orgsOrgIdMembershipsOverallGet(@Parameter(name = "orgId", location = "path") String orgId);

    /**
     * Create new memberships <br>
     *
     * @param orgId
     * @param url Server domain
     * @param body Create a new memberships in an organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/memberships", method = "POST")
    JsonElement orgsOrgIdMembershipsPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "url", location = "query") String url, List<OrgMembership> body);

    /**
     * Delete user from organization <br>
     *
     * @param orgId
     * @param userId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/memberships/{userId}", method = "DELETE")
    JsonElement orgsOrgIdMembershipsUserIdDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "userId", location = "path") String userId);

    /**
     * Patch user's role from organization <br>
     *
     * @param orgId
     * @param userId
     * @param body Update a member's role in an organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/memberships/{userId}", method = "PATCH")
    JsonElement orgsOrgIdMembershipsUserIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "userId", location = "path") String userId, OrgMembershipRole body);

    /**
     * Patch organization <br>
     *
     * @param orgId
     * @param body Update a specific org.
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}", method = "PATCH")
    JsonElement orgsOrgIdPatch(@Parameter(name = "orgId", location = "path") String orgId, UpdateOrg body);

    /**
     * Create a new organization <br>
     *
     * @param body Create a new organization
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs", method = "POST")
    JsonElement orgsPost(CreateOrg body);

    /**
     * Retrieve serial numbers list <br>
     *
     * @param from offset of returned list (optional)
     * @param count size of returned list (optional)
     * @param sort sort with serialnumberId, claim key ... etc (optional)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/serial-numbers", method = "GET")
    JsonElement serialNumbersGet(@Parameter(name = "from", location = "query") Integer from, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "sort", location = "query") String sort);

    /**
     * Create new serial numbers <br>
     *
     * @param body Create serial numbers into inventory
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/serial-numbers", method = "POST")
    JsonElement serialNumbersPost(List<OrgDeviceSerialMac> body);

    /**
     * Delete a specific serial number <br>
     *
     * @param serialnumberId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/serial-numbers/{serialnumberId}", method = "DELETE")
    Empty serialNumbersSerialnumberIdDelete(@Parameter(name = "serialnumberId", location = "path") String serialnumberId);

    /**
     * Batch verify serial numbers <br>
     *
     * @param serialNumbers mac or sn (optional)
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/serial-numbers/validation", method = "GET")
    JsonElement serialNumbersValidationGet(@Parameter(name = "serial_numbers", location = "query") List<String> serialNumbers);

    /**
     * Retrieve a list of splash page templates <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/captive-portal/splash-page-templates", method = "GET")
    JsonElement splashPageTemplatesGet();

    /**
     * Delete melberel radius plan <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param ssidProfileId param
     * @param planId param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/melberel-radius-plans/{planId}", method = "DELETE")
    JsonElement ssidProfileMelberelRadiusPlanDelete(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId, @Parameter(name = "planId", location = "path") String planId);

    /**
     * Get melberel radius plan <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param ssidProfileId param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/melberel-radius-plans", method = "GET")
    JsonElement ssidProfileMelberelRadiusPlanGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId);

    /**
     * Create melberel radius plan <br>
     *
     * @param orgId param
     * @param hvId param
     * @param networkId param
     * @param ssidProfileId param
     * @param body create melberel radius plan
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/melberel-radius-plans", method = "POST")
    JsonElement ssidProfileMelberelRadiusPlanPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId, SsidDetails.MelberelRadiusPlan body);

    /**
     * Create a new template <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param ssidProfileId
     * @param body Create a new template
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/captive-portal/splash-page-templates", method = "POST")
    JsonElement ssidProfilesSsidProfileIdSplashPageTemplatePOST(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId, SplashPageTemplate body);

    /**
     * Replace a template <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param ssidProfileId
     * @param splashPageTemplateId
     * @param body Template content
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/captive-portal/splash-page-templates/{splashPageTemplateId}", method = "PUT")
    JsonElement ssidProfilesSsidProfileIdSplashPageTemplatePUT(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId, @Parameter(name = "splashPageTemplateId", location = "path") String splashPageTemplateId, SplashPageTemplate body);

    /**
     * Patch port settings <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body Update port settings
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/ports", method = "PATCH")
    JsonElement switchesDeviceIdPatch(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, @PlainBody String body);

    /**
     * Reset device's ports <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param deviceId
     * @param body Reset port settings
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/poe-reset", method = "POST")
    JsonElement switchesPoEResetPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, JsonObject body);

    /**
     * Retrieve a switch's PoE schedules <br>
     *
     * @param orgId a string
     * @param hvId a string
     * @param networkId a string
     * @param deviceId a string
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/poe-schedules", method = "GET")
    JsonElement switchesPoESchedulingGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId);

    /**
     * Update switch PoE scheduling <br>
     *
     * @param orgId
     * @param networkId
     * @param deviceId
     * @param hvId
     * @param body Update switch poe scheduling
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/poe-schedules", method = "PUT")
    JsonElement switchesPoESchedulingPut(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "deviceId", location = "path") String deviceId, JsonObject body);

    /**
     * Create a new facebook wifi un-pairing <br>
     *
     * @param orgId
     * @param hvId
     * @param networkId
     * @param ssidProfileId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}/facebook-wifi/unpairing", method = "POST")
    JsonElement unpairedFacebookWifiPost(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "hvId", location = "path") String hvId, @Parameter(name = "networkId", location = "path") String networkId, @Parameter(name = "ssidProfileId", location = "path") String ssidProfileId);

    /**
     * Melberel authenticating a user's account <br>
     *
     * @param accessToken User's access token from melberel db
     * @param otpCode User's access code for verifying OTP
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/auth/melberel", method = "GET")
    JsonElement userAuthMelberelGet(@Parameter(name = "access-token", location = "header") String accessToken, @Parameter(name = "otp-code", location = "header") String otpCode);

    /**
     * Facebook authenticating a user's account <br>
     *
     * @param accessToken User's access token from facebook
     * @param otpCode User's access code for verifying OTP
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/auth/facebook", method = "GET")
    JsonElement userAuthFacebookGet(@Parameter(name = "access-token", location = "header") String accessToken, @Parameter(name = "otp-code", location = "header") String otpCode);

    /**
     * Authenticating a user's account <br>
     *
     * @param email User's email
     * @param password User's password from melberel db
     * @param otpCode User's access code for verifying OTP
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/auth", method = "GET")
    JsonElement userAuthGet(@Parameter(name = "email", location = "header") String email, @Parameter(name = "password", location = "header") String password, @Parameter(name = "otp-code", location = "header") String otpCode);

    /**
     * Google authenticating a user's account <br>
     *
     * @param idToken User's id token from google
     * @param otpCode User's access code for verifying OTP
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/auth/google", method = "GET")
    JsonElement userAuthGoogleGet(@Parameter(name = "id-token", location = "header") String idToken, @Parameter(name = "otp-code", location = "header") String otpCode);

    /**
     * Delete user's credit card <br>
     *
     * @param creditCardId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/credit-cards/{creditCardId}", method = "DELETE")
    JsonElement userBillingCreditCardsCreditCardIdDelete(@Parameter(name = "creditCardId", location = "path") String creditCardId);

    /**
     * Specifies a credit card as default card <br>
     *
     * @param creditCardId param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/credit-cards/{creditCardId}", method = "PATCH")
    JsonElement userBillingCreditCardsCreditCardIdPatch(@Parameter(name = "creditCardId", location = "path") String creditCardId);

    /**
     * Retrieve user's credit cards list <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/credit-cards", method = "GET")
    JsonElement userBillingCreditCardsGet();

    /**
     * Add user's credit card <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/credit-cards", method = "POST")
    JsonElement userBillingCreditCardsPost();

    /**
     * Retrieve user's billing info <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/information", method = "GET")
    JsonElement userBillingInformationGet();

    /**
     * Update user's billing info <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/information", method = "PATCH")
    JsonElement userBillingInformationPatch();

    /**
     * Retrieve user's invoice histories list <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/billing/invoice-histories", method = "GET")
    JsonElement userBillingInvoiceHistoriesGet();

    /**
     * User confirm user's email <br>
     *
     * @param token param
     * @param url param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/confirmation", method = "GET")
    JsonElement userConfirmationGet(@Parameter(name = "token", location = "query") String token, @Parameter(name = "url", location = "query") String url);

    /**
     * Resend user's confirm email <br>
     *
     * @param url Server domain
     * @param body Send confirm email to user
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/confirmation", method = "POST")
    JsonElement userConfirmationPost(@Parameter(name = "url", location = "query") String url, UserEmail body);

    /**
     * Delete user <br>
     *
     * @param isForceDelete
     * @return delete user successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user", method = "DELETE")
    JsonElement userDelete(@Parameter(name = "is_force_delete", location = "query") boolean isForceDelete);

    /**
     * Router accessibility <br>
     *
     * @param mac mac address
     * @return check router accessibility result successful and record saved
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/devices/{mac}/accessibility", method = "GET")
    JsonElement userDevicesMmacAccessibilityGet(@Parameter(name = "mac", location = "path") String mac);

    /**
     * Retrieve frontdesk portal link <br>
     *
     * @param networkId Network id assigned by server
     * @param ssidProfileId Deprecated field
     * @return get frontdesk portal link
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/frontdesk-portal", method = "GET")
    JsonElement userFrontdeskPortalGet(@Parameter(name = "network_id", location = "query") String networkId, @Parameter(name = "ssid_profile_id", location = "query") String ssidProfileId);

    /**
     * User's commitments <br>
     *
     * @param body User's communication
     * @return commitments
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/notifications/commitments", method = "POST")
    JsonElement userNotificationCommitmentsPost(List<String> body);

    /**
     * Retrieving all of user's organization <br>
     *
     * @return get user's all orgnizations successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/orgs", method = "GET")
    JsonElement userOrgsGet();

    /**
     * Retrieving orgnization that is under user's speific admin <br>
     *
     * @return get user's single admin orgnization
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/orgs/single-admin", method = "GET")
    JsonElement userOrgsSingleAdmin();

    /**
     * Melberel user forget password <br>
     *
     * @param email melberel user's email
     * @param url indicating server domain
     * @return complete the process of user forgetting password
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/password/forgetting", method = "GET")
    JsonElement userPasswordForgettingGet(@Parameter(name = "email", location = "query") String email, @Parameter(name = "url", location = "query") String url);

    /**
     * User resets password <br>
     *
     * @param body Reset user's password
     * @return user reset password successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/password", method = "PUT")
    JsonElement userPasswordPut(UserPassword body);

    /**
     * User Get User Profile<br>
     *
     * @return get user profile successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile", method = "GET")
    JsonElement userProfileGet();

    /**
     * user get notification settings <br>
     *
     * @return get user's notification settings
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/notification", method = "GET")
    JsonElement userProfileNotificationGet();

    /**
     * user patch notification settings <br>
     *
     * @param body User's notification settings
     * @return Update notification settings
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/notification", method = "PATCH")
    JsonElement userProfileNotificationPatch(NotificationSettingProfile body);

    /**
     * user deletes fcm tokens <br>
     *
     * @param body User's communication
     * @return Remove a fcm token
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/notification/tokens", method = "DELETE")
    JsonElement userProfileNotificationTokensDelete(UserToken body);

    /**
     * user add fcm token <br>
     *
     * @param body User's communication
     * @return Add a new fcm token
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/notification/tokens", method = "POST")
    JsonElement userProfileNotificationTokensPost(UserToken body);

    /**
     * User Update User Info<br>
     *
     * @param body Update a specific user
     * @return update user profile successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile", method = "PATCH")
    JsonElement userProfilePatch(UpdateUserProfile body);

    /**
     * Delete support ticket <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/support/ticket", method = "DELETE")
    JsonElement userProfileSupportTicketDelete();

    /**
     * Get support ticket and mfa secret <br>
     *
     * @param period period time
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/support/ticket", method = "POST")
    JsonElement userProfileSupportTicketPost(@SimpleBody(name = "period") Integer period);

    /**
     * User Generate Two Factor Authentication Backup Codes<br>
     *
     * @param body param
     * @return Generate TFA backup codes
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/tfa/backup-codes", method = "POST")
    JsonElement userProfileTfaBackupCodesPost(Empty body);

    /**
     * User get Two Factor Authentication Secrete<br>
     *
     * @return get user profile tfa secret key successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/tfa", method = "GET")
    JsonElement userProfileTfaGet();

    /**
     * User Update Two Factor Authentication<br>
     *
     * @param body Patch user's TFA flag
     * @return update user profile tfa flag successful
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/profile/tfa", method = "PATCH")
    JsonElement userProfileTfaPatch(TfaConfig body);

    /**
     * Create a new melberel user <br>
     *
     * @param url Server domain
     * @param body Create a new user via melberel db
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/users/melberel", method = "POST")
    JsonElement usersMelberelPost(@Parameter(name = "url", location = "query") String url, CreateMelberelUser body);

    /**
     * Create a new facebook user <br>
     *
     * @param url Server domain
     * @param body Create a new user as facebook user
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/users/facebook", method = "POST")
    JsonElement usersFacebookPost(@Parameter(name = "url", location = "query") String url, CreateFacebookUser body);

    /**
     * Create a new google user <br>
     *
     * @param url Server domain
     * @param body Create a new user as google user
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/users/google", method = "POST")
    JsonElement usersGooglePost(@Parameter(name = "url", location = "query") String url, CreateGoogleUser body);

    /**
     * Retrieve user's notifications list <br>
     *
     * @param count size of retrieving
     * @param afterTime Last notification's timestamp
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/notifications", method = "GET")
    JsonElement usersNotificationsGet(@Parameter(name = "count", location = "query") Integer count, @Parameter(name = "after_time", location = "query") Long afterTime);

    /**
     * Retrieve user's notifications summary <br>
     *
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/notifications/summary", method = "GET")
    JsonElement usersNotificationsSummaryGet();

    /**
     * Retrieve user's notifications by org id <br>
     *
     * @param orgId
     * @param count param
     * @param beforeTime param
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/user/notifications/orgs/{orgId}", method = "GET")
    JsonElement usersOrgIdNotificationsGet(@Parameter(name = "orgId", location = "path") String orgId, @Parameter(name = "count", location = "query") Integer count, @Parameter(name = "before_time", location = "query") Long beforeTime);

    /**
     * Create a new user <br>
     *
     * @param url Server domain
     * @param body Create a new user
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/users", method = "POST")
    JsonElement usersPost(@Parameter(name = "url", location = "query") String url, CreateUser body);

    /**
     * Retrieves getting all the user's organization memberships <br>
     *
     * @param userId
     * @return a JSON object
     * @throws ApiClientException API reported failure
     */
    @Operation(path = "/users/{userId}/orgs", method = "GET")
    JsonElement usersUserIdOrgsGet(@Parameter(name = "userId", location = "path") String userId);


}
