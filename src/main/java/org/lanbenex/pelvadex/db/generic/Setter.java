package org.lanbenex.pelvadex.db.generic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation for a setter method. It is used by a factory of JavaBeans that builds records containing data of the
 * fields. It is used to indicate the name of the field (column) of the source record and the getter of the DAO that
 * converts the raw data for the setter.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Setter 
	{

	/**
	 * The name of the field (column) in the source record.
	 */
	String field();

	/**
	 * The name of the method of the DAO object that transforms the raw string data into the type of the JavaBean
	 * field; it takes a single {@link String} argument and defaults to the identity. The method is looked up by
	 * {@link GenericRecordCreator} on the DAO object.
	 */
	String getter() default "identity";

	}
