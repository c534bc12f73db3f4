package org.cagrid.transfer.context.stubs.types;

import org.apache.axis.message.addressing.EndpointReferenceType;

/** Stand-in for caGrid Transfer's context reference. */
public class TransferServiceContextReference {
    private EndpointReferenceType endpointReference;

    public TransferServiceContextReference() {
    }

    public TransferServiceContextReference(EndpointReferenceType endpointReference) {
        this.endpointReference = endpointReference;
    }

    public EndpointReferenceType getEndpointReference() { return endpointReference; }
    public void setEndpointReference(EndpointReferenceType endpointReference) { this.endpointReference = endpointReference; }
}
