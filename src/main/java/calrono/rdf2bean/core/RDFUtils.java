/*
 * Drops a resource's first and last characters, so "<a>" becomes "a".
 */
package calrono.rdf2bean.core;

import calrono.util.saplbuilder.Resource;

public class RDFUtils {
	public static String getRidOfBrackets(Resource r){
		String s = r.toString();
		return s.substring(1, s.length()-1);
		
	}
}
