package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.Enumerator;

public enum LineStartShapeType implements Enumerator
{
	NONE(0, "NONE", "NONE"),
	ARROW(1, "ARROW", "ARROW"),
	DIAMOND(2, "DIAMOND", "DIAMOND"),
	FILLED_ARROW(3, "FILLED_ARROW", "FILLED_ARROW");

	private final int value;

	private final String name;

	private final String literal;

	private LineStartShapeType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the constant with the given literal, or null. EMF calls it for each literal of the
	 * EEnum when the package is set up.
	 */
	public static LineStartShapeType get(String literal)
	{
		for (LineStartShapeType result : values())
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
