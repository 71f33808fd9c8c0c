// Stand-in for AndroidX LifecycleRegistry: holds an owner's state and tells its observers each event.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        LifecycleEventObserver eventObserver = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, eventObserver);
        if (state.isAtLeast(State.CREATED)) {
            eventObserver.onStateChanged(owner, Event.ON_CREATE);
        }
        if (state.isAtLeast(State.STARTED) && observers.containsKey(observer)) {
            eventObserver.onStateChanged(owner, Event.ON_START);
        }
        if (state.isAtLeast(State.RESUMED) && observers.containsKey(observer)) {
            eventObserver.onStateChanged(owner, Event.ON_RESUME);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        this.state = state;
    }

    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        for (Map.Entry<LifecycleObserver, LifecycleEventObserver> entry : new LinkedHashMap<>(observers).entrySet()) {
            if (observers.containsKey(entry.getKey())) {
                entry.getValue().onStateChanged(owner, event);
            }
        }
    }
}
