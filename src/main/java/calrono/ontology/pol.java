/*
 * Declares five Resource constants of a policy vocabulary, each built once at class initialization
 * by pairing namespace with a local name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class pol {

	public static final URI namespace = URITools.createUncheckedURI(
			"http://www.calrono.jyu.fi/policy#");

	public static final Resource User = Resource.createUncheckedResource(
			namespace, "User");

	/**
	 * clickedFrameButton and clickedButton are distinct local names that give two separate
	 * constants.
	 */
	public static final Resource clickedFrameButton =
			Resource.createUncheckedResource(namespace, "clickedFrameButton");
	
	public static final Resource close = Resource.createUncheckedResource(
			namespace, "close");
	
	public static final Resource eventFromGUI = Resource.createUncheckedResource(
			namespace, "eventFromGUI");
	
	public static final Resource clickedButton = Resource.createUncheckedResource(
			namespace, "clickedButton");
	

}
