package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.Enumerator;

public enum LineStyle implements Enumerator
{
	SOLID(0, "SOLID", "SOLID"),
	DASH(1, "DASH", "DASH"),
	DOT(2, "DOT", "DOT"),
	DASH_DOT(3, "DASH_DOT", "DASH_DOT"),
	DASH_DOT_DOT(4, "DASH_DOT_DOT", "DASH_DOT_DOT");

	private final int value;

	private final String name;

	private final String literal;

	private LineStyle(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the constant with the given literal, or null. EMF calls it for each literal of the
	 * EEnum when the package is set up.
	 */
	public static LineStyle get(String literal)
	{
		for (LineStyle result : values())
		{
			if (result.literal.equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public int getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public String getLiteral()
	{
		return literal;
	}

	@Override
	public String toString()
	{
		return literal;
	}
}
