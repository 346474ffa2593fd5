// Stand-in for outside code that no registry here serves.
package com.wavemaker.runtime.data.model;

import java.util.List;
import java.util.Map;

public class AggregationInfo {

	private final List<String> groupByFields;
	private final Map<String, String> functionsByAlias;

	public AggregationInfo(List<String> groupByFields, Map<String, String> functionsByAlias) {
		this.groupByFields = groupByFields;
		this.functionsByAlias = functionsByAlias;
	}

	public List<String> getGroupByFields() {
		return groupByFields;
	}

	public Map<String, String> getFunctionsByAlias() {
		return functionsByAlias;
	}
}
