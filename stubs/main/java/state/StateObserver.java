package state;

/**
 * Stand-in for an AndroidX lifecycle observer made for an owner; the stand-in registry sends it no
 * events.
 */
public class StateObserver {
    public StateObserver(StateOwner owner, int kind) {
    }
}
