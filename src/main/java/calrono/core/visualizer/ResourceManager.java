/*
 * Supplies the images for the belief tree's node kinds; every getter returns the same kind of
 * image.
 */
package calrono.core.visualizer;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

/**
 * The icons of the belief tree. The repository has no icon files, so each is a blank placeholder
 * image of icon size.
 */
public class ResourceManager {

	private ResourceManager() {
	}

	/**
	 * Builds a new 16 by 16 ARGB image on each call, fully transparent at creation. Callers get
	 * distinct objects whatever toolkit they pass, so icons cannot be compared by identity.
	 */
	private static Image blank() {
		return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
	}

	public static Image getUnknownNode(Toolkit toolkit) {
		return blank();
	}

	public static Image getFerundio(Toolkit toolkit) {
		return blank();
	}

	public static Image getContainer(Toolkit toolkit) {
		return blank();
	}

	public static Image getBelief(Toolkit toolkit) {
		return blank();
	}

	public static Image getSubject(Toolkit toolkit) {
		return blank();
	}

	public static Image getPredicate(Toolkit toolkit) {
		return blank();
	}

	public static Image getObject(Toolkit toolkit) {
		return blank();
	}

	public static Image getSelectedContainer(Toolkit toolkit) {
		return blank();
	}

	public static Image getSelectedBelief(Toolkit toolkit) {
		return blank();
	}

	public static Image getSelectedSubject(Toolkit toolkit) {
		return blank();
	}

	public static Image getSelectedPredicate(Toolkit toolkit) {
		return blank();
	}

	public static Image getSelectedObject(Toolkit toolkit) {
		return blank();
	}
}
