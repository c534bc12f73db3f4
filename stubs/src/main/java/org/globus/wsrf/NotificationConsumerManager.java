package org.globus.wsrf;

/** Stand-in for Globus WSRF's notification consumer manager. */
public abstract class NotificationConsumerManager {
}
