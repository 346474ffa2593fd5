/*
 * Serves Channels create, lookup, update, delete, paged search, export, count and aggregation by
 * passing each call to one WMGenericDao keyed by Integer. Each method runs in a transaction on
 * salesdbTransactionManager, marked read-only for the query methods. The dao arrives by Spring
 * injection or through the setter and must be present before any call. Writes hand the entity to
 * the dao's refresh before returning it.
 */
package com.braritor.salesdb.service;

import com.braritor.salesdb.Channels;
import com.wavemaker.runtime.data.dao.WMGenericDao;
import com.wavemaker.runtime.data.exception.EntityNotFoundException;
import com.wavemaker.runtime.data.export.ExportType;
import com.wavemaker.runtime.data.expression.QueryFilter;
import com.wavemaker.runtime.data.model.AggregationInfo;
import com.wavemaker.runtime.file.model.Downloadable;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;

/**
 * ServiceImpl object for domain model class Channels.
 *
 * @see Channels
 */
@Service("salesdb.ChannelsService")
@Validated
public class ChannelsServiceImpl implements ChannelsService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ChannelsServiceImpl.class);

	/**
	 * Injected by the bean named salesdb.ChannelsDao; every service method delegates here, so this
	 * holds the only data access in the class.
	 */
	@Autowired
	@Qualifier("salesdb.ChannelsDao")
	private WMGenericDao<Channels, Integer> wmGenericDao;

	/**
	 * Replaces the injected dao, and every later call uses the new one.
	 */
	public void setWMGenericDao(WMGenericDao<Channels, Integer> wmGenericDao) {
		this.wmGenericDao = wmGenericDao;
	}

	@Override
	@Transactional(value = "salesdbTransactionManager")
	public Channels create(Channels channels) {
		LOGGER.debug("Creating a new Channels with information: {}", channels);
		// The value returned is the refresh of the dao's created entity, not the argument itself.
		Channels channelsCreated = this.wmGenericDao.create(channels);
		return this.wmGenericDao.refresh(channelsCreated);
	}

	@Override
	@Transactional(value = "salesdbTransactionManager", readOnly = true)
	public Channels getById(Integer channelsId) throws EntityNotFoundException {
		LOGGER.debug("Finding Channels by id: {}", channelsId);
		// An EntityNotFoundException from the dao passes straight to the caller, unlike findById
		// below, which turns it into null.
		return this.wmGenericDao.findById(channelsId);
	}

	@Override
	@Transactional(value = "salesdbTransactionManager", readOnly = true)
	public Channels findById(Integer channelsId) {
		LOGGER.debug("Finding Channels by id: {}", channelsId);
		try {
			return this.wmGenericDao.findById(channelsId);
		} catch (EntityNotFoundException ex) {
			// The exception is the argument after the filled placeholder, so SLF4J logs its stack
			// trace rather than formatting it.
			LOGGER.debug("No Channels found with id: {}", channelsId, ex);
			return null;
		}
	}

	/**
	 * EntityNotFoundException is checked, and Spring by default rolls back only on unchecked
	 * exceptions, so rollbackFor makes a failed update roll back.
	 */
	@Override
	@Transactional(value = "salesdbTransactionManager", rollbackFor = EntityNotFoundException.class)
	public Channels update(Channels channels) throws EntityNotFoundException {
		LOGGER.debug("Updating Channels with information: {}", channels);
		this.wmGenericDao.update(channels);
		this.wmGenericDao.refresh(channels);
		// Returns the caller's own instance after refresh, not an object from the dao.
		return channels;
	}

	@Override
	@Transactional(value = "salesdbTransactionManager")
	public Channels delete(Integer channelsId) throws EntityNotFoundException {
		LOGGER.debug("Deleting Channels with id: {}", channelsId);
		// The dao may throw EntityNotFoundException itself; the null check covers a null result,
		// so either way the caller gets that exception carrying the id.
		Channels deleted = this.wmGenericDao.findById(channelsId);
		if (deleted == null) {
			LOGGER.debug("No Channels found with id: {}", channelsId);
			throw new EntityNotFoundException(String.valueOf(channelsId));
		}
		this.wmGenericDao.delete(deleted);
		// The entity loaded before removal is returned so the caller sees what was deleted.
		return deleted;
	}

	@Override
	@Transactional(value = "salesdbTransactionManager")
	public void delete(Channels channels) {
		LOGGER.debug("Deleting Channels with {}", channels);
		this.wmGenericDao.delete(channels);
	}

	@Override
	@Transactional(value = "salesdbTransactionManager", readOnly = true)
	public Page<Channels> findAll(QueryFilter[] queryFilters, Pageable pageable) {
		LOGGER.debug("Finding all Channels");
		// Backs the deprecated filter-array search in the interface.
		return wmGenericDao.search(queryFilters, pageable);
	}

	@Override
	@Transactional(value = "salesdbTransactionManager", readOnly = true)
	public Page<Channels> findAll(String query, Pageable pageable) {
		LOGGER.debug("Finding all Channels");
		return wmGenericDao.searchByQuery(query, pageable);
	}

	@Override
	@Transactional(value = "salesdbTransactionManager", readOnly = true)
	public Downloadable export(ExportType exportType, String query, Pageable pageable) {
		LOGGER.debug("exporting data in the service salesdb for table Channels to {} format", exportType);
		return wmGenericDao.export(exportType, query, pageable);
	}

	@Override
	@Transactional(value="salesdbTransactionManager",readOnly = true)
	public long count(String query) {
		return wmGenericDao.count(query);
	}

	@Override
	@Transactional(value="salesdbTransactionManager", readOnly = true)
	public Page<Map<String, Object>> getAggregatedValues(AggregationInfo aggregationInfo, Pageable pageable) {
		return wmGenericDao.getAggregatedValues(aggregationInfo, pageable);
	}

}
