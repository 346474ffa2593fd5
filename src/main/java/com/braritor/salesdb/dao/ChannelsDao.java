/*
 * Implements the generic DAO contract for Channels with HQL strings built at run time. Every
 * operation uses sessionFactory's current session, so callers must already run inside a
 * transaction of the Hibernate transaction manager, or getCurrentSession fails. The search, query
 * and aggregate methods all end in page(), which appends sorting and paging to an HQL string and
 * pairs the rows with a lazily computed total. Counts go through countWhere, and query() binds the
 * positional parameters ?1, ?2 and so on.
 */
package com.braritor.salesdb.dao;

import com.braritor.salesdb.Channels;
import com.wavemaker.runtime.data.dao.WMGenericDao;
import com.wavemaker.runtime.data.exception.EntityNotFoundException;
import com.wavemaker.runtime.data.export.ExportType;
import com.wavemaker.runtime.data.expression.QueryFilter;
import com.wavemaker.runtime.data.model.AggregationInfo;
import com.wavemaker.runtime.file.model.Downloadable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.LongSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.support.PageableExecutionUtils;
import org.springframework.stereotype.Repository;

/**
 * DAO object for domain model class Channels, on Hibernate's current session.
 *
 * @see Channels
 */
@Repository("salesdb.ChannelsDao")
public class ChannelsDao implements WMGenericDao<Channels, Integer> {

	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public Channels create(Channels channels) {
		// With an identity id, persist inserts at once and sets the id on this same object, so the
		// argument is returned with its id filled.
		session().persist(channels);
		return channels;
	}

	@Override
	public Channels refresh(Channels channels) {
		session().refresh(channels);
		return channels;
	}

	@Override
	public Channels findById(Integer id) {
		// get gives null for an unknown id instead of throwing, so the check turns that into
		// EntityNotFoundException carrying the id.
		Channels channels = session().get(Channels.class, id);
		if (channels == null) {
			throw new EntityNotFoundException(String.valueOf(id));
		}
		return channels;
	}

	@Override
	public void update(Channels channels) {
		// The count makes a missing id fail with EntityNotFoundException before the session is
		// asked to update anything.
		if (countWhere("id = ?1", channels.getId()) == 0) {
			throw new EntityNotFoundException(String.valueOf(channels.getId()));
		}
		session().update(channels);
		// Flushing writes the UPDATE now, so database errors surface inside this call rather than
		// at commit.
		session().flush();
	}

	@Override
	public void delete(Channels channels) {
		session().delete(channels);
	}

	@Override
	public Page<Channels> search(QueryFilter[] queryFilters, Pageable pageable) {
		// Filters channelName=Retail and id=3 give "channelName = ?1 and id = ?2" with values
		// [Retail, 3]. No filters give an empty condition and thus no where clause.
		String condition = IntStream.range(0, queryFilters.length)
				.mapToObj(i -> queryFilters[i].getAttributeName() + " = ?" + (i + 1))
				.collect(Collectors.joining(" and "));
		Object[] values = Arrays.stream(queryFilters).map(QueryFilter::getAttributeValue).toArray();
		// The same condition and values feed both the row query and the count, so the total
		// matches the filtered rows.
		return page("from Channels" + where(condition), pageable, () -> countWhere(condition, values), values);
	}

	@Override
	public Page<Channels> searchByQuery(String query, Pageable pageable) {
		return page("from Channels" + where(query), pageable, () -> count(query));
	}

	@Override
	public Downloadable export(ExportType exportType, String query, Pageable pageable) {
		StringBuilder csv = new StringBuilder("id,channelName\n");
		for (Channels channels : searchByQuery(query, pageable)) {
			String name = channels.getChannelName();
			// A non-null name is always quoted with its quotes doubled, so commas and quotes stay
			// inside one field. A null name leaves the field empty.
			csv.append(channels.getId()).append(',')
					.append(name == null ? "" : '"' + name.replace("\"", "\"\"") + '"').append('\n');
		}
		return new Downloadable(csv.toString().getBytes(StandardCharsets.UTF_8), "Channels.csv", "text/csv");
	}

	@Override
	public long count(String query) {
		return countWhere(query);
	}

	@Override
	public Page<Map<String, Object>> getAggregatedValues(AggregationInfo aggregationInfo, Pageable pageable) {
		// Group field channelName and alias total for count(id) give "select new map(channelName
		// as channelName, count(id) as total) from Channels group by channelName", so each row is
		// a map keyed by field and alias.
		StringJoiner select = new StringJoiner(", ", "select new map(", ") from Channels");
		aggregationInfo.getGroupByFields().forEach(field -> select.add(field + " as " + field));
		aggregationInfo.getFunctionsByAlias().forEach((alias, function) -> select.add(function + " as " + alias));
		String groupBy = String.join(", ", aggregationInfo.getGroupByFields());
		String hql = select + (groupBy.isEmpty() ? "" : " group by " + groupBy);
		// The total is the size of the full grouped result, that is the number of groups, because
		// a count over Channels would count rows. This runs the aggregation a second time without
		// paging.
		return page(hql, pageable, () -> query(hql).list().size());
	}

	private Session session() {
		return sessionFactory.getCurrentSession();
	}

	private static String where(String condition) {
		// A null or empty condition gives no where clause, so such a query matches every row.
		return condition == null || condition.isEmpty() ? "" : " where " + condition;
	}

	private Query<?> query(String hql, Object... values) {
		Query<?> query = session().createQuery(hql);
		for (int i = 0; i < values.length; i++) {
			// HQL positional parameters start at 1, so values[0] binds to ?1.
			query.setParameter(i + 1, values[i]);
		}
		return query;
	}

	private long countWhere(String condition, Object... values) {
		// count(*) yields a Long in HQL, hence the cast.
		return (Long) query("select count(*) from Channels" + where(condition), values).uniqueResult();
	}

	@SuppressWarnings("unchecked")
	private <T> Page<T> page(String hql, Pageable pageable, LongSupplier total, Object... values) {
		// Collectors.joining emits its prefix even for an empty stream, giving a bare " order by
		// ". For that reason the clause is only appended when the sort is sorted.
		String orderBy = pageable.getSort().stream()
				.map(order -> order.getProperty() + " " + order.getDirection())
				.collect(Collectors.joining(", ", " order by ", ""));
		Query<?> query = query(pageable.getSort().isSorted() ? hql + orderBy : hql, values);
		if (pageable.isPaged()) {
			// Unpaged requests skip this, because getOffset and getPageSize throw on
			// Pageable.unpaged().
			query.setFirstResult((int) pageable.getOffset()).setMaxResults(pageable.getPageSize());
		}
		// getPage calls total only when it cannot infer the total from the rows. For instance, it
		// does not call it for an unpaged request or for a first page shorter than the page size.
		return PageableExecutionUtils.getPage((List<T>) query.list(), pageable, total);
	}
}
