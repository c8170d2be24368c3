/*
 * Keeps one organization's state and answers count, path and permission questions about it.
 * setHVList copies a flat list of hierarchies and builds mHVMap from it, summing network counts
 * upward from leaf hierarchies through every ancestor. Per-hierarchy queries read that map, while
 * org-wide names, counts and licenses read mOrgInfo. Deleting or adding a network edits the shared
 * hierarchy objects in mHVList and then rebuilds the whole map.
 */
package my.data

import com.melberel.melberelCloud.module.entities.Hierarchy
import com.lorsara.util.pelvato.model.NetworkHierarchy
import com.lorsara.util.pelvato.model.Org
import com.lorsara.util.pelvato.model.OrgHierarchy
import com.lorsara.util.pelvato.model.OrgStatInfo
import com.lorsara.util.pelvato.model.UserProfile

import my.util.EzmUtils

/**
 * mOrgInfo is given once at construction and backs every org-level getter and license or info
 * update below.
 */
class OrgComponent(private val mOrgInfo: OrgStatInfo) {

    /**
     * Set only by the first non-null Org passed to setOrg, and later refreshed in place.
     */
    private var mOrg:               Org?            = null
    var mUserProfile:               UserProfile?    = null
        get() = field?.copy()
        set(value) {
            // A null profile is ignored, so a stored profile can't be cleared and isSenaoUser
            // keeps its last value.
            if (value == null) {
                return
            }
            field = value
            isSenaoUser = EzmUtils.isSenaoUser(value.email)
        }
    /**
     * Assigned by initHVMap to the entry with no parent; if no such entry exists, the previous
     * value stays.
     */
    var rootHV:                     OrgHierarchy?   = null
        get() = field?.copy()

    private val mHVList = ArrayList<OrgHierarchy>()
    /**
     * Keyed by hierarchy id; each value carries its own networks' counts plus those of all its
     * descendants.
     */
    private var mHVMap: MutableMap<String, Hierarchy> = LinkedHashMap()

    fun isNetworkExisted(hvId: String, networkId: String) =
        mHVMap[hvId]?.orgHierarchy?.networkList?.find { it.id == networkId } != null
    fun isHVExisted(hvId: String) = mHVMap.containsKey(hvId)
    fun isRootHVInit() = rootHV != null
    fun isOrgInit() = mOrg != null

    fun setOrg(org: Org?) {
        if (org == null) {
            return
        }
        mOrg?.let {   // org already set: refresh its info and counts, otherwise keep this one
            it.updateInfo(org.name, org.country, org.timezone)
            it.updateCount(org.name, org.networkCount, org.inventoryCount, org.managedCount,
                org.switchCount, org.apCount, org.skykeyCount, org.gatewayCount)
            // On the first call only mOrg is stored and mOrgInfo is left as it was; later calls
            // copy the new values into both.
            mOrgInfo.updateInfo(org.name, org.country, org.timezone)
            mOrgInfo.updateCount(org.name, org.networkCount, org.inventoryCount, org.managedCount,
                org.switchCount, org.apCount, org.skykeyCount, org.gatewayCount)

        } ?: run {
            mOrg = org
        }
    }

    fun setHVList(dataList: List<OrgHierarchy>) {
        mHVList.clear()
        // The entries are shared with the caller, so deleteNetworkInfo and createNetworkInRoot
        // change those same objects in place.
        mHVList.addAll(dataList.toList())
        initHVMap()
    }

    // Builds the map bottom-up: each level adds its children's counts, then recurses into the parents
    private fun setHVMap(map: MutableMap<String, Hierarchy>,
                         hierarchyList: List<OrgHierarchy>) {
        // A hierarchy reached at several depths is rebuilt on each pass, and its last pass comes
        // after all its children, so that value wins. Example: leaves A (AP 3+2) and B (AP 4)
        // under P with one own network of AP 1 give P an apCount of 1+5+4 = 10.
        hierarchyList.forEach { hvChild ->
            var apCount = hvChild.networkList.sumOf { it.apCounts }
            var switchCount = hvChild.networkList.sumOf { it.switchCount }
            var clientCount = hvChild.networkList.sumOf { it.clientCount }
            var networkCount = hvChild.networkList.size
            // Stays null unless some network or child reports a gateway count, so null means no
            // gateway data rather than zero.
            var gatewayCount: Int? = null
            hvChild.networkList.forEach { network ->
                network.gatewayCount?.let {
                    gatewayCount = (gatewayCount ?: 0) + it
                }
            }

            hvChild.hvIdList.forEach { childHVId ->
                if (map[childHVId] != null) {
                    apCount += map[childHVId]?.apCount ?: 0
                    switchCount += map[childHVId]?.switchCount ?: 0
                    clientCount += map[childHVId]?.clientCount ?: 0
                    networkCount += map[childHVId]?.networkCount ?: 0

                    if (map[childHVId]?.gatewayCount != null) {
                        gatewayCount = (gatewayCount ?: 0) + (map[childHVId]?.gatewayCount ?: 0)
                    }
                }
            }

            Hierarchy(hvChild.id,
                hvChild.name,
                networkCount,
                apCount,
                switchCount,
                gatewayCount,
                clientCount,
                hvChild).also { map[hvChild.id] = it }
        }

        // The next level is the distinct parents of this one; the root's null parent matches no
        // id, so the climb ends with an empty list.
        hierarchyList.map { it.parentHVId }.toSet().takeIf { it.isNotEmpty() }?.let { parentHVIdList ->
            setHVMap(map, mHVList.filter { it.id in parentHVIdList })
        }
    }

