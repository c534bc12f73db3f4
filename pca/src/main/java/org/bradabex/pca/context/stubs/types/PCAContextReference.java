/*
 * Wraps the endpoint reference of one analysis context, as carried by CreateAnalysisResponse. The
 * no-argument constructor leaves the reference null until setEndpointReference is called.
 */
package org.bradabex.pca.context.stubs.types;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class PCAContextReference {
    private EndpointReferenceType endpointReference;

    public PCAContextReference() {
    }

    public PCAContextReference(EndpointReferenceType endpointReference) {
        this.endpointReference = endpointReference;
    }

    public EndpointReferenceType getEndpointReference() { return endpointReference; }
    public void setEndpointReference(EndpointReferenceType endpointReference) { this.endpointReference = endpointReference; }
}
