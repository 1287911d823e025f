/*
 * Builds the XML documents the server returns for requests. Each subclass supplies getXMLDocument
 * and getStylesheet, and toXML serialises whatever getXMLDocument builds. Every document starts
 * from a modelscope_response root holding a code child, "0" for success or "-1" for failure. The
 * protected helpers turn model objects into child nodes, most of them through the id and name pair
 * that makeGenericNode produces.
 */
package com.drasatia.modelscope.responses;

import com.drasatia.modelscope.datatypes.ReferenceType;
import com.drasatia.modelscope.datatypes.ReferenceTypeList;
import com.drasatia.modelscope.datatypes.ValueType;
import com.drasatia.modelscope.instances.BehaviourInstanceTransition;
import com.drasatia.modelscope.instances.EventInContextStatus;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.Subset;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.model.states.State;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.xml.XMLAttribute;
import com.drasatia.modelscope.xml.XMLConstants;
import com.drasatia.modelscope.xml.XMLDocument;
import com.drasatia.modelscope.xml.XMLNode;
import com.drasatia.modelscope.xml.XMLParentNode;
import com.drasatia.modelscope.xml.XMLTextNode;

public abstract class Response implements XMLConstants, Constants {

	private static final String RESPONSE_PREFIX = "modelscope_response";

	protected Response() {
	}

	/**
	 * The code child is added before the caller sees the root, so every response carries it
	 * whatever the subclass adds afterwards.
	 */
	private XMLParentNode makeXMLRoot(String name, String code) {
		XMLParentNode result = new XMLParentNode(name);
		result.add(new XMLTextNode("code", code));
		return result;
	}

	protected XMLParentNode makeSuccessXMLRoot() {
		return makeXMLRoot(RESPONSE_PREFIX, "0");
	}

	protected XMLParentNode makeFailureXMLRoot() {
		return makeXMLRoot(RESPONSE_PREFIX, "-1");
	}

	/**
	 * Shared shape for most entity nodes: an element named by type with id and name text children,
	 * added in that order.
	 */
	protected XMLNode makeGenericNode(String type, String id, String name) {
		XMLParentNode result = new XMLParentNode(type);
		result.add(new XMLTextNode("id", id));
		result.add(new XMLTextNode("name", name));
		return result;
	}

	protected XMLNode makeValueAttributeNode(ValueType t) {
		XMLParentNode result = new XMLParentNode("value_type");
		result.add(new XMLTextNode("value", t.toString()));
		return result;
	}

	/**
	 * Same shape as makeValueAttributeNode, but it uses the value's form entry text instead of
	 * toString.
	 */
	protected XMLNode makeFormValueAttributeNode(ValueType t) {
		XMLParentNode result = new XMLParentNode("value_type");
		result.add(new XMLTextNode("value", t.formEntryString()));
		return result;
	}

	/**
	 * The id is the reference's own string form, and a reference that points at no instance gets
	 * an empty name.
	 */
	protected XMLNode makeReferenceAttributeNode(ReferenceType rt) {
		Instance reference = rt.getObject();
		return makeGenericNode("reference_type", rt.toString(), reference == null ? "" : reference.getName());
	}

	/**
	 * Besides building the node, this stores a fresh EventInContextStatus on the referenced
	 * instance, so calling it changes that instance as well as reporting isAllowed and isDesired
	 * as "true" or "false" attributes.
	 */
	protected XMLNode makeReferenceAttributeNode(Trigger trigger, ReferenceType rt) {
		XMLNode result = makeReferenceAttributeNode(rt);
		Instance reference = rt.getObject();
		EventInContextStatus status = new EventInContextStatus(trigger, reference);
		reference.setEventInContextStatus(status);
		result.addAttribute(new XMLAttribute("isAllowed", String.valueOf(status.isAllowed())));
		result.addAttribute(new XMLAttribute("isDesired", String.valueOf(status.isDesired())));
		return result;
	}

	/**
	 * The size attribute repeats the list length. Each entry is built with the same trigger, so
	 * the status of each referenced instance is updated in turn.
	 */
	protected XMLNode makeReferenceAttributeListNode(Trigger trigger, ReferenceTypeList rte) {
		XMLParentNode list = new XMLParentNode("reference_type_list");
		list.addAttribute(new XMLAttribute("size", String.valueOf(rte.size())));
		for (int i = 0; i < rte.size(); i++) {
			list.add(makeReferenceAttributeNode(trigger, rte.get(i)));
		}
		return list;
	}

	protected XMLNode makeSubsetNode(Subset s) {
		return makeGenericNode("subset", String.valueOf(s.getID()), s.getName());
	}

	protected XMLNode makeBehaviourNode(BehaviourType bt) {
		return makeGenericNode("behaviour", String.valueOf(bt.getID()), bt.getName());
	}

	protected XMLNode makeEventNode(Event e) {
		return makeGenericNode("event", String.valueOf(e.getID()), e.getName());
	}

	protected XMLNode makeInstanceNode(Instance i) {
		return makeGenericNode("instance", String.valueOf(i.getID()), i.getName());
	}

	/**
	 * Keeps the instance's ID but lets the caller show a name other than the instance's own.
	 */
	protected XMLNode makeInstanceNode(Instance i, String name) {
		return makeGenericNode("instance", String.valueOf(i.getID()), name);
	}

	/**
	 * Reports a failed transition as an error_type attribute and four children: event, actual
	 * state, object type and instance.
	 */
	protected XMLNode makePostStateErrorNode(BehaviourInstanceTransition transition) {
		XMLParentNode result = new XMLParentNode("poststate_error");
		result.addAttribute(new XMLAttribute("error_type", transition.getError()));
		Event e = transition.getEvent();
		result.add(makeGenericNode("event", String.valueOf(e.getID()), e.getName()));
		State s = transition.getActualState();
		// States are identified by name here, so the name fills both id and name.
		result.add(makeGenericNode("state", s.getName(), s.getName()));
		BehaviourType bt = transition.getObjectType();
		result.add(makeGenericNode("object_type", String.valueOf(bt.getID()), bt.getName()));
		Instance i = transition.getInstance();
		result.add(makeGenericNode("instance", String.valueOf(i.getID()), i.getName()));
		return result;
	}

	abstract XMLDocument getXMLDocument();

	public abstract String getStylesheet();

	/**
	 * A new document is built on each call, so the output reflects the fields at call time.
	 */
	public String toXML() {
		return getXMLDocument().toString();
	}

}
