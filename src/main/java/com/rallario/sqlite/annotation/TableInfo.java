package com.rallario.sqlite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose objects are kept as rows of a table. ClassParser reads it at runtime: the
 * table name, and the authority of the content Uri the rows are reached through.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TableInfo {
	public String name();

	public String authority() default "";
}
