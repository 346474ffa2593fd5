package com.braritor.salesdb.service;

/**
 * SalesdbQueryExecutorService object.
 */
public interface SalesdbQueryExecutorService {

}
