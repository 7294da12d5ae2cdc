/*
 * Constant identifiers of the configuration namespace, with local names for containers, agents,
 * scripts, roles, a main flag and a port, each created once in the static initializer.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * 
 * the Calrono ontology for describing an Calrono platform application
 * 
 **/
public class conf {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/configuration#");
    public static final Resource hasContainer, hasAgent, hasAgentName, hasScript, hasScriptLocation, hasRole, hasRoleName;
    public static final Resource isMain, runsOnPort; 
    
    static {
    	// Order inside this block does not matter, as each line only reads conf.namespace, which
    	// is set before the block runs because it is declared above it.
    	hasContainer = Resource.createUncheckedResource(conf.namespace, "hasContainer");
    	hasAgent = Resource.createUncheckedResource(conf.namespace, "hasAgent");
    	hasAgentName = Resource.createUncheckedResource(conf.namespace, "hasAgentName");
    	hasScript = Resource.createUncheckedResource(conf.namespace, "hasScript");
    	hasScriptLocation = Resource.createUncheckedResource(conf.namespace, "hasScriptLocation");
    	hasRole = Resource.createUncheckedResource(conf.namespace, "hasRole");
    	hasRoleName = Resource.createUncheckedResource(conf.namespace, "hasRoleName");
    	isMain = Resource.createUncheckedResource(conf.namespace, "isMain");
    	runsOnPort = Resource.createUncheckedResource(conf.namespace, "runsOnPort");
    }
    
}
