/*
 * Anything used as a statement's object appends its SAPL text to a builder.
 */
package calrono.util.saplbuilder;

public interface Object
{
	public void generateSapl(StringBuilder builder);
}
