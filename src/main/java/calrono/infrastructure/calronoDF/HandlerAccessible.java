package calrono.infrastructure.calronoDF;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Annotation that can be added to any method in {@link ServiceRepository} that
 * can be called as a handler for a Communication handler. 
 *
 */

@Target(ElementType.METHOD)
public @interface HandlerAccessible {
    /**
     * Full resource name of the communication handler the annotated method serves.
     */
    String handlesResourceName();
}
