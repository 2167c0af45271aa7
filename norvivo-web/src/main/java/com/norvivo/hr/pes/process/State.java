/*
 * Abstract base for process states, each holding a name, a current state and the states it may
 * lead to; subclasses decide through canMove whether a move to a given state is allowed for a user
 * type.
 */
package com.norvivo.hr.pes.process;

import java.util.List;

/**
 * Generic state class for states.
 */
public abstract class State {
    String name;

    State currentState;

    /**
     * The constructor and the setter both store the list reference as given, so later changes made
     * through that reference are seen here.
     */
    List<State> transitions;

    public State(List<State> newTransitions) {
        this.transitions = newTransitions;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public void setCurrentState(State newState) {
        this.currentState = newState;
    }

    public State getCurrentState() {
        return this.currentState;
    }

    public void setTransitions(List<State> newTransitions) {
        this.transitions = newTransitions;
    }

    public List<State> getTransitions() {
        return this.transitions;
    }

    /**
     * Tells whether a move to the given next state is allowed.
     */
    public abstract Boolean canMove(State newNextState, Integer userTypeId);
}
