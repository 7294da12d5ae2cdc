/*
 * Deploys a war file on a web server object that is held on the agent's blackboard. initializeRAB
 * has to run before doAction. It resolves the server, the context path and the display name. It
 * takes the war from a file parameter, or else copies it out of the classpath. It collects the
 * infra agents listed in a belief container and reads an optional service resource. doAction hands
 * all of these to deployWar.
 */
package calrono.infrastructure.web;

import com.google.common.io.Files;
import com.google.common.io.InputSupplier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.Binding;
import calrono.core.BindingsSet;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Resource;

/**
 * Behavior which starts a specific war in a war deploying server.
 */
public class DeployWarBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	private WebServer webServer;
	private File warFile;
	private String displayName;
	private String contextPath;
	private Set<Resource> infraAgents;
	private Resource awaService;

	/**
	 * Deploys the war with the parameters gathered on initialization.
	 */
	@Override
	protected void doAction() {
		// Any exception from the deployment is printed and turns into a failed behavior instead of
		// propagating to the agent.
		try {
			webServer.deployWar(contextPath, displayName, warFile, infraAgents, awaService);
		} catch (Exception e) {
			e.printStackTrace();
			setFailed();
		}
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		// Check the parameters
		Resource objectID = parameters
				.getObligatedResourceParameter(param.server);

		// Get and check the web server
		webServer = (WebServer) getFromBlackboard(objectID);
		// The server parameter must name an object on the blackboard. If nothing is stored under
		// that ID, initialisation stops with notOnBlackboard.
		if (webServer == null)
			throw new IllegalParameterConfigurationException(param.server,
					objectID.toString(),
					IllegalParameterConfigurationException.State.notOnBlackboard);

		contextPath = parameters.getObligatedNonEmptyStringParameter(param.context);
		displayName = parameters.getObligatedNonEmptyStringParameter(param.name);
		warFile = parameters.getOptionalFileParameter( param.warPath);
		// When no war file path is given, warResourcePath becomes obligatory and warFile ends up
		// pointing at a temporary copy.
		if(warFile == null){
			searchWarFileFromClassPath(parameters);
		}
		
		// Without an infra container, infraAgents is an empty immutable set, so deployWar never
		// receives null for it.
		String infraContainer = parameters.getOptionalContainerID(param.infra, null);
		if (infraContainer == null) {
			infraAgents = Collections.emptySet();
		} else {
			infraAgents = new HashSet<Resource>();
			// Asks the container for every ?agent typed as an infra agent and adds each binding's
			// agent to the set. A null result leaves the set empty.
			BindingsSet b = hasBeliefsN3(
					"@prefix rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> .  @prefix type: <http://www.calrono.jyu.fi/agenttypes#> . ?agent rdf:type type:AIA",
					infraContainer);
			if (b != null) {
				for (Binding binding : b) {
					try {
						Resource agent = binding.getResource("agent");
						infraAgents.add(agent);
					} catch (InvalidResourceException e) {
						// A binding whose agent value is not a valid resource aborts
						// initialisation and reports the offending value.
						throw new IllegalParameterConfigurationException(
								param.infra,
								e.getViolatingResource(),
								IllegalParameterConfigurationException.State.notAResource);
					}
				}
			}
		}
		
		// awaService stays null when the parameter is absent.
		awaService = parameters.getOptionalResourceParameter(param.awaService, null);
	}

	private void searchWarFileFromClassPath(
			BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		String warFileArgument = parameters.getObligatedNonEmptyStringParameter(param.warResourcePath);
		// Class.getResourceAsStream resolves a name without a leading slash against this class's
		// package. So "app.war" is looked up under calrono/infrastructure/web/, while
		// "/wars/app.war" is looked up from the classpath root.
		final InputStream warFileStream = DeployWarBehavior.class.getResourceAsStream(warFileArgument);
		if(warFileStream == null){
			throw new IllegalParameterConfigurationException(param.warResourcePath, warFileArgument, IllegalParameterConfigurationException.State.resourceNotFound);
		}
		// Each initialisation makes a new temp directory holding a copy named warFile.war; both
		// are deleted when the program exits.
		File tempDir = Files.createTempDir();
		File tempFile = new File(tempDir, "warFile.war");
		tempDir.deleteOnExit();
		tempFile.deleteOnExit();
		try {
			// The supplier hands back the stream that was already opened and checked above, so the
			// copy reads that one stream.
			Files.copy(new InputSupplier<InputStream>() {
						@Override
						public InputStream getInput() throws IOException {
							return warFileStream;
						}
			}, tempFile);
		} catch (IOException e) {
			throw new Error("an IOException occured while copying a stream which has been checked to exist to a temp location");
		}
		
		warFile = tempFile;
	}

}
