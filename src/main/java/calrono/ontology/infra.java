/*
 * Constant identifiers for the platform's infrastructure agents; other code, such as
 * TicketServiceImpl with UserManagerAgent, passes them in to look up an agent wrapper.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * the Calrono infrastructure ontology
 * 
 **/
public class infra {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/infrastructure#");
    /**
     * Several fields share one final declaration, yet each still needs its own single assignment
     * in the static block below.
     */
    public static final Resource PolicyAgent, ApplicationManagerAgent, OntologyAgent, PackageManagerAgent, 
    							 CalronoDFAgent, WebInterfaceAgent, UserManagerAgent;
    
    static {
    	// Each agent identifier is the namespace followed by the field's own name.
    	PolicyAgent = Resource.createUncheckedResource(infra.namespace, "PolicyAgent");
    	ApplicationManagerAgent = Resource.createUncheckedResource(infra.namespace, "ApplicationManagerAgent");
    	OntologyAgent = Resource.createUncheckedResource(infra.namespace, "OntologyAgent");
    	PackageManagerAgent = Resource.createUncheckedResource(infra.namespace, "PackageManagerAgent");
    	CalronoDFAgent = Resource.createUncheckedResource(infra.namespace, "CalronoDFAgent");
    	WebInterfaceAgent = Resource.createUncheckedResource(infra.namespace, "WebInterfaceAgent");
    	UserManagerAgent = Resource.createUncheckedResource(infra.namespace, "UserManagerAgent");
    }
    
}
