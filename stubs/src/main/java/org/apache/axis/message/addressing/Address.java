package org.apache.axis.message.addressing;

import org.apache.axis.types.URI;

/** Stand-in for Apache Addressing's Address. */
public class Address extends URI {

    public Address() {
    }

    public Address(String uri) throws MalformedURIException {
        super(uri);
    }
}
