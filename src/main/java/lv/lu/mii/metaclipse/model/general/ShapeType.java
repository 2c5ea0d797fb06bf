package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.Enumerator;

public enum ShapeType implements Enumerator
{
	RECTANGLE(0, "RECTANGLE", "RECTANGLE"),
	ROUNDED_RECTANGLE(1, "ROUNDED_RECTANGLE", "ROUNDED_RECTANGLE"),
	ELLIPSE(2, "ELLIPSE", "ELLIPSE"),
	ELLIPSE_WITH_HALO(3, "ELLIPSE_WITH_HALO", "ELLIPSE_WITH_HALO"),
	NOTE(4, "NOTE", "NOTE"),
	HEXAGON(5, "HEXAGON", "HEXAGON"),
	CONVEX_FLAG(6, "CONVEX_FLAG", "CONVEX_FLAG"),
	CUSTOM_SHAPE(7, "CUSTOM_SHAPE", "CUSTOM_SHAPE");

	private final int value;

	private final String name;

	private final String literal;

	private ShapeType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the constant with the given literal, or null. EMF calls it for each literal of the
	 * EEnum when the package is set up.
	 */
	public static ShapeType get(String literal)
	{
		for (ShapeType result : values())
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
