package calrono.util.saplbuilder;

import com.google.common.base.Preconditions;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.util.Iterator;

/**
 * Creates a SaplDocument based on sapl string input.
 * <p>
 * Currently not implemented, returns a faked document.  
 */
public class Parser

{
	
	/**
	 * Parses a given sapl String and provide a document with the given content.
	 * @param saplInputStream a sapl given by a inputStream
	 * @return a new sapl document
	 * @throws ParseException when parsing input 
	 * @throws IOException when input cannot be read
	 */
	public static SaplDocument parse(Readable saplInputStream) throws ParseException,IOException
	{
		StringBuilder sb = new StringBuilder();
		// Reads the whole input into memory before the document is built; read failures surface as
		// IOException.
		CharStreams.copy(saplInputStream,sb);
		// The text is wrapped unparsed, so malformed SAPL is accepted here without error.
		return new FakeDocument(sb.toString());
	}
	
	/**
	 * Parses a given sapl String and provide a document with the given content.
	 * @param saplInput
	 * @return a new sapl document
	 * @throws ParseException
	 */
	public static SaplDocument parse(String saplInput) throws ParseException
	{
		Preconditions.checkNotNull(saplInput);
		return new FakeDocument(saplInput);
	}
	
	public static Container parseToContainer(String containerString) throws ParseException
	{
		Preconditions.checkNotNull(containerString);
		// The string is stored as is and is emitted inside braces on output, so it should not
		// carry its own outer braces.
		return new FakeContainer(containerString);
	}
	
	/**
	 * Holds raw SAPL text only, with no statements, so every mutating or iterating call throws.
	 */
	private static class FakeDocument extends SaplDocument
	{
		private String value;

		public FakeDocument(String saplOfThisDoc)
		{
			// Zero capacity because the statement list is never filled.
			super(0);
			this.value = saplOfThisDoc;
		}
		
		@Override
		public void addStatement(Statement s)
		{
			throw new UnsupportedOperationException("A parsed document can currently not take any new statements");
		}
		
		@Override
		public void addStatement(Subject s, Predicate p, Object o)
		{
			throw new UnsupportedOperationException("A parsed document can currently not take any new statements");
		}

		@Override
		public void addStatements(StatementContainer sc)
		{
			throw new UnsupportedOperationException("A parsed document can currently not take any new statements");
		}
		
		@Override
		public Iterator<Statement> iterator()
		{
			throw new UnsupportedOperationException("No iteration over parsed sapl possible");
		}
		
		@Override
		public String generateSapl()
		{
			// Returns the stored input unchanged rather than regenerating it from statements.
			return value;
		}
		
		@Override
		public void generateSapl(StringBuilder builder)
		{
			builder.append(value);
		}
	}
	
	/**
	 * Same idea as FakeDocument, but the output keeps the container's "{ ... }" wrapping around
	 * the raw text.
	 */
	private static class FakeContainer extends Container
	{
		private String value;
		
		public FakeContainer(String saplOfThisContainer)
		{
			super(0);
			this.value = saplOfThisContainer;
		}
		
		@Override
		public void addStatement(Statement s)
		{
			throw new UnsupportedOperationException("A parsed document can currently not take any new statements");
		}
		
		@Override
		public void addStatement(Subject s, Predicate p, Object o)
		{
			throw new UnsupportedOperationException("A parsed document can currently not take any new statements");
		}

		@Override
		public void addStatements(StatementContainer sc)
		{
			throw new UnsupportedOperationException("A parsed document can currently not take any new statements");
		}
		
		@Override
		public Iterator<Statement> iterator()
		{
			throw new UnsupportedOperationException("No iteration over parsed sapl possible");
		}
		
		
		@Override
		public void generateSapl(StringBuilder builder)
		{
			builder.append('{');
			builder.append(' ');
			builder.append(value);
			builder.append(' ');
			builder.append("}");
		}
	}
}
