package org.oasis.wsrf.properties;

/** Stand-in for WS-ResourceProperties' QueryResourcePropertiesResponse. */
public class QueryResourcePropertiesResponse extends GetResourcePropertyResponse {
}
