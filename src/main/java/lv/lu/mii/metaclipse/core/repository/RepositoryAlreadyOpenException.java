package lv.lu.mii.metaclipse.core.repository;

/**
 * Thrown when another project's repository is asked for while one is open: MII_REP allows one
 * open repository.
 */
public class RepositoryAlreadyOpenException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public RepositoryAlreadyOpenException(String projectName)
	{
		super("Another project is already open, so the repository of " + projectName + " cannot be opened");
	}
}
