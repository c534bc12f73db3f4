package org.cagrid.transfer.context.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.axis.message.addressing.EndpointReferenceType;
import org.cagrid.transfer.context.client.helper.TransferClientHelper;
import org.cagrid.transfer.descriptor.*;

/** Stand-in for caGrid Transfer's context client: the data's plain HTTP URL is the reference's address. */
public class TransferServiceContextClient {

    private final EndpointReferenceType endpointReference;

    public TransferServiceContextClient(EndpointReferenceType endpointReference) {
        this.endpointReference = endpointReference;
    }

    /**
     * The descriptor is built locally here, whereas caGrid's client asks the transfer context
     * service for it.
     */
    public DataTransferDescriptor getDataTransferDescriptor() {
        DataTransferDescriptor descriptor = new DataTransferDescriptor();
        descriptor.setUrl(endpointReference.getAddress().toString());
        return descriptor;
    }

    public void setStatus(Status status) throws IOException {
        byte[] body = status.name().getBytes("UTF-8");
        TransferClientHelper.send("POST", new ByteArrayInputStream(body), body.length, getDataTransferDescriptor());
    }
}
