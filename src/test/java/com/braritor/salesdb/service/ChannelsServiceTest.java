/*
 * Integration tests for ChannelsService that run against the full SalesdbConfig context and its
 * in-memory H2 database. They create rows through the service and read them back through its
 * finders, counts, export and aggregation. Spring reuses one context and one database for every
 * test, so the @Before method empties the table, and ids keep growing across tests.
 */
package com.braritor.salesdb.service;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.braritor.salesdb.Channels;
import com.braritor.salesdb.SalesdbConfig;
import com.wavemaker.runtime.data.exception.EntityNotFoundException;
import com.wavemaker.runtime.data.export.ExportType;
import com.wavemaker.runtime.data.expression.QueryFilter;
import com.wavemaker.runtime.data.model.AggregationInfo;
import com.wavemaker.runtime.file.model.Downloadable;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = SalesdbConfig.class)
public class ChannelsServiceTest {

	@Autowired
	private ChannelsService channelsService;

	@Before
	public void deleteAll() {
		// The cast picks the String overload of findAll, since a bare null would be ambiguous with
		// the QueryFilter[] one. A null query with an unpaged request returns every row.
		channelsService.findAll((String) null, Pageable.unpaged()).forEach(channelsService::delete);
	}

	private Channels create(String channelName) {
		Channels channels = new Channels();
		channels.setChannelName(channelName);
		return channelsService.create(channels);
	}

	private static List<String> names(Page<Channels> page) {
		return page.stream().map(Channels::getChannelName).collect(Collectors.toList());
	}

	@Test
	public void createThenGetAndFindById() {
		Integer id = create("Direct").getId();
		assertEquals("Direct", channelsService.getById(id).getChannelName());
		assertEquals("Direct", channelsService.findById(id).getChannelName());
	}

	@Test
	public void updateWritesTheRow() {
		Channels channels = create("Direct");
		channels.setChannelName("Retail");
		assertSame(channels, channelsService.update(channels));
		assertEquals("Retail", channelsService.getById(channels.getId()).getChannelName());
	}

	@Test
	public void deleteByIdAndByInstance() {
		Channels direct = create("Direct");
		Channels retail = create("Retail");
		assertEquals("Direct", channelsService.delete(direct.getId()).getChannelName());
		channelsService.delete(retail);
		// count(null) counts all rows, so 0 proves both the delete by id and the delete by
		// instance took effect.
		assertEquals(0, channelsService.count(null));
	}

	@Test
	public void missingIdIsNotFound() {
		create("Direct");
		Channels missing = new Channels();
		// The identity column starts at 1, so -1 names no row.
		missing.setId(-1);
		missing.setChannelName("Retail");
		assertThrows(EntityNotFoundException.class, () -> channelsService.getById(-1));
		assertThrows(EntityNotFoundException.class, () -> channelsService.delete(-1));
		assertThrows(EntityNotFoundException.class, () -> channelsService.update(missing));
		// Unlike getById, findById is expected to give null for a missing id rather than throw.
		assertNull(channelsService.findById(-1));
		// The failed delete and update left the one existing row untouched.
		assertEquals(1, channelsService.count(null));
	}

	@Test
	public void findAllByFilters() {
		create("Direct");
		create("Retail");
		QueryFilter[] filters = {new QueryFilter("channelName", "Retail")};
		assertEquals(List.of("Retail"), names(channelsService.findAll(filters, Pageable.unpaged())));
	}

	@Test
	public void findAllByQuerySortsAndPages() {
		create("Direct");
		create("Retail");
		create("Online");
		create("Dealer");
		// Dealer is excluded, leaving Retail, Online and Direct in descending order. Page 0 of
		// size 2 holds Retail and Online, and since the page is full, the total 3 comes from the
		// count query.
		Page<Channels> page = channelsService.findAll("channelName <> 'Dealer'",
				PageRequest.of(0, 2, Sort.by(Sort.Direction.DESC, "channelName")));
		assertEquals(List.of("Retail", "Online"), names(page));
		assertEquals(3, page.getTotalElements());
	}

	@Test
	public void exportWritesCsv() {
		// The name holds a comma and quotes, so the export must wrap it in quotes and double each
		// inner quote, giving "Direct, ""web""".
		Integer id = create("Direct, \"web\"").getId();
		Downloadable file = channelsService.export(ExportType.CSV, "", Pageable.unpaged());
		assertEquals("id,channelName\n" + id + ",\"Direct, \"\"web\"\"\"\n", new String(file.getContents(), UTF_8));
		assertEquals("text/csv", file.getContentType());
	}

	@Test
	public void countByQuery() {
		create("Direct");
		create("Retail");
		// The condition goes into the where clause of the count query, so only the Retail row is
		// counted.
		assertEquals(1, channelsService.count("channelName = 'Retail'"));
	}

	@Test
	public void aggregatesByGroup() {
		create("Direct");
		create("Direct");
		create("Retail");
		AggregationInfo info = new AggregationInfo(List.of("channelName"), Map.of("total", "count(id)"));
		// Two groups result, Direct with 2 rows and Retail with 1. Sorted by channelName with page
		// size 1, the page holds only Direct, and count(id) comes back as a Long, hence 2L. The
		// total 2 is the number of groups.
		Page<Map<String, Object>> page = channelsService.getAggregatedValues(info, PageRequest.of(0, 1, Sort.by("channelName")));
		assertEquals(List.of(Map.of("channelName", "Direct", "total", 2L)), page.getContent());
		assertEquals(2, page.getTotalElements());
	}
}
