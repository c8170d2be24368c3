package pool;

import android.util.Log;
import androidx.core.util.Pools;

/**
 * Provides factory methods for creating commonly used {@link Pools.Pool
 * Pool}s.
 */
public final class FactoryPools {
    /**
     * One shared instance serves every element type, because it never reads the object it is
     * given.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Interface for resetting an object.
     *
     * @param <T>
     *            The type of the reset objects.
     */
    public interface Resetter<T> {
        /**
         * Resets an object.
         *
         * @param object
         *            The object being released.
         */
        public void reset(T object);
    }

    /**
     * Creates new instances for a pool.
     *
     * @param <T>
     *            The type of the created objects.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Implemented by objects that track whether they are held by a pool.
     */
    public interface Poolable {
        public PoolableState getState();
    }

    /**
     * Returns a {@link Pools.Pool Pool} backed by a {@link Pools.SynchronizedPool} of the given size
     * that uses the supplied {@link FactoryPools.Factory} to construct new instances.
     *
     * @param factory
     *            Used to construct new instances.
     */
    public static <T extends Poolable> Pools.Pool<T> newPool(int initialPoolSize, Factory<T> factory) {
        // newPool always pairs the store with the no-op resetter, so released objects keep their
        // field values.
        Pools.Pool<T> pool = new Pools.SynchronizedPool<T>(initialPoolSize);
        return new FactoryPool<T>(pool, factory, FactoryPools.<T> getNoOpResetter());
    }

    // Uncheckd cast is safe here since we can only put Ts into the pool.
    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoOpResetter() {
        // The cast is unchecked, but this resetter ignores its argument, so it holds for any T.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    /**
     * Wraps a backing store: misses are filled from the factory, and every released object goes
     * through the resetter before it is stored again.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty store yields null and the factory makes a fresh instance, so null comes
            // back only if the factory returns it.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The check skips building the message unless verbose logging is on.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Marks the object as in use. Its state must be a DefaultPoolableState or the cast
            // throws.
            if (result instanceof Poolable) {
                ((PoolableState.DefaultPoolableState) ((Poolable) result).getState()).pooled = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The pooled flag is set before the resetter runs, whatever the store's release() then
            // returns.
            if (instance instanceof Poolable) {
                ((PoolableState.DefaultPoolableState) ((Poolable) instance).getState()).pooled = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";

    private FactoryPools() {
    }
}
