package lv.lu.mii.metaclipse.ui.gde4e.graphDiagram.policy;

import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.LineMode;

/**
 * The Class EdgeSegmentEditPolicy.
 */
public class EdgeSegmentEditPolicy extends EdgeBendpointEditPolicy
{

    /**
     * Instantiates a new edge segment edit policy.
     */
    public EdgeSegmentEditPolicy()
    {
        // Edge segments are edited in free orthogonal mode.
        super(LineMode.ORTHOGONAL_FREE);
    }

}
