/*
 * A statement predicate writes its SAPL text between the subject and the object.
 */
package calrono.util.saplbuilder;

public interface Predicate
{
	public void generateSapl(StringBuilder builder);
}
