// Stand-in for outside code that no registry here serves.
package com.wavemaker.runtime.data.exception;

public class EntityNotFoundException extends RuntimeException {

	public EntityNotFoundException(String message) {
		super(message);
	}
}
