package lv.lu.mii.metaclipse.model.properties.provider;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Item providers for the properties model: the reflective ones of EMF Edit, whose children are the
 * containment features.
 */
public class PropertiesItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory
{
}
