/*
 * Holds a single term, string, made from namespace and that local name; the private constructor
 * keeps the class from being instantiated.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class xsd {
    private xsd() {
    }
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/communication#");
    public static final Resource string = Resource.createUncheckedResource(
            namespace, "string");
}
