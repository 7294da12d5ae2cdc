package calrono.util.saplbuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A container for a number of statements
 */
public abstract class StatementContainer implements  Iterable<Statement>
{
	/**
	 * Insertion order is kept and duplicates are allowed, since this is a plain list.
	 */
	final List<Statement> statements;

	/**
	 * Create a document with the given amount of elements
	 * 
	 * @param elementCount
	 *            the number of initial elements
	 */
	public StatementContainer(int elementCount)
	{
		statements = new ArrayList<Statement>(elementCount);
	}

	/**
	 * Adds a statement to this document based on provided subject, predicate, object.
	 * Automatically creates the statement.
	 * @param subject
	 * @param predicate
	 * @param object
	 */
	public void addStatement(Subject subject, Predicate predicate, Object object){
		addStatement(new Statement(subject, predicate, object));
	}
	
	/**
	 * Adds a statement to a document or container. Nodes have to be prepared before.
	 * @param statement
	 */
	public void addStatement(Statement statement){
		// Null is not rejected here, yet a null entry would fail later during generation.
		statements.add(statement);
	}
	
	/**
	 * Adds all the statements of the specified statement container to this container.
	 * Does not create new instances of the added statements but just adds the beans.
	 * @param sc container to be added.
	 */
	public void addStatements(StatementContainer sc){
		// Iterating the argument itself, so adding a container to itself fails with a concurrent
		// modification error.
		for(Statement s : sc){
			addStatement(s);
		}
	}
	
	/**
	 * Generates the corresponding Sapl for the current statements.
	 * The statements are separated by dots.
	 * @param builder
	 */
	void generateSapl(StringBuilder builder)
	{
		// The separator " . " goes only between statements, so two statements give "A . B", one
		// gives "A" and none gives "".
		boolean generateDot = false;
		for (Statement s : this.statements)
		{
			if (generateDot)
			{
				builder.append(' ');
				builder.append('.');
				builder.append(' ');
			}
			s.generateSapl(builder);
			generateDot = true;
		}
	}

	/**
	 * Provides an iterator over all statements in this document or container.
	 */
	@Override
	public Iterator<Statement> iterator()
	{
		return this.statements.iterator();
	}
}