    private fun initHVMap() {
        mHVList.find { it.parentHVId == null }?.also { rootHV = it }

        // Leaves are hierarchies that list no child ids; every mapped hierarchy is reached by
        // climbing up from them.
        val filterList = mHVList.filter { it.hvIdList.isEmpty() }
        // Built in a fresh map and only then copied into mHVMap, so the map's contents change only
        // after the whole build is done.
        LinkedHashMap<String, Hierarchy>().also {
            setHVMap(it, filterList)
            mHVMap.clear()
            mHVMap.putAll(it.toMap())
        }
    }

    /**
     * Holds the networks of every mapped hierarchy, in the map's order.
     */
    val networkList: List<NetworkHierarchy> get() = mHVMap.values.map { it.orgHierarchy.networkList }.flatten()
    /**
     * Each hierarchy, sorted by its path text, is followed by its own networks sorted by name.
     * Example: orgName > East, then Lab, then Office, and then orgName > West.
     */
    val scopeList: List<Scope> get() {
        val scopeList = arrayListOf<Scope>()
        mHVMap.values.map {
            it to getParentPathByHVId(it.id)
        }.sortedBy {
            it.second
        }.forEach {
            val hv = it.first
            val path = it.second
            scopeList.add(Scope(true, hv.id, path))
            hv.orgHierarchy.networkList.map {
                Scope(false, it.id, it.name)
            }.sortedBy {
                it.path
            }.also {
                scopeList.addAll(it)
            }
        }
        return scopeList
    }
    val orgId               get() = mOrgInfo.id
    val orgName             get() = mOrgInfo.name
    val orgCountry          get() = mOrgInfo.country
    val orgTimezone         get() = mOrgInfo.timezone
    val orgInfo             get() = mOrgInfo
    fun hasOrgPermission() = mOrgInfo.hasOrgPermission()
    fun getGatewayCount(hvId: String): Int? = mHVMap[hvId]?.gatewayCount
    val gatewayCount        get() = mOrgInfo.gatewayCount
    fun getAPCount() = mOrgInfo.apCount
    val managementCount     get() = mOrgInfo.managedCount
    val switchCount         get() = mOrgInfo.switchCount
    val inventoryCount      get() = mOrgInfo.inventoryCount
    val enskyCount          get() = mOrgInfo.skykeyCount
    fun getAPCount(hvId: String) = mHVMap[hvId]?.apCount ?: 0
    fun getSwitchCount(hvId: String) = mHVMap[hvId]?.switchCount ?: 0
    val networkCount        get() = mOrgInfo.networkCount
    fun getNetworkCount(hvId: String) = mHVMap[hvId]?.networkCount ?: 0
    val isProfessional      get() = mOrgInfo.isProfessional()
    val isApProfessional    get() = mOrgInfo.isAPProfessional()
    val isSwitchProfessional    get() = mOrgInfo.isSwitchProfessional()
    val isGatewayProfessional    get() = mOrgInfo.isGatewayProfessional()
    /**
     * Needs both a positive org gateway count and full gateway support; a null count counts as
     * zero.
     */
    val isSupportGateway    get() = (mOrgInfo.gatewayCount?: 0) > 0 && EzmUtils.isFullSupportGateway()
    val isTFAEnable        get() = mOrgInfo.isTFAEnable
    /**
     * When a networkId is given, hvId must be non-null as well; without a networkId the org admin
     * flag decides.
     */
    fun isOrgNetworkAdmin(hvId: String?, networkId: String?) =
        networkId?.let { isNetworkAdmin(hvId!!, it) } ?: isOrgAdmin

