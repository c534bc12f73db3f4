package org.oasis.wsrf.properties;

/** Stand-in for WS-ResourceProperties' GetMultipleResourcePropertiesResponse. */
public class GetMultipleResourcePropertiesResponse extends GetResourcePropertyResponse {
}
