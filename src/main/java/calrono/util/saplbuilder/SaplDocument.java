package calrono.util.saplbuilder;

/**
 * A SAPL document. If only individual statements are to be represented, it is
 * possible to use this class as an accumulator. It can also be used to generate
 * valid SAPL out of its contained statements.
 */
public class SaplDocument extends StatementContainer
{

	/**
	 * Create a document with an amount of 5 initial statements
	 */
	public SaplDocument()
	{
		super(
			5);
	}
	
	/**
	 * Create a SaplDocument from a statement container
	 * @param sc
	 */
	public SaplDocument(StatementContainer sc){
		super(5);
		// Copies statement references from the source container; statements themselves are shared,
		// not duplicated.
		for(Statement s : sc)addStatement(s);
	}

	/**
	 * Create a document with the given amount of elements
	 * 
	 * @param elementCount
	 *            the number of initial elements
	 */
	public SaplDocument(int elementCount)
	{
		// The count only sizes the initial list capacity.
		super(
			elementCount);
	}

	/**
	 * Generates SAPL out of this document
	 * 
	 * @return a valid SAPL string
	 */
	public String generateSapl()
	{
		final StringBuilder saplBuilder = new StringBuilder();
		// Unlike Container, a document writes its statements without surrounding braces.
		generateSapl(saplBuilder);
		return saplBuilder.toString();
	}

	@Override
	public void generateSapl(StringBuilder builder)
	{
		super.generateSapl(builder);
	}
}
