package com.drasatia.modelscope.metadata;

import java.util.ArrayList;

/**
 * Describes a metadata object of a behaviour type.
 */
public class MetadataBehaviour extends MetadataOuterObject implements MetadataAttributeOwner
{
    /**
     * Filled in by add and set calls after construction. Every list keeps insertion order and
     * accepts duplicates, and each getter returns a new array, so changing that array does not
     * touch this object.
     */
    private String name;
    private boolean isObject;
    private boolean hasDerivedState = false;
    /**
     * nameAttribute, nameAttributeBehaviour and nameSourceLocation are null until setNameAttribute
     * sets all three together.
     */
    private String nameAttribute;
    private String nameAttributeBehaviour;
    private String nameSourceLocation;
    private ArrayList attrs = new ArrayList();
    private ArrayList ownedBehaviourNames = new ArrayList();
    private ArrayList states = new ArrayList();
    private ArrayList transitions = new ArrayList();
    /**
     * Null means the default description type; see useDefaultDescriptionType().
     */
    private MetadataBehaviourDescriptionType descriptionType;

    private MetadataBehaviour()
    {
    }

    /**
     * Reached only from the public constructor; on its own it would leave isObject false.
     */
    private MetadataBehaviour( String name, String sourceLocation )
    {
        super( sourceLocation );
        this.name = name;
    }

    /**
     * Creates a new instance.
     *
     * @param name name of this behaviour type that may include reserved punctuation characters.
     * @param isObject true when there is an object connected with these behaviour and false when the instances are
     * created and used by this behaviour itself
     * @param hasDerivedState true when this behaviour has a derivedState method defined that returns a string interpreted
     * as the current state
     */
    public MetadataBehaviour( String name, boolean isObject, boolean hasDerivedState, String sourceLocation )
    {
        this( name, sourceLocation );
        this.isObject = isObject;
        this.hasDerivedState = hasDerivedState;
    }

    /**
     * Returns the name that allows the instances belonging to this type to be found in the code.
     *
     * @return name of the behaviour type
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns whether this behaviour type is object type.
     *
     * @return true if object, false if not
     */
    public boolean isObject()
    {
        return isObject;
    }

    /**
     * Reports whether this behaviour type has derivedState property defined.
     *
     * @return true when it has
     */
    public boolean hasDerivedState()
    {
        return hasDerivedState;
    }

    /**
     * Sets an attribute of some behaviour to be used for all instances of this behaviour to set their names.
     *
     * @param behaviourTypeName name of the behaviour
     * @param attributeName name of the behaviour attribute used as a name
     * @param nameSourceLocation source code location of the name definition
     */
    public void setNameAttribute( String behaviourTypeName, String attributeName, String nameSourceLocation )
    {
        // The behaviour named here may differ from this one; none of the three values are checked
        // against the model.
        this.nameAttributeBehaviour = behaviourTypeName;
        this.nameAttribute = attributeName;
        this.nameSourceLocation = nameSourceLocation;
    }

    /**
     * Returns the name of the attribute that serves as a name of this behaviour instances.
     *
     * @return name of the attribute or null when name generation is not enabled
     */
    public String getNameAttribute()
    {
        return nameAttribute;
    }

    /**
     * Returns the name of the behaviour whose attribute is to be assigned to the instances.
     *
     * @return name of the behaviour
     */
    public String getNameAttributeBehaviour()
    {
        return nameAttributeBehaviour;
    }

    /**
     * Creates an attribute description in this behaviour type.
     *
     * @param name name of the attribute
     * @param isVisible true when the attribute is to be displayed in user interface
     * @param requiresCallback true when the attribute callback is to be executed
     * @param sourceLocation source code location of the attribute definition
     */
    public void addAttribute( String name, String typeName, boolean isVisible, boolean requiresCallback,
        String sourceLocation )
    {
        // No check for an attribute of the same name; this behaviour is passed as the owner.
        attrs.add( new MetadataAttribute( this, name, typeName, isVisible, requiresCallback, sourceLocation ) );
    }

    /**
     * Returns all attributes defined in this behaviour type.
     *
     * @return array of all attributes defined in this behaviour type description
     */
    public MetadataAttribute[] getAttributes()
    {
        MetadataAttribute[] result = new MetadataAttribute[ attrs.size() ];
        attrs.toArray( result );
        return result;
    }

    /**
     * Adds a behaviour type to the collection of those that must be contained inside objects of this behaviour type.
     *
     * @param ownedBehaviourName name of the referenced behaviour type
     */
    public void addOwnedBehaviour( String ownedBehaviourName )
    {
        ownedBehaviourNames.add( ownedBehaviourName );
    }

    /**
     * Returns the collection of behaviour types that must be contained inside objects of this behaviour type.
     *
     * @return behaviour type names
     */
    public String[] getOwnedBehaviourNames()
    {
        String[] result = new String[ ownedBehaviourNames.size() ];
        ownedBehaviourNames.toArray( result );
        return result;
    }

    /**
     * Adds a new simple state to the description of this behaviour.
     *
     * @param name name of the state
     */
    public void addSimpleState( String name, String sourceLocation )
    {
        // Kept in call order; the name is not validated here.
        states.add( new MetadataState( name, sourceLocation ) );
    }

    /**
     * Provides all the description metadata objects describing the states defined for these behaviour type.
     *
     * @return array of objects describing the states of these behaviour type
     */
    public MetadataState[] getStates()
    {
        MetadataState[] result = new MetadataState[ states.size() ];
        states.toArray( result );
        return result;
    }

    /**
     * Adds a new transition to the automaton defined for this behaviour type.
     *
     * @param sourceName name of the originating state of the transition
     * @param eventName name of the event that generates the transition
     * @param eventAttributeName name of the event attribute or null for non-generic events
     * @param targetName name of the resulting state of the transition
     * @param hasTransitionCallback true when there is a callback for the transition
     * @param sourceLocation location of this transition
     */
    public void addTransition( String sourceName, String eventName, String eventAttributeName, String targetName, boolean hasTransitionCallback, String sourceLocation )
    {
        // Source and target are only state names and are not checked against the states added by
        // addSimpleState, so a transition may be added before its states.
        transitions.add( new MetadataTransition( sourceName, eventName, eventAttributeName, targetName, hasTransitionCallback, sourceLocation ) );
    }

    /**
     * Provides all the description metadata objects describing the transitions defined for this behaviour type.
     *
     * @return array of objects describing the transition definitions of this behaviour type
     */
    public MetadataTransition[] getTransitions()
    {
        MetadataTransition[] result = new MetadataTransition[ transitions.size() ];
        transitions.toArray( result );
        return result;
    }

    /**
     * Stores the behaviour description type.
     *
     * @param descriptionType behaviour description type
     */
    public void setDescriptionType( MetadataBehaviourDescriptionType descriptionType )
    {
        // Passing null restores the default description type.
        this.descriptionType = descriptionType;
    }

    /**
     * Tells whether this behaviour type uses the default behaviour description type.
     *
     * @return true if default
     */
    public boolean useDefaultDescriptionType()
    {
        return descriptionType == null;
    }

    /**
     * Provides the behaviour description type that describes this behaviour type.
     *
     * @return behaviour description type
     */
    public String getDescriptionType()
    {
        // Call only when useDefaultDescriptionType() is false; with no description type set, this
        // throws NullPointerException.
        return descriptionType.getDescriptionType();
    }

    /**
     * Returns the source code location of the definition of this behaviour type's name.
     *
     * @return source code location of derived name definition
     */
    public String getNameSourceLocation()
    {
        return nameSourceLocation;
    }
}
