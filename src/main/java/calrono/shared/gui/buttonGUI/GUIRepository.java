package calrono.shared.gui.buttonGUI;

import com.google.common.collect.Maps;

import jade.core.AID;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

/**
 * Keeps track of guis made by agents. Agent threads and the Swing thread call it, so its methods
 * are synchronized.
 * 
 * 
 */
class GUIRepository {

	public final static UniqueInstanceGenerator GUIIDGenerator = new UniqueInstanceGenerator("GUI", getGUINamespace());

	/**
	 * For each agent, its guis keyed by gui ID.
	 */
	private static Map<AID, Map<Resource, ButtonGUI>> agentGUIs = Maps.newHashMap();
	/**
	 * For each agent, the gui returned when no ID is given.
	 */
	private static Map<AID, ButtonGUI> agentdefaultGUIs = new HashMap<AID, ButtonGUI>();

	/**
	 * Registers a gui under the given ID; the agent's first registered gui becomes its default gui.
	 * 
	 * @param myAgentID
	 *            The agent owning the GUI.
	 * @param theGUI
	 *            The GUI to be registeed.
	 */
	public static synchronized void registerGUI(final AID myAgentID, final Resource guiID, final ButtonGUI theGUI) {
		if (myAgentID == null || theGUI == null) {
			throw new NullPointerException("myAgentID and theGUI must not be null");
		}
		// Only the agent's first gui becomes the default; later registrations leave it unchanged.
		if (!agentdefaultGUIs.containsKey(myAgentID)) {
			agentdefaultGUIs.put(myAgentID, theGUI);
		}
		Map<Resource, ButtonGUI> theGUIMap = agentGUIs.get(myAgentID);
		if (theGUIMap == null) {
			theGUIMap = new HashMap<Resource, ButtonGUI>(2);
			agentGUIs.put(myAgentID, theGUIMap);
		}
		// Registering again under an existing ID replaces the earlier gui for that ID.
		theGUIMap.put(guiID, theGUI);
	}

	private static URI getGUINamespace() {
		try {
			return new URI("http://agents.example/gui/buttonGUI/");
		} catch (final Exception e) {
			throw new Error("The URI is hardcoded and mustn't be wrong.", e);
		}
	}

	/**
	 * Returns the agent's gui with the given ID, or its default gui if the ID is null.
	 * 
	 * @param aid
	 * @return The gui.
	 * @throws NoSuchGUIException
	 *             if no such gui is registered.
	 */
	public static synchronized ButtonGUI getGUI(final AID aid, Resource gUIID) throws NoSuchGUIException {
		// if no gui ID, return the default one. if no default one, exception
		if (gUIID == null) {
			// A null ID selects the default gui.
			ButtonGUI gui = agentdefaultGUIs.get(aid);
			if (gui == null) {
				throw new NoSuchGUIException("This agent does not have a registerred default GUI");
			}
			return gui;
		}

		Map<Resource, ButtonGUI> guiMap = agentGUIs.get(aid);
		if (guiMap == null) {
			throw new NoSuchGUIException("This agent does not have registerred gui's");
		}
		ButtonGUI gui = guiMap.get(gUIID);
		if (gui == null) {
			throw new NoSuchGUIException(new StringBuilder("This agent does not have a GUI registerred with this ID '").append(gUIID)
					.append("'").toString());
		}

		return gui;
	}

	/**
	 * Disposes the gui from the repository.
	 * 
	 * @param aid
	 * @param guiID
	 * @param gui
	 */
	public static synchronized void dispose(final AID aid, Resource guiID, final ButtonGUI gui) throws NoSuchGUIException {
		// dispose the default gui
		ButtonGUI defaultGUI = agentdefaultGUIs.get(aid);
		// JFrame does not override equals, so this matches only the very same frame. Once the
		// default is removed, the next registered gui becomes the default.
		if (defaultGUI != null && defaultGUI.equals(gui)) {
			// The default entry is removed even if the ID lookup below then throws.
			agentdefaultGUIs.remove(aid);
		}

		// dispose the "regular" gui
		Map<Resource, ButtonGUI> aidAgentGUIs = agentGUIs.get(aid);
		if (aidAgentGUIs == null) {
			throw new NoSuchGUIException("This agent does not have registerred gui's");
		}
		// A null ID means the default gui, which is registered under its own ID.
		for (Map.Entry<Resource, ButtonGUI> entry : aidAgentGUIs.entrySet()) {
			if (guiID == null && entry.getValue().equals(gui)) guiID = entry.getKey();
		}
		ButtonGUI registerredGUI = aidAgentGUIs.get(guiID);
		// The entry is removed only when the ID maps to this same frame; otherwise an exception
		// follows and nothing else is removed.
		if (registerredGUI != null && registerredGUI.equals(gui)) {
			aidAgentGUIs.remove(guiID);
		} else {
			throw new NoSuchGUIException(new StringBuilder("This agent does not have a GUI registerred with this ID '").append(guiID)
					.append("'").toString());
		}
	}
}
