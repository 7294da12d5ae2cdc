package calrono.util.saplbuilder;

public class Statement
{
	final Subject subject;
	final Predicate predicate;
	final Object object;

	/**
	 * Creates a statement from the given elements
	 * 
	 * @param subject
	 *            the subject
	 * @param predicate
	 *            the predicate
	 * @param object
	 *            the object
	 */
	public Statement(Subject subject, Predicate predicate, Object object)
	{
		// All three parts are required so generateSapl never meets a null part.
		if ((subject == null) || (predicate == null) || (object == null))
			throw new NullPointerException("none of the elemnts of a statement can be null");
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	/**
	 * Generates the SAPL representation of this statement
	 * 
	 * @param builder
	 *            the builder which can be used to build the sapl string
	 *            representation
	 */
	void generateSapl(StringBuilder builder)
	{
		// Writes subject, predicate and object separated by single spaces, with no trailing dot.
		subject.generateSapl(builder);
		builder.append(' ');
		predicate.generateSapl(builder);
		builder.append(' ');
		object.generateSapl(builder);
	}
}