    // User Information
    var isSenaoUser: Boolean = false
        private set
    private val isOrgAdmin get() = mOrgInfo.isAdmin()
    fun isNetworkAdmin(hvId: String, networkId: String): Boolean {
        // Falls back to the org admin flag when the hierarchy or the network is not found.
        return  mHVMap[hvId]?.orgHierarchy?.networkList?.find { it.id == networkId }?.isAdmin ?: isOrgAdmin
    }

    fun getHV(hvId: String) = mHVMap[hvId]?.orgHierarchy
    fun getHvName(hvId: String) = mHVMap[hvId]?.name ?: ""
    fun getHvPath(hvId: String): Array<String> {
        val hvPath = arrayListOf<String>()
        var objectHvId: String? = hvId
        while (objectHvId != null) {
            // The walk stops at the first id that is missing from the map.
            val hierarchy = mHVMap[objectHvId] ?: break
            hvPath.add(hierarchy.name)
            objectHvId = hierarchy.orgHierarchy.parentHVId
        }

        // The topmost entry is shown under the organization's name
        return hvPath.takeIf { it.isNotEmpty() }?.reversed()?.toTypedArray()?.also { it[0] = orgName }
            ?: arrayOf(orgName)
    }
    /**
     * Only names that are exactly "root" are shown as orgName; an unknown id gives an empty
     * string. Example: root then East gives orgName > East.
     */
    fun getParentPathByHVId(hvId: String): String {
        var viewBy = ""
        val viewByList = arrayListOf<String>()
        var hvObject = getHV(hvId)
        while (hvObject != null) {
            viewByList.add(hvObject.name)
            hvObject = hvObject.parentHVId?.let { getHV(it) }
        }
        viewByList.reversed().forEach {
            if (viewBy.isNotEmpty()) viewBy += " > "
            viewBy += if (it == "root") orgName else it
        }
        return viewBy
    }
    fun getNetwork(hvId: String, networkId: String): NetworkHierarchy? =
        mHVMap[hvId]?.orgHierarchy?.networkList?.find { it.id == networkId }
    /**
     * Gives an empty string when the network isn't in that hierarchy.
     */
    fun getParentPathByNetworkId(hvId: String, networkId: String): String {
        return getNetwork(hvId, networkId)?.let {
            getParentPathByHVId(hvId) + " > " + it.name

        } ?: ""
    }

    // AP License Mode
    public fun updateAPLicense(license: String) {
        mOrgInfo.apLicenseMode = license
    }

    // Switch License Mode
    public fun updateSwitchLicense(license: String) {
        mOrgInfo.switchLicenseMode = license
    }

    // Gateway License Mode
    public fun updateGatewayLicense(license: String) {
        mOrgInfo.gatewayLicenseMode = license
    }

    public fun updateOrgInfo(name:String, country :String, timezone :String) {
        // Unlike setOrg, this writes mOrg, if set, and mOrgInfo at once.
        mOrg?.updateInfo(name, country, timezone)
        mOrgInfo.updateInfo(name, country, timezone)
    }

    // Network Management
    public fun updateNetworkInfo(hvId:String, networkId :String, name :String, country :String,
                          timezone :String) {
        // Edits the object shared by mHVMap and mHVList, so no rebuild is needed; counts are not
        // affected.
        getNetwork(hvId, networkId)?.also {
            it.updateInfo(name, country, timezone)
        }
    }

    public fun deleteNetworkInfo(hvId: String, networkId: String) {
        // Looks the hierarchy up in mHVList, and the rebuild below then refreshes the counts in
        // mHVMap.
        mHVList.find { it.id == hvId }?.also { hierarchy ->
            hierarchy.networkList.find { it.id == networkId }?.also {
                // If the list can't be changed, the failure is swallowed and the network stays
                // where it was.
                kotlin.runCatching {
                    (hierarchy.networkList as MutableList).remove(it)
                }
            }
        }
        // Runs even when nothing was removed.
        initHVMap()
    }

    public fun createNetworkInRoot(networkHierarchy: NetworkHierarchy) {
        // Adds nothing when there is no root hierarchy; the map is rebuilt either way.
        mHVList.find { it.id == rootHV?.id }?.also { rootHV ->
            (rootHV.networkList as MutableList).add(networkHierarchy)
        }
        initHVMap()
    }

    public fun addNetworkRole(hvId: String, networkId :String, adminRole: Boolean) {
        getNetwork(hvId, networkId)?.also {
            // Changes the isAdmin flag that isNetworkAdmin reads for this network.
            it.setRole(adminRole)
        }
    }
}
