package app.databinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import broadcast.LocalBroadcaster;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;
import com.google.firebase.messaging.a_2.a_3;

import java.util.concurrent.ScheduledFuture;

import registry.SubscriptionRegistry;
import topics.TopicArgs;

/**
 * The three fields are untyped slots. onComplete reads them as a registry, a key and a future.
 * then reads them as a messaging instance, a key and a cached token. Each instance therefore works
 * only with the method that matches what was passed in.
 */
public final class TopicTokenListener implements kd.f_2, kd.k_2 {
    public Object TopicTokenListener;
    public Object firebaseFirestore;
    public Object replaceCurrent;

    public TopicTokenListener(Object obj, Object obj2, Object obj3) {
        this.replaceCurrent = obj;
        this.firebaseFirestore = obj2;
        this.TopicTokenListener = obj3;
    }

    /**
     * Uses the first three elements. A shorter array throws, and extra elements are ignored.
     */
    public TopicTokenListener(TopicArgs[] topicArgsArr) {
        TopicArgs topicArgs = topicArgsArr[0];
        this.replaceCurrent = topicArgs;
        this.firebaseFirestore = topicArgsArr[1];
        this.TopicTokenListener = topicArgsArr[2];
    }

    @Override
    public final void onComplete(kd.l_2 task) {
        SubscriptionRegistry registry = (SubscriptionRegistry) this.replaceCurrent;
        String str = (String) this.firebaseFirestore;
        ScheduledFuture future = (ScheduledFuture) this.TopicTokenListener;
        // The key leaves the pending set before the future is cancelled. cancel(false) lets a task
        // that is already running finish rather than interrupting it.
        synchronized (registry.pending) {
            registry.pending.remove(str);
        }
        future.cancel(false);
    }

    @Override
    public final kd.l_2 then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.replaceCurrent;
        String str = (String) this.firebaseFirestore;
        a_3 cachedToken = (a_3) this.TopicTokenListener;
        String token = (String) obj;
        a_2 store = FirebaseMessaging.d(firebaseMessaging.d);
        String entityKey = firebaseMessaging.e();
        String appInfo = firebaseMessaging.i.a();
        synchronized (store) {
            String encoded = a_3.a(token, appInfo, System.currentTimeMillis());
            // A null encoding skips the write entirely. commit writes synchronously.
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.a(entityKey, str), encoded);
                edit.commit();
            }
        }
        // Broadcasts only for a new or changed token, and only when firebaseApp.b equals
        // "[DEFAULT]". The token is stored and returned either way.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            ff.c_2 firebaseApp = firebaseMessaging.a;
            firebaseApp.a();
            if ("[DEFAULT]".equals(firebaseApp.b)) {
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    ff.c_2 firebaseApp2 = firebaseMessaging.a;
                    firebaseApp2.a();
                    String appName = String.valueOf(firebaseApp2.b);
                    Log.d("FirebaseMessaging", appName.length() != 0 ? "Invoking onNewToken for app: ".concat(appName) : new String("Invoking onNewToken for app: "));
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new LocalBroadcaster(firebaseMessaging.d).sendBroadcast(intent);
            }
        }
        return kd.o_2.e(token);
    }
}
