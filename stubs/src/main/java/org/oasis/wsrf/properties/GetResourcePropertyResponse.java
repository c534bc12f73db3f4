package org.oasis.wsrf.properties;

import org.w3c.dom.Element;

/** Stand-in for WS-ResourceProperties' GetResourcePropertyResponse. */
public class GetResourcePropertyResponse {
    private Element[] any;

    public Element[] getAny() { return any; }
    public void setAny(Element[] any) { this.any = any; }
}
