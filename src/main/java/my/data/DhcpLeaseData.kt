/*
 * Holds one DHCP lease entry; every field is nullable, so readers must handle absent values.
 */
package my.data

data class DhcpLeaseData(
    val name: String?,
    val mac: String?,
    val ip: String?,
    val expiredTime: Long?,
    val lanName: String?
) {

}
