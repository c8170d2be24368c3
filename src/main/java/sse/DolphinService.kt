package sse

import com.melberel.sse.network.data.AllChannelUtilizationResponse
import com.melberel.sse.network.data.SpeedTestServerResponse
import com.melberel.sse.network.service.AllChannelUtilizationBody
import com.melberel.sse.network.service.SpeedTestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The dolphin host's RPC calls to a device of a network. The body names the method; the reply
 * carries one result per device.
 */
interface DolphinService {
    @POST("api/v1/networks/{networkId}/rpc")
    suspend fun getAllChannelUtilization(
        @Path("networkId") networkId: String,
        @Query("mac") mac: String,
        @Body body: AllChannelUtilizationBody,
    ): AllChannelUtilizationResponse

    @POST("api/v1/networks/{networkId}/rpc")
    suspend fun getSpeedTestServers(
        @Path("networkId") networkId: String,
        @Query("mac") mac: String,
        @Body body: SpeedTestBody,
    ): SpeedTestServerResponse
}
