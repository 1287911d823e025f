/*
 * Static entry points that turn a presentation's requests, given as name and id strings, into
 * Response objects. Each request first resolves its strings through the private lookups at the end
 * (subset, behaviour type, instance, event, trigger), which throw on unknown or mismatched names.
 * Read requests reset the callback policy, build their response and swap it for a policy violation
 * response if a callback broke the policy while it was built. Event submission stores a post-state
 * checker in a static field for submitToModel and submitToCallback to use, then commits, rolls
 * back or leaves the transaction open for a later commit or rollback call.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.ModelScope;
import com.drasatia.modelscope.exceptions.ModelScopeException;
import com.drasatia.modelscope.instances.EventRollbackException;
import com.drasatia.modelscope.instances.Instance;
import com.drasatia.modelscope.instances.InstanceSpace;
import com.drasatia.modelscope.instances.PostStateChecker;
import com.drasatia.modelscope.instances.PrepresentationEvent;
import com.drasatia.modelscope.instances.SubmitToModelEvent;
import com.drasatia.modelscope.model.callbacks.policy.CallbackPolicy;
import com.drasatia.modelscope.parameters.ParameterManager;
import com.drasatia.modelscope.responses.BehaviourTypesResponse;
import com.drasatia.modelscope.responses.ConfirmResponse;
import com.drasatia.modelscope.responses.ErrorResponse;
import com.drasatia.modelscope.responses.EventResponse;
import com.drasatia.modelscope.responses.EventSubmittedResponse;
import com.drasatia.modelscope.responses.EventsResponse;
import com.drasatia.modelscope.responses.IndicativePostStateErrorsResponse;
import com.drasatia.modelscope.responses.InstanceResponse;
import com.drasatia.modelscope.responses.InstancesOutOfStepResponse;
import com.drasatia.modelscope.responses.InstancesResponse;
import com.drasatia.modelscope.responses.OptativePostStateErrorsResponse;
import com.drasatia.modelscope.responses.PolicyViolationResponse;
import com.drasatia.modelscope.responses.RequestedRollbackResponse;
import com.drasatia.modelscope.responses.Response;
import com.drasatia.modelscope.responses.SubsetsResponse;
import com.drasatia.modelscope.text.Constants;
import com.drasatia.modelscope.text.Logger;
import com.drasatia.modelscope.text.Messages;

import java.util.HashMap;

/**
 * This class implements the various calls which can be 
 * made to a ModelScope engine. These calls are the top-level calls 
 * available to a ModelScope presentation.
 * 
 * The ModelFacade methods return responses; different responses are
 * returned for the same request under different circumstances (success,
 * errors, callback policy violations, rollbacks).
 */
public class ModelFacade {

	//These members prevent reentrant event submission
	//(where event submission occurs because of processing of another event)
	private static Event currentEvent = null;
	/**
	 * True only while submitToModel is running an event; a second call in that window is rejected
	 * as nesting.
	 */
	private static boolean submittingToModel = false;
	
	/**
	 * Non-null only during submitEvent, which creates it before submitting and clears it in its
	 * finally block.
	 */
	private static PostStateChecker checker = null;

	//Facade makes no sense as instance of anything
	private ModelFacade() {
	}
	
	/**
	 * Lists every registered subset, labelled with the model name loaded from the metadata.
	 */
	public static SubsetsResponse getSubsets() {
		return new SubsetsResponse(MetadataLoader.getModelName(), Subset.getSubsets());
	}

	/**
	 * Unlike the other requests this one has no catch, so an unknown subset name throws out of the
	 * method instead of becoming an error response.
	 */
	public static BehaviourTypesResponse getBehaviourTypes(String subsetName) throws FacadeParameterException {
		Subset s = getSubset(subsetName);
		return new BehaviourTypesResponse(s, s.getBehaviourTypes());
	}

