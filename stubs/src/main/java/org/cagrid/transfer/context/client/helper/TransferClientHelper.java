package org.cagrid.transfer.context.client.helper;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cagrid.transfer.descriptor.DataTransferDescriptor;

/** Stand-in for caGrid Transfer's client helper: plain HTTP to the descriptor's URL. */
public class TransferClientHelper {

    public static void putData(InputStream data, long size, DataTransferDescriptor descriptor) throws IOException {
        send("PUT", data, size, descriptor);
    }

    public static InputStream getData(DataTransferDescriptor descriptor) throws IOException {
        return new URL(descriptor.getUrl()).openStream();
    }

    public static void send(String method, InputStream data, long size, DataTransferDescriptor descriptor) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(descriptor.getUrl()).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(size);
        try (OutputStream out = connection.getOutputStream()) {
            data.transferTo(out);
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException(method + " " + descriptor.getUrl() + ": " + connection.getResponseCode());
        }
    }
}
