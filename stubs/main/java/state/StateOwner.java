package state;

import androidx.lifecycle.v_2;

/**
 * Stand-in for an AndroidX lifecycle owner: gives the registry its observers join.
 */
public interface StateOwner {
    v_2 stateRegistry();
}
