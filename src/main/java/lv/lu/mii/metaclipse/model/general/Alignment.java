package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.Enumerator;

public enum Alignment implements Enumerator
{
	LEFT(0, "LEFT", "LEFT"),
	CENTER(1, "CENTER", "CENTER"),
	RIGHT(2, "RIGHT", "RIGHT");

	private final int value;

	private final String name;

	private final String literal;

	private Alignment(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the constant with the given literal, or null. EMF calls it for each literal of the
	 * EEnum when the package is set up.
	 */
	public static Alignment get(String literal)
	{
		for (Alignment result : values())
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
