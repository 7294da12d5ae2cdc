/*
 * Declares Resource constants for a log vocabulary, each pairing one shared namespace URI with a
 * local name when the class initializes. Nothing is computed later; other code only reads these
 * public static final fields.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class plog {

	public static final URI namespace = URITools.createUncheckedURI(
			"http://jyu.fi/petriNetSystem/log#");

	public static final Resource netLog = Resource.createUncheckedResource(
			namespace, "netLog");

	public static final Resource timestamp = Resource.createUncheckedResource(
			namespace, "timestamp");

	public static final Resource toState = Resource.createUncheckedResource(
			namespace, "toState");

	/**
	 * Capitalized local names such as LogEvent sit in the same namespace as lower-case ones such
	 * as timestamp. All are typed Resource, so the Java type does not tell them apart.
	 */
	public static final Resource LogEvent = Resource.createUncheckedResource(
			namespace, "LogEvent");

	public static final Resource ProcessLogEvent =
			Resource.createUncheckedResource(namespace, "ProcessLogEvent");

	public static final Resource concernsTransition =
			Resource.createUncheckedResource(namespace, "concernsTransition");

	public static final Resource concernsUserAgent =
			Resource.createUncheckedResource(namespace, "concernsUserAgent");

	public static final Resource commentEntered =
			Resource.createUncheckedResource(namespace, "commentEntered");

	public static final Resource TransitionLogEvent =
			Resource.createUncheckedResource(namespace, "TransitionLogEvent");

	public static final Resource concernsTransitionTitle =
			Resource.createUncheckedResource(namespace,
					"concernsTransitionTitle");

}
