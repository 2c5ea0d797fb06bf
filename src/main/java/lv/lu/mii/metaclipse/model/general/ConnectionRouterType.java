package lv.lu.mii.metaclipse.model.general;

import org.eclipse.emf.common.util.Enumerator;

public enum ConnectionRouterType implements Enumerator
{
	RECTILINEAR(0, "RECTILINEAR", "RECTILINEAR"),
	OBLIQUE(1, "OBLIQUE", "OBLIQUE"),
	TREE(2, "TREE", "TREE");

	private final int value;

	private final String name;

	private final String literal;

	private ConnectionRouterType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the constant with the given literal, or null. EMF calls it for each literal of the
	 * EEnum when the package is set up.
	 */
	public static ConnectionRouterType get(String literal)
	{
		for (ConnectionRouterType result : values())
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
