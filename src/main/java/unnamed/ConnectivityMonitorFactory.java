/*
 * Picks a monitor for the context: a ConnectivityMonitor reporting to listener when the
 * ACCESS_NETWORK_STATE check returns 0, otherwise a NoOpNetworkMonitor.
 */
package unnamed;

import android.content.Context;

public class ConnectivityMonitorFactory implements ConnectivityMonitorFactoryBase {
    @Override
    public NetworkMonitor createMonitor(Context context, NetworkMonitor.Callback listener) {
        boolean hasPermission =
          PermissionChecker.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        return hasPermission ? new ConnectivityMonitor(context, listener) : new NoOpNetworkMonitor();
    }
}
