// Stand-in de Fabric API : Event, une liste d'écouteurs ; invoker() les appelle tous, dans l'ordre d'inscription.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /** invokerOf bâtit, à partir de la liste des écouteurs, celui qui les appelle tous. */
    public Event(Function<List<T>, T> invokerOf) { this.invoker = invokerOf.apply(listeners); }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
