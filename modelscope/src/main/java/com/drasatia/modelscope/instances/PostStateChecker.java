/*
 * Collects behaviour-instance transitions raised by one submitted event and picks out those whose
 * resulting state did not match. setCurrentEvent must come before add, because each new transition
 * captures the event held at that moment. setActualState then records the real state on every
 * transition. getErrorTransitions copies only the unmatched ones and flags whether any of them is
 * essential.
 */
package com.drasatia.modelscope.instances;

import com.drasatia.modelscope.model.Transition;

import java.util.ArrayList;

public class PostStateChecker
{
    private ArrayList transitions;
    private SubmitToModelEvent currentEvent;
    private boolean indicativeErrors;

    public PostStateChecker()
    {
        transitions = new ArrayList();
        indicativeErrors = false;
    }

    private PostStateChecker(PostStateChecker source )
    {
        transitions = new ArrayList();
        indicativeErrors = false;

        for ( int i = 0; i < source.size(); i++ )
        {
            add( source.getTransition(i) );
        }
    }

    public void setCurrentEvent(SubmitToModelEvent sme)
    {
        currentEvent = sme;
    }

    private void add(BehaviourInstanceTransition transition)
    {
        // Transitions whose state matched are left out of the error copy.
        if ( transition.hasMatchedState() )
            return;

        transitions.add( transition );
        // The flag is ORed in, so once one essential unmatched transition is added it stays true.
        indicativeErrors |= transition.isEssential();
    }

    public void add(BehaviourInstance instance, Transition transition)
    {
        // No filtering is done here. All transitions are kept until getErrorTransitions filters
        // them.
        transitions.add(new BehaviourInstanceTransition(instance,currentEvent,transition));
    }

    public void setActualState()
    {
        for ( int i = 0; i < transitions.size(); i++ )
        {
            getTransition(i).setActualState(currentEvent);
        }
    }

    public PostStateChecker getErrorTransitions()
    {
        // Returns a new checker. This checker is not changed.
        return new PostStateChecker(this);
    }

    public BehaviourInstanceTransition getTransition(int i)
    {
        return (BehaviourInstanceTransition)transitions.get(i);
    }

    public int size()
    {
        return transitions.size();
    }

    public boolean hasIndicativeErrors()
    {
        return indicativeErrors;
    }
}
