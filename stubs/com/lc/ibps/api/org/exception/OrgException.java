// Stand-in for the host platform's OrgException: only what the register module calls.
package com.lc.ibps.api.org.exception;

public class OrgException extends RuntimeException {

	public OrgException(String message, Throwable cause) {
		super(message, cause);
	}
}
