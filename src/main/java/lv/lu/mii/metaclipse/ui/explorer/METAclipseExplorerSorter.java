package lv.lu.mii.metaclipse.ui.explorer;

import java.util.Comparator;

import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorter used to sort the content of the METAclipse navigator
 */
public class METAclipseExplorerSorter extends ViewerSorter {

	/**
	 * We don't have to sort anything at this moment, yet.
	 */
	private Comparator<Object> comparator = new Comparator<Object>() {
		// Every pair compares equal, so the navigator keeps elements in the order the content
		// provider returns them.
		public int compare(Object o1, Object o2) {
			return 0;
		}
	};
	
	/**
	 * Get the comparator to sort the content
	 * @return the comparator
	 */
	@Override
	public Comparator<Object> getComparator() {		
		return comparator;
	}

}
