/*
 * Declares the calls a client makes to a REST backend of orgs, hv groupings, networks, devices and
 * user accounts. Each abstract method stands for one HTTP request, described only by annotations,
 * and the API Gateway client library supplies the implementation. Path placeholders, query values
 * and headers are bound from @Parameter arguments by their name attribute, not by the Java
 * parameter name or position. Each method has at most one unannotated argument, and that argument
 * is serialized as the request body. Every method returns the reply as a raw JsonElement, so
 * callers parse fields and handle errors themselves. Most network calls need the orgId, hvId and
 * networkId triple, so those ids must be known before any network-level request.
 */
package pelvato.api;

import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.PlainBody;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.amazonaws.mobileconnectors.apigateway.annotation.SimpleBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsara.util.pelvato.model.AccessControl;
import com.lorsara.util.pelvato.model.AssignDeviceOrg;
import com.lorsara.util.pelvato.model.CreateMelberelUser;
import com.lorsara.util.pelvato.model.CreateFacebookUser;
import com.lorsara.util.pelvato.model.CreateGoogleUser;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.CreateOrg;
import com.lorsara.util.pelvato.model.CreateUser;
import com.lorsara.util.pelvato.model.DeleteAccessControl;
import com.lorsara.util.pelvato.model.DeviceDescription;
import com.lorsara.util.pelvato.model.DeviceId;
import com.lorsara.util.pelvato.model.Empty;
import com.lorsara.util.pelvato.model.GatewayDeviceList;
import com.lorsara.util.pelvato.model.ImageData;
import com.lorsara.util.pelvato.model.LanConfig;
import com.lorsara.util.pelvato.model.LedBlinking;
import com.lorsara.util.pelvato.model.NetworkAlertSettingPost;
import com.lorsara.util.pelvato.model.NetworkDeviceAp;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.NetworkWideAP;
import com.lorsara.util.pelvato.model.NetworkWideGatewayLan;
import com.lorsara.util.pelvato.model.NetworkWideGatewayWan;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;
import com.lorsara.util.pelvato.model.OrgDevice;
import com.lorsara.util.pelvato.model.OrgDeviceReplacement;
import com.lorsara.util.pelvato.model.OrgDeviceSerial;
import com.lorsara.util.pelvato.model.OrgMembership;
import com.lorsara.util.pelvato.model.ReportTask;
import com.lorsara.util.pelvato.model.SplashPageTemplate;
import com.lorsara.util.pelvato.model.SsidDetails;
import com.lorsara.util.pelvato.model.SwitchSetting;
import com.lorsara.util.pelvato.model.TfaConfig;
import com.lorsara.util.pelvato.model.UpdateNetwork;
import com.lorsara.util.pelvato.model.UpdateOrg;
import com.lorsara.util.pelvato.model.UpdateUserProfile;
import com.lorsara.util.pelvato.model.UserToken;

import java.util.List;

/**
 * API Gateway service interface of the cloud management backend.
 */
@Service(endpoint = "https://api.cloud.example")
public interface FalconApi {

	/**
	 * Creates a support ticket for the current user.
	 *
	 */

	@Operation(path = "/user/profile/support/ticket", method = "POST")
	public JsonElement createSupportTicket(
					@SimpleBody(name = "period")
					Integer period);

	/**
	 * Lists the switches of one network with server-side paging and filtering: from and count pick
	 * the slice, sort and order set the ordering, and search narrows the rows. The paging values
	 * are boxed Integer and the rest are String, so a caller may pass null for any query value.
	 * The three ids fill the path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches", method = "GET")
	public JsonElement listNetworkSwitches(@Parameter(name ="orgId", location = "path")String orgId,
	                                               @Parameter(name ="hvId", location = "path")String hvId,
	                                               @Parameter(name ="networkId", location = "path")String networkId,
	                                               @Parameter(name ="from", location = "query")Integer from,
	                                               @Parameter(name ="count", location = "query")Integer count,
	                                               @Parameter(name ="sort", location = "query")String sort,
	                                               @Parameter(name ="order", location = "query")String order,
	                                               @Parameter(name ="search", location = "query")String search
	);



	/**
	 * This API is used to get a specific network Access Point (AP).
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}", method = "GET")
	public JsonElement getNetworkAp(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId);






	/**
	 * GET on the same /policy/vlans path that createVlan posts to, updateVlanName patches and
	 * deleteVlan extends with a vlanId. count and is_applied_by are primitives, so every caller
	 * must supply a concrete value and cannot leave either one null, unlike the boxed paging
	 * values in most other list calls.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans", method = "GET")
	public JsonElement listVlans(
					@Parameter(name ="orgId", location = "path")String orgId,
					@Parameter(name ="hvId", location = "path")String hvId,
					@Parameter(name ="networkId", location = "path")String networkId,
					@Parameter(name ="count", location = "query")int count,
					@Parameter(name ="is_applied_by", location = "query")boolean isAppliedBy
	);



	/**
	 * This API allows a user to retrieve client metrics for the given hierarchy view over a specified period of time.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/clients", method = "GET")
	public JsonElement getHvClientStatistics(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(name ="from", location = "query")Integer from,
					@Parameter(name ="count", location = "query")Integer count,
					@Parameter(name ="sort", location = "query")String sort,
					@Parameter(name ="order", location = "query")String order,
					@Parameter(name ="search", location = "query")String search);



	/**
	 * Partial update of the caller's own tfa settings, with the TfaConfig object as the PATCH
	 * body. No user id appears in the path or the arguments, so no argument chooses the account.
	 * getTfaConfig reads the same /user/profile/tfa resource.
	 */
	@Operation(path = "/user/profile/tfa", method = "PATCH")
	public JsonElement updateTfaConfig(
					TfaConfig tfaConfig);



	/**
	 * Takes no arguments and reads a list under /user/orgs, beside getCurrentUserOrgs and
	 * getSingleAdminOrg. No id is passed, so no argument chooses whose orgs are returned.
	 */
	@Operation(path = "/user/orgs/admin", method = "GET")
	public JsonElement getAdminOrgs();

	/**
	 * Sends only orgId in the path and reads a resource under the org's inventory. listInventory
	 * can also filter the inventory listing itself with its is_expired query value.
	 */
	@Operation(path = "/orgs/{orgId}/inventory/expired-devices-info", method = "GET")
	public JsonElement getExpiredDevicesInfo(@Parameter(name = "orgId", location = "path") String orgId);


