/*
 * Declares the constants of one vocabulary, each a Resource that pairs the namespace URI with a
 * local name and is built once when the class initializes. Capitalized names such as Arc, Place
 * and GetAllUsers share the namespace with lower-case ones such as weight and hasNrTokens. The
 * Java type is Resource for every one, so only the local name tells them apart. Other code reads
 * the fields by class name, and none is computed after initialization, though two of them lack
 * final.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class pn {

	/**
	 * namespace is declared first and named directly in every initializer below, so moving a
	 * constant above it would be a compile-time illegal forward reference.
	 */
	public static final URI namespace = URITools.createUncheckedURI(
			"http://jyu.fi/petriNet#");

	public static final Resource Arc = Resource.createUncheckedResource(
			namespace, "Arc");

	public static final Resource HTTransition =
			Resource.createUncheckedResource(namespace, "HTTransition");
	
	public static final Resource FCTransition =
			Resource.createUncheckedResource(namespace, "FCTransition");

	public static final Resource Place = Resource.createUncheckedResource(
			namespace, "Place");

	/**
	 * p2a, a2p, a2t and t2a are four distinct local names, each string used exactly as written.
	 */
	public static final Resource p2a = Resource.createUncheckedResource(
			namespace, "p2a");

	public static final Resource a2p = Resource.createUncheckedResource(
			namespace, "a2p");

	public static final Resource a2t = Resource.createUncheckedResource(
			namespace, "a2t");

	public static final Resource t2a = Resource.createUncheckedResource(
			namespace, "t2a");

	public static final Resource weight = Resource.createUncheckedResource(
			namespace, "weight");

	/**
	 * The local name state also appears in the parameter class, but the two pair different
	 * namespaces with it. pn.state and param.state are therefore separate constants and must not
	 * be swapped.
	 */
	public static final Resource state = Resource.createUncheckedResource(
			namespace, "state");

	public static final Resource respAgent = Resource.createUncheckedResource(
			namespace, "respAgent");

	public static final Resource taskTitle = Resource.createUncheckedResource(
			namespace, "taskTitle");

	/**
	 * stateDisabled, stateEnabled, stateFired and, further down, stateProcessFinished are four
	 * separate constants with distinct local names.
	 */
	public static final Resource stateDisabled =
			Resource.createUncheckedResource(namespace, "stateDisabled");

	public static final Resource stateEnabled =
			Resource.createUncheckedResource(namespace, "stateEnabled");

	public static final Resource stateFired = Resource.createUncheckedResource(
			namespace, "stateFired");

	public static final Resource definition = Resource.createUncheckedResource(
			namespace, "definition");

	public static final Resource configuration =
			Resource.createUncheckedResource(namespace, "configuration");

	public static final Resource hasNrTokens = Resource.createUncheckedResource(
			namespace, "hasNrTokens");
	
	public static final Resource paramTransition = Resource.createUncheckedResource(namespace, "paramTransition");
	
	public static final Resource SubscribeToHT = Resource.createUncheckedResource(namespace, "SubscribeToHT");
	
	public static final Resource transitionID = Resource.createUncheckedResource(namespace, "transitionID");
	
	public static final Resource CompleteHT = Resource.createUncheckedResource(namespace, "CompleteHT");
	
	public static final Resource UnsubscribeFromHT = Resource.createUncheckedResource(namespace, "UnsubscribeFromHT");

	public static final Resource GetAllDefinitions =
			Resource.createUncheckedResource(namespace, "GetAllDefinitions");

	public static final Resource GetDefinitionDetails =
			Resource.createUncheckedResource(namespace, "GetDefinitionDetails");

	public static final Resource StartNewProcessInstance =
			Resource.createUncheckedResource(namespace, "StartNewProcessInstance");

	public static final Resource GetAllUsers =
			Resource.createUncheckedResource(namespace, "GetAllUsers");

	public static final Resource ProcessDefinition =
			Resource.createUncheckedResource(namespace, "ProcessDefinition");
	
	public static final Resource WorkerAgent =
			Resource.createUncheckedResource(namespace, "WorkerAgent");
	
	public static final Resource worksForUsername =
			Resource.createUncheckedResource(namespace, "worksForUsername");
	
	public static final Resource transitionState =
			Resource.createUncheckedResource(namespace, "transitionState");
	
	/**
	 * HTTransitionInstance is a separate local name from HTTransition; the shared prefix does not
	 * link the two constants in any way here.
	 */
	public static final Resource HTTransitionInstance =
			Resource.createUncheckedResource(namespace, "HTTransitionInstance");
	
	public static final Resource processStarterAgent =
			Resource.createUncheckedResource(namespace, "processStarterAgent");
			
	public static final Resource processDefinitionID =
			Resource.createUncheckedResource(namespace, "processDefinitionID");
	
	public static final Resource configurationContainer =
			Resource.createUncheckedResource(namespace, "configurationContainer");
	
	public static final Resource instanceTitle =
			Resource.createUncheckedResource(namespace, "instanceTitle");
	
	public static final Resource instanceDescription =
			Resource.createUncheckedResource(namespace, "instanceDescription");
			
	/**
	 * userHasEmailAddress, userHasEmailNotification, userHasPhoneNumber and userHasSMSNotification
	 * share this namespace with every other constant in the class.
	 */
	public static final Resource userHasEmailAddress =
			Resource.createUncheckedResource(namespace, "userHasEmailAddress");
			
	public static final Resource userHasEmailNotification =
			Resource.createUncheckedResource(namespace, "userHasEmailNotification");
	
	public static final Resource userHasPhoneNumber =
			Resource.createUncheckedResource(namespace, "userHasPhoneNumber");
			
	public static final Resource userHasSMSNotification =
			Resource.createUncheckedResource(namespace, "userHasSMSNotification");
			
	public static final Resource UserPreferences =
			Resource.createUncheckedResource(namespace, "UserPreferences");
			
	public static final Resource GetUserPreferences =
			Resource.createUncheckedResource(namespace, "GetUserPreferences");
			
	public static final Resource SetUserPreferences =
			Resource.createUncheckedResource(namespace, "SetUserPreferences");
			
	public static final Resource stateProcessFinished =
            Resource.createUncheckedResource(namespace, "stateProcessFinished");
	
	public static final Resource belongsToProcessInstanceName =
            Resource.createUncheckedResource(namespace, "belongsToProcessInstanceName");
    
    public static final Resource comment =
            Resource.createUncheckedResource(namespace, "comment");

	public static final Resource instanceID =
			Resource.createUncheckedResource(namespace, "instanceID");

	/**
	 * Starts lower-case, unlike GetAllUsers and the other capitalized names. URIs compare
	 * case-sensitively, so this spelling is the one produced.
	 */
	public static final Resource getInstanceLog =
			Resource.createUncheckedResource(namespace, "getInstanceLog");

	/**
	 * These last two fields are public static but not final, so any code can reassign them at
	 * runtime and later readers see the new value. Code that needs them to stay fixed cannot rely
	 * on the declaration for that.
	 */
	public static Resource belongsToProcessInstanceID =
			Resource.createUncheckedResource(namespace, "belongsToProcessInstanceID");

	public static Resource processStarted = Resource.createUncheckedResource(
			namespace, "processStarted");
		
}
