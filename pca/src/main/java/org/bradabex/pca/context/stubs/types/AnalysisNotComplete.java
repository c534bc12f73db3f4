package org.bradabex.pca.context.stubs.types;

import org.apache.axis.AxisFault;

/** Thrown by getResult while the context holds no result. */
public class AnalysisNotComplete extends AxisFault {

    public AnalysisNotComplete() {
    }

    /**
     * The message becomes the fault string, which getMessage returns.
     */
    public AnalysisNotComplete(String message) {
        super(message);
    }

    // a fault deserialized by the client has only its fault string
    public String getMessage() {
        return getFaultString();
    }
}
