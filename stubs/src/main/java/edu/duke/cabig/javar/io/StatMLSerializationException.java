package edu.duke.cabig.javar.io;

/** Stand-in for javaR's StatML serialization failure. */
public class StatMLSerializationException extends Exception {
}
