package com.rallario.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so AnnotatedFieldBinder can read it by reflection. Only fields with a
 * non-default key are registered.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Inject {

    /**
     * The key to identify the field.
     */
    public String key() default "INVALID_KEY";

    /**
     * The inject mode of the field.
     */

    public InjectMode mode() default InjectMode.NONE;

    /**
     * Defaults to a single -1 entry.
     */
    public int[] indices() default -1;

}