	/**
	 * Any failure, including an unknown subset or behaviour type name, is logged and returned as
	 * an ErrorResponse, because the last handler catches every Throwable.
	 */
	public static Response getInstances(String subsetName, String behaviourTypeName) throws FacadeParameterException {
		String gettingMessage = "Getting instances";
		try {
			Subset s = getSubset(subsetName);
			BehaviourType bt = getBehaviourType(behaviourTypeName, s);
			
			// Reset after the name lookups and before the response is built, so the violation
			// check below reflects only callbacks run while building this response.
			CallbackPolicy.reset();
			Instance[] instances = InstanceSpace.getInstancesOfType(bt);
			InstancesResponse response = new InstancesResponse(s, bt, instances);
			
			if (!CallbackPolicy.attemptedPolicyViolation()) {
				return response;
			} else {
				// The instances built above are discarded; the presentation gets only the
				// violation notice.
				PolicyViolationResponse pvr 
				  = new PolicyViolationResponse("instances", "callback policy violation");
				pvr.setResetRequired(false);
				return pvr;
			}
		} catch (ModelScopeException mse) {
			String errorMessage = mse.getMessage();
			Logger.println(errorMessage);
			ErrorResponse mseResponse = new ErrorResponse(gettingMessage, errorMessage);
			mseResponse.setResetRequired(false);
			return mseResponse; 
		} catch (Throwable t) {
			// The class name is included because some throwables carry a null message, which would
			// otherwise print as just "null".
			String seriousErrorMessage = t.getClass().getName() + ": " + t.getMessage();
			Logger.println(seriousErrorMessage);
			// Stack traces are logged only at verbose debug level; the message line above is
			// always logged.
			if (ParameterManager.debugLevel(Constants.VERBOSE_DEBUG)) {
				Logger.printStackTrace(t);
			}

			ErrorResponse seResponse = new ErrorResponse(gettingMessage, seriousErrorMessage);
			seResponse.setResetRequired(false);
			return seResponse;
		}
	}
	
	public static Response getInstanceAttributeValues
		(String subsetName, String behaviourTypeName, String instanceID) throws FacadeParameterException {
		String gettingMessage = "Getting object attributes";
		try {
			Subset s = getSubset(subsetName);
			BehaviourType bt = getBehaviourType(behaviourTypeName, s);
			// An instance id that parses but matches no instance throws the out-of-step exception
			// handled just below, which tells the presentation its view of the instances is stale.
			Instance i = getInstance(instanceID, bt);
			
			CallbackPolicy.reset();
			InstanceResponse response = new InstanceResponse(s, bt, i);
			
			if (!CallbackPolicy.attemptedPolicyViolation()) {
				return response;
			} else {
				PolicyViolationResponse pvr 
				  = new PolicyViolationResponse("instance", "callback policy violation");
				pvr.setResetRequired(false);
				return pvr;
			}
		} catch (ClientServerInstancesOutOfStepException oose) {
			String errorMessage = oose.getMessage();
			Logger.println(errorMessage);
			InstancesOutOfStepResponse ooseResponse 
				= new InstancesOutOfStepResponse(gettingMessage, errorMessage);
			return ooseResponse; 
		} catch (ModelScopeException mse) {
			String errorMessage = mse.getMessage();
			Logger.println(errorMessage);
			ErrorResponse mseResponse = new ErrorResponse(gettingMessage, errorMessage);
			mseResponse.setResetRequired(false);
			return mseResponse; 
		} catch (Throwable t) {
			String seriousErrorMessage = t.getClass().getName() + ": " + t.getMessage();
			Logger.println(seriousErrorMessage);
			if (ParameterManager.debugLevel(Constants.VERBOSE_DEBUG)) {
				Logger.printStackTrace(t);
			}

			ErrorResponse seResponse = new ErrorResponse(gettingMessage, seriousErrorMessage);
			seResponse.setResetRequired(false);
			return seResponse;
		}
	}
	
