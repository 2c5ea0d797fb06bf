package lv.lu.mii.metaclipse.model.properties;

import org.eclipse.emf.common.util.Enumerator;

public enum InplaceEditorType implements Enumerator
{
	TEXT_FIELD(0, "TEXT_FIELD", "TEXT_FIELD"),
	MULTILINE_TEXT_FIELD(1, "MULTILINE_TEXT_FIELD", "MULTILINE_TEXT_FIELD"),
	CHECKBOX(2, "CHECKBOX", "CHECKBOX"),
	COMBOBOX(3, "COMBOBOX", "COMBOBOX"),
	RADIO_GROUP(4, "RADIO_GROUP", "RADIO_GROUP"),
	CUSTOM_EDITOR(5, "CUSTOM_EDITOR", "CUSTOM_EDITOR");

	private final int value;

	private final String name;

	private final String literal;

	private InplaceEditorType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the constant with the given literal, or null. EMF calls it for each literal of the
	 * EEnum when the package is set up.
	 */
	public static InplaceEditorType get(String literal)
	{
		for (InplaceEditorType result : values())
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
