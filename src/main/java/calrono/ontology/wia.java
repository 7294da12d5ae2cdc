/*
 * Defines two terms, server and hasBlackboardID, from its own namespace; the latter shares its
 * Java name with sapl.hasBlackboardID, which takes its text from SaplN3Constants instead.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class wia {
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/infrastructure/webInterfaceAgent#");
    public static final Resource server = Resource.createUncheckedResource(namespace,
            "server");
    public static final Resource hasBlackboardID =
            Resource.createUncheckedResource(namespace, "hasBlackboardID");
}
