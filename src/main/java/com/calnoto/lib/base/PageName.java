/*
 * A runtime-visible annotation for types that holds one string value, which can be read by
 * reflection.
 */
package com.calnoto.lib.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
	String value();
}
