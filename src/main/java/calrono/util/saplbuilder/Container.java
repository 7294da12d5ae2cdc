package calrono.util.saplbuilder;

/**
 * A container which can contain {@link Subject Subjects} and {@link Literal
 * Literals}
 */
public class Container extends StatementContainer implements Subject, Object
{
	/**
	 * Create a container with an amount of 5 initial statements
	 */
	public Container()
	{
		// Five is only the initial list capacity; the container still grows past it.
		super(5);
	}

	/**
	 * Create a container with the given amount of elements
	 * 
	 * @param elementCount
	 *            the number of initial elements
	 */
	public Container(int elementCount)
	{
		super(
			elementCount);
	}

	@Override
	public void generateSapl(StringBuilder builder)
	{
		// Wraps the statements in braces with one space inside each brace; an empty container
		// gives "{  }".
		builder.append('{');
		builder.append(' ');
		super.generateSapl(builder);
		builder.append(' ');
		builder.append("}");
	}
}