	/**
	 * Follows the same lookup, policy and error handling as getInstanceAttributeValues, but builds
	 * an EventsResponse for the instance.
	 */
	public static Response getInstanceEventsInContext
		(String subsetName, String behaviourTypeName, String instanceID) throws FacadeParameterException {
		String gettingMessage = "Getting events";
		try {
			Subset s = getSubset(subsetName);
			BehaviourType bt = getBehaviourType(behaviourTypeName, s);
			Instance i = getInstance(instanceID, bt);

			CallbackPolicy.reset();
			EventsResponse response = new EventsResponse(s, bt, i);
			
			if (!CallbackPolicy.attemptedPolicyViolation()) {
				return response;
			} else {
				PolicyViolationResponse pvr 
				  = new PolicyViolationResponse("events in context", "callback policy violation");
				pvr.setResetRequired(false);
				return pvr;
			}	
		} catch (ClientServerInstancesOutOfStepException oose) {
			String errorMessage = oose.getMessage();
			Logger.println(errorMessage);
			InstancesOutOfStepResponse ooseResponse 
				= new InstancesOutOfStepResponse(gettingMessage, errorMessage);
			return ooseResponse; 
		} catch (ModelScopeException mse) {
			String errorMessage = mse.getMessage();
			Logger.println(errorMessage);
			ErrorResponse mseResponse = new ErrorResponse(gettingMessage, errorMessage);
			mseResponse.setResetRequired(false);
			return mseResponse; 
		} catch (Throwable t) {
			String seriousErrorMessage = t.getClass().getName() + ": " + t.getMessage();
			Logger.println(seriousErrorMessage);
			if (ParameterManager.debugLevel(Constants.VERBOSE_DEBUG)) {
				Logger.printStackTrace(t);
			}

			ErrorResponse seResponse = new ErrorResponse(gettingMessage, seriousErrorMessage);
			seResponse.setResetRequired(false);
			return seResponse;
		}
	}
	
	public static Response getEventAttributeValues
			(String subsetName, String behaviourTypeName, String eventName, String eventAttributeName, String instanceID)
			throws FacadeParameterException {
		String gettingMessage = "Getting event attributes";
		try {
			Subset s = getSubset(subsetName);
			BehaviourType bt = getBehaviourType(behaviourTypeName, s);
			Instance i = getInstance(instanceID, bt);
			// The event has to belong to the subset, and the trigger is then looked up by
			// attribute name on that event, so both names must match the same event.
			Event e = getEvent(eventName, s);
			Trigger t = getTrigger(e, eventAttributeName);

			CallbackPolicy.reset();
			// Built after the policy reset, so any callback work done while preparing the event
			// for the presentation counts toward the violation check.
			PrepresentationEvent ppe = new PrepresentationEvent(t, i, s);
			EventResponse response = new EventResponse(s, bt, e, i, ppe);
			
			if (!CallbackPolicy.attemptedPolicyViolation()) {
				return response;
			} else {
				PolicyViolationResponse pvr 
				  = new PolicyViolationResponse("event", "callback policy violation");
				return pvr;
			}
		} catch (ClientServerInstancesOutOfStepException oose) {
			String errorMessage = oose.getMessage();
			Logger.println(errorMessage);
			InstancesOutOfStepResponse ooseResponse 
				= new InstancesOutOfStepResponse(gettingMessage, errorMessage);
			return ooseResponse; 
		} catch (ModelScopeException mse) {
			String errorMessage = mse.getMessage();
			Logger.println(errorMessage);
			ErrorResponse mseResponse = new ErrorResponse(gettingMessage, errorMessage);
			return mseResponse; 
		} catch (Throwable t) {
			String seriousErrorMessage = t.getClass().getName() + ": " + t.getMessage();
			Logger.println(seriousErrorMessage);
			if (ParameterManager.debugLevel(Constants.VERBOSE_DEBUG)) {
				Logger.printStackTrace(t);
			}

			ErrorResponse seResponse = new ErrorResponse(gettingMessage, seriousErrorMessage);
			return seResponse;
		} 
		
	}
		
