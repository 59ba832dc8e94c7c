// Stand-in for the Bukkit 1.12 server API: marks a listener's method that gets the events of its parameter's type.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	EventPriority priority() default EventPriority.NORMAL;

	// Skips an event that an earlier handler cancelled
	boolean ignoreCancelled() default false;
}
