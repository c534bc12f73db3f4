package org.bradabex.pca.context.stubs.types;

import org.apache.axis.AxisFault;

/** Thrown for a context that does not exist, was destroyed or has expired. */
public class CannotLocateResource extends AxisFault {

    public CannotLocateResource() {
    }

    public CannotLocateResource(String message) {
        super(message);
    }

    /**
     * Returns only the fault string, as AnalysisNotComplete does.
     */
    public String getMessage() {
        return getFaultString();
    }
}
