package org.oasis.wsrf.lifetime;

/** Stand-in for WS-ResourceLifetime's DestroyResponse. */
public class DestroyResponse {
}
