/*
 * Declares constants of a package-manager vocabulary, each built once at class initialization from
 * pma_namespace and a local name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Predicate;
import calrono.util.saplbuilder.Resource;

public class pma {

	/**
	 * The private constructor keeps the class from being instantiated from outside; all members
	 * are static.
	 */
	private pma() {
	}

	public final static URI pma_namespace = URITools
			.createUncheckedURI("http://www.calrono.jyu.fi/agents/infrastructure/PackageManagerAgent#");

	public static final Resource UBIDeploymentAction = Resource
			.createUncheckedResource(pma_namespace, "UBIDeploymentAction");
	public static final Resource UBIIdentified = Resource
			.createUncheckedResource(pma_namespace, "UBIIdentified");

	/**
	 * stepA through stepG are seven separate constants, named only by their letter.
	 */
	public static final Resource stepA = Resource.createUncheckedResource(
			pma_namespace, "stepA");
	public static final Resource stepB = Resource.createUncheckedResource(
			pma_namespace, "stepB");
	public static final Resource stepC = Resource.createUncheckedResource(
			pma_namespace, "stepC");
	public static final Resource stepD = Resource.createUncheckedResource(
			pma_namespace, "stepD");
	public static final Resource stepE = Resource.createUncheckedResource(
			pma_namespace, "stepE");
	public static final Resource stepF = Resource.createUncheckedResource(
			pma_namespace, "stepF");
	public static final Resource stepG = Resource.createUncheckedResource(
			pma_namespace, "stepG");
	
	/**
	 * The factory's result is assigned to Predicate here and to Resource elsewhere, so its return
	 * type must be usable as both. These two fields are declared Predicate for code that expects
	 * that type.
	 */
	public static final Predicate pathToUBIFile = Resource.createUncheckedResource(
			pma_namespace, "pathToUBIFile");
	public static final Predicate deploymentStatus = Resource.createUncheckedResource(
			pma_namespace, "deploymentStatus");

}
