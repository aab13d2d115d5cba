/*
 * Unchecked, so callers need no throws clause to let it propagate.
 */
package com.zoho.yali.config.base.exception;

public class MissingConfigurationException extends RuntimeException {

	public MissingConfigurationException(String message) {
		super(message);
	}
}
