package com.sylemex.shadow.model.exceptions;

/**
 * Checked exception with no message or cause; the type is the signal.
 */
public class VideoStreamFailedException extends Exception {}
