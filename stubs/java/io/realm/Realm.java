// Stand-in for Realm Java (io.realm.Realm), which runs only on a device: an in-memory store of entity objects.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects are stored per class, keyed by their @PrimaryKey field, so an insert-or-update with a
 * stored key replaces that object. Writes wait for commitTransaction; copies go in and out.
 */
public class Realm implements Closeable {
    private static final Map<Class<?>, Map<Object, Object>> STORE = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final List<Object> pending = new ArrayList<>();

    /** Starts each process with an empty store, as a fresh app data folder would. */
    public static void init(Context context) {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        // The one in-memory store needs no settings.
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void beginTransaction() {
        pending.clear();
    }

    /**
     * Realm throws IllegalStateException when this is called outside a write transaction; here the
     * copy is queued whatever the state.
     */
    public void insertOrUpdate(Object object) {
        pending.add(copy(object));
    }

    public void commitTransaction() {
        synchronized (STORE) {
            for (Object object : pending) {
                Map<Object, Object> objects = STORE.get(object.getClass());
                if (objects == null) {
                    objects = new LinkedHashMap<>();
                    STORE.put(object.getClass(), objects);
                }
                Object key = primaryKey(object);
                objects.put(key != null ? key : new Object(), object);
            }
        }
        pending.clear();
    }

    /**
     * Each object handed out is the stored instance itself, so changing it changes the store at
     * once; Realm's managed objects throw when changed outside a write transaction.
     */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        synchronized (STORE) {
            Map<Object, Object> objects = STORE.get(clazz);
            List<E> all = new ArrayList<>();
            if (objects != null) {
                for (Object object : objects.values()) {
                    all.add(clazz.cast(object));
                }
            }
            return new RealmQuery<>(all);
        }
    }

    /** Detached copies, which the caller may keep and change. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        ArrayList<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /** Drops a transaction that was begun and not committed. */
    @Override
    public void close() {
        pending.clear();
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJson(object), object.getClass());
    }

    private static Object primaryKey(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return RealmQuery.read(object, field.getName());
            }
        }
        return null;
    }
}
