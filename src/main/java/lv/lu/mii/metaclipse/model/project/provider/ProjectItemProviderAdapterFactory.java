package lv.lu.mii.metaclipse.model.project.provider;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Item providers for the project model: the reflective ones of EMF Edit, whose children are the
 * containment features.
 */
public class ProjectItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory
{
}
