/*
 * Defines a few terms in its own namespace, each built from the namespace URI and a local name
 * equal to the field name. Unlike sapl and social, the class is neither final nor given a private
 * constructor.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class type {
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/agenttypes#");
    public static final Resource AIA = Resource.createUncheckedResource(namespace,
            "AIA");
    public static final Resource hasSlaveAgent = Resource.createUncheckedResource(
            namespace, "hasSlaveAgent");
    public static final Resource infra = Resource.createUncheckedResource(namespace,
            "infra");
    public static final Resource AWA = Resource.createUncheckedResource(namespace,
            "AWA");
    public static final Resource PUA = Resource.createUncheckedResource(namespace,
            "PUA");
}
