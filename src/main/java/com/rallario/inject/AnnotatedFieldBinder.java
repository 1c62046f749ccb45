/*
 * Binds values to fields marked with Inject. It looks up the field's annotation under a string key
 * and passes the work to that annotation's mode. The annotation map is cached in static fields for
 * one class at a time. describeRange is a separate helper that labels which interval of a sorted
 * array a value falls in.
 */
package com.rallario.inject;

import com.rallario.inject.annotation.Inject;

import java.lang.reflect.Field;
import java.util.HashMap;

public final class AnnotatedFieldBinder {

    private static HashMap<String, Inject> annotations;
    private static Class<?> annotationsClass;

    /**
     * Probes from the middle for an i with indices[i] <= value <= indices[i+1], for at most 10
     * steps. It halves i when indices[i] is too high and adds half of i when too low. With
     * {0,10,20,30,40}, value 25 gives "20~30", value 5 gives "0~10", and value 45 climbs i from 2
     * to 4 and returns "40+". Arrays of two or fewer entries return null.
     */
    public static String describeRange(int[] indices, int value) {
        if (indices.length > 2) {
            int i = indices.length / 2;
            for (int j = 0; j < 10 && (i > 0) && (i < indices.length - 1);
                 j++) {
                if ((indices[i] <= value) && (indices[i + 1] >= value)) {
                    break;
                }

                if (indices[i] >= value) {
                    if (i / 2 == i) {
                        break;
                    }

                    i /= 2;
                } else if (indices[i] < value) {
                    if (i / 2 + i == i) {
                        break;
                    }

                    i += i / 2;
                }
            }

            if (i >= indices.length - 1) {
                return indices[(indices.length - 1)] + "+";
            } else if (i < 0) {
                return indices[0] + "-";
            } else {
                return indices[i] + "~" + indices[i + 1];
            }
        }

        return null;
    }

    static void bind(Class<?> clazz, String key, Object object) {
        // The field map is built from the class passed in, and rebuilt when a later call
        // passes a different class.
        if (annotations == null || annotationsClass != clazz) {
            annotations = new HashMap<String, Inject>();
            annotationsClass = clazz;

            Field[] fields = clazz.getDeclaredFields();
            Inject inject;
            String injectKey;
            for (Field f : fields) {

                f.setAccessible(true);

                inject = f.getAnnotation(Inject.class);
                if (inject != null) {
                    injectKey = inject.key();
                    // Fields left at the default key are never registered, so they cannot be
                    // bound.
                    if (!injectKey.equals("INVALID_KEY")) {
                        // A later field with the same key replaces the earlier one in the map.
                        annotations.put(injectKey, inject);
                    }
                }
            }
        }

        Inject inject = annotations.get(key);
        if (inject != null) {
            // Unknown keys do nothing; otherwise the mode receives the annotation, the key and the
            // value.
            inject.mode().inject(inject, key, object);
        }
    }
}
