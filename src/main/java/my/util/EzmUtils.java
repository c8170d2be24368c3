package my.util;

public class EzmUtils {
    public enum BandType { }
    public enum CableStatus { }
    public enum CategoryType { }
    public enum ClientSortType { }
    public enum DcsIntervalType { }
    public enum DcsMode { }
    public enum DdnsProvider { }
    public enum DdnsType { }
    public enum DeviceOption { }
    public enum DeviceSortType { }
    public enum EthernertModeType { }
    public enum EventSubTypeOption { }
    public enum EventTimeOption { }
    public enum EventTypeOption { }
    public enum EventsType { }
    public enum GatewayConnectionType { }
    public enum GatewayDnsType { }
    public enum GatewayPolicy { }
    public enum HvOverviewSortType { }
    public enum InventorySortType { }
    public enum InventoryType { }
    public enum LicenseFilterType { }
    public enum NetworkFilterType { }
    public enum NetworkModeType { }
    public enum NotificationPeriodType { }
    public enum NotificationType { }
    public enum OpMode { }
    public enum PeriodType { }
    public enum PeriodType2 { }
    public enum PeriodType3 { }
    public enum PriorityType { }
    public enum RadioType { }
    public enum SigninType { }
    public enum TrafficMode { }
    public enum WanType { }
    public enum WifiType { }
    public static class MonitorRecord { }
    public static class MonitorLabel { }
    public static class CountryConstant { }
    public static class CredentialManager { }
    public interface QueryTaskController { }
    public interface EnumTagging { }
}
