/*
 * Keeps a name-keyed static registry of behaviour types, each holding its attributes, owned
 * behaviours, simple states under one superstate, a transition set and a trigger repertoire. Model
 * loading constructs types and calls addAttribute, addOwnedBehaviour, setNameAttribute,
 * addSimpleState and addTransition, often naming types that may not exist yet. validateMetadata
 * then resolves those names, builds each type's assembly list, binds the name attribute and checks
 * that every type belongs to some object type's assembly. validateTransitions later binds
 * transition callbacks, and unloadMetadata resets the static registry, cache and ID counter.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.metadata.NamingStandards;
import com.drasatia.modelscope.model.callbacks.AttributeCallback;
import com.drasatia.modelscope.model.callbacks.BehaviourReferenceAttributeCallback;
import com.drasatia.modelscope.model.callbacks.BehaviourStateCallback;
import com.drasatia.modelscope.model.callbacks.BehaviourValueAttributeCallback;
import com.drasatia.modelscope.model.callbacks.CallbackInitializationFailureException;
import com.drasatia.modelscope.model.compilation.CompiledTransition;
import com.drasatia.modelscope.model.states.AnyState;
import com.drasatia.modelscope.model.states.BehaviourCurrentState;
import com.drasatia.modelscope.model.states.InvalidTransitionSourceStateException;
import com.drasatia.modelscope.model.states.PredefinedState;
import com.drasatia.modelscope.model.states.SimpleState;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.model.states.Superstate;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The class <code>BehaviourType</code> stores information about <code>Behaviour</code> types declared in the controlled system model: attributes, 
 * names, etc. <code>BehaviourTypes</code> are repositories that store information common for all <code>Behaviour</code>
 * instances of given <code>Behaviour</code> type: for example, <code>Behaviour</code> type attributes are stored in <code>Behaviour</code> type 
 * (not <code>Behaviour</code> instance). Class <code>BehaviourType</code> is also responsible for 
 * validating certain kind of information available in <code>Behaviour</code> type and instances of other classes stored in it like, for example, 
 * <code>Behaviour</code> attributes.
 * <p/>
 * Class <code>BehaviourType</code> is also responsible for providing information about its state machine. This information consists of 
 * <code>Behaviour</code>'s local behaviour trigger repertoire and a set of transitions.
 *
 */

