/*
 * Two callbacks, onConfirm and onCancel, that take no arguments and return nothing.
 */
package app.gateway;

public interface LanSettingListener
{
   void onConfirm();
   void onCancel();
}
