/*
 * Runtime-retained class annotation naming the AfuncPresenter subclass a type needs, readable
 * through reflection.
 */
package org.galvabex.mvp;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequirePresenter {

    Class<? extends AfuncPresenter> value();

}
