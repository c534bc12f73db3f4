/*
 * Turns an endpoint reference into a binding stub whose URL is the reference's address. The
 * locator itself serves as the stub's service, so the stub's calls use whatever engine was set on
 * the locator. An address that is not a valid URL is rethrown as ServiceException.
 */
package org.bradabex.pca.stubs.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.bradabex.pca.stubs.PCAPortType;
import org.bradabex.pca.stubs.bindings.PCAPortTypeSOAPBindingStub;

/** Hands out ports that call the address of an endpoint reference through this service's engine. */
public class PCAServiceAddressingLocator extends Service {

    public PCAPortType getPCAPortTypePort(EndpointReferenceType reference) throws ServiceException {
        try {
            return new PCAPortTypeSOAPBindingStub(new URL(reference.getAddress().toString()), this);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }
}
