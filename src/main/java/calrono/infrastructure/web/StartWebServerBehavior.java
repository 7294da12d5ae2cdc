package calrono.infrastructure.web;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.ontology.wia;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * Creates a web server and puts it to the blackboard. The belief that such a
 * server has been created is also added to the same knowledge-base. The web
 * server is started with the given agent, on the port given as parameter or,
 * if none is given, on a default one which is not guaranteed to be free at the
 * time it is used.
 */
public class StartWebServerBehavior extends ReusableAtomicBehavior {

	private int port;
	public final static int DEFAULT_PORT = 9333;

	@Override
	protected void doAction() {
		try {
			// Construction failures, for example a port already in use, are reported by marking
			// the behaviour failed.
			WebServer server = new WebServer(port, myAgent);
			Resource sID = addOnBlackboard(server);
			// The belief links wia.server to the blackboard ID so that DeployWarBehavior can find
			// the server through param.server.
			SaplDocument doc = new SaplDocument(1);
			doc.addStatement(wia.server, wia.hasBlackboardID, sID);
			addBeliefsN3(doc);
		} catch (Exception e) {
			e.printStackTrace();
			setFailed();
		}
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		// Falls back to 9333 when no port is given. Its availability is not checked.
		port = parameters.getOptionalNumericParameter(param.port, DEFAULT_PORT);
	}
}
