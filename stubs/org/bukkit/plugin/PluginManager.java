// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.*;

public class PluginManager {
	java.util.List<Listener> listeners = new java.util.ArrayList<>();
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	/**
	 * Calls every annotated method that accepts the event, ignoring priority, and throws a
	 * handler's exception, unlike Bukkit, which orders handlers by priority and logs their
	 * exceptions.
	 */
	public void callEvent(Event event) throws Exception {
		for(Listener listener : listeners) for(java.lang.reflect.Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}
}