	/**
	 * Commits only when the post-state check finds no errors. Indicative errors, policy
	 * violations, requested rollbacks, model errors and unexpected failures roll back. Optative
	 * errors leave the transaction open for a later commit or rollback call.
	 */
	public static Response submitEvent
		(String subsetName, String behaviourTypeName, String instanceID, 
		 String eventName, HashMap eventAttributes) {
		
		// Used as the context text of every failure response below.
		String submittingMessage = "Submitting event '" + eventName + "'";
		try {
			Subset s = getSubset(subsetName);
			BehaviourType bt = getBehaviourType(behaviourTypeName, s);
			Instance i = getInstance(instanceID, bt);
			Event e = getEvent(eventName, s);
			
			// Reset before submission so the violation check after it sees only callbacks
			// triggered by this event.
			CallbackPolicy.reset();
			SubmitToModelEvent stm = new SubmitToModelEvent(e, eventAttributes);
			// Must be set before submitting: submitToModel and submitToCallback read this static
			// field to validate post-conditions, and the finally block clears it again.
			checker = new PostStateChecker();
			
			// Events with a callback are handed to the callback instead of going directly to the
			// model.
			if (e.hasCallback()) {
				stm.submitToCallback();
			} else {
				stm.submitToModel();
			}
			
			// Checked before the post-state errors, so a policy violation always rolls back, even
			// if the post-state is valid.
			if (CallbackPolicy.attemptedPolicyViolation()) {
				ModelScope.getInstance().rollback();
				return new PolicyViolationResponse(submittingMessage, "callback policy violation");
			}
			
			// Empty means the event produced no error transitions; indicative errors outrank
			// optative ones, so a mix of both rolls back.
			PostStateChecker postStateErrors = checker.getErrorTransitions();
			if (postStateErrors.size() == 0) {
				
				ModelScope.getInstance().commit();
				return new EventSubmittedResponse(s, bt, e, i, stm);
				
			} else if (postStateErrors.hasIndicativeErrors()) {
				
				Logger.println(Messages.makeInstancesMessage027());
				ModelScope.getInstance().rollback();
				return new IndicativePostStateErrorsResponse(postStateErrors);
				
			} else { 
				
				//Neither committed nor rolled back here
				return new OptativePostStateErrorsResponse(postStateErrors);
				
			}
		} catch (EventRollbackException ere) {
			// The exception message is the reason to report; the transaction is rolled back before
			// the response is built.
			String rollbackReason = ere.getMessage();
			Logger.println(rollbackReason);
			ModelScope.getInstance().rollback();
			return new RequestedRollbackResponse(submittingMessage, rollbackReason);
		} catch (ClientServerInstancesOutOfStepException oose) {
			// Unlike the other failures here, no rollback is made: this exception comes from the
			// instance lookup, before anything was submitted.
			String errorMessage = oose.getMessage();
			Logger.println(errorMessage);
			InstancesOutOfStepResponse ooseResponse 
				= new InstancesOutOfStepResponse(submittingMessage, errorMessage);
			return ooseResponse; 
		} catch (ModelScopeException mse) {
			// Model errors roll back whatever the submission had already changed.
			String errorMessage = mse.getMessage();
			Logger.println(errorMessage);
			ModelScope.getInstance().rollback();
			return new ErrorResponse(submittingMessage, errorMessage); 
		} catch (Throwable t) {
			String seriousErrorMessage = t.getClass().getName() + ": " + t.getMessage();
			Logger.println(seriousErrorMessage);
			
			if (ParameterManager.debugLevel(Constants.VERBOSE_DEBUG)) {
				Logger.printStackTrace(t);
			}
			ModelScope.getInstance().rollback();
			
			return new ErrorResponse(submittingMessage, seriousErrorMessage);
		} finally {
			// Runs on every path, including the optative case that leaves the transaction open, so
			// a later commit or rollback call sees no checker.
			checker = null;
		}
	}

	//Uses the shared checker set up by submitEvent for validating post conditions
	public static void submitToModel(SubmitToModelEvent stm) {
		// Applies the event directly to the model, passing the shared checker set by submitEvent,
		// and refuses to start while another event is being applied.
		Event e = stm.getEvent();
		
		// Nesting is detected before the try, so a rejected nested call leaves the outer event's
		// flags to the outer call's finally block.
		if (submittingToModel) {
			// The message names both the event still running and the one that tried to start
			// inside it.
			throw new EventNestingException(currentEvent.getName(), e.getName());
		} else {
			submittingToModel = true;
			currentEvent = e;
		}
		try {
			// The finally block clears both flags even when the submission throws, so a failed
			// event does not block later submissions.
			stm.submitToModel(checker);
		} finally {
			submittingToModel = false;
			currentEvent = null;
		}
	}
	
