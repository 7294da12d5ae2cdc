package calrono.util.saplbuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import calrono.util.StringEscape;

/** A literal statement which creates sapl String format, including escaped charaters and quotes. 
 * Cannot be null. */

public class Literal implements Subject, calrono.util.saplbuilder.Object

{
	private static final String DATE_FORMAT = "dd-MM-yyyy HH-mm-ss z";
	private String value;
	
	/**
	 * The quotes and datatype suffix sit in the pattern itself, so a formatted date comes out
	 * already quoted and typed, unlike the escaped string constructor.
	 */
	private static final DateFormat dateFormatter = new SimpleDateFormat("\"" + DATE_FORMAT + "\"'^^<http://www.w3.org/2001/XMLSchema#string>'");
	
	static{
		// Dates are always rendered in GMT whatever the default time zone of the JVM.
		dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	          
	/**
	 * Create a Literal statement based on given string. 
	 * Escaped charaters and quotes added automatically.
	 * @param value
	 */
	public Literal(String value)
	{
		if (value == null) throw new NullPointerException("The value for a literal must not be null");
		// The value is escaped before the quotes are added, so quotes inside it cannot end the
		// literal early.
		this.value = new StringBuilder("\"").append(StringEscape.escape(value)).append("\"").toString();
	}
	
	/** Creates a new literal from a Date object converting it into a string with correct format. */
	public Literal(Date date)
	{
		String dateString;
		// SimpleDateFormat keeps mutable state, so the shared static formatter must only be used
		// while holding this lock.
		synchronized (dateFormatter)
		{
			dateString = dateFormatter.format(date);
		}
		System.out.println(dateString);
		value = dateString;
	}
	
	public Literal(boolean value){
		// Booleans are emitted as quoted strings, not as bare true or false tokens.
		if(value)this.value = "\"true\"";
		else this.value = "\"false\"";
	}

	@Override
	public void generateSapl(StringBuilder builder)
	{
		builder.append(value);
	}
	
	@Override
	public String toString(){
		return value;
	}
}
