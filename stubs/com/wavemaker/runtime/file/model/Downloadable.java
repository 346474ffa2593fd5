// Stand-in for outside code that no registry here serves.
package com.wavemaker.runtime.file.model;

public class Downloadable {

	private final byte[] contents;
	private final String fileName;
	private final String contentType;

	public Downloadable(byte[] contents, String fileName, String contentType) {
		this.contents = contents;
		this.fileName = fileName;
		this.contentType = contentType;
	}

	public byte[] getContents() {
		return contents;
	}

	public String getFileName() {
		return fileName;
	}

	public String getContentType() {
		return contentType;
	}
}
