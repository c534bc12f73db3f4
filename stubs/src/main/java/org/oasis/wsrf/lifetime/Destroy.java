package org.oasis.wsrf.lifetime;

/** Stand-in for WS-ResourceLifetime's Destroy. */
public class Destroy {
}
