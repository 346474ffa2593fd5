// Stand-in for outside code that no registry here serves.
package com.wavemaker.runtime.data.export;

public enum ExportType {
	CSV
}
