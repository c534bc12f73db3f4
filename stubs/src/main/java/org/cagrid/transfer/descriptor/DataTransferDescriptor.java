package org.cagrid.transfer.descriptor;

/** Stand-in for caGrid Transfer's data descriptor. */
public class DataTransferDescriptor {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
