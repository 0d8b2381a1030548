package http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents an individual query parameter
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryParam
{
    /**
     * Name of the parameter
     *
     * @return the name of the parameter
     */
    String value();

    /**
     * Indicate whether this value is to be encoded
     *
     * @return true if the value is encoded, false otherwise
     */
    boolean encoded() default false;
}
