// Stand-in for Realm Java (io.realm.RealmQuery), which runs only on a device.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Each condition narrows the objects the query was made on, in the order called.
 */
public class RealmQuery<E> {
    private List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        List<E> kept = new ArrayList<>();
        for (E object : objects) {
            Object field = read(object, fieldName);
            if (field == null || value == null) {
                continue;
            }
            String text = field.toString();
            String part = value;
            if (casing == Case.INSENSITIVE) {
                text = text.toLowerCase(Locale.ROOT);
                part = part.toLowerCase(Locale.ROOT);
            }
            if (text.contains(part)) {
                kept.add(object);
            }
        }
        objects = kept;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> comparator = Comparator.comparing(object -> (Comparable) read(object, fieldName));
        objects.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (objects.size() > limit) {
            objects = new ArrayList<>(objects.subList(0, (int) limit));
        }
        return this;
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    private RealmQuery<E> keep(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(read(object, fieldName), value)) {
                kept.add(object);
            }
        }
        objects = kept;
        return this;
    }

    static Object read(Object object, String fieldName) {
        try {
            // Only fields declared on the object's own class are found, so a dotted link path,
            // which Realm queries accept, throws here.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass(), e);
        }
    }
}
