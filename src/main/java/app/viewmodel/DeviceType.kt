package app.viewmodel

/** The diagnostics view model that DeviceViewModelFactory builds. */
sealed class DeviceType {
    object DiagActivity : DeviceType()
    object Traceroute : DeviceType()
    object LiveClients : DeviceType()
    object SwitchActCpu : DeviceType()
    object SwitchClient : DeviceType()
    object SwitchArp : DeviceType()
    object CableTest : DeviceType()
    object SwitchActCpuAlt : DeviceType()
    object SwitchPort : DeviceType()
}