	/**
	 * Passes the checker set up by submitEvent, so it is only meaningful while a submission is in
	 * progress; there is no nesting guard here.
	 */
	public static void submitToCallback(SubmitToModelEvent stm) {
		stm.submitToCallback(checker);
	}
	
	/**
	 * Commits the pending transaction, as after optative post-state errors, and confirms with
	 * "accepted".
	 */
	public static Response commit() {
		Logger.println(Messages.makeInstancesMessage018());
		ModelScope.getInstance().commit();
		return new ConfirmResponse("accepted");
	}
	
	/**
	 * Discards the pending transaction and confirms with "cancelled".
	 */
	public static Response rollback() {
		Logger.println(Messages.makeInstancesMessage019());
		ModelScope.getInstance().rollback();
		return new ConfirmResponse("cancelled");
	}
	
	/**
	 * Names are looked up exactly as registered; an unknown name throws a parameter exception
	 * rather than returning null.
	 */
	private static Subset getSubset(String subsetName) {
		Subset s = Subset.getSubset(subsetName);
		if (s == null) {
			throw new FacadeParameterException(Messages.makeFacadeMessage001(subsetName));
		} else {
			return s;
		}
	}
	
	/**
	 * The behaviour type has to exist and also belong to the subset; each failure has its own
	 * message.
	 */
	private static BehaviourType getBehaviourType(String behaviourTypeName, Subset s) {
		BehaviourType bt = BehaviourType.getBehaviourType(behaviourTypeName);
		if (bt == null) {
			throw new FacadeParameterException(
					Messages.makeFacadeMessage002("behaviour type", behaviourTypeName));
		} else if (!s.includesBehaviourType(bt)) {
			throw new FacadeParameterException(
					Messages.makeFacadeMessage003(s.getName(),"behaviour type", behaviourTypeName));
		} else {
			return bt;
		}
	}
	
	/**
	 * Instance ids arrive as decimal strings: "abc" is a parameter error, while "7" with no
	 * instance 7 is an out-of-step error.
	 */
	private static Instance getInstance(String instanceID, BehaviourType bt) {
		int id = 0;
		try {
			id = Integer.parseInt(instanceID);
		} catch (NumberFormatException nfe) {
			throw new FacadeParameterException(Messages.makeFacadeMessage004(instanceID));
		}
		
		Instance i = InstanceSpace.getObjectInstance(id);
		if (i == null) {
			throw new ClientServerInstancesOutOfStepException(Messages.makeFacadeMessage005(instanceID));
		} else if (!i.hasBehaviourType(bt)) {
			throw new FacadeParameterException(Messages.makeFacadeMessage006(instanceID, bt.getName()));
		} else {
			return i;
		}
	}
	
	/**
	 * The event has to exist and be included in the subset; either failure throws a parameter
	 * exception.
	 */
	private static Event getEvent(String eventName, Subset s) {
		Event e = Event.getEvent(eventName);
		if (e == null) {
			throw new FacadeParameterException(Messages.makeFacadeMessage002("event", eventName));
		} else if (!s.includesEvent(e)) {
			throw new FacadeParameterException(Messages.makeFacadeMessage003(s.getName(),"event", eventName));
		} else {
			return e;
		}
	}
	
	/**
	 * Looks the trigger up by attribute name on the given event only and throws if that event has
	 * none by that name.
	 */
	private static Trigger getTrigger(Event e, String eventAttributeName) {
		Trigger t = e.getTrigger(eventAttributeName);
		if (t == null) {
			throw new FacadeParameterException(Messages.makeFacadeMessage007(e.getName(),eventAttributeName));
		} else {
			return t;
		}
	} 

}
