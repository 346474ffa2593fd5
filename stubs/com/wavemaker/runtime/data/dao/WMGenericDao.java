// Stand-in for outside code that no registry here serves.
package com.wavemaker.runtime.data.dao;

import com.wavemaker.runtime.data.export.ExportType;
import com.wavemaker.runtime.data.expression.QueryFilter;
import com.wavemaker.runtime.data.model.AggregationInfo;
import com.wavemaker.runtime.file.model.Downloadable;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface WMGenericDao<Entity, Identifier> {

	Entity create(Entity entity);

	Entity refresh(Entity entity);

	Entity findById(Identifier id);

	void update(Entity entity);

	void delete(Entity entity);

	Page<Entity> search(QueryFilter[] queryFilters, Pageable pageable);

	Page<Entity> searchByQuery(String query, Pageable pageable);

	Downloadable export(ExportType exportType, String query, Pageable pageable);

	long count(String query);

	Page<Map<String, Object>> getAggregatedValues(AggregationInfo aggregationInfo, Pageable pageable);
}
