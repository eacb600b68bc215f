// Stand-in for the Bukkit API and server: events go to handlers of their exact class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    /**
     * Plugin ignored; Bukkit refuses a disabled one.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    /** A handler that throws is reported, and the others still run, as on a server. */
    public void callEvent(Event event) {
        handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0] != event.getClass()) return;
            try {
                method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                System.out.println("Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
            }
        });
    }
}
