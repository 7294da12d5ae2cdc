/*
 * Holds the standard RDF syntax namespace and its type property as a Predicate; the final class
 * cannot be extended or instantiated from outside.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Predicate;
import calrono.util.saplbuilder.Resource;

public final class rdf {
	private rdf() {
	}

	public static final URI namespace = URITools.createUncheckedURI(
			"http://www.w3.org/1999/02/22-rdf-syntax-ns#");

	public static final Predicate type = Resource.createUncheckedResource(
			namespace, "type");
}
