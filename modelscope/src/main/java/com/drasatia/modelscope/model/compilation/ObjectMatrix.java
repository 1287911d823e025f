/*
 * Keeps one list of BehaviourEventParticipation rows built from uncompiled transitions, then
 * transforms and checks it in passes. addTransition merges matching transitions into one row and
 * gives the transition that row's ID. expandGenerics, weedGenerics and
 * duplicateMultiSubscriptTransitions each build a new list and replace the old one.
 * setReferenceAttributes and overwriteEmptySubscripts update rows in place. The check methods log
 * every offending row before throwing one exception. reduce, getBlockingTransitions and
 * getGenericExpansion read whatever state the earlier passes left, so the order of calls decides
 * their results.
 */
package com.drasatia.modelscope.model.compilation;

import com.drasatia.modelscope.model.BehaviourType;
import com.drasatia.modelscope.model.Generic;
import com.drasatia.modelscope.model.ReferenceAttribute;
import com.drasatia.modelscope.model.Trigger;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class ObjectMatrix {
// Holds the behaviour event participations of all transitions.

	private ArrayList matrix=new ArrayList();

	public int size()
	{
		return matrix.size();
	}

	public BehaviourEventParticipation get(int i)
	{
		return (BehaviourEventParticipation)matrix.get(i);
	}
	public void addTransition(UncompiledTransition ut)
	{
// Adds a participation for the transition unless a matching one exists, and records its ID on the transition.
		BehaviourEventParticipation participation=findBehaviourEventParticipation(ut);
		if (participation==null)
		{
			participation=new BehaviourEventParticipation(ut);
			// IDs are size plus one at insertion, so they start at 1. For example, the third new
			// row gets ID 3. Later passes that rebuild the list do not renumber these IDs.
			participation.setID(size()+1);
			matrix.add(participation);
		}
		// Set whether the row was new or reused, so merged transitions share one ID.
		ut.setBehaviourEventParticipationID(participation.getID());
	}
	public void expandGenerics()
	{
// Replaces each generic participation with its expansions; concrete ones are kept as they are.
		ArrayList expandedMatrix=new ArrayList();
		// Expansions are inserted at the generic's position, so relative row order is kept.
		for (int i=0;i<matrix.size();i++)
		{
			BehaviourEventParticipation participation=get(i);
			if (participation.isConcrete())
			{
				expandedMatrix.add(participation);
			}
			else
			{
				BehaviourEventParticipation[] participations=participation.expandGeneric();
				for (int j=0; j<participations.length; j++)
				{
					expandedMatrix.add(participations[j]);
				}
			}
		}
		matrix=expandedMatrix;
	}
	public void setReferenceAttributes(EventAttributeMatrix eam)
	{
		for (int i=0; i<size(); i++)
		{
			get(i).setReferenceAttributes(eam);
		}
	}
	public void checkForAmbiguousTransitions(ArrayList uncompiledTransitions)
	{
// Logs each transition from which an ambiguous participation derives, and throws if any is found.
		boolean ambiguityFound=false;
		for (int i=0; i<matrix.size(); i++)
		{
			BehaviourEventParticipation participation=get(i);
			// Chooses the message form: concrete rows name the transition's event, generic rows
			// also name the event and the originating generic.
			boolean isConcrete=participation.isConcrete();
			if (participation.isAmbiguous())
			{
				ambiguityFound=true;
				// Every transition the ambiguous row derives from is logged. The scan is over all
				// transitions for each ambiguous row.
				for (int j=0; j<uncompiledTransitions.size(); j++)
				{
					UncompiledTransition ut=(UncompiledTransition)uncompiledTransitions.get(j);
					if (participation.derivesFromTransition(ut))
					{
						if (isConcrete)
						{
							Logger.println(Messages.makeTextMetadataMessage018(ut.getBehaviourType().getName(), ut.getEventName(), ut.getSourceLocation()));
						}
						else
						{
							Logger.println(Messages.makeTextMetadataMessage018(ut.getBehaviourType().getName(), participation.getEvent().getName(), participation.getOriginalGeneric().getName(), ut.getSourceLocation()));
						}
					}
				}
			}
		}
		if (ambiguityFound)
		{
			throw new AmbiguousSubscriptException();
		}
	}
	public void checkForAmbiguousGenerics()
	{
		boolean ambiguityFound=false;
		for (int i=0; i<matrix.size(); i++)
		{
			BehaviourEventParticipation participation=get(i);
			if (participation.isAmbiguousGeneric())
			{
				Generic generic=participation.getOriginalGeneric();
				Logger.println(Messages.makeTextMetadataMessage019(generic.getName(), participation.getEvent().getName(), generic.getSourceLocation()));
				ambiguityFound=true;
			}
		}
		if (ambiguityFound)
		{
			throw new AmbiguousSubscriptException();
		}
	}
	public void checkForInvalidSubscriptGenerics()
	{
		boolean invalidSubscriptFound=false;
		for (int i=0; i<matrix.size(); i++)
		{
			BehaviourEventParticipation participation=get(i);
			if (participation.isInvalidSubscriptGeneric())
			{
				String[] subscripts=participation.getSubscripts();
				// Only the first subscript is reported. An empty subscript list reports an empty
				// string.
				Logger.println(Messages.makeTextMetadataMessage047(participation.getEvent().getName(),
								participation.getOriginalGeneric().getName(),
								subscripts.length==0?"":subscripts[0],
								participation.getBehaviourType().getName()));
				invalidSubscriptFound=true;
			}
		}
		if (invalidSubscriptFound)
		{
			throw new InvalidGenericSubscriptException();
		}
	}
	public ReducedObjectMatrix reduce()
	{
		ReducedObjectMatrix reduced=new ReducedObjectMatrix();
		for (int j=0;j<size();j++)
		{
			get(j).addToReducedMatrix(reduced);
		}
		// Rows are added in matrix order, so sorting gives an order that does not depend on how
		// the rows were arranged.
		reduced.sort();
		return reduced;
	}
	public void checkConcreteOptatives()
	{
// Every participation is checked so that all failures are reported before throwing.
		boolean optativeCheckPassed=true;
		for (int i=0; i<size(); i++)
		{
			// The non-short-circuit &= still calls checkConcreteOptatives on every row after a
			// failure, so each failure can be reported.
			optativeCheckPassed&=get(i).checkConcreteOptatives();
		}
		if (!optativeCheckPassed)
		{
			throw new OptativeCheckFailureException();
		}
	}
	public void weedGenerics()
	{
// Cleanup -- discards all uncompiled generic participations
		ArrayList weededMatrix=new ArrayList();
		for (int i=0; i<size(); i++)
		{
			BehaviourEventParticipation participation=get(i);
			// Keeps concrete rows and expanded generic rows, dropping those still flagged as
			// uncompiled generics.
			if (!participation.isUncompiledGeneric())
			{
				weededMatrix.add(participation);
			}
		}
		matrix=weededMatrix;
	}
	public void duplicateMultiSubscriptTransitions()
	{
// Splits each participation with more than one subscript into one participation per subscript.
		ArrayList duplicatedMatrix=new ArrayList();
		for (int i=0;i<size();i++)
		{
			BehaviourEventParticipation participation=get(i);
			String[] subscripts=participation.getSubscripts();
			int subscriptCount=subscripts.length;
			// Rows with zero or one subscript are kept unchanged. For example, a row with
			// subscripts {a, b} becomes two rows, one built with a and one with b.
			if (subscriptCount<=1)
			{
				duplicatedMatrix.add(participation);
			}
			else
			{
				for (int j=0;j<subscriptCount;j++)
				{
					duplicatedMatrix.add(new BehaviourEventParticipation(participation, subscripts[j]));
				}
			}
		}
		matrix=duplicatedMatrix;
	}
	public void overwriteEmptySubscripts()
	{
		for (int i=0;i<size();i++)
		{
			get(i).overwriteEmptySubscripts();
		}
	}
	public BlockingTransition[] getBlockingTransitions()
	{
		// A HashSet merges duplicate blocking transitions as far as their equality allows. The
		// resulting array order is unspecified.
		HashSet transitions=new HashSet();
		for (int i=0;i<size();i++)
		{
			get(i).addBlockingTransitions(transitions);
		}
// Convert to BlockingTransition[].
		BlockingTransition[] result=new BlockingTransition[transitions.size()];
		transitions.toArray(result);
		return result;
	}
	public Trigger[] getGenericExpansion(Generic g, int objectPosition)
	{
		HashSet expansion=new HashSet();
		for (int i=0;i<size();i++)
		{
			BehaviourEventParticipation p=get(i);
			// Only generic rows that came from g are considered. Concrete rows have no originating
			// generic.
			if (!p.isConcrete() && p.getOriginalGeneric().equals(g))
			{
				// objectPosition selects which object column's subscript is used.
				CompiledSubscript s=p.getSubscript(objectPosition);
				ReferenceAttribute a=s.getAttribute();
				// Unresolved subscripts contribute no trigger.
				if (a!=null)
				{
					Trigger t=new Trigger(p.getEvent().getName(), a.getName());
					expansion.add(t);
				}
			}
		}
		Trigger[] result=new Trigger[expansion.size()];
		expansion.toArray(result);
		// The hash set has no fixed order, so sorting makes the returned expansion deterministic.
		Arrays.sort(result);
		return result;
	}
	public void writeToLog()
	{
		// Header columns for the row format, followed by one column per object type.
		StringBuffer sb=new StringBuffer("\tBehaviour Type\tID\tBT\tTT\tEvent");
		BehaviourType[] objectTypes=BehaviourType.getObjectTypes();
		for (int i=0; i<objectTypes.length;i++)
		{
			sb.append("\t"+objectTypes[i].getName()+"\t");
		}
		Logger.println(sb.toString());
		for (int j=0; j<size();j++)
		{
			Logger.println(get(j).toString());
		}
	}

	/**
	 * Linear scan that returns the first row matching the transition, or null when none matches.
	 */
	private BehaviourEventParticipation findBehaviourEventParticipation(UncompiledTransition ut)
	{
		int size=matrix.size();
		for (int i=0;i<size;i++)
		{
			BehaviourEventParticipation participation=(BehaviourEventParticipation)matrix.get(i);
			if (participation.matchesTransition(ut))
			{
				return participation;
			}
		}
		return null;
	}
}
