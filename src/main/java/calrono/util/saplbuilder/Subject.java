/*
 * A statement subject writes its SAPL text first, before the predicate.
 */
package calrono.util.saplbuilder;

public interface Subject
{
	public void generateSapl(StringBuilder builder);
}
