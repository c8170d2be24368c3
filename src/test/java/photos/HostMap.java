package photos;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The map SDK's renderer, which needs Google Play services on a device: a GoogleMap over a
 * delegate that keeps the markers it is given and where its camera was sent.
 */
public final class HostMap implements InvocationHandler {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public LatLng camera;

    public GoogleMap create() {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class));
        return new GoogleMap(proxy(IGoogleMapDelegate.class));
    }

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                markers.add((MarkerOptions) args[0]);
                break;
            case "clear":
                markers.clear();
                break;
            case "newLatLng":
            case "newLatLngZoom":
                camera = (LatLng) args[0];
                break;
            case "equals":
                return self == args[0];
            case "hashCode":
                return System.identityHashCode(self);
            default:
                break;
        }
        Class<?> type = method.getReturnType();
        if (type.isInterface()) {
            return proxy(type);
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
