package org.apache.axis.message.addressing;

/** Stand-in for Apache Addressing's endpoint reference. */
public class EndpointReferenceType {
    /**
     * Only the address is kept here; the library's endpoint reference also carries reference
     * properties and parameters.
     */
    private Address address;

    public EndpointReferenceType() {
    }

    public EndpointReferenceType(Address address) {
        this.address = address;
    }

    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }
}
