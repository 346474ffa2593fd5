package com.braritor.salesdb.service;

import com.braritor.salesdb.Channels;
import com.wavemaker.runtime.data.exception.EntityNotFoundException;
import com.wavemaker.runtime.data.export.ExportType;
import com.wavemaker.runtime.data.expression.QueryFilter;
import com.wavemaker.runtime.data.model.AggregationInfo;
import com.wavemaker.runtime.file.model.Downloadable;

import java.util.Map;

import javax.validation.Valid;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * ChannelsService object.
 *
 * An interface defines contracts for the business logic. Callers will make
 * method calls from the java classes that implements this service interface.
 */
public interface ChannelsService {


	/**
	 * Creates a new Channels. The Channels entityName to be created 
	 * should not be null. 
	 *
	 * @return The Channels entityName instance which is created.
	 *
	 */
	Channels create(@Valid Channels channels);


	/**
	 * Returns Channels by given id if exists.
	 *
	 * @param channelsId The value of the id which needs to be fetched.
	 *
	 * @return Channels associated with the given channelsId.
	 *
	 * @throws EntityNotFoundException If no Channels is found.
	 */
	Channels getById(Integer channelsId) throws EntityNotFoundException;
	
	/**
	 * Finds Channels by given id if exists.
	 *
	 * @param channelsId The value of the id which needs to be fetched.
	 *
	 * @return Channels associated with the given channelsId.
	 */
	Channels findById(Integer channelsId);


	/**
	 * Updates the details of an existing Channels. There is no restriction 
	 * on which details can be updated for an existing Channels.
	 *
	 * @return The updated Channels instance.
	 *
	 * @throws EntityNotFoundException if no Channels found to update.
	 */
	Channels update(@Valid Channels channels) throws EntityNotFoundException;


	/**
	 * Deletes an existing Channels with the given channels id.
	 *
	 * @param channelsId The value of the id with which the Channels 
	 *        is to be deleted.
	 *
	 * @return The deleted Channels instance.
	 *
	 * @throws EntityNotFoundException if no Channels found with the given id.
	 */
	Channels delete(Integer channelsId) throws EntityNotFoundException;
	/**
	 * Deletes an existing Channels with the given object.
	 *
	 * @param channels The instance of the Channels which need to be deleted.
	 *
	 */
	void delete(Channels channels);


	/**
	 * Find all Channelss matching the given QueryFilter[].
	 *
	 * @see QueryFilter
	 *
	 * @param queryFilter array of queryFilter instance.
	 * @param pageable the pagination information.
	 *
	 * @return Page<Channels> instance.
	 *
	 */
	@Deprecated
	Page<Channels> findAll(QueryFilter[] queryFilter, Pageable pageable);


	/**
	 * Find all Channelss matching the given input query.
	 *
	 * @param query the input query.
	 * @param pageable the details of the page to be returned.
	 *
	 * @return Page<Channels> instance.
	 *
	 */
	Page<Channels> findAll(String query, Pageable pageable);

	/**
	 * Exports all Channelss matching the given input query to the given exportType format.
	 *
	 * @param exportType the format to export to.
	 * @param query the input query.
	 * @param pageable the details of the page to be returned.
	 *
	 * @return downloadable file in the given export type.
	 *
	 */
	Downloadable export(ExportType exportType, String query, Pageable pageable);

	/**
	 * Returns the count of Channelss matching the given input query.
	 *
	 * @param query the input query.
	 *
	 * @return Count of Channelss.
	 *
	 */
	long count(String query);

	/**
	 * Returns aggregated result with given aggregation info.
	 *
	 * @param aggregationInfo info related to aggregations like groupBy, aggregation functions.  
	 * @param pageable Details of the page to be returned.  
	 *
	 * @return Page of aggregated data. Number of elements in the page depends upon the groupBy
	 * 			fields specified.
	 */

	Page<Map<String,Object>> getAggregatedValues(AggregationInfo aggregationInfo, Pageable pageable);

}