public class BehaviourType implements AttributeOwner, Constants, Comparable    {

/**
 * Shared registry of every constructed type keyed by name; constructors add to it and
 * unloadMetadata replaces it with an empty map.
 */
private static HashMap behaviours = new HashMap();
/**
 * Lazily built cache of instantiable types sorted by name; it stays fixed until unloadMetadata
 * clears it.
 */
private static BehaviourType[] objectTypes;
/**
 * IDs are handed out in construction order, starting again at 0 after each unload.
 */
private static int nextID = 0;

/**
 * ESSENTIAL is the zero value, while ALLOWED and DESIRED are separate bits that can be combined.
 */
private static final int ESSENTIAL_BEHAVIOUR = 0;
private static final int ALLOWED_BEHAVIOUR = 1;
private static final int DESIRED_BEHAVIOUR= 2;

private int id;
private String sourceLocation = "";
private String name;
private boolean isObject = false;
private boolean hasDerivedState = false;
private BehaviourStateCallback stateCallback = null;
/**
 * 0 means essential; setAllowed and setDesired OR in bits, so either one makes isEssential false,
 * and setEssential clears both.
 */
private int descriptionType = ESSENTIAL_BEHAVIOUR;
/**
 * Names recorded during loading, resolved into ownedBehaviours by validate once every type exists.
 */
private ArrayList ownedBehaviourNames = new ArrayList();
private ArrayList ownedBehaviours = new ArrayList();
/**
 * This type first, then owned types in depth-first preorder; it stays null until validateAssembly
 * runs.
 */
private BehaviourType[] assemblyList;
private HashMap attributes = new HashMap();
/**
 * Keeps declaration order for getAttributes, since the HashMap has no stable order.
 */
private ArrayList attributeNames = new ArrayList();
/**
 * Reference attributes whose target type may not be defined yet; validate swaps them for real
 * ReferenceAttributes.
 */
private ArrayList temporaryAttributes = new ArrayList();
private String nameAttributeSourceLocation;
/**
 * When null, validateName searches the whole assembly for the attribute instead of one named type.
 */
private String nameBehaviour = null;
private String nameAttributeName = null;
private Attribute nameAttribute = null;
private Superstate superstate = null;
/**
 * Transitions keyed by source state and trigger; addStateTransition rejects a second one for the
 * same pair.
 */
private HashSet stateMachine = new HashSet();
/**
 * Distinct triggers in the order first added; appendRefusals compares states against it.
 */
private ArrayList repertoire = new ArrayList();
/**
 * False only for blocking behaviours, which makes requiresCallbackCode return false for them.
 */
private boolean isVisible = true;

private BehaviourType(){}

// For blocking behaviours
private BehaviourType(BehaviourType owner){
	// The blocking type takes the owner's location and a name derived from the owner's, with a
	// single '@blocked' state that addBlockingTransition loops on.
	this.sourceLocation = owner.sourceLocation;
	this.id = nextID++;
	this.name = owner.getBlockingBehaviourName();
	this.hasDerivedState = false;
	superstate = AnyState.getInstance(this);
	addSimpleState("@blocked");
	behaviours.put(name, this);
	isVisible = false;
}
	
/**
 * If the name is already registered with a location, a MetadataDuplicationException reporting both
 * locations is thrown before any ID is used or the registry is touched.
 */
public BehaviourType(String name, boolean hasDerivedState, String sourceLocation){
	this.sourceLocation = sourceLocation;
	String otherSourceLocation = null;
	if(isDefined(name))
		otherSourceLocation = BehaviourType.getBehaviourType(name).getSourceLocation();
	if(otherSourceLocation != null)
		throw new MetadataDuplicationException("Behaviour", name, sourceLocation, otherSourceLocation);
	id = nextID++;
	this.name = name;
	this.hasDerivedState = hasDerivedState;
	superstate = AnyState.getInstance(this);
	behaviours.put(name, this);
}

public int compareTo(Object o){
	// Name order is what Arrays.sort uses in setObjectTypes; a non-BehaviourType argument fails
	// the cast.
	return name.compareTo(((BehaviourType)o).name);
}

/**
 * Only records the name reference, which validateName resolves later. It also creates and
 * registers this type's blocking behaviour and lists it as owned, so it joins the assembly, and
 * marks this type as an object.
 */
public void setNameAttribute(String nameBehaviour, String nameAttributeName, String sourceLocation){
	this.nameBehaviour = nameBehaviour;
	this.nameAttributeName = nameAttributeName;
	this.nameAttributeSourceLocation = sourceLocation;
	BehaviourType blockingBehaviour = new BehaviourType(this);
	addOwnedBehaviour(blockingBehaviour.getName());
	isObject = true;
}

/**
 * First validation phase: builds the derived-state callback, resolves temporary reference
 * attributes and turns owned names into owned types, logging each failure and returning false
 * instead of stopping.
 */
private boolean validate(){
	boolean ok = true;
	if(hasDerivedState){
		try{
			stateCallback = new BehaviourStateCallback(name);
		}catch(Exception e1){
			Logger.println(e1.getMessage());
			ok = false;
		}
	}
	for(int i = 0; i < temporaryAttributes.size(); i++){
		TemporaryReferenceAttribute a = (TemporaryReferenceAttribute)temporaryAttributes.get(i);
		String attributeName = a.getName();
		// The temporary entry is removed first, so a type that fails to resolve leaves nothing
		// under that name in the map.
		attributes.remove(attributeName);
		String attributeTypeName = a.getTypeName();
		BehaviourType bt = getBehaviourType(attributeTypeName);
		if(bt != null){
			try{
				ReferenceAttribute ra = new ReferenceAttribute(
					this, attributeName, bt, a.isVisible(),
						a.requiresCallback(), a.getSourceLocation());
				// The resolved attribute takes the same key; attributeNames is untouched, so
				// declaration order holds.
				attributes.put(attributeName, ra);
			}catch(CallbackInitializationFailureException cife){
				Logger.println(cife.getMessage());
				ok = false;
			}
		}else{
			String msg = new MetadataUnknownTypeException("Behaviour Type", attributeTypeName, a.getSourceLocation()).getMessage();
			Logger.println(msg);
			ok = false;
		}
	}
	// Clearing means a later call does not resolve the same attributes again.
	temporaryAttributes.clear();
	for(int j = 0; j < ownedBehaviourNames.size(); j++){
		String ownedBehaviourName = (String)ownedBehaviourNames.get(j);
		BehaviourType ownedBehaviour = getBehaviourType(ownedBehaviourName);
		if(ownedBehaviour == null){
			String msg = new MetadataUnknownTypeException("Behaviour Type", ownedBehaviourName, sourceLocation).getMessage();
			Logger.println(msg);
			ok = false;
		}else if(ownedBehaviour.isObject()){
			String msg = new MetadataNestedObjectsException(ownedBehaviour.getName(), getName()).getMessage();
			Logger.println(msg);
			ok = false;
		}else{
			addOwnedBehaviour(ownedBehaviour);			
		}
	}
	return ok;
}

private boolean validateAssembly(){
	boolean ok = true;
	try{
		// makeAssemblyList throws MetadataCircularAssemblyException on a repeated type, which is
		// logged here as a failure.
		this.assemblyList = makeAssemblyList();	
	}catch(Exception e3){
		Logger.println(e3.getMessage());
		ok = false;
	}
	return ok;
}

/**
 * Binds nameAttribute, which makes the type instantiable; it needs assemblyList, so it runs only
 * after the assembly phase.
 */
private boolean validateName(){
	if(nameAttributeName == null)
		return true;
	BehaviourType bt = null;	
	if(nameBehaviour == null){
		int count = 0;
		// Exactly one assembly member must declare the attribute: with assembly [Car, Engine]
		// where both declare 'id', count is 2 and the name is reported as unresolved; with
		// neither, count is 0 and it is not found.
		for(int i = 0; i < assemblyList.length; i++){
			BehaviourType candidate = assemblyList[i];
			if(candidate.hasAttributeNamed(nameAttributeName)){
				bt = candidate;
				count++;
			}
		}
		if(count != 1){
			MetadataException me; 
			if(count == 0)
				me = new BehaviourNameNotFoundException(name, nameAttributeName, nameAttributeSourceLocation);
			else
				me = new BehaviourNameUnresolvedException(name, nameAttributeName, nameAttributeSourceLocation);
			Logger.println(me.getMessage());
			return false;
		}
	}else{
		bt = BehaviourType.getBehaviourType(nameBehaviour);
		if(bt == null){
			Logger.println(new MetadataUnknownTypeException("Behaviour Type", nameBehaviour, nameAttributeSourceLocation).getMessage());
			return false;
		}
		// An explicitly named type must be this type or one reachable through owned types at any
		// depth.
		if(bt != this && !ownsBehaviour(bt)){
			Logger.println(new MetadataAssemblyMismatchException(nameBehaviour, name, nameAttributeSourceLocation).getMessage());
			return false;
		}
	}
	nameAttribute = bt.getAttribute(nameAttributeName);
	// The attribute must exist and be visible to serve as the name.
	if(nameAttribute == null || !nameAttribute.isVisible()){
		Logger.println(new MetadataUnknownTypeException(
			"Attribute", nameBehaviour + ":" + nameAttributeName, nameAttributeSourceLocation).getMessage());
		return false;
	}
	boolean includesEssentialBehaviour = false;
	// At least one assembly member must have descriptionType 0.
	for(int k = 0; k < assemblyList.length; k++)
		includesEssentialBehaviour = includesEssentialBehaviour || assemblyList[k].isEssential();
	if(!includesEssentialBehaviour){
		Logger.println(
			new InvalidNamedBehaviourException(
				getName(), "includes no \'essential\' behaviour(s)", getSourceLocation()).getMessage());
		return false;
	}
	return true;
}

private boolean validateInstantiable(){
	boolean hasRoot = false;
	// The local array shadows the static field; every object type's assembly begins with itself,
	// so object types always find a root.
	BehaviourType[] objectTypes = getObjectTypes();
	for(int i = 0; i < objectTypes.length; i++)
		hasRoot |= objectTypes[i].includesBehaviour(this);
	if(!hasRoot)
		Logger.println(new MetadataOrphanedBehaviourException(getName(), getSourceLocation()).getMessage());
	return hasRoot;
}

/**
 * Only called at verbose debug level; transitions print in HashSet iteration order, which may vary
 * between runs.
 */
private void dumpStateMachine(){
	StringBuffer sb = new StringBuffer();
	ArrayList ts = new ArrayList(stateMachine);
	sb.append("State machine for " + getName() + "\n");
	sb.append("\tRepertoire:");
	if(repertoire.size() == 0)
		sb.append(" empty");
	else
		for(int j = 0; j < repertoire.size(); j++)
			sb.append((j > 0 ? ", " : " ") + (Trigger)repertoire.get(j));
	sb.append("\n");
	for(int i = 0; i < ts.size(); i++){
		Transition t = (Transition)ts.get(i);
		sb.append("\tTransition: " + t.toString() + "\n");
	}
	Logger.println(sb.toString());
}

private boolean validateStateMachine(){
	boolean ok = true;
	ArrayList ts = new ArrayList(stateMachine);
	int transitionCount = ts.size();
	int simpleStateCount = superstate.getSimpleStates().length;
	// Transitions need at least one simple state; this check returns before any callback is bound.
	if(transitionCount > 0 && simpleStateCount == 0){
		Logger.println(new MissingBehaviourStatesException(getName(), getSourceLocation()).getMessage());
		return false;
	}
	for(int i = 0; i < ts.size(); i++){
		Transition t = (Transition)ts.get(i);
		if(t.hasTransitionCallback()){
			try{
				// Callbacks are bound by behaviour name; each failure is logged and the loop
				// carries on so all errors show.
				t.setTransitionCallback(name);
			}catch(Exception e2){
				Logger.println(e2.getMessage());
				ok = false;
			}
		}
	}
	return ok;
}

public String getName(){
	return name;
}

public boolean hasDerivedState(){
	return hasDerivedState;
}

public BehaviourStateCallback getStateCallback(){
	return stateCallback;
}

public int getID(){
	return id;
}

public boolean canBeInstantiated(){
	return nameAttribute != null;
}

public String getSourceLocation(){
	return sourceLocation;
}

public boolean isVisible(){
	return isVisible;
}

public boolean isObject(){
	return isObject;
}

/**
 * True if the type has a derived state, any attribute needing a callback or any transition with a
 * callback; blocking behaviours always return false.
 */
public boolean requiresCallbackCode(){
	if(!isVisible())
		return false;
	if(hasDerivedState())
		return true;
	Attribute[] attributes = getAttributes();
	for(int i = 0; i < attributes.length; i++){
		if(attributes[i].requiresCallback())
			return true;
	}
	ArrayList ts = new ArrayList(stateMachine);
	for(int i = 0; i < ts.size(); i++){
		Transition tt = (Transition)ts.get(i);
		if(tt.hasTransitionCallback())
			return true;
	}
	return false;	
}

public boolean includesBehaviour(BehaviourType bt){
	// Compares by identity and needs assemblyList, which validateAssembly builds.
	for(int i = 0; i < assemblyList.length; i++)
		if(assemblyList[i] == bt)
			return true;
	return false;
}

/**
 * Takes a resolved type and is called only from validate, whereas the public overload only records
 * a name.
 */
private void addOwnedBehaviour(BehaviourType bt){
	ownedBehaviours.add(bt);
}

public void addOwnedBehaviour(String behaviourTypeName){
	ownedBehaviourNames.add(behaviourTypeName);
}

public BehaviourType[] getAssemblyList(){
	return assemblyList;
}

/**
 * Searches resolved owned types recursively; validateName only calls it after assembly building
 * has rejected cycles.
 */
public boolean ownsBehaviour(BehaviourType bt){
	for(int i = 0; i < ownedBehaviours.size(); i++){
		BehaviourType b = (BehaviourType)ownedBehaviours.get(i);
		if(b == bt)
			return true;
		else if(b.ownsBehaviour(bt))
			return true;
	}
	return false;
}

private void addToAssemblyList(ArrayList assembly){
	// The contains check also fires when a type is reached twice through different owners: if A
	// owns B and C and both own D, D is met a second time and the exception names D.
	if(assembly.contains(this))
		throw new MetadataCircularAssemblyException(name);
	assembly.add(this);
	for(int i = 0; i < ownedBehaviours.size(); i++)
		((BehaviourType)ownedBehaviours.get(i)).addToAssemblyList(assembly);
}

private BehaviourType[] makeAssemblyList(){
	ArrayList assembly = new ArrayList();
	addToAssemblyList(assembly);
	BehaviourType[] result = new BehaviourType[assembly.size()];
	assembly.toArray(result);
	return result;
}

/**
 * A clashing name throws with both source locations; temporary reference attributes are also
 * queued for validate.
 */
public void addAttribute(Attribute attr){
	String attrName = attr.getName();
	Attribute a = getAttribute(attrName);
	if(a != null)
		throw new MetadataDuplicationException("Behaviour Attribute", attrName, attr.getSourceLocation(), a.getSourceLocation());
	if (attr instanceof TemporaryReferenceAttribute)
		temporaryAttributes.add(attr);
	attributes.put(attrName, attr);
	attributeNames.add(attrName);
}

public Attribute[] getAttributes(){
	Attribute[] result = new Attribute[attributeNames.size()];
	for(int i = 0; i < result.length; i++)
		result[i] = getAttribute((String)attributeNames.get(i));
	return result;
}

public boolean hasAttributeNamed(String name){
	return attributes.containsKey(name);
}

public Attribute getAttribute(String name){
	return hasAttributeNamed(name) ? (Attribute)attributes.get(name) : null;
}

public Attribute getNameAttribute(){
	return nameAttribute;
}

public String getNameAttributeBehaviour() {
	return nameBehaviour;
}


public AttributeCallback makeValueCallback(Attribute attribute){
	 return new BehaviourValueAttributeCallback(name, attribute.getName(), attribute.getTypeName());
}

public AttributeCallback makeReferenceCallback(Attribute attribute){
	return new BehaviourReferenceAttributeCallback(name, attribute.getName(), attribute.getTypeName());
}

public boolean hasSimpleStates(){
	return superstate.getSimpleStates().length > 0;
}

public String[] getSimpleStateNames(){
	SimpleState[] simpleStates = superstate.getSimpleStates();
	String[] result = new String[simpleStates.length];
	for(int i = 0; i < simpleStates.length; i++)
		result[i] = simpleStates[i].getName();
	Arrays.sort(result);
	return result;
}

public State getStateNamed(String stateName){
	// Predefined states take precedence over simple states with the same name.
	State result = PredefinedState.getPredefinedState(stateName, this);
	if(result == null)
		result = superstate.getStateNamed(stateName);
	return result;
}

public void addSimpleState(String stateName){
	superstate.addState(new SimpleState(stateName, this, superstate));
}

private void addStateTransition(State sourceState, CompiledTransition ct){
	// Only current-state sources can carry transitions.
	if(!(sourceState instanceof BehaviourCurrentState))
		throw new InvalidTransitionSourceStateException(sourceState.getName());
	Transition t = new Transition(sourceState, ct.getEventName(), ct.getEventAttributeName());
	// The probe carries only source state and trigger, so any second transition for that pair is
	// rejected as nondeterministic rather than stored.
	if(null == getTransition(t))
		stateMachine.add(new Transition(sourceState, ct));
	else
		throw new NondeterministicFSMException(getName(), sourceState.getName(), ct.getEventName());
}

public void addTransition(CompiledTransition ct){
	State sourceState = ct.getSourceState();						
	if(sourceState instanceof Superstate){
		// A superstate source expands into one transition per simple state; transitions added
		// before a failing expansion remain in the set.
		SimpleState[] sourceStates = ((Superstate)sourceState).getSimpleStates();
		for(int i = 0; i < sourceStates.length; i++){
			try{
				addStateTransition(sourceStates[i], ct);
			}catch(MetadataDuplicationException e){
				// The superstate name is appended so the message shows which expansion clashed.
				String msg = e.getMessage() + ", when compiling out superstate '" + sourceState.getName() + "'";
				throw new MetadataDuplicationException(msg);
			}
		}
	}else
		addStateTransition(ct.getSourceState(), ct);
	// The trigger is recorded once and only after every transition was added without an exception.
	Trigger t = new Trigger(ct.getEventName(), ct.getEventAttributeName());
	if(!repertoire.contains(t))
		repertoire.add(t);
}

public void addBlockingTransition(Trigger trigger){
	try{
		BehaviourType blockingBehaviour = getBlockingBehaviour();
		State state = blockingBehaviour.getStateNamed("@blocked");
		CompiledTransition ct = 
			new CompiledTransition(blockingBehaviour, state, trigger, state, false);
		blockingBehaviour.addTransition(ct);
	}catch(Exception e){
		Logger.println(Messages.makeTextMetadataMessage044(name, e.getMessage()));
	}
}

private ArrayList getTriggersInContext(String stateName){
	ArrayList ts = new ArrayList(stateMachine);
	ArrayList triggers = new ArrayList();
	for(int i = 0; i < ts.size(); i++){
		Transition t = (Transition)ts.get(i);
		// Matches by state name and builds triggers from event name and subscript.
		if(t.getSourceState().getName().equals(stateName))
			triggers.add(new Trigger(t.getEventName(), t.getSubscript()));
	}
	return triggers;
}

public void appendRepertoire(Collection c){
	c.addAll(repertoire);
}

/**
 * Adds repertoire triggers that have no transition from the named state: with repertoire [open,
 * close] and only open leaving Closed, close is added for Closed.
 */
public void appendRefusals(String stateName, Collection c){	
	ArrayList triggersInContext = getTriggersInContext(stateName);
	for(int i = 0; i < repertoire.size(); i++){
		Trigger trigger = (Trigger)repertoire.get(i);
		if(!triggersInContext.contains(trigger))
			c.add(trigger);
	}
}

public boolean refusesEvent(State state, String eventName, String subscript){
	// The refusal set is rebuilt on every call.
	HashSet refusals = new HashSet();
	appendRefusals(state.getName(), refusals);
	return refusals.contains(new Trigger(eventName, subscript));
}

public boolean isInContext(State state, String eventName, String eventAttributeName){
	return stateMachine.contains(new Transition(state, eventName, eventAttributeName));
}

public boolean hasInRepertoire(Trigger trigger){
	return repertoire.contains(trigger);
}

/**
 * Linear scan that returns the stored transition, which carries the compiled details, rather than
 * the probe.
 */
private Transition getTransition(Transition t){
	ArrayList ts = new ArrayList(stateMachine);
	for(int i = 0; i < ts.size(); i++){
		Transition tt = (Transition)ts.get(i);
		if(tt.equals(t))
			return tt;
	}
	return null;
}

public Transition getTransition(State state, String eventName, String eventAttributeName){
	return getTransition(new Transition(state, eventName, eventAttributeName));
}

/**
 * Distinct event names of transitions with callbacks, sorted.
 */
public String[] getTransitionCallbackEventNames(){
	ArrayList ts = new ArrayList(stateMachine);
	HashSet names = new HashSet();
	for(int i = 0; i < ts.size(); i++){
		Transition tt = (Transition)ts.get(i);
		if(tt.hasTransitionCallback()){
			names.add(tt.getEventName());
		}
	}
	String[] result = new String[names.size()];
	names.toArray(result);
	Arrays.sort(result);
	return result;
}

public boolean isEssential(){
	return (descriptionType == ESSENTIAL_BEHAVIOUR);
}

public boolean isAllowed(){
	return (descriptionType & ALLOWED_BEHAVIOUR) != 0;
}

public boolean isDesired(){
	return (descriptionType & DESIRED_BEHAVIOUR) != 0;
}

public void setEssential(){
	descriptionType = ESSENTIAL_BEHAVIOUR;
}

public void setAllowed(){
	descriptionType |= ALLOWED_BEHAVIOUR;
}

public void setDesired(){
	descriptionType |= DESIRED_BEHAVIOUR;
}

private String getBlockingBehaviourName(){
	return NamingStandards.makeBlockingBehaviourName(name);
}

private BehaviourType getBlockingBehaviour(){
	return getBehaviourType(getBlockingBehaviourName());
}

public static boolean isDefined(String name){
	return behaviours.containsKey(name);
}

/**
 * Returns null for unknown names.
 */
public static BehaviourType getBehaviourType(String name){
	return isDefined(name) ? (BehaviourType)behaviours.get(name) : null;	
}

/**
 * Order follows the HashMap, and blocking behaviours are included.
 */
public static BehaviourType[] getBehaviourTypes(){
	Collection c = behaviours.values();
	BehaviourType[] result = new BehaviourType[c.size()];
	c.toArray(result);
	return result;
}

public static String[] getBehaviourTypeNames(){
	BehaviourType[] types = getBehaviourTypes();
	String[] names = new String[types.length];
	for(int i = 0; i < types.length; i++)
		names[i] = types[i].getName();
	return names;
}

private static void setObjectTypes(){
	BehaviourType[] bs = getBehaviourTypes();
	ArrayList ots = new ArrayList();
	for(int i = 0; i < bs.length; i++){
		BehaviourType bt = bs[i];
		// Only types whose nameAttribute was bound by validateName qualify.
		if(bt.canBeInstantiated())
			ots.add(bt);
	}
	objectTypes = new BehaviourType[ots.size()];
	ots.toArray(objectTypes);
	Arrays.sort(objectTypes);
}

/**
 * Built on first call and kept until unloadMetadata; validateMetadata first reaches it in its last
 * phase, after every name attribute has been bound.
 */
public static BehaviourType[] getObjectTypes(){
	if(objectTypes == null) 
		setObjectTypes();
	return objectTypes;
}

public static String[] getObjectTypeNames(){
	BehaviourType[] os = getObjectTypes();
	String[] result = new String[os.length];
	for(int i = 0; i < os.length; i++)
		result[i] = os[i].getName();
	return result;	
}

/**
 * The first phase validates every type, so all their errors are logged. In the later phases the
 * && short-circuits: after a failure the remaining types are not validated and later phases are
 * skipped. Phase order matters, since each phase reads results the previous one filled in.
 */
public static boolean validateMetadata(){
	boolean ok = true;
	BehaviourType[] bs = getBehaviourTypes();
	for(int i = 0; i < bs.length; i++)
		ok = bs[i].validate() && ok;
	// Owned behaviours of every type are resolved before any assembly list is built
	for(int i = 0; i < bs.length; i++)
		ok = ok && bs[i].validateAssembly();
	for(int j = 0; j < bs.length; j++)
		ok = ok && bs[j].validateName();
	for(int j = 0; j < bs.length; j++)
		ok = ok && bs[j].validateInstantiable();
	return ok;
}

public static boolean validateTransitions(){
	boolean ok = true;
	BehaviourType[] bs = getBehaviourTypes();
	for(int i = 0; i < bs.length; i++){
		if(ParameterManager.debugLevel(VERBOSE_DEBUG))
			bs[i].dumpStateMachine();
		// After a failure, later types are still dumped at verbose level but no longer validated.
		ok = ok && bs[i].validateStateMachine();
	}
	return ok;
}

public static void unloadMetadata(){
	// The blocking-behaviour entries also go, because they live in the same map.
	behaviours = new HashMap();
	objectTypes = null;
	nextID = 0;
}

}
