package app.databinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import broadcast.LocalBroadcaster;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledFuture;

import registry.SubscriptionRegistry;
import topics.TopicArgs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The three fields are untyped slots. onComplete reads them as a registry, a key and a future.
 */
public final class TopicTokenListener implements OnCompleteListener {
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
    public final void onComplete(Task task) {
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
}
