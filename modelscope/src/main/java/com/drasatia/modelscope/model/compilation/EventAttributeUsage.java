/*
 * One row of the event-attribute matrix. At construction it maps the attribute's declared type to
 * a behaviour type and marks, per object type, whether that object type includes it. addAttributes
 * then filters by event, column and subscript when EventAttributeMatrix collects candidate
 * attributes.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Event;
import com.drasatia.modelscope.model.ReferenceAttribute;

import java.util.Collection;

public class EventAttributeUsage {
// One row of the event-attribute matrix: which object types a reference attribute of an event can refer to.

	private Event event;
	private ReferenceAttribute attribute;
	private boolean[] usage;

	private EventAttributeUsage() {
	}

	public EventAttributeUsage(Event event, ReferenceAttribute attribute, BehaviourType[] objectTypes) {
		this.event = event;
		this.attribute = attribute;
		BehaviourType bt = BehaviourType.getBehaviourType(attribute.getTypeName());
		usage = new boolean[objectTypes.length];
		for (int i = 0; i < usage.length; i++) {
			// Column i is true when objectTypes[i] includes the attribute's behaviour type.
			usage[i] = objectTypes[i].includesBehaviour(bt);
		}
	}

	public void addAttributes(Event e, int objectPosition, String subscript, Collection attributes) {
		// Events are compared by identity, not by name.
		if (event != e) {
			return;
		}
		if (!usage[objectPosition]) {
			return;
		}
		// An empty subscript accepts every attribute the column allows. Otherwise the subscript
		// must equal the attribute name exactly. For example, subscript "owner" adds only an
		// attribute named owner.
		if (subscript.equals("") || subscript.equals(attribute.getName())) {
			attributes.add(attribute);
		}
	}

	public boolean usesObject(int i) {
		return usage[i];
	}

	public Event getEvent() {
		return event;
	}

	public ReferenceAttribute getAttribute() {
		return attribute;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// For example, event E with attribute a and columns true,false prints "E.a=YN".
		sb.append(getEvent().getName() + "." + getAttribute().getName() + "=");
		for (int i = 0; i < usage.length; i++) {
			sb.append(usage[i] ? "Y" : "N");
		}
		return sb.toString();
	}
}