	/**
	 * This API is used to list the top device OS statistics for the given network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/device-os",
			method = "GET")
	public JsonElement getNetworkTopDeviceOs(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
									name = "limit",
									location = "query"
					)
					int limit);



	/**
	 * POST with no body, so only orgId and scheduleId go out, both in the path. The scheduleId
	 * belongs to the schedules collection that createSchedule posts to and listSchedules reads.
	 * updateSchedule and deleteSchedule address the same id under the same base path.
	 */
	@Operation(path = "/orgs/{orgId}/schedules/{scheduleId}/report", method = "POST")
	public JsonElement runScheduleReport(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="scheduleId", location = "path")String scheduleId
	);



	/**
	 * DELETE that carries a UserToken body, the same model that createNotificationToken posts to
	 * this exact path. The token is named in the body rather than in the URL, so the two calls
	 * differ only in HTTP method.
	 */
	@Operation(path = "/user/profile/notification/tokens", method = "DELETE")
	public JsonElement deleteNotificationToken(
					UserToken userToken);


	/**
	 * POST under the id of the device being replaced, with an OrgDeviceReplacement body. Path
	 * placeholders bind by their name attribute, so the argument order only has to match this Java
	 * signature.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/replacement", method = "POST")
	public JsonElement replaceDevice(@Parameter(name ="orgId", location = "path")String orgId,
									@Parameter(name ="hvId", location = "path")String hvId,
									@Parameter(name ="networkId", location = "path")String networkId,
									@Parameter(name ="deviceId", location = "path")String deviceId,
									OrgDeviceReplacement orgDeviceReplacement

	);

	/**
	 * Reads the user's notifications, with count capping the batch and after_time as a Long time
	 * value. listOrgNotifications takes before_time for one org instead. Both values here are
	 * boxed and may be null. commitNotifications posts notification ids back to a path under the
	 * same /user/notifications base.
	 */
	@Operation(path = "/user/notifications", method = "GET")
	public JsonElement listNotifications(@Parameter(name ="count", location = "query")Integer count,@Parameter(name ="after_time", location = "query")Long afterTime);

	/**
	 * PATCH of the gateway firmware-upgrade policy with a free-form JsonObject body, so no model
	 * class shapes its fields. getGatewayFirmwareUpgrades reads this same path. The general
	 * /policy/firmware-upgrades resource, patched by updatePolicyFirmwareUpgrades, is a different
	 * URL.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/firmware-upgrades", method = "PATCH")
	public JsonElement updateGatewayFirmwareUpgrade(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					JsonObject gatewayFwUpgradePolicy);



	/**
	 * Sends the whole List<OrgDevice> as one JSON array body, so several devices are added in a
	 * single POST. addInventory posts OrgDeviceSerial items to the separate /inventory collection.
	 */
	@Operation(path = "/orgs/{orgId}/devices", method = "POST")

	public JsonElement addOrgDevices(@Parameter(name ="orgId", location = "path")String orgId,
	                                 List<OrgDevice> orgDeviceList
	);


	/**
	 * This API is used to list the top SSIDs statistics for the given hierarchy view.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/ssids", method = "GET")
	public JsonElement getTopSsids(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
									name = "order",
									location = "query"
					)
					String order,
					@Parameter(
									name = "limit",
									location = "query"
					)
					int limit);



	@Operation(path = "/orgs/{orgId}/schedules/{scheduleId}", method = "PATCH")
	public JsonElement updateSchedule(@Parameter(name ="orgId", location = "path")String orgId,
									  @Parameter(name ="scheduleId", location = "path")String scheduleId,
									  @PlainBody
									  String reportTask
	);



	/**
	 * PATCH of one backup with a free-form JsonObject body. The backupId in the path is the same
	 * id that restoreBackup takes. deleteBackups removes several ids at once through a JsonArray
	 * body on the collection.
	 */
	@Operation(path = "/orgs/{orgId}/backups/{backupId}", method = "PATCH")
	public JsonElement updateBackup(@Parameter(name ="orgId", location = "path")String orgId,
	                                @Parameter(name ="backupId", location = "path")String backupId,
	                                JsonObject backupDescription
	);



	/**
	 * This API is used to list the top APs statistics for the given hierarchy view.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/aps", method = "GET")
	public JsonElement getTopAps(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
									name = "limit",
									location = "query"
					)
					int limit);



	/**
	 * The Java parameter is named hv_id, but the {hvId} placeholder is filled through the
	 * annotation's name attribute. Renaming the variable changes nothing, while editing the name
	 * attribute would break the match with the path. getNetworkRadar is the per-network
	 * counterpart.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/radar", method = "GET")
	public JsonElement getHvRadar(@Parameter(name ="orgId", location = "path")String orgId,
	                               @Parameter(name ="hvId", location = "path")String hv_id
	);


	/**
	 * Takes nine query values besides orgId, all boxed, so any of them may be null. In this
	 * signature sort comes before from and count, while most list calls here put paging first and
	 * sort after it. Positional callers must follow this exact order, or values land in the wrong
	 * query names.
	 */
	@Operation(path = "/orgs/{orgId}/inventory", method = "GET")
	public JsonElement listInventory(@Parameter(name ="orgId", location = "path")String orgId,
					@Parameter(name ="sort", location = "query")String sort,
					@Parameter(name ="from", location = "query")Integer from,
					@Parameter(name ="count", location = "query")Integer count,
					@Parameter(name ="type", location = "query")String type,
					@Parameter(name ="usage", location = "query")String usage,
					@Parameter(name ="order", location = "query")String order,
					@Parameter(name ="is_expired", location = "query")Boolean isExpired,
					@Parameter(name ="search", location = "query")String search
	);

	/**
	 * Arguments arrive as networkId, orgId, deviceId, hvId, imageId, not in the path's order.
	 * Binding goes by name attribute, so the URL is built correctly only if callers pass values in
	 * this signature's order. deleteDeviceImage uses the same order, but uploadDeviceImage swaps
	 * hvId and deviceId.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images/{imageId}", method = "PATCH")
	public JsonElement updateDeviceImage(
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "imageId",
									location = "path"
					)
					String imageId,
					ImageData image);



	/**
	 * This API is used to get the overall memberships for the given organization.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/memberships/overall", method = "GET")
	public JsonElement getOverallMemberships(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId);


	/**
	 * DELETE that sends only orgId in the path, with no body. Every org-scoped call in this
	 * interface, from inventory to backups to networks, sits under this /orgs/{orgId} prefix.
	 */
	@Operation(path = "/orgs/{orgId}", method = "DELETE")
	public JsonElement deleteOrg(@Parameter(name ="orgId", location = "path")String orgId
	);



	/**
	 * Creates a LAN from a LanConfig body. updateGatewayLan patches one LAN with the different
	 * NetworkWideGatewayLan model, and deleteGatewayLans takes a list of ids. Only the annotation
	 * names orgId, hvId and networkId matter for the path, not the Java names hv_id and
	 * network_id.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/lans", method = "POST")
	public JsonElement addGatewayLan(@Parameter(name ="orgId", location = "path")String orgId,
	                                 @Parameter(name ="hvId", location = "path")String hv_id,
	                                 @Parameter(name ="networkId", location = "path")String network_id,
	                                 LanConfig lanConfig
	);


	/**
	 * Reads the WAN settings that updateGatewayWan patches at the same path. Unlike the LANs, the
	 * WAN is a single resource with no id of its own in the URL.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/wan", method = "GET")
	public JsonElement getGatewayWan(@Parameter(name ="orgId", location = "path")String orgId,
	                                @Parameter(name ="hvId", location = "path")String hv_id,
	                                @Parameter(name ="networkId", location = "path")String network_id
	);


	/**
	 * Reads the network's general firmware-upgrade policy, which updatePolicyFirmwareUpgrades
	 * patches at the same path. The gateway-only policy has its own read and write pair at
	 * /policy/gateways/firmware-upgrades.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/firmware-upgrades", method = "GET")
	public JsonElement getFirmwareUpgrades(@Parameter(name ="orgId", location = "path")String orgId,
	                                 @Parameter(name ="hvId", location = "path")String hv_id,
	                                 @Parameter(name ="networkId", location = "path")String network_id
	);



	/**
	 * This API allows a user to retrieve client metrics for the given network over a specified period of time.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/clients", method = "GET")
	public JsonElement getNetworkClientStatistics(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(name ="from", location = "query")Integer from,
					@Parameter(name ="count", location = "query")Integer count,
					@Parameter(name ="sort", location = "query")String sort,
					@Parameter(name ="order", location = "query")String order,
					@Parameter(name ="search", location = "query")String search);

	/**
	 * POST of a free-form JsonObject to the network's updateFirmware path. This URL is separate
	 * from the firmware-upgrade policy resources, so it neither reads nor writes through
	 * getFirmwareUpgrades or updatePolicyFirmwareUpgrades.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/updateFirmware", method = "POST")
	public JsonElement updateNetworkFirmware(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hv_id,
	                                     @Parameter(name ="networkId", location = "path")String network_id,
	                                     JsonObject networkFirmware
	);

	/**
	 * This API is used to list the top clients statistics for the given network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/clients", method = "GET")
	public JsonElement getTopClients(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
									name = "limit",
									location = "query"
					)
					int limit);



	/**
	 * PATCH whose body is the NetworkWideGatewayWan model. getGatewayWan reads the same path, so a
	 * read and a write of the WAN settings need the same three ids.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/wan", method = "PATCH")
	public JsonElement updateGatewayWan(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					NetworkWideGatewayWan networkWideGatewayWan);

	/**
	 * Sends credentials as request headers rather than query or body: access-token carries the
	 * Facebook token and otp-code the one-time code. The same otp-code header name appears on
	 * login, loginWithGoogle and loginWithCloudAccount, so any change to that name must be made in
	 * all four.
	 */
	@Operation(path = "/user/auth/facebook", method = "GET")
	public JsonElement loginWithFacebook(@Parameter(name ="access-token", location = "header")String accessToken,
	                                     @Parameter(name ="otp-code", location = "header")String otpCode
	);



	/**
	 * This API is used to list the images for the given device.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images", method = "GET")
	public JsonElement listDeviceImages(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId);



	/**
	 * Posts a CreateUser body together with a url query value. The Google, Facebook and Melberel
	 * sign-up calls follow the same url-plus-model pattern at /users/google, /users/facebook and
	 * /users/melberel.
	 */
	@Operation(path = "/users", method = "POST")

	public JsonElement createUser(@Parameter(name ="url", location = "query")String url,
	                              CreateUser createUser
	);



	/**
	 * Logs in with a cloud account access token.
	 *
	 */

	@Operation(path = "/user/auth/melberel", method = "GET")
	public JsonElement loginWithCloudAccount(@Parameter(name ="access-token", location = "header")String accessToken,
	                              @Parameter(name ="otp-code", location = "header")String otpCode
	);

	/**
	 * hv-wide counterpart of getTopClients, which adds networkId to the path. limit is a primitive
	 * int, so a value must always be supplied. period is a plain string passed through as given.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/clients", method = "GET")
	public JsonElement getHvTopClients(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="period", location = "query")String period,
	                                     @Parameter(name ="limit", location = "query")int limit
	);



	/**
	 * Posts a raw JsonArray as the body, so the shape of each recipient entry is whatever the
	 * caller puts into it. reportId fills the path under the org's reports collection, which
	 * listReports reads and deleteReports clears.
	 */
	@Operation(path = "/orgs/{orgId}/reports/{reportId}/emails", method = "POST")

	public JsonElement sendReportEmail(@Parameter(name ="orgId", location = "path")String orgId,
									   @Parameter(name ="reportId", location = "path")String reportId,
									   JsonArray emails
	);


	/**
	 * Binds a List<String> to the single query name serial_numbers, and the API Gateway client
	 * decides how the list is written into the query string. The path sits outside /orgs, so no
	 * org id is needed.
	 */
	@Operation(path = "/serial-numbers/validation", method = "GET")

	public JsonElement validateSerialNumbers(@Parameter(name ="serial_numbers", location = "query")List<String> serialNumberList
	);


	/**
	 * Reads one LAN by lanId. listGatewayLans returns the network's LANs from the parent path, and
	 * updateGatewayLan patches this same path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/lans/{lanId}", method = "GET")
	public JsonElement getGatewayLan(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="networkId", location = "path")String networkId,
	                                     @Parameter(name ="lanId", location = "path")String lanId
	);


	/**
	 * This API is used to list the link aggregations of the switch.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/link-aggregations",
			method = "GET")
	public JsonElement getLinkAggregations(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId);



	/**
	 * POST under the generic /devices/{deviceId} path rather than an aps or switches path, so it
	 * is not tied to one device type. The LedBlinking model is the body.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/led-blinkings", method = "POST")
	public JsonElement createLedBlinking(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="networkId", location = "path")String networkId,
	                                     @Parameter(name ="deviceId", location = "path")String deviceId,
	                                     LedBlinking ledBlinking
	);



	/**
	 * Lists the clients seen by one AP over period, paged with from and count and ordered by sort
	 * and order. Unlike most list calls here, it has no search query value. All paging values are
	 * boxed and may be null.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}/clients", method = "GET")
	public JsonElement listApClients(@Parameter(name ="orgId", location = "path")String orgId,
	                                    @Parameter(name ="hvId", location = "path")String hvId,
	                                    @Parameter(name ="networkId", location = "path")String networkId,
	                                    @Parameter(name ="deviceId", location = "path")String deviceId,
	                                    @Parameter(name ="period", location = "query")String period,
									    @Parameter(name ="from", location = "query")Integer from,
									    @Parameter(name ="count", location = "query")Integer count,
									    @Parameter(name ="sort", location = "query")String sort,
									    @Parameter(name ="order", location = "query")String order
	);


	/**
	 * Reads a global template list with no ids at all. listSsidSplashTemplates reads the templates
	 * under one SSID profile's path instead.
	 */
	@Operation(path = "/captive-portal/splash-page-templates", method = "GET")
	public JsonElement listSplashPageTemplates();


	/**
	 * Plain GET with the three network ids in the path and no query values or body.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/topology", method = "GET")
	public JsonElement getNetworkTopology(@Parameter(name ="orgId", location = "path")String orgId,
	                                 @Parameter(name ="hvId", location = "path")String hvId,
	                                 @Parameter(name ="networkId", location = "path")String networkId
	);


	/**
	 * Posts a List<DeviceId> as one array body, so several devices join the network in a single
	 * call. deleteDevice removes them one at a time by deviceId.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices", method = "POST")
	public JsonElement addNetworkDevices(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="networkId", location = "path")String networkId,
	                                     List<DeviceId> deviceIdList
	);


	/**
	 * Lists profiles under /policy/aps/ssid-profiles. The Melberel RADIUS plan, splash template,
	 * associated-devices and Pelmenix calls use /ssid-profiles directly under the network, without
	 * /policy/aps, yet they take the same ssidProfileId. Changing either base path means checking
	 * both groups.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles", method = "GET")
	public JsonElement listSsidProfiles(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="networkId", location = "path")String networkId
	);


	/**
	 * Sends the SsidDetails.MelberelRadiusPlan type, which is nested in SsidDetails, as the POST
	 * body. listRadiusPlans reads this path, and deleteRadiusPlan removes one plan by adding
	 * planId to it.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/melberel-radius-plans",
					method = "POST")
	public JsonElement createRadiusPlan(@Parameter(name ="orgId", location = "path")String orgId,
	                                    @Parameter(name ="hvId", location = "path")String hvId,
	                                    @Parameter(name ="networkId", location = "path")String networkId,
	                                    @Parameter(name ="ssidProfileId", location = "path")String ssidProfileId,
	                                    SsidDetails.MelberelRadiusPlan melberelRadiusPlan
	);

	/**
	 * Adds several members in one POST: the List<OrgMembership> is the body and url goes in the
	 * query. The invite and sign-up calls take the same url query value.
	 */
	@Operation(path = "/orgs/{orgId}/memberships", method = "POST")
	public JsonElement addOrgMemberships(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "url",
									location = "query"
					)
					String url,
					List<OrgMembership> orgMembershipList);


	/**
	 * POST of a free-form JsonObject to the /policy/vlans base, which listVlans, updateVlanName
	 * and deleteVlan share. Only deleteVlan puts vlanId in the path, while updateVlanName names
	 * the VLAN in its body.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans", method = "POST")
	public JsonElement createVlan(@Parameter(name ="orgId", location = "path")String orgId,
	                               @Parameter(name ="hvId", location = "path")String hvId,
	                               @Parameter(name ="networkId", location = "path")String networkId,
	                              JsonObject vlanObj
	);


	/**
	 * Looks up orgs for an explicit userId in the path. getCurrentUserOrgs under /user/orgs takes
	 * no id at all.
	 */
	@Operation(path = "/users/{userId}/orgs", method = "GET")
	public JsonElement getUserOrgs( @Parameter(name ="userId", location = "path")String userId
	);

	/**
	 * ssid_ids is a List<Integer> query value that narrows the statistics to chosen SSIDs. limit
	 * is a primitive int and must be given. getNetworkTopApplications is the same request scoped
	 * to one network.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/applications", method = "GET")
	public JsonElement getTopApplications(@Parameter(name ="orgId", location = "path")String orgId,
	                               @Parameter(name ="hvId", location = "path")String hvId,
	                               @Parameter(name ="ssid_ids", location = "query")List<Integer> ssidIds,
	                               @Parameter(name ="period", location = "query")String period,
	                               @Parameter(name ="limit", location = "query")int limit
	);

    /**
     * DELETE on /user with only the is_force_delete query value. That value is a primitive
     * boolean, so each caller must choose true or false and cannot leave it null.
     */
    @Operation(method = "DELETE", path = "/user")
    public JsonElement deleteUser(@Parameter(name = "is_force_delete", location = "query") boolean isForceDelete);

	/**
	 * Takes no arguments and reads the summary path beside the /user/notifications list that
	 * listNotifications pages through.
	 */
	@Operation(path = "/user/notifications/summary", method = "GET")
	public JsonElement getNotificationSummary();



	/**
	 * Removes one schedule by id with no body. updateSchedule patches the same path with a
	 * plain-text JSON body.
	 */
	@Operation(path = "/orgs/{orgId}/schedules/{scheduleId}", method = "DELETE")
	public JsonElement deleteSchedule(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="scheduleId", location = "path")String scheduleId
	);

	/**
	 * This API is used to list the PoE schedules of a switch.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/poe-schedules",
			method = "GET")
	public JsonElement getPoeSchedules(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId);



	/**
	 * PATCH of one client's entry, keyed by clientMac in the path, with an AccessControl body.
	 * Removal works differently: deleteClientAcl names MACs in a DeleteAccessControl body on the
	 * collection path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/acls/clients/{clientMac}", method = "PATCH")
	public JsonElement updateClientAcl(@Parameter(name ="orgId", location = "path")String orgId,
	                                   @Parameter(name ="hvId", location = "path")String hvId,
	                                   @Parameter(name ="networkId", location = "path")String networkId,
	                                   @Parameter(name ="clientMac", location = "path")String clientMac,
	                                   AccessControl accessControl
	);


	/**
	 * Reads the gateway firmware-upgrade policy at the path that updateGatewayFirmwareUpgrade
	 * patches with a JsonObject.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/firmware-upgrades", method = "GET")
	public JsonElement getGatewayFirmwareUpgrades(@Parameter(name ="orgId", location = "path")String orgId,
	                                   @Parameter(name ="hvId", location = "path")String hvId,
	                                   @Parameter(name ="networkId", location = "path")String networkId
	);




	/**
	 * POST with no body to one backup's restoration path. Only orgId and backupId are sent, both
	 * in the path.
	 */
	@Operation(path = "/orgs/{orgId}/backups/{backupId}/restoration", method = "POST")
	public JsonElement restoreBackup(@Parameter(name ="orgId", location = "path")String orgId,
	                               @Parameter(name ="backupId", location = "path")String backupId
	);

	/**
	 * Passes an Empty model as the body, so the POST still carries a serialized body. userId goes
	 * in the path and url in the query. inviteOrgMember is the org-level twin and leaves out hvId
	 * and networkId.
	 */
	@Operation(
			method = "POST",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/memberships/{userId}/invitations"
	)
	public JsonElement inviteNetworkMember(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "userId",
									location = "path"
					)
					String userId,
					@Parameter(
									name = "url",
									location = "query"
					)
					String url,
					Empty empty);

	/**
	 * POST of a SplashPageTemplate under one SSID profile. updateSplashPageTemplate PUTs the same
	 * model at this path plus splashPageTemplateId, and listSsidSplashTemplates GETs this path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/captive-portal/splash-page-templates", method = "POST")
	public JsonElement createSplashPageTemplate(@Parameter(name ="orgId", location = "path")String orgId,
	                                   @Parameter(name ="hvId", location = "path")String hvId,
	                                   @Parameter(name ="networkId", location = "path")String networkId,
	                                   @Parameter(name ="ssidProfileId", location = "path")String ssidProfileId,
	                                   SplashPageTemplate splashPageTemplate
	);

	/**
	 * Uses PUT rather than PATCH. By the HTTP meaning of PUT, the SplashPageTemplate body stands
	 * for the whole template named by splashPageTemplateId, not a partial change.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/captive-portal/splash-page-templates/{splashPageTemplateId}", method = "PUT")
	public JsonElement updateSplashPageTemplate(@Parameter(name ="orgId", location = "path")String orgId,
	                                   @Parameter(name ="hvId", location = "path")String hvId,
	                                   @Parameter(name ="networkId", location = "path")String networkId,
	                                   @Parameter(name ="ssidProfileId", location = "path")String ssidProfileId,
						                            @Parameter(name ="splashPageTemplateId", location = "path")String splashPageTemplateId,
	                                   SplashPageTemplate splashPageTemplate
	);

	/**
	 * DELETE of one org membership by userId, with no body.
	 */
	@Operation(path = "/orgs/{orgId}/memberships/{userId}", method = "DELETE")
	public JsonElement removeOrgMember(@Parameter(name ="orgId", location = "path")String orgId,
	                                                     @Parameter(name ="userId", location = "path")String userId
	);

	/**
	 * DELETE that carries a body: the MACs to remove go in DeleteAccessControl rather than in the
	 * URL, so several entries can be cleared in one call.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/acls/clients", method = "DELETE")
	public JsonElement deleteClientAcl(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="networkId", location = "path")String networkId,
	                                     DeleteAccessControl deleteMacList
	);


	/**
	 * DELETE whose body is a JsonArray of backup ids, so several backups are cleared in one
	 * request.
	 */
	@Operation(path = "/orgs/{orgId}/backups", method = "DELETE")
	public JsonElement deleteBackups(@Parameter(name ="orgId", location = "path")String orgId,
	                                   JsonArray backupIds
	);

	/**
	 * POST of the same UserToken model that deleteNotificationToken sends with DELETE to this
	 * path, so registering and unregistering a token differ only in HTTP method.
	 */
	@Operation(method = "POST", path = "/user/profile/notification/tokens")
	public JsonElement createNotificationToken(
					UserToken userToken);


	/**
	 * The device ids go in the body of a DELETE as a serialized list of strings.
	 * addPelmenixDevices takes a JsonArray of MACs instead, so the two bodies are built
	 * differently.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/pelmenix-devices", method = "DELETE")
	public JsonElement deletePelmenixDevices(@Parameter(name ="orgId", location = "path")String orgId,
	                                     @Parameter(name ="hvId", location = "path")String hvId,
	                                     @Parameter(name ="networkId", location = "path")String networkId,
								@Parameter(name ="ssidProfileId", location = "path")String ssidProfileId,
	                                     List<String> pelmeNixDeviceIds
	);

	/**
	 * The body is a List<String> of notification ids serialized as one JSON array. The path sits
	 * under the /user/notifications base that listNotifications reads.
	 */
	@Operation(path = "/user/notifications/commitments", method = "POST")
	public JsonElement commitNotifications(
					List<String> notificationIds);


	/**
	 * A GET that sends email and url together in the query, with no headers or body. No
	 * credentials are passed.
	 */
	@Operation(path = "/user/password/forgetting", method = "GET")
	public JsonElement requestPasswordReset(@Parameter(name ="email", location = "query")String email,
	                                        @Parameter(name ="url", location = "query")String url
	);

	/**
	 * PATCH of a SwitchSetting body at the same path that getSwitchPolicy reads.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/switches", method = "PATCH")
	public JsonElement updateSwitchPolicy(@Parameter(name ="orgId", location = "path")String orgId,
			@Parameter(name ="hvId", location = "path")String hvId,
			@Parameter(name ="networkId", location = "path")String networkId,
			SwitchSetting switchSetting
	);




	/**
	 * Posts a List<OrgDeviceSerial> as one array body to the same /inventory path that
	 * listInventory GETs.
	 */
	@Operation(path = "/orgs/{orgId}/inventory", method = "POST")
	public JsonElement addInventory(@Parameter(name ="orgId", location = "path")String orgId,
	                                 List<OrgDeviceSerial> orgDeviceSerialList
	);


	/**
	 * Sends an Empty model as the body, with userId in the path and url in the query, the same
	 * pattern as inviteNetworkMember at org level.
	 */
	@Operation(
			method = "POST",
			path = "/orgs/{orgId}/memberships/{userId}/invitations")
		public JsonElement inviteOrgMember(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "userId",
									location = "path"
					)
					String userId,
					@Parameter(
									name = "url",
									location = "query"
					)
					String url,
					Empty empty);


	/**
	 * Deletes through /policy/aps/ssid-profiles/{ssidProfileId}, the same path that
	 * getSsidProfile, updateSsidProfile and updateSsidSetting use.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}",
			method = "DELETE")
	public JsonElement deleteSsidProfile(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "ssidProfileId",
									location = "path"
					)
					String ssidProfileId);



	/**
	 * This API is used to get the AP policy.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps", method = "GET")
	public JsonElement getApPolicy(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId);



	/**
	 * This API is used to partially update a switch.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}",
			method = "PATCH")
	public JsonElement updateSwitch(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					NetworkDeviceSwitch networkDeviceSwitch);




	/**
	 * Reads the network's switch policy, which updateSwitchPolicy writes at the same path with a
	 * SwitchSetting body.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/switches", method = "GET")
	public JsonElement getSwitchPolicy(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId);

	/**
	 * A GET that sends email, password and otp-code all as headers, with no body or query values.
	 * The header names must stay exactly as written, since the name attribute is what goes on the
	 * wire.
	 */
	@Operation(path = "/user/auth", method = "GET")
	public JsonElement login(@Parameter(name ="email", location = "header")String email,
	                         @Parameter(name ="password", location = "header")String password,
	                         @Parameter(name ="otp-code", location = "header")String otpCode
	);

	/**
	 * hv-wide gateway list, paged and filtered like the network lists. All five query values are
	 * boxed and may be null. listNetworkGateways adds networkId to the path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/devices/gateways", method = "GET")
	public JsonElement listHvGateways(@Parameter(name ="orgId", location = "path")String orgId,
	                         @Parameter(name ="hvId", location = "path")String hvId,
	                         @Parameter(name ="from", location = "query")Integer from,
	                         @Parameter(name ="count", location = "query")Integer count,
	                         @Parameter(name ="sort", location = "query")String sort,
	                         @Parameter(name ="order", location = "query")String order,
	                         @Parameter(name ="search", location = "query")String search
	);


	/**
	 * Takes no arguments and reads a path under /user/orgs, beside getAdminOrgs and
	 * getCurrentUserOrgs.
	 */
	@Operation(path = "/user/orgs/single-admin", method = "GET")
	public JsonElement getSingleAdminOrg();

	/**
	 * This API allows a user to retrieve notifications of the given organization.
	 *
	 */
	@Operation(path = "/user/notifications/orgs/{orgId}", method = "GET")
	public JsonElement listOrgNotifications(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
							name = "count",
							location = "query"
					)
					Integer count,
					@Parameter(name ="before_time", location = "query")Long beforeTime
	);
	/**
	 * PATCH of an UpdateUserProfile body at the same /user/profile path that getUserProfile reads.
	 */
	@Operation(path = "/user/profile", method = "PATCH")
	public JsonElement updateUserProfile(
					UpdateUserProfile updateUserProfile);


	/**
	 * Reads one switch at the same path that updateSwitch patches with a NetworkDeviceSwitch body.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}", method = "GET")
	public JsonElement getSwitch(@Parameter(name ="orgId", location = "path")String orgId,
	                                  @Parameter(name ="hvId", location = "path")String hvId,
	                                  @Parameter(name ="networkId", location = "path")String networkId,
	                                  @Parameter(name ="deviceId", location = "path")String deviceId
	);


	/**
	 * Uses the same GET /logs path as searchLogsByOperator, and the two differ only in their query
	 * names. This one filters by sub_types, ssid_profile_name and client_name, while the other
	 * filters by operator. priorities and sub_types are lists, and from and count are boxed.
	 */
	@Operation(path = "/logs", method = "GET")
	public JsonElement listLogs(@Parameter(name ="type", location = "query")String type,
									@Parameter(name ="priorities", location = "query")List<String> prioritiesList,
									@Parameter(name ="sub_types", location = "query")List<String> subTypesList,
									@Parameter(name ="hierarchy_view_id", location = "query")String hierarchyViewId,
									@Parameter(name ="network_id", location = "query")String networkId,
									@Parameter(name ="start_time", location = "query")String startTime,
									@Parameter(name ="end_time", location = "query")String endTime,
									@Parameter(name ="ssid_profile_name", location = "query")String ssidProfileName,
									@Parameter(name ="device_name", location = "query")String deviceName,
									@Parameter(name ="client_name", location = "query")String clientName,
									@Parameter(name ="from", location = "query")Integer from,
									@Parameter(name ="count", location = "query")Integer count
	);


	/**
	 * url is sent in the query and the CreateMelberelUser model is the body.
	 */
	@Operation(
			method = "POST",
			path = "/users/melberel"
	)
	public JsonElement createCloudAccountUser(
					@Parameter(
									name = "url",
									location = "query"
					)
					String url,
					CreateMelberelUser createMelberelUser);


	/**
	 * is_client_count is a boxed Boolean and may be null. listHvs takes the same flag for the
	 * org's whole hv list.
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}/hvs/{hvId}")
	public JsonElement getHv(@Parameter(name ="orgId", location = "path")String orgId,
	                             @Parameter(name ="hvId", location = "path")String hvId,
	                             @Parameter(name ="is_client_count", location = "query")Boolean isClientCount
	);

	/**
	 * This API allows a user to get the list of organizations that the logged-in account is a member of.
	 *
	 */

	@Operation(path = "/user/orgs", method = "GET")
	public JsonElement getCurrentUserOrgs();
	/**
	 * This API is used to list a client's network journey for the given network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/clients/{clientMac}/journey", method = "GET")
	public JsonElement getNetworkClientJourney(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "clientMac",
									location = "path"
					)
					String clientMac,
					@Parameter(
									name = "start_time",
									location = "query"
					)
					String startTime,
					@Parameter(
									name = "end_time",
									location = "query"
					)
					String endTime,
					@Parameter(
									name = "time_zone",
									location = "query"
					)
					String timeZone,
					@Parameter(
									name = "filtered",
									location = "query"
					)
					Integer filtered);



	/**
	 * PATCH of one LAN by lanId with a NetworkWideGatewayLan body. addGatewayLan creates LANs with
	 * the LanConfig model instead, so the two calls are built from different types.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/lans/{lanId}", method = "PATCH")
	public JsonElement updateGatewayLan(@Parameter(name ="orgId", location = "path")String orgId,
											@Parameter(name ="hvId", location = "path")String hvId,
											@Parameter(name ="networkId", location = "path")String networkId,
											@Parameter(name ="lanId", location = "path")String lanId,
											NetworkWideGatewayLan lan
	);


	/**
	 * POST of a free-form JsonObject to one switch's poe-reset path. The caller builds that object
	 * to name the port.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/poe-reset", method = "POST")
	public JsonElement resetPoePort(@Parameter(name ="orgId", location = "path")String orgId,
										@Parameter(name ="hvId", location = "path")String hvId,
										@Parameter(name ="networkId", location = "path")String networkId,
										@Parameter(name ="deviceId", location = "path")String deviceId,
										JsonObject port
	);


	/**
	 * Sends only orgId and reads the reports collection that sendReportEmail and deleteReports
	 * also address.
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}/reports")
	public JsonElement listReports(@Parameter(name ="orgId", location = "path")String orgId
	);


	/**
	 * This API is used to list the EZMaster Devices of the specified hierarchy view.
	 *
	 */
	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/devices/ezmaster-devices"
	)
	public JsonElement listHvEzmasterDevices(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(name ="from", location = "query")Integer from,
					@Parameter(name ="count", location = "query")Integer count,
					@Parameter(name ="sort", location = "query")String sort,
					@Parameter(name ="order", location = "query")String order,
					@Parameter(name ="search", location = "query")String search
	);
	/**
	 * This API is used to list all RADIUS plans for the given SSID profile.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/melberel-radius-plans",
			method = "GET")
	public JsonElement listRadiusPlans(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "ssidProfileId",
									location = "path"
					)
					String ssidProfileId);
	/**
	 * POST of ImageData to the network images path that listNetworkImages reads. deleteImage
	 * removes one entry by adding imageId to the path.
	 */
	@Operation(
			method = "POST",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/images")
	public JsonElement uploadNetworkImage(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					ImageData imageData);

	/**
	 * Paged AP list for one network. getNetworkAp reads a single AP and updateNetworkAp patches
	 * one by deviceId under this path. All query values are boxed and may be null.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps", method = "GET")
	public JsonElement listNetworkAps(@Parameter(name ="orgId", location = "path")String orgId,
	                                @Parameter(name ="hvId", location = "path")String hvId,
	                                @Parameter(name ="networkId", location = "path")String networkId,
									  @Parameter(name ="from", location = "query")Integer from,
									  @Parameter(name ="count", location = "query")Integer count,
									  @Parameter(name ="sort", location = "query")String sort,
									  @Parameter(name ="order", location = "query")String order,
									  @Parameter(name ="search", location = "query")String search
	);

	/**
	 * Paged gateway list for one network, with the same five boxed query values as the hv-wide
	 * listHvGateways.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/gateways", method = "GET")
	public JsonElement listNetworkGateways(@Parameter(name ="orgId", location = "path")String orgId,
	                                @Parameter(name ="hvId", location = "path")String hvId,
	                                @Parameter(name ="networkId", location = "path")String networkId,
	                                @Parameter(name ="from", location = "query")Integer from,
	                                @Parameter(name ="count", location = "query")Integer count,
			              @Parameter(name ="sort", location = "query")String sort,
			              @Parameter(name ="order", location = "query")String order,
	                              @Parameter(name ="search", location = "query")String search
	);
	/**
	 * Reads the profile that updateUserProfile patches. No id is passed.
	 */
	@Operation(method = "GET", path = "/user/profile")
	public JsonElement getUserProfile();

	/**
	 * DELETE on the reports collection with a JsonObject body that names what to remove, rather
	 * than a per-report path.
	 */
	@Operation(path = "/orgs/{orgId}/reports", method = "DELETE")
	public JsonElement deleteReports(@Parameter(name ="orgId", location = "path")String orgId,
	                                JsonObject deleteReports
	);


	/**
	 * Lists the splash templates under one SSID profile at the path that createSplashPageTemplate
	 * posts to.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/captive-portal/splash-page-templates", method = "GET")
	public JsonElement listSsidSplashTemplates(@Parameter(name ="orgId", location = "path")String orgId,
												@Parameter(name ="hvId", location = "path")String hvId,
	                                @Parameter(name ="networkId", location = "path")String networkId,
	                                @Parameter(name ="ssidProfileId", location = "path")String ssidProfileId
	);


	/**
	 * PATCH with a NetworkAlertSettingPost body. getAlertSettings reads the same path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/alerts", method = "PATCH")
	public JsonElement updateAlertSettings(@Parameter(name ="orgId", location = "path")String orgId,
	                                            @Parameter(name ="hvId", location = "path")String hvId,
	                                            @Parameter(name ="networkId", location = "path")String networkId,
	                                              NetworkAlertSettingPost networkAlertSettingPost
	);


	/**
	 * Sends only orgId and lists the schedules that runScheduleReport, updateSchedule and
	 * deleteSchedule address by scheduleId.
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}/schedules")
	public JsonElement listSchedules(@Parameter(name ="orgId", location = "path")String orgId
	);

	/**
	 * Lists the org's hvs. is_client_count is a boxed Boolean and may be null, as in getHv.
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}/hvs")
	public JsonElement listHvs(@Parameter(name ="orgId", location = "path")String orgId,
								@Parameter(name ="is_client_count", location = "query")Boolean isClientCount
	);
	/**
	 * This API is used to list the top application statistics for the given network.
	 *
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/applications",
			method = "GET")
	public JsonElement getNetworkTopApplications(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
							name = "ssid_ids",
							location = "query"
					)
					List<Integer> ssidIds,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
							name = "limit",
							location = "query"
					)
					int limit
	);
	/**
	 * PATCH of an UpdateOrg body at /orgs/{orgId}, the same path that getOrg reads and deleteOrg
	 * deletes.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}")
	public JsonElement updateOrg(@Parameter(name ="orgId", location = "path")String orgId,
	                             UpdateOrg updateOrg
	);


	/**
	 * Posts a CreateGoogleUser body with url in the query, following the same pattern as the other
	 * sign-up calls.
	 */
	@Operation(
			method = "POST",
			path = "/users/google"
	)
	public JsonElement createGoogleUser(
					@Parameter(
									name = "url",
									location = "query"
					)
					String url,
					CreateGoogleUser createGoogleUser);

	/**
	 * PATCH across the org's network memberships, with url in the query. The body parameter is a
	 * free-form JsonObject whose fields the caller builds.
	 */
	@Operation(path = "/orgs/{orgId}/networks/memberships", method = "PATCH")
	public JsonElement updateOrgNetworkMemberships(@Parameter(name ="orgId", location = "path")String orgId,
	                                              @Parameter(name ="url", location = "query")String url,
									JsonObject userId
	);

	/**
	 * This API is used to set the PoE schedules of a switch.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/poe-schedules",
			method = "PUT")
	public JsonElement setPoeSchedules(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					JsonObject poeSchedules);



	/**
	 * DELETE of one network, with the three ids in the path and no body.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}", method = "DELETE")
	public JsonElement deleteNetwork(@Parameter(name ="orgId", location = "path")String orgId,
	                                    @Parameter(name ="hvId", location = "path")String hvId,
	                                    @Parameter(name ="networkId", location = "path")String networkId
	);


	/**
	 * DELETE of one network image by imageId. uploadNetworkImage and listNetworkImages use the
	 * parent path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/images/{imageId}", method = "DELETE")
	public JsonElement deleteImage(@Parameter(name ="orgId", location = "path")String orgId,
	                               @Parameter(name ="hvId", location = "path")String hvId,
	                               @Parameter(name ="networkId", location = "path")String networkId,
			                       @Parameter(name ="imageId", location = "path")String imageId
	);

	/**
	 * Plain GET with the three network ids and no paging values, unlike the device list calls.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/gateway-clients", method = "GET")
	public JsonElement listGatewayClients(@Parameter(name ="orgId", location = "path")String orgId,
	                                @Parameter(name ="hvId", location = "path")String hvId,
	                                @Parameter(name ="networkId", location = "path")String networkId
	);



	/**
	 * Sends the Google token in the id-token header and the one-time code in otp-code. The Java
	 * name id_token plays no part in the request.
	 */
	@Operation(method = "GET", path = "/user/auth/google")
	public JsonElement loginWithGoogle(@Parameter(name ="id-token", location = "header") String id_token,
	                              @Parameter(name ="otp-code", location = "header") String otpCode
	);



	/**
	 * DELETE of one device by deviceId under the generic /devices path, with no body.
	 */
	@Operation(method = "DELETE", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}")
	public JsonElement deleteDevice(@Parameter(name ="orgId", location = "path") String orgId,
	                         @Parameter(name ="hvId", location = "path") String hvId,
	                         @Parameter(name ="networkId", location = "path") String networkId,
	                         @Parameter(name ="deviceId", location = "path") String deviceId
	);


	/**
	 * This API is used to list top device OS statistics for the given hierarchy view.
	 *
	 */
	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/statistics/topn/device-os"
	)
	public JsonElement getHvTopDeviceOs(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
							name = "limit",
							location = "query"
					)
					int limit);

	/**
	 * This API is used to get the AP channel utilization.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}/channel-utilization",
			method = "GET")
	public JsonElement getApChannelUtilization(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period);


	/**
	 * Sends the four ids in the path with GET, and no body or query values.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/reboot", method = "GET")
	public JsonElement rebootDevice(@Parameter(name ="orgId", location = "path") String orgId,
	                                @Parameter(name ="hvId", location = "path") String hvId,
	                                @Parameter(name ="networkId", location = "path") String networkId,
	                                @Parameter(name ="deviceId", location = "path") String deviceId
	);

	/**
	 * Reads the alert settings that updateAlertSettings patches at the same path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/alerts", method = "GET")
	public JsonElement getAlertSettings(@Parameter(name ="orgId", location = "path") String orgId,
	                                    @Parameter(name ="hvId", location = "path") String hvId,
	                                    @Parameter(name ="networkId", location = "path") String networkId
	);


	/**
	 * count is a primitive int and must be given, while sort and order are strings that may be
	 * null. There is no from value, so this call cannot page past the first batch.
	 */
	@Operation(path = "/orgs/{orgId}/backups", method = "GET")
	public JsonElement listBackups(@Parameter(name ="orgId", location = "path") String orgId,
	                                    @Parameter(name ="count", location = "query") int count,
											                       @Parameter(name ="sort", location = "query")String sort,
							                                       @Parameter(name ="order", location = "query")String order
	);


	/**
	 * PATCH of a NetworkWideAP body at the same path that getApPolicy reads.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps")
	public JsonElement updateApPolicy(@Parameter(name ="orgId", location = "path")String orgId,
	                                            @Parameter(name ="hvId", location = "path")String hvId,
	                                            @Parameter(name ="networkId", location = "path")String networkId,
	                                            NetworkWideAP networkWideAP
	);


	/**
	 * Arguments come as networkId, orgId, deviceId, hvId, imageId, the same order as
	 * updateDeviceImage but not the path's order. Callers must pass values in this signature's
	 * order.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images/{imageId}", method = "DELETE")
	public JsonElement deleteDeviceImage(
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "imageId",
									location = "path"
					)
					String imageId);


	/**
	 * This API is used to list the images for the given network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/images", method = "GET")
	public JsonElement listNetworkImages(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId);



	/**
	 * DELETE with no body at the same path that createSupportTicket posts to with a period value.
	 */
	@Operation(path = "/user/profile/support/ticket", method = "DELETE")
	public JsonElement deleteSupportTicket();

	/**
	 * Reads the general settings that updateGeneralSettings patches at the same path with a plain
	 * JSON string.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/general-settings", method = "GET")
	public JsonElement getGeneralSettings(@Parameter(name ="orgId", location = "path")String orgId,
										   @Parameter(name ="hvId", location = "path")String hvId,
										   @Parameter(name ="networkId", location = "path")String networkId
	);

	/**
	 * This API moves the specified inventory device to the target organization.
	 *
	 */
	@Operation(
			method = "POST",
			path = "/orgs/{orgId}/inventory/move")
	public JsonElement moveInventory(
					@Parameter(
							name = "orgId",
							location = "path"
					)
					String orgId,
					AssignDeviceOrg assignDeviceOrg);


	/**
	 * This API is used to list the top APs statistics for the given network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/aps", method = "GET")
	public JsonElement getNetworkTopAps(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
									name = "limit",
									location = "query"
					)
					int limit);


	/**
	 * Sends an Empty model as the POST body, so the request carries a body even though it passes
	 * no data.
	 */
	@Operation(path = "/user/profile/tfa/backup-codes", method = "POST")
	public JsonElement createBackupCodes(
					Empty body
	);


	/**
	 * This API is used to get the statistics of the SSIDs within a network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/ssids", method = "GET")
	public JsonElement getSsidStatistics(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
							name = "ssid_ids",
							location = "query"
					)
					List<Integer> ssidIds
	);


	/**
	 * This API is used to delete a RADIUS plan for the given SSID profile.
	 *
	 */
	@Operation(
			method = "DELETE",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/melberel-radius-plans/{planId}"
	)
	public JsonElement deleteRadiusPlan(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "ssidProfileId",
									location = "path"
					)
					String ssidProfileId,
					@Parameter(
									name = "planId",
									location = "path"
					)
					String planId);




	/**
	 * This API is used to list switches with the given hierarchy view.
	 *
	 */
	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/devices/switches"
	)
	public JsonElement listHvSwitches(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(name ="from", location = "query")Integer from,
					@Parameter(name ="count", location = "query")Integer count,
					@Parameter(name ="sort", location = "query")String sort,
					@Parameter(name ="order", location = "query")String order,
					@Parameter(name ="search", location = "query")String search

	);


	/**
	 * This API is used to kick a client from a specific network.
	 *
	 */

	@Operation(method = "POST", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/clients/{clientMac}/kicks")
	public JsonElement kickClient(@Parameter(name ="orgId", location = "path")String orgId,
	                                   @Parameter(name ="hvId", location = "path")String hvId,
	                                   @Parameter(name ="networkId", location = "path")String networkId,
	                                   @Parameter(name ="clientMac", location = "path")String clientMac,
	                              JsonObject ssidProfileName
	);

	/**
	 * This API is used to list the top SSID statistics for the given network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/topn/ssids", method = "GET")
	public JsonElement getNetworkTopSsids(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
									name = "order",
									location = "query"
					)
					String order,
					@Parameter(
									name = "limit",
									location = "query"
					)
					int limit
	);


	/**
	 * This API can be used to create a specific organization for the logged-in user.
	 *
	 */

	@Operation(method = "POST", path = "/orgs")
	public JsonElement createOrg(
					CreateOrg createOrg);



	/**
	 * from and count are primitive ints here, unlike the boxed paging values elsewhere, so both
	 * must be given. access is a string filter that may be null.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/acls/clients", method = "GET")
	public JsonElement listClientAcls(@Parameter(name ="orgId", location = "path")String orgId,
										@Parameter(name ="hvId", location = "path")String hvId,
	                                @Parameter(name ="networkId", location = "path")String networkId,
	                                @Parameter(name ="access", location = "query")String access,
									@Parameter(name ="from", location = "query")int from,
									@Parameter(name ="count", location = "query")int count,
									@Parameter(name ="search", location = "query")String search
	);

	/**
	 * This API is used to list the EZMaster Devices of the specified network.
	 *
	 */
	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/ezmaster-devices"
	)
	public JsonElement listNetworkEzmasterDevices(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
							name = "from",
							location = "query"
					)
					Integer from,
					@Parameter(
							name = "count",
							location = "query"
					)
					Integer count,
					@Parameter(
							name = "sort",
							location = "query"
					)
					String sort,
					@Parameter(
							name = "order",
							location = "query"
					)
					String order,

					@Parameter(
							name = "search",
							location = "query"
					)
					String search
	);
	/**
	 * This API is used to unpair Facebook Wi-Fi from the given SSID profile.
	 *
	 */
	@Operation(
			method = "POST",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}/facebook-wifi/unpairing"
	)
	public JsonElement unpairFacebookWifi(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "ssidProfileId",
									location = "path"
					)
					String ssidProfileId);


	/**
	 * Reads the tfa settings that updateTfaConfig patches. No id is passed.
	 */
	@Operation(method = "GET", path = "/user/profile/tfa")
	public JsonElement getTfaConfig();

	/**
	 * This API is used to get the AP traffic.
	 *
	 */
	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}/traffic"
	)
	public JsonElement getApTraffic(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					@Parameter(
									name = "period",
									location = "query"
					)
					String period,
					@Parameter(
							name = "ssid_ids",
							location = "query"
					)
					List<Integer> ssidIds
	);




	/**
	 * Posts a CreateFacebookUser body with url in the query.
	 */
	@Operation(
			method = "POST",
			path = "/users/facebook"
	)
	public JsonElement createFacebookUser(
					@Parameter(
									name = "url",
									location = "query"
					)
					String url,
					CreateFacebookUser createFacebookUser);


	/**
	 * This API is used to get the radar detection for the specified network.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/radar", method = "GET")
	public JsonElement getNetworkRadar(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId);




	/**
	 * POST of a free-form JsonObject to the backups collection that listBackups reads and
	 * deleteBackups clears.
	 */
	@Operation(method = "POST", path = "/orgs/{orgId}/backups")
	public JsonElement createBackup(@Parameter(name ="orgId", location = "path") String orgId,
	                                          JsonObject createBackups
	);



	/**
	 * Reads one org at /orgs/{orgId}, the path that updateOrg patches and deleteOrg deletes.
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}")
	public JsonElement getOrg(@Parameter(name ="orgId", location = "path") String orgId
	);

	/**
	 * This API is used to partially update the ports of the switch.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/switches/{deviceId}/ports",
			method = "PATCH")
	public JsonElement updateSwitchPorts(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					@PlainBody
					String jsonData);


	/**
	 * Removes one VLAN with vlanId in the path. It is the only VLAN call that puts the id in the
	 * URL.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans/{vlanId}", method = "DELETE")
	public JsonElement deleteVlan(@Parameter(name ="orgId", location = "path") String orgId,
	                                @Parameter(name ="hvId", location = "path") String hvId,
	                                @Parameter(name ="networkId", location = "path") String networkId,
	                                @Parameter(name ="vlanId", location = "path") String vlanId

					);



	/**
	 * DELETE of one inventory device by deviceId. updateInventoryDevice patches the same path.
	 */
	@Operation(method = "DELETE", path = "/orgs/{orgId}/inventory/{deviceId}")
	public JsonElement deleteInventoryDevice(@Parameter(name ="orgId", location = "path") String orgId,
	                                              @Parameter(name ="deviceId", location = "path") String deviceId
	);


	/**
	 * Reads one profile at the path that deleteSsidProfile, updateSsidProfile and
	 * updateSsidSetting also address.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}", method = "GET")
	public JsonElement getSsidProfile(@Parameter(name ="orgId", location = "path") String orgId,
	                         @Parameter(name ="hvId", location = "path") String hvId,
 	                         @Parameter(name ="networkId", location = "path") String networkId,
							                          @Parameter(name ="ssidProfileId", location = "path") String ssidProfileId
	);



	/**
	 * This API allows a user to search for logs based on operator name.
	 *
	 */

	@Operation(path = "/logs", method = "GET")
	public JsonElement searchLogsByOperator(
					@Parameter(
									name = "type",
									location = "query"
					)
					String type,
					@Parameter(
									name = "priorities",
									location = "query"
					)
					List<String> priorities,
					@Parameter(
									name = "hierarchy_view_id",
									location = "query"
					)
					String hierarchyViewId,
					@Parameter(
									name = "network_id",
									location = "query"
					)
					String networkId,
					@Parameter(
									name = "start_time",
									location = "query"
					)
					String startTime,
					@Parameter(
									name = "end_time",
									location = "query"
					)
					String endTime,
					@Parameter(
									name = "operator",
									location = "query"
					)
					String operator,
					@Parameter(
									name = "device_name",
									location = "query"
					)
					String deviceName,
					@Parameter(
									name = "from",
									location = "query"
					)
					Integer from,
					@Parameter(
									name = "count",
									location = "query"
					)
					Integer count);


	/**
	 * PATCH of a NotificationSettingProfile body at the path that getNotificationSettings reads.
	 */
	@Operation(
			method = "PATCH",
			path = "/user/profile/notification")
	public JsonElement updateNotificationSettings(
					NotificationSettingProfile notificationSettingProfile);
	/**
	 * hv-wide AP list with the same five boxed query values as listNetworkAps.
	 */
	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/devices/aps"
	)
	public JsonElement listHvAps(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(name ="from", location = "query")Integer from,
					@Parameter(name ="count", location = "query")Integer count,
					@Parameter(name ="sort", location = "query")String sort,
					@Parameter(name ="order", location = "query")String order,
					@Parameter(name ="search", location = "query")String search
	);

	/**
	 * This API allows a user to obtain gateway statistics remotely.
	 *
	 */


	@Operation(
			method = "GET",
			path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/statistics/gateways"
	)
	public JsonElement getGatewayStatistics(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
							name = "throughput_period",
							location = "query"
					)
					String throughputPeriod,
					@Parameter(
									name = "latency_period",
									location = "query"
					)
					String latencyPeriod,
					@Parameter(
							name = "traffic_mode",
							location = "query"
					)
					String trafficMode
	);



	/**
	 * Posts a CreateNetwork body under one hv. The new network's id is then what every
	 * /networks/{networkId} call here needs.
	 */
	@Operation(method = "POST", path = "/orgs/{orgId}/hvs/{hvId}/networks")
	public JsonElement createNetwork(@Parameter(name ="orgId", location = "path") String orgId,
	                               @Parameter(name ="hvId", location = "path") String hvId,
	                                 CreateNetwork createNetwork
	);


	/**
	 * DELETE whose body is a List<String> of LAN ids, so several LANs are removed in one request.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/lans", method = "DELETE")
	public JsonElement deleteGatewayLans(@Parameter(name ="orgId", location = "path") String orgId,
									   @Parameter(name ="hvId", location = "path") String hvId,
									   @Parameter(name ="networkId", location = "path") String networkId,
									 List<String> lanId
	);

	/**
	 * Lists the LANs that getGatewayLan and updateGatewayLan address one at a time by lanId.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/gateways/lans", method = "GET")
	public JsonElement listGatewayLans(@Parameter(name ="orgId", location = "path") String orgId,
									 @Parameter(name ="hvId", location = "path") String hvId,
									 @Parameter(name ="networkId", location = "path") String networkId
	);


	/**
	 * Takes the nested GatewayDeviceList.GatewayDevice type as the PATCH body for one gateway.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/gateways/{deviceId}", method = "PATCH")
	public JsonElement updateGatewayDevice(@Parameter(name ="orgId", location = "path")String orgId,
										@Parameter(name ="hvId", location = "path")String hvId,
										@Parameter(name ="networkId", location = "path")String networkId,
										@Parameter(name ="deviceId", location = "path")String deviceId,
										 GatewayDeviceList.GatewayDevice gatewayDevice
	);



	/**
	 * This API allows a user to retrieve client journey for the given hierarchy view over a specified period of time
	 *
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}/hvs/{hvId}/clients/{clientMac}/journey")
	public JsonElement getHvClientJourney(@Parameter(name ="orgId", location = "path")String orgId,
	                                        @Parameter(name ="hvId", location = "path")String hvId,
	                                        @Parameter(name ="clientMac", location = "path")String clientMac,
									@Parameter(name ="start_time", location = "query")String startTime,
	                                        @Parameter(name ="end_time", location = "query")String endTime,
									@Parameter(name ="time_zone", location = "query")String timeZone,
									@Parameter(name ="filtered", location = "query")Integer filtered
	);


	/**
	 * The JsonArray is sent as the body unchanged. Removal goes through deletePelmenixDevices
	 * with a List of ids.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/pelmenix-devices", method = "POST")
	public JsonElement addPelmenixDevices(@Parameter(name ="orgId", location = "path")String orgId,
										@Parameter(name ="hvId", location = "path")String hvId,
										@Parameter(name ="networkId", location = "path")String networkId,
										@Parameter(name ="ssidProfileId", location = "path")String ssidProfileId,
										 JsonArray pelmeNixDeviceMacList
	);


	/**
	 * Arguments come as networkId, orgId, hvId, deviceId, which differs from updateDeviceImage and
	 * deleteDeviceImage, where deviceId comes before hvId. Binding by name keeps each URL correct
	 * only if callers follow each method's own order.
	 */
	@Operation(method = "POST", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/{deviceId}/images")
	public JsonElement uploadDeviceImage(
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "deviceId",
									location = "path"
					)
					String deviceId,
					ImageData imageData);

	/**
	 * POST of SsidDetails with portal_url in the query. updateSsidProfile takes the same pair of
	 * inputs on the profile's own path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles", method = "POST")
	public JsonElement createSsidProfile(@Parameter(name ="orgId", location = "path") String orgId,
	                         @Parameter(name ="hvId", location = "path") String hvId,
	                         @Parameter(name ="networkId", location = "path") String networkId,
			 				@Parameter(name ="portal_url", location = "query") String portal_url,
	                         SsidDetails ssidDetails
	);



	/**
	 * PATCH of the network's general firmware-upgrade policy with a free-form JsonObject.
	 * getFirmwareUpgrades reads the same path.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/firmware-upgrades")
	public JsonElement updatePolicyFirmwareUpgrades(@Parameter(name ="orgId", location = "path")String orgId,
											   @Parameter(name ="hvId", location = "path")String hvId,
											   @Parameter(name ="networkId", location = "path")String networkId,
										     JsonObject policy
	);





	/**
	 * Lists the members of one network. inviteNetworkMember posts invitations under a userId below
	 * this path.
	 */
	@Operation(method = "GET", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/memberships")
	public JsonElement listNetworkMemberships(@Parameter(name ="orgId", location = "path")String orgId,
	                                              @Parameter(name ="hvId", location = "path")String hvId,
	                                              @Parameter(name ="networkId", location = "path")String networkId
	);


	/**
	 * category is an optional string query value. The three ids fill the mesh/auto-pairings path.
	 */
	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/mesh/auto-pairings", method = "GET")
	public JsonElement listAutoPairings(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(name ="category", location = "query")String category);



	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/general-settings")
	public JsonElement updateGeneralSettings(@Parameter(name ="orgId", location = "path")String orgId,
	                                              @Parameter(name ="hvId", location = "path")String hvId,
	                                              @Parameter(name ="networkId", location = "path")String networkId,
									   @PlainBody String generalSetting);


	/**
	 * Shares its PATCH path with updateNetworkApRaw. This method serializes a NetworkDeviceAp
	 * model, while the raw variant sends caller-built text.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}")
	public JsonElement updateNetworkAp(@Parameter(name ="orgId", location = "path")String orgId,
	                                              @Parameter(name ="hvId", location = "path")String hvId,
	                                              @Parameter(name ="networkId", location = "path")String networkId,
		                                           @Parameter(name ="deviceId", location = "path")String deviceId,
	                                              NetworkDeviceAp networkDeviceAp

	);

	/**
	 * PATCH of a free-form JsonObject keyed by clientMac, on the /info path beneath the client.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/clients/{clientMac}/info")
	public JsonElement updateClientInfo(@Parameter(name ="orgId", location = "path")String orgId,
							  @Parameter(name ="hvId", location = "path")String hvId,
							  @Parameter(name ="networkId", location = "path")String networkId,
							  @Parameter(name ="clientMac", location = "path")String clientMac,
										   JsonObject updateClientInfo
	);




	/**
	 * Posts a ReportTask model, while updateSchedule changes the same schedule with plain JSON
	 * text.
	 */
	@Operation(method = "POST", path = "/orgs/{orgId}/schedules")
	public JsonElement createSchedule(@Parameter(name ="orgId", location = "path") String orgId,
	                                          ReportTask reportTask
	);


	/**
	 * PATCH of a DeviceDescription body for one inventory device.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/inventory/{deviceId}")
	public JsonElement updateInventoryDevice(@Parameter(name ="orgId", location = "path") String orgId,
									@Parameter(name ="deviceId", location = "path") String deviceId,
	                                 DeviceDescription deviceDescription
	);



	/**
	 * This API retrieves the current list of associated devices for the given SSID profile.
	 *
	 */

	@Operation(path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/ssid-profiles/{ssidProfileId}/associated-devices",
			method = "GET")
	public JsonElement listAssociatedDevices(
					@Parameter(
									name = "orgId",
									location = "path"
					)
					String orgId,
					@Parameter(
									name = "hvId",
									location = "path"
					)
					String hvId,
					@Parameter(
									name = "networkId",
									location = "path"
					)
					String networkId,
					@Parameter(
									name = "ssidProfileId",
									location = "path"
					)
					String ssidProfileId);


	/**
	 * This API is used to get user's notification settings.
	 *
	 */

	@Operation(path = "/user/profile/notification", method = "GET")
	public JsonElement getNotificationSettings();



	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/devices/aps/{deviceId}")
	public JsonElement updateNetworkApRaw(@Parameter(name ="orgId", location = "path")String orgId,
	                                @Parameter(name ="hvId", location = "path")String hvId,
	                                @Parameter(name ="networkId", location = "path")String networkId,
	                                @Parameter(name ="deviceId", location = "path")String deviceId,
	@PlainBody String jsonString
	);

	/**
	 * Shares its path with updateSsidSetting. This one serializes SsidDetails and adds portal_url
	 * in the query, while updateSsidSetting sends plain JSON text and no query values.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}")
	public JsonElement updateSsidProfile(@Parameter(name ="orgId", location = "path") String orgId,
									   @Parameter(name ="hvId", location = "path") String hvId,
									   @Parameter(name ="networkId", location = "path") String networkId,
									   @Parameter(name ="ssidProfileId", location = "path") String ssidProfileId,
					@Parameter(name ="portal_url", location = "query") String portal_url,
									   SsidDetails ssidDetails
	);

	/**
	 * Shares its PATCH path with updateNetworkCategory. This one sends the UpdateNetwork model,
	 * while the other sends only a category value.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}")
	public JsonElement updateNetwork(@Parameter(name ="orgId", location = "path")String orgId,
	                                              @Parameter(name ="hvId", location = "path")String hvId,
	                                              @Parameter(name ="networkId", location = "path")String networkId,
		UpdateNetwork updateNetwork

	);

	/**
	 * Sets the network's site category (indoor or outdoor) alone.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}")
	public JsonElement updateNetworkCategory(@Parameter(name ="orgId", location = "path")String orgId,
	                                              @Parameter(name ="hvId", location = "path")String hvId,
	                                              @Parameter(name ="networkId", location = "path")String networkId,
	                                              @SimpleBody(name = "category") String category
	);

	/**
	 * Renames a VLAN; the body holds its id and new name.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/vlans")
	public JsonElement updateVlanName(@Parameter(name ="orgId", location = "path")String orgId,
	                                  @Parameter(name ="hvId", location = "path")String hvId,
	                                  @Parameter(name ="networkId", location = "path")String networkId,
	                                  JsonObject vlan
	);

	/**
	 * Changes SSID profile settings given as a JSON text, leaving the others as they are.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}")
	public JsonElement updateSsidSetting(@Parameter(name ="orgId", location = "path") String orgId,
									   @Parameter(name ="hvId", location = "path") String hvId,
									   @Parameter(name ="networkId", location = "path") String networkId,
									   @Parameter(name ="ssidProfileId", location = "path") String ssidProfileId,
									   @PlainBody String ssidSetting
	);

	/**
	 * Starts Facebook Wi-Fi pairing of the SSID profile; the reply's facebook_wifi_auth_url is the
	 * page where the owner confirms it.
	 */
	@Operation(method = "POST", path = "/orgs/{orgId}/hvs/{hvId}/networks/{networkId}/policy/aps/ssid-profiles/{ssidProfileId}/facebook-wifi/pairing")
	public JsonElement requestFacebookWifiAuth(@Parameter(name ="orgId", location = "path") String orgId,
									   @Parameter(name ="hvId", location = "path") String hvId,
									   @Parameter(name ="networkId", location = "path") String networkId,
									   @Parameter(name ="ssidProfileId", location = "path") String ssidProfileId
	);

	/**
	 * Changes the org's report settings and returns them.
	 */
	@Operation(method = "PATCH", path = "/orgs/{orgId}/reports")
	public JsonElement updateOrganizationReport(@Parameter(name ="orgId", location = "path")String orgId,
	                                            JsonObject organizationReport
	);
}
